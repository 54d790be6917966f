/*
 * Holds one product line with its price, discount, tax, redeem-point, option, note and stock
 * values, and lets Android pass it between components as a Parcel. writeToParcel writes every
 * field in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR
 * hands that constructor to the framework. Booleans travel as the ints 1 and 0, and each list
 * travels as its size followed by its elements.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class ProductDetailModel(
    var idProducts: Long = 0,
    val urlImage: String="",
    val title: String="",
    val orig_price: Double=0.0,
    var quantity: Int=0,
    var stockInUse: Int = 0,
    val discount: Double = 0.0,
    val discountPrice: Double = 0.0,
    val hasTax: Boolean = false,
    val taxPercent: Double = 0.0,
    val pricePerRedeemPoint: Double = 0.0,
    val isRedeemPoint: Boolean = false,
    var listAttribute: ArrayList<OptionsProduct> = arrayListOf<OptionsProduct>(),
    val barcode: String="",
    var positionUpdate: Int=-1,
    var optionArrString: String = "",
    var lastOriginPrice: Double = 0.0,
    var finalPrice: Double = 0.0,
    var stockRemain: Int = 0,

    var selectedCount: Int=1,


    var note: ArrayList<NoteProduct> = arrayListOf<NoteProduct>(),

    var isUpdate: Boolean = false,
    var version: Int = 0,

    var totalProductTemporary: Int = 1,

    ) : Parcelable {
    /**
     * Each read must match writeToParcel in order and type, so adding, removing or moving a field
     * on only one side shifts every later value. Every string read uses !!, so a null string in
     * the parcel throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        arrayListOf<OptionsProduct>().apply {
            // The count comes before the elements, so a count of zero gives an empty list.
            val size = parcel.readInt()
            repeat(size) {
                // The !! throws if readParcelable yields null for an element.
                add(parcel.readParcelable(OptionsProduct::class.java.classLoader)!!)
            }
        },
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        arrayListOf<NoteProduct>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // Notes were written by calling writeToParcel directly, with no class name in
                // front, so they must be read straight through the creator.
                add(NoteProduct.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(idProducts)

        parcel.writeString(urlImage)
        parcel.writeString(title)
        parcel.writeDouble(orig_price)
        parcel.writeInt(quantity)

        parcel.writeInt(stockInUse)

        parcel.writeDouble(discount)
        parcel.writeDouble(discountPrice)
        // Any nonzero int read back counts as true.
        parcel.writeInt(if (hasTax) 1 else 0)
        parcel.writeDouble(taxPercent)

        parcel.writeDouble(pricePerRedeemPoint)
        parcel.writeInt(if (isRedeemPoint) 1 else 0)

        // Each list is written as its size, then each element in order. Options go through
        // writeParcelable, which puts the class name first: their @Parcelize creator is not
        // visible to Kotlin source, and readParcelable finds it by that name.
        parcel.writeInt(listAttribute.size)
        listAttribute.forEach {
            parcel.writeParcelable(it, 0)
        }

        parcel.writeString(barcode)
        parcel.writeInt(positionUpdate)
        parcel.writeString(optionArrString)
        parcel.writeDouble(lastOriginPrice)
        parcel.writeDouble(finalPrice)
        parcel.writeInt(stockRemain)
        parcel.writeInt(selectedCount)

        parcel.writeInt(note.size)
        note.forEach {
            // This call must stay paired with the direct createFromParcel read in the constructor.
            it.writeToParcel(parcel,0)
        }
        parcel.writeInt(if (isUpdate) 1 else 0)
        parcel.writeInt(version)
        parcel.writeInt(totalProductTemporary)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because the framework looks up a static field with that name.
     */
    companion object CREATOR : Parcelable.Creator<ProductDetailModel> {
        override fun createFromParcel(parcel: Parcel): ProductDetailModel {
            return ProductDetailModel(parcel)
        }

        /**
         * The framework fills the returned null slots itself.
         */
        override fun newArray(size: Int): Array<ProductDetailModel?> {
            return arrayOfNulls(size)
        }
    }


}
