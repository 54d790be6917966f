/*
 * Reacts to a confirmed transaction by showing a success alert; a null value is skipped, so no
 * dialog appears. Pressing the alert's button returns to the main screen, then opens the success
 * screen with the payment source name, its amount as text, the local transaction date and the
 * reference id.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.content.DialogInterface

import androidx.lifecycle.Observer

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.model.ConfirmTransactionModel
import com.bradevo.kanoopos.utility.Utils

internal class ExternalTransactionListObserver<T>(private val activity: ExternalTransactionListActivity) :
        Observer<ConfirmTransactionModel> {
    override fun onChanged(confirmTransactionModel: ConfirmTransactionModel?) {
        if (confirmTransactionModel != null) {
            Utils.showAlertDialog(activity,
                activity.getString(R.string.msg_confirm_payment_success),
                DialogInterface.OnClickListener { _, _ ->
                    Utils.backToMainScreen(activity)
                    // The transaction date is turned into local time, formatted as month/day/year
                    // with a 12-hour clock and an AM/PM marker.
                    Utils.openSuccessScreen(activity,
                        confirmTransactionModel.source.name,
                        confirmTransactionModel.source.amount.toString(),
                        Utils.getStringDateLocal(confirmTransactionModel.transactionDate, "MM/dd/yyyy hh:mm:ss aa"),
                        confirmTransactionModel.referenceId,
                        15)
                })
        }
    }

}
