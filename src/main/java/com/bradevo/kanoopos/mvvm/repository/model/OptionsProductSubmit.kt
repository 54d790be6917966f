/*
 * Parcelable option payload without ids, holding a name, a type code and the attribute values to
 * send.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OptionsProductSubmit(
    var name: String = "",
    var type: Int = 0,
    var lstAttributeValue: ArrayList<ValueOptionSubmit> = arrayListOf()
) : Parcelable
