package com.lantarex.kardpos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One gift card redemption of an order payment, parsed by Gson from an element of the gift card
 * array that the payment screens build (Utils.getGiftCardObject) and sent in the order's
 * giftKardArray. The keys are those of the gift card objects of the payment request: the
 * amount taken from the card, the card's transaction and owner, and where it was redeemed.
 */
data class GiftCardModel(
    var transId: String? = "",
    var currency: String? = "",
    var amount: String? = "",
    var redeemAddress: String? = "",
    var merchantId: String? = "",
    var userId: String? = "",
    var staffId: String? = "",
    var storeId: String? = "",
    var typeGift: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GiftCardModel> {
        override fun createFromParcel(parcel: Parcel): GiftCardModel {
            // Arguments follow the write order in writeToParcel.
            return GiftCardModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GiftCardModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transId)
        parcel.writeString(currency)
        parcel.writeString(amount)
        parcel.writeString(redeemAddress)
        parcel.writeString(merchantId)
        parcel.writeString(userId)
        parcel.writeString(staffId)
        parcel.writeString(storeId)
        parcel.writeInt(typeGift)
    }

    override fun describeContents(): Int {
        return 0
    }
}
