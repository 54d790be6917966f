/*
 * Parcelable model of a product option with its owner ids, a type code and its attribute values.
 */
package com.bradevo.kanoopos.mvvm.repository.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OptionsProduct(
    var id: Long = 0,
    var idProduct: Long = 0,
    var name: String = "",
    var type: Int = 0,
    var lstAttributeValue: ArrayList<ValueOption> = arrayListOf()
) : Parcelable
