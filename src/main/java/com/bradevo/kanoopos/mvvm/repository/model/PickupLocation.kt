/*
 * Defines a parcelable pickup location made of a nullable id and a nullable name. The id goes out
 * as a presence flag followed by the long only when present, then the name string, and
 * createFromParcel reads them back in that same order.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class PickupLocation(
    var businessLocationId: Long ?= -1,
    var businessLocation:String ?= ""
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a leading flag tells whether the id follows
        businessLocationId.run {
            if (this != null){
                parcel.writeInt(1)
                parcel.writeLong(this)
            }else{
                // Since the receiver here is null, this always writes 0, so an absent id takes up
                // just the flag.
                parcel.writeInt(null.run {  if (this==null) 0 else 1 })
            }
        }
        parcel.writeString(businessLocation)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<PickupLocation> {
        override fun createFromParcel(parcel: Parcel): PickupLocation {
            return PickupLocation(
                parcel.readInt().run { if (this != 0) parcel.readLong() else null},
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PickupLocation?> {
            return arrayOfNulls(size)
        }
    }
}
