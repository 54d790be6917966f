/*
 * Dialog button handler that has the given NotificationsActivity clear the notification with the
 * stored id, then closes the dialog; the button index is ignored.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.content.DialogInterface

internal class ClearNotificationClickListener(private val id: Long, private val activity: NotificationsActivity) :
        DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        activity.clearANotification(id)
        dialogInterface.dismiss()
    }
}
