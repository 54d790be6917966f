/*
 * Pairs a value with display text and makes the pair Parcelable. Creator reads the value, then the
 * text, in the order writeToParcel writes them, always yielding Options<Any?>.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class Options<T>(val value: T, val valueDisplay: String) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(value)
        parcel.writeString(valueDisplay)
    }

    class Creator : Parcelable.Creator<Options<Any?>> {
        override fun createFromParcel(parcel: Parcel): Options<Any?> {
            // The !! throws if the display text reads back as null.
            return Options(parcel.readValue(Any::class.java.classLoader), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Options<Any?>?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
