/*
 * Applies a range chosen in a MaterialDatePicker to the FilterOrderDialog's mFilterOrder and shows
 * it in the dialog's order date field. The start is stored as picked and the end is passed through
 * dialog.getEndOfToday. Both are then formatted in UTC as MM/dd/yyyy.
 */
package com.bradevo.kanoopos.mvvm.view.dialog

import android.widget.TextView
import androidx.core.util.Pair
import androidx.fragment.app.FragmentTransaction
import com.bradevo.R
import com.bradevo.kanoopos.utility.Utils
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

internal class FilterOrderDatePickerListener<S>(
    private val transaction: FragmentTransaction,
    private val dialog: FilterOrderDialog,
    private val datePickerBuilder: MaterialDatePicker.Builder<*>
) :
    MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {

    override fun onPositiveButtonClick(pair: Pair<Long, Long>) {
        // Each end is handled on its own, so a null end leaves that end's stored values as they
        // were.
        pair.first?.let {
            dialog.mFilterOrder?.fromDate = it
            dialog.mFilterOrder?.fromDate?.let {
                dialog.mFilterOrder?.fromDateText =
                    Utils.formatTimestamp(
                        it.toLong(),
                        "MM/dd/yyyy",
                        "UTC"
                    )
            }
        }

        pair.second?.let {
            // The end text is formatted from the adjusted value, not from the raw picked one.
            dialog.mFilterOrder?.toDate = dialog.getEndOfToday(it)
            dialog.mFilterOrder?.toDate?.let {
                dialog.mFilterOrder?.toDateText =
                    Utils.formatTimestamp(
                        it.toLong(),
                        "MM/dd/yyyy",
                        "UTC"
                    )
            }
        }

        dialog.mFilterOrder?.let {
            // The label changes only when both texts exist, so a null mFilterOrder leaves the
            // field as it was.
            if (it.fromDateText != null && it.toDateText != null) {
                dialog.requireView().findViewById<TextView>(R.id.tv_order_date).text =
                    "${it.fromDateText} - ${it.toDateText}"
            }
        }
    }
}
