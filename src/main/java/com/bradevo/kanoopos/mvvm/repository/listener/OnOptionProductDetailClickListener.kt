/*
 * Option click callbacks: single choice gets the full value list and chosen index, multi choice
 * gets one value and its checked state.
 */
package com.bradevo.kanoopos.mvvm.repository.listener

import com.bradevo.kanoopos.mvvm.repository.model.ValueOption
import java.util.ArrayList

interface OnOptionProductDetailClickListener {
    fun onSingleOptionItemClick(option: ArrayList<ValueOption>, position: Int)
    fun onMultiOptionItemClick(option : ValueOption, isChecked : Boolean)
}
