/*
 * Lets the user pick a start and end date for an order filter and sends the choice back to a
 * target fragment. The arguments seed two calendars and their display strings. Tapping either
 * button records in typeDate which end is being edited, then opens a DatePickerDialog on that
 * calendar's day. The shared listener checks the picked day against the other end, updates that
 * end's calendar and text, sends all four values through onActivityResult and dismisses. The
 * millis it sends come from getters that move the calendars themselves to the start or end of the
 * day.
 */
package com.bradevo.kanoopos.mvvm.view.dialog

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.utility.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

class FilterOrderDateDialog : BottomSheetDialogFragment(), View.OnClickListener {

    var fromDateCalendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
    var toDateCalendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
    /**
     * Text shown on the from button, in month/day/year form with no zero padding.
     */
    var fromDateText: String? = ""
    var toDateText: String? = ""
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Which end the open picker edits: FROM_DATE, TO_DATE, or empty before any button is tapped.
     * When it matches neither, the listener changes nothing.
     */
    var typeDate = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.dialog_filter_order_date, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The default is read before the assignment. So with no FROM_DATE argument the
            // calendar keeps the current day with its time zeroed by the getter, and
            // toDateCalendar likewise becomes today at 23:59:59.
            fromDateCalendar.timeInMillis = bundle.getLong(FROM_DATE, fromDateLongMidight)
            toDateCalendar.timeInMillis = bundle.getLong(TO_DATE, toDateLongMidight)
            // A missing or empty string falls back to today's date, so the buttons never start
            // blank when arguments exist; without arguments both texts stay empty.
            fromDateText =
                if (bundle.getString(
                        FROM_DATE_STRING
                    ).isNullOrEmpty()
                ) currentDateString else bundle.getString(
                    FROM_DATE_STRING
                )
            toDateText =
                if (bundle.getString(
                        TO_DATE_STRING
                    ).isNullOrEmpty()
                ) currentDateString else bundle.getString(
                    TO_DATE_STRING
                )
        }
        // The listener must exist before any click opens a picker, because showDatePciker passes
        // it when the dialog is built.
        initDatePicker()
        requireView().findViewById<TextView>(R.id.bt_from_date).text = fromDateText
        requireView().findViewById<TextView>(R.id.bt_to_date).text = toDateText
        requireView().findViewById<TextView>(R.id.bt_from_date).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.bt_to_date).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel_date).setOnClickListener(this)

        Utils.overrideFonts(view, "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(view.findViewById(R.id.title_select_date_range), "fonts/gilroy_bold.ttf");
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (Constant.isTablet) {
            // On tablets a top-right dialog from CommonUtils replaces the bottom sheet;
            // onCreateView inflates the same layout either way.
            return CommonUtils.onCreateTopRightDialog(requireActivity(), theme, 0.5);
        } else {
            return super.onCreateDialog(savedInstanceState)
        }
    }

    private val currentDateString: String
        get() {
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            val day = calendar[Calendar.DAY_OF_MONTH]
            val month = calendar[Calendar.MONTH] + 1
            val year = calendar[Calendar.YEAR]
            return createDateString(day, month, year)
        }

    /**
     * Month is expected 1-based: month 1, day 5 gives "1/5/" followed by the year, with no zero
     * padding.
     */
    private fun createDateString(day: Int, month: Int, year: Int): String {
        return "$month/$day/$year"
    }

    private fun initDatePicker() {
        dateSetListener =
            DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                val resultIntent = Intent()
                val date = createDateString(day, month + 1, year)
                // GregorianCalendar uses the default time zone at midnight and a 0-based month
                // like the picker's, while date gets month + 1 for display.
                val calendar = GregorianCalendar(year, month, day)
                when (typeDate) {
                    FROM_DATE -> {
                        // Accepted only if the new start is not after the end. A start on the same
                        // day as an end at 23:59:59 passes. A rejected pick changes nothing, but
                        // the result below is still sent.
                        if (calendar.timeInMillis <= toDateCalendar.timeInMillis) {
                            fromDateCalendar.timeInMillis = calendar.timeInMillis
                            fromDateText = date
                        }
                    }
                    TO_DATE -> {
                        // The new end is at midnight here, so an end on the start's own day passes
                        // only when the start's time is also midnight.
                        if (fromDateCalendar.timeInMillis <=
                            calendar.timeInMillis
                        ) {
                            // Stored at midnight; reading toDateLongMidight below moves it to
                            // 23:59:59 before it is sent.
                            toDateCalendar.timeInMillis = calendar.timeInMillis
                            toDateText = date
                        }
                    }
                }
                // These getters adjust the calendars as they read them, so the sent start is
                // 00:00:00.000 and the sent end is 23:59:59.000 of their days.
                resultIntent.putExtra(FROM_DATE, fromDateLongMidight)
                resultIntent.putExtra(TO_DATE, toDateLongMidight)
                resultIntent.putExtra(FROM_DATE_STRING, fromDateText)
                resultIntent.putExtra(TO_DATE_STRING, toDateText)
                // With no target fragment the result is dropped and the dialog still closes.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)
                dismiss() //close pop up
            }
    }

    private fun showDatePciker() {
        // The picker opens on the day held by the end being edited; Calendar.MONTH is 0-based,
        // which is what DatePickerDialog expects.
        val datePickerDialog = if (typeDate == FROM_DATE) {
            DatePickerDialog(
                requireActivity(), DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener,
                fromDateCalendar[Calendar.YEAR], fromDateCalendar[Calendar.MONTH],
                fromDateCalendar[Calendar.DAY_OF_MONTH]
            )
        } else {
            DatePickerDialog(
                requireActivity(), DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener,
                toDateCalendar[Calendar.YEAR], toDateCalendar[Calendar.MONTH],
                toDateCalendar[Calendar.DAY_OF_MONTH]
            )
        }
        datePickerDialog.show()
    }

    override fun onClick(v: View?) {
        // typeDate must be set before showDatePciker, since both the picker's first day and the
        // listener's branch depend on it.
        when (v?.id) {
            R.id.bt_from_date -> {
                typeDate = FROM_DATE
                showDatePciker()
            }
            R.id.bt_to_date -> {
                typeDate = TO_DATE
                showDatePciker()
            }
            R.id.tv_cancel_date -> {
                dismiss()
            }
        }
    }

    /**
     * Zeroes the time fields of fromDateCalendar itself, not a copy, then returns its millis.
     */
    private val fromDateLongMidight: Long
        get() {
            fromDateCalendar[Calendar.HOUR_OF_DAY] = 0
            fromDateCalendar[Calendar.MINUTE] = 0
            fromDateCalendar[Calendar.SECOND] = 0
            fromDateCalendar[Calendar.MILLISECOND] = 0
            return fromDateCalendar.timeInMillis
        }
    /**
     * Likewise sets toDateCalendar in place to 23:59:59 with zero milliseconds and returns that
     * instant.
     */
    private val toDateLongMidight: Long
        get() {
            toDateCalendar[Calendar.HOUR_OF_DAY] = 23
            toDateCalendar[Calendar.MINUTE] = 59
            toDateCalendar[Calendar.SECOND] = 59
            toDateCalendar[Calendar.MILLISECOND] = 0
            return toDateCalendar.timeInMillis
        }

    companion object {
        /**
         * These keys name both the argument and the result extras; FROM_DATE and TO_DATE are also
         * the values of typeDate.
         */
        const val FROM_DATE = "FROM_DATE"
        const val FROM_DATE_STRING = "FROM_DATE_STRING"
        const val TO_DATE = "TO_DATE"
        const val TO_DATE_STRING = "TO_DATE_STRING"
    }
}
