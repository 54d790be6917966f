/*
 * Carries an optional total fee and makes it Parcelable, writing a presence flag before the value
 * so that null survives a round trip.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class FeeInfo(
    val toltalFee:Double?
):Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            parcel.readDouble()
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 1 comes before the double and a lone 0 marks null; the parcel constructor
        // reads in this same order.
        toltalFee?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeeInfo> {
        override fun createFromParcel(parcel: Parcel): FeeInfo {
            return FeeInfo(parcel)
        }

        override fun newArray(size: Int): Array<FeeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
