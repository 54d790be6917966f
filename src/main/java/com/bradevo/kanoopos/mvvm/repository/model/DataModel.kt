/*
 * Carries QR code, PIN, OTP, amount and access token strings as a Parcelable so Android components
 * can pass it between them; it also implements GsonConvertible.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

import com.bradevo.kanoopos.mvvm.view.utils.GsonConvertible

data class DataModel(var qrCode : String = "", var walletPin : String = "", var otp : String = "", var amount : String = "", var accessToken : String = "", var pin : String = "") : GsonConvertible, Parcelable {
    /**
     * Reads the six strings in the same order writeToParcel writes them, so reordering either side
     * swaps values, and any null read throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qrCode)
        parcel.writeString(walletPin)
        parcel.writeString(otp)
        parcel.writeString(amount)
        parcel.writeString(accessToken)
        parcel.writeString(pin)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion, named CREATOR, to rebuild instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DataModel> {
        override fun createFromParcel(parcel: Parcel): DataModel {
            return DataModel(parcel)
        }

        override fun newArray(size: Int): Array<DataModel?> {
            return arrayOfNulls(size)
        }
    }
}
