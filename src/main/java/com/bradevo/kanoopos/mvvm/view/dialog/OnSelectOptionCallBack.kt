/*
 * Generic callback reporting the option a user picked from a dialog.
 */
package com.bradevo.kanoopos.mvvm.view.dialog

interface OnSelectOptionCallBack<T> {
    fun onOptionSelected(item : T)

}
