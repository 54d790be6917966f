package com.lantarex.kardpos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The customer's payment card for the part of an order that gift cards do not cover, parsed by
 * Gson from the card info that the payment screens build (Utils.generateParamsPayment) and sent
 * as the order's kardInfo. The keys are those of the card info of the payment request: the
 * payment channel of the card type, the scanned wallet code, the amount charged and where.
 */
data class CardModel(
    var channel: String? = "",
    var keyQRCode: String? = "",
    var fkUserId: String? = "",
    var orderID: String? = "",
    var amount: String? = "",
    var redeemAddress: String? = "",
    var staffId: String? = "",
    var storeId: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CardModel> {
        override fun createFromParcel(parcel: Parcel): CardModel {
            // Arguments follow the write order in writeToParcel.
            return CardModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        parcel.writeString(keyQRCode)
        parcel.writeString(fkUserId)
        parcel.writeString(orderID)
        parcel.writeString(amount)
        parcel.writeString(redeemAddress)
        parcel.writeString(staffId)
        parcel.writeString(storeId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
