/*
 * Stateless dialog button handler that only dismisses the dialog, ignoring the button index.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.content.DialogInterface

internal object OrderCreationDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
