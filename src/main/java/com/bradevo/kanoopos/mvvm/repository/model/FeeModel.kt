/*
 * Wraps an optional FeeInfo for Parcelable transfer. A flag int is written first, then, if
 * present, the nested FeeInfo's own fields inline after it.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

data class FeeModel(
    val feeInfo:FeeInfo?
    ):Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() !=0){
            FeeInfo.CREATOR.createFromParcel(parcel)
        }else{
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        feeInfo?.let {
            parcel.writeInt(1)
            feeInfo.writeToParcel(parcel,0)
        } ?: parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0

    }

    companion object CREATOR : Parcelable.Creator<FeeModel> {
        override fun createFromParcel(parcel: Parcel): FeeModel {
            return FeeModel(parcel)
        }

        override fun newArray(size: Int): Array<FeeModel?> {
            return arrayOfNulls(size)
        }
    }
}
