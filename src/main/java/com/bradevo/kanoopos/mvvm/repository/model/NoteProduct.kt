/*
 * Makes a title and value pair Parcelable for passing between Android components; writeToParcel
 * and createFromParcel must keep the same field order.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class NoteProduct(var title: String = "", var valueAttribute: String = ""):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(valueAttribute)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoteProduct> {
        override fun createFromParcel(parcel: Parcel): NoteProduct {
            // Reads title then value, matching the order writeToParcel writes them.
            return NoteProduct(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NoteProduct?> {
            return arrayOfNulls(size)
        }
    }
}
