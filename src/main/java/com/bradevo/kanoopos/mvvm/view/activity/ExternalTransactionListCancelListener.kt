/*
 * Uses cancel rather than dismiss, so any cancel listener set on the dialog also runs before it
 * closes.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.content.DialogInterface

internal object ExternalTransactionListCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.cancel()
    }
}
