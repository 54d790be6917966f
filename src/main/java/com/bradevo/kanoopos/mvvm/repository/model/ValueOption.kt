/*
 * An attribute value with an extra price, an id and a checked flag, written to and read from a
 * Parcel by hand. writeToParcel and createFromParcel must keep the same field order: string,
 * double, long, then the flag as an int.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class ValueOption(
    var valueAttribute: String = "",
    var priceByAttribute: Double = 0.0,
    var id: Long = 0,
    var isChecked: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValueOption> {
            override fun createFromParcel(parcel: Parcel): ValueOption {
                // The !! throws if the parcel held a null string, and any nonzero int reads back
                // as checked.
                return ValueOption(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readLong()
                     ,parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ValueOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(valueAttribute)
        parcel.writeDouble(priceByAttribute)
        parcel.writeLong(id)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
      return 0
    }
}
