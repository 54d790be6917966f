/*
 * Holds a product id, quantity, version and chosen options, and writes them to an Android Parcel
 * and reads them back. The writer and the Parcel constructor must use the same order: a long, two
 * ints, the list size, then each option.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class ProductDetailSubmitModel(
    var productId: Long = 0,
    var quantity: Int = 0,
    var version: Int = 0,
    var listAttribute: ArrayList<OptionsProductSubmit> = arrayListOf()) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        arrayListOf<OptionsProductSubmit>().apply {
            // The count written first says how many options follow; for 3 the loop reads three,
            // and for 0 the list stays empty.
            val size = parcel.readInt()
            for (i in size downTo 1){
                // The !! throws if a null option is read.
                add(parcel.readParcelable(OptionsProductSubmit::class.java.classLoader)!!)
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(productId)
        parcel.writeInt(quantity)
        parcel.writeInt(version)
        parcel.writeInt(listAttribute.size)
        listAttribute.forEach { optionsProductSubmit ->
            parcel.writeParcelable(optionsProductSubmit, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailSubmitModel> {
        override fun createFromParcel(parcel: Parcel): ProductDetailSubmitModel {
            return ProductDetailSubmitModel(parcel)
        }

        override fun newArray(size: Int): Array<ProductDetailSubmitModel?> {
            return arrayOfNulls(size)
        }
    }


}
