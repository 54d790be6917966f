/*
 * Defines a parcelable card record with an integer type and an optional nested DataModel, which is
 * also GsonConvertible. writeToParcel and createFromParcel must stay in step: the type, then a 0/1
 * presence flag, then the nested model only when the flag is 1.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcel
import android.os.Parcelable

import com.bradevo.kanoopos.mvvm.view.utils.GsonConvertible

data class PhysicalCardSDModel(
    var SDType: Int,
    var dataModel: DataModel ?= DataModel()
) : Parcelable, GsonConvertible {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(SDType)
        // a leading flag tells whether the data model follows
        dataModel.run {
            if (this != null) {
                parcel.writeInt(1)
                this.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhysicalCardSDModel> {
        override fun createFromParcel(parcel: Parcel): PhysicalCardSDModel {
            // Reads in the order written, so a parcel holding 3 then 0 gives type 3 with a null
            // dataModel, not the default DataModel().
            return PhysicalCardSDModel(
                parcel.readInt(),
                parcel.readInt().run { if (this != 0) DataModel.createFromParcel(parcel) else null }
            )
        }

        override fun newArray(size: Int): Array<PhysicalCardSDModel?> {
            return arrayOfNulls(size)
        }
    }
}
