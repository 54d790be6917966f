/*
 * Stateless dialog button handler that dismisses the dialog, whichever button was pressed.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.content.DialogInterface

internal object ClearAllNotificationsDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
