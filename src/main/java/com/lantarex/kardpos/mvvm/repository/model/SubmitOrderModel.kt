/*
 * Holds a product's id, name, requested quantity and maximum quantity, and can be passed as a
 * Parcelable. writeToParcel writes long, string, int, int, and createFromParcel reads them back in
 * that same order. equals compares the same four fields.
 */
package com.lantarex.kardpos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class SubmitOrderModel(
    val productId: Long = 0,
    val productName: String = "",
    val requestedQuantity: Int = 0,
    val maximumQuantity: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SubmitOrderModel> {
        /**
         * The argument order matches the write order: id, name, requested, then maximum.
         */
        override fun createFromParcel(parcel: Parcel): SubmitOrderModel {
            return SubmitOrderModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SubmitOrderModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(productId)
        parcel.writeString(productName)
        parcel.writeInt(requestedQuantity)
        parcel.writeInt(maximumQuantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because it checks the same fields, equality agrees with the data class's generated hashCode.
     * Any other type, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SubmitOrderModel) {
            return productId.equals(other.productId) &&
                    productName.equals(other.productName) &&
                    requestedQuantity.equals(other.requestedQuantity) &&
                    maximumQuantity.equals(other.maximumQuantity)
        }
        return false
    }

}
