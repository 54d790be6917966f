/*
 * Holds one order (totals, currency, customer, product lines, payment type, gift cards, optional
 * card and session id) and implements GsonConvertible and Parcelable. writeToParcel writes the
 * fields into one flat parcel in a fixed order, and nested models write their own fields into the
 * same parcel. createFromParcel reads them back in exactly that order. Any change to one side must
 * therefore be mirrored on the other, or every later read is shifted.
 */
package com.lantarex.kardpos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.bradevo.kanoopos.mvvm.repository.model.ProductDetailSubmitModel
import com.bradevo.kanoopos.mvvm.view.utils.GsonConvertible

data class OrderCreationModel(
    val amount: Double,
    val currency: String,
    val customer: CustomerSubmitModel,
    val products: ArrayList<ProductDetailSubmitModel>,
    val subtotalAmount: Double,
    val taxAmount: Double,
    val paymentType: String,
    var giftKardArray: ArrayList<GiftCardModel>,
    var kardInfo: CardModel?,
    var sessionId: String?
) : GsonConvertible, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(currency)
        customer.writeToParcel(parcel, 0)
        // The count goes before the items so the reader knows how many nested records to read;
        // e.g. two products write 2, then two product records.
        parcel.writeInt(products.size)
        for (i in products) {
            i.writeToParcel(parcel, 0)
        }
        parcel.writeDouble(subtotalAmount)
        parcel.writeDouble(taxAmount)
        parcel.writeString(paymentType)
        parcel.writeInt(giftKardArray.size)
        for (i in giftKardArray) {
            i.writeToParcel(parcel, 0)
        }
        // Presence flag followed by the card data, if any
        if (kardInfo != null) {
            parcel.writeInt(1)
            kardInfo!!.writeToParcel(parcel, 0)
        }
        else {
            parcel.writeInt(0)
        }
        // writeString accepts null, so a missing sessionId survives the round trip as null.
        parcel.writeString(sessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderCreationModel> {
        override fun createFromParcel(parcel: Parcel): OrderCreationModel {
            val amount = parcel.readDouble()
            // Currency is non-null when written, so the assertion only fails on a parcel not
            // produced by writeToParcel.
            val currency = parcel.readString()!!
            // Customer has no presence flag; it is always written, so its fields are read straight
            // from the current parcel position.
            val customer = CustomerSubmitModel.CREATOR.createFromParcel(parcel)
            var tempCount = parcel.readInt()
            val products: ArrayList<ProductDetailSubmitModel> = ArrayList()
            for (i in 0 until tempCount) {
                products.add(ProductDetailSubmitModel.CREATOR.createFromParcel(parcel))
            }
            val subtotalAmount = parcel.readDouble()
            val taxAmount = parcel.readDouble()
            val paymentType = parcel.readString()!!
            tempCount = parcel.readInt()
            val giftKardArray: ArrayList<GiftCardModel> = ArrayList()
            for (i in 0 until tempCount) {
                giftKardArray.add(GiftCardModel.CREATOR.createFromParcel(parcel))
            }
            // Any nonzero flag means card data follows; 0 leaves kardInfo null, and the next read
            // is sessionId.
            val magicInt = parcel.readInt()
            var kardInfo: CardModel? = null
            if (magicInt != 0) kardInfo = CardModel.CREATOR.createFromParcel(parcel)
            val sessionId = parcel.readString()


            return OrderCreationModel   (amount,
                currency,
                customer,
                products,
                subtotalAmount,
                taxAmount,
                paymentType,
                giftKardArray,
                kardInfo,
                sessionId)
        }

        override fun newArray(size: Int): Array<OrderCreationModel?> {
            return arrayOfNulls(size)
        }
    }
}
