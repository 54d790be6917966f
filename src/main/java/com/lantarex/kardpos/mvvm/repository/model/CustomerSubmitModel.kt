package com.lantarex.kardpos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The customer sent with a new order. Without a created or selected customer it goes out as it is
 * built: an empty phone and id -1, as in CustomerModel.
 */
data class CustomerSubmitModel(
    var phone: String = "",
    var lantarexUserId: Int = -1
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CustomerSubmitModel> {
        override fun createFromParcel(parcel: Parcel): CustomerSubmitModel {
            // Arguments follow the write order in writeToParcel: phone, then lantarexUserId.
            return CustomerSubmitModel(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CustomerSubmitModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeInt(lantarexUserId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
