/*
 * When the dialog is shown, sets the stored color on the given AlertDialog's positive button; a
 * null color leaves the default. It runs on show because the dialog's buttons are looked up only
 * once the dialog is showing.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.app.AlertDialog
import android.content.DialogInterface

internal class PositiveButtonColorListener(private val positiveTextColor: Int?, private val alertDialog: AlertDialog) :
        DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        positiveTextColor?.let {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(it)
        }
    }
}
