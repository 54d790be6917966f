/*
 * Holds order filter criteria as raw values paired with display texts, and makes them Parcelable.
 * The parcel constructor reads exactly what writeToParcel writes: two strings, three flag-prefixed
 * longs, then five strings. Adding or reordering a field means changing both in step. All fields
 * are var, so one instance can be updated in place.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class FilterOrder(
    var deliveryType: String? = null,
    var status: String? = null,
    var fromDate: Long? = null,
    var toDate: Long? = null,
    var businessLocationId: Long? = null,
    var deliveryTypeText : String? = "",
    var statusText : String? = "",
    var fromDateText : String? = "",
    var toDateText : String? = "",
    var businessLocationText : String? = "",
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() !=0){
            parcel.readLong()
        }else{
            null
        },
        if (parcel.readInt() !=0){
            parcel.readLong()
        }else{
            null
        },
        if (parcel.readInt() !=0){
            parcel.readLong()
        }else{
            null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deliveryType)
        parcel.writeString(status)
        fromDate?.let {
            parcel.writeInt(1)
            // Because the field is a var, it can't be smart-cast, so it is re-read with !! inside
            // let, which runs only when it was non-null.
            parcel.writeLong(fromDate!!)
        }?:parcel.writeInt(0)
        toDate?.let {
            parcel.writeInt(1)
            parcel.writeLong(toDate!!)
        }?:parcel.writeInt(0)
        businessLocationId?.let {
            parcel.writeInt(1)
            parcel.writeLong(businessLocationId!!)
        }?:parcel.writeInt(0)

        // The text fields default to empty strings but may be null; writeString and readString
        // carry null through.
        parcel.writeString(deliveryTypeText)
        parcel.writeString(statusText)
        parcel.writeString(fromDateText)
        parcel.writeString(toDateText)
        parcel.writeString(businessLocationText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterOrder> {
        override fun createFromParcel(parcel: Parcel): FilterOrder {
            return FilterOrder(parcel)
        }

        override fun newArray(size: Int): Array<FilterOrder?> {
            return arrayOfNulls(size)
        }
    }
}
