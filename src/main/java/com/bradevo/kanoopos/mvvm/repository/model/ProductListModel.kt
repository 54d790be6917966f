/*
 * Holds one product's id, image URL, title, prices, quantity, barcode and version, and writes them
 * to an Android Parcel and reads them back. CREATOR rebuilds objects through the Parcel
 * constructor, so the read and write orders must stay the same.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class ProductListModel(
    var idProducts: Long,
    var urlImage:String,
    var title:String,
    var orig_price:Double,
    var quantity:Long,
    var discountPrice:Double,
    var barcode:String,
    var version:Int): Parcelable {
    /**
     * Fields are read in the exact order writeToParcel writes them, and each of the three strings
     * uses !!, so a null string read here throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt()) {
    }

    /**
     * Reordering or adding a field here without the same change in the constructor misreads every
     * value that follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(idProducts)
        parcel.writeString(urlImage)
        parcel.writeString(title)
        parcel.writeDouble(orig_price)
        parcel.writeLong(quantity)
        parcel.writeDouble(discountPrice)
        parcel.writeString(barcode)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductListModel> {
        override fun createFromParcel(parcel: Parcel): ProductListModel {
            return ProductListModel(parcel)
        }

        override fun newArray(size: Int): Array<ProductListModel?> {
            return arrayOfNulls(size)
        }
    }
}
