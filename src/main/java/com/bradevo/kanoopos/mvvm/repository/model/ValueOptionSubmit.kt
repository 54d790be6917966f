/*
 * Carries an attribute value and its price, and writes both to a Parcel and rebuilds them from
 * one, so the pair can pass between Android components.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class ValueOptionSubmit
(
    var valueAttribute : String = "",
    var priceByAttribute : Double = 0.0
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ValueOptionSubmit> {
        override fun createFromParcel(parcel: Parcel): ValueOptionSubmit {
            return ValueOptionSubmit(parcel)
        }

        override fun newArray(size: Int): Array<ValueOptionSubmit?> {
            return arrayOfNulls(size)
        }
    }

    // Reads fields in the same order writeToParcel writes them; the !! throws if the parcel holds
    // a null string.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble()
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(valueAttribute)
        parcel.writeDouble(priceByAttribute)
    }

    override fun describeContents(): Int {
        return 0
    }
}
