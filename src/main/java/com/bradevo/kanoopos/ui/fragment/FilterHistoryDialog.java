/*
 * Shows a modal filter for transaction history with four choices: today, the last three days, the
 * last five days, or a custom range picked on an embedded date picker. Tapping a choice only moves
 * the highlight, stored in mPosition. handleDone turns that choice into yyyy-MM-dd start and end
 * strings plus millisecond timestamps, checks that start is not after end, and hands them to the
 * listener; only then does the choice become the applied one in mPositionFilter. Callers can
 * preload the applied option and dates with getDataShowDialog before showing. Every show restores
 * those dates and re-highlights the applied choice, so a highlight left by Cancel is discarded.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

import ui.DatePicker;

public class FilterHistoryDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the applied filter: option is the localized label, from and to are yyyy-MM-dd
     * strings, and the timestamps are in milliseconds.
     */
    public interface OnFilterClickListener {
        void onFilterClickListener(String option, String from, String to, long startTime, long endTime);
    }

    private AutofitTextView tvStartDate, tvEndDate;
    private TextView tvToday, tvThreeDay, tvFiveDay, tvCustom;
    private OnFilterClickListener mListener;
    private Button btnCancelFilter, btnDoneFilter;
    private LinearLayout layoutToday, layoutThreeDay, layoutFiveDay, layoutCustom, layoutDate;

    /**
     * Last applied choice, restored on every show; it starts at TODAY and changes only in
     * handleDone or getDataShowDialog.
     */
    private int mPositionFilter = TODAY;
    /**
     * Currently highlighted choice, set by every tap through changeBackgroundFilter and read by
     * handleDone; it can differ from mPositionFilter until Done succeeds.
     */
    private int mPosition = 1;
    private Context mContext;

    /**
     * Option codes 1 to 4, shared by mPosition, mPositionFilter and the switches in
     * changeBackgroundFilter and handleDone.
     */
    private static final int TODAY = 1;
    private static final int THREE_DAY = 2;
    private static final int FIVE_DAY = 3;
    private static final int CUSTOM_DAY = 4;

    /**
     * Which date the embedded picker edits: true for the start date, false for the end date.
     */
    private boolean isClickStart = true;
    /**
     * Last date reported by the picker; until the first change it holds the moment the dialog was
     * created.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private DatePicker mDatePicker;
    /**
     * mStarDate and mEndDate hold display-format text that is copied into the date views on show;
     * mPositionFilterText is the label sent to the listener.
     */
    private String mStarDate, mEndDate, mPositionFilterText;
    /**
     * Timestamps sent with the filter: handleDone recomputes them for the presets, while a custom
     * range uses the values handlePickerChange left.
     */
    private long mStartTimeStamp, mEndTimeStamp;
    /**
     * The display format is what the user sees in the date views; the send format is what the
     * listener receives and what compareDate parses.
     */
    private String formatDateDisplay = "MMM dd yyyy";
    private String formatDateSend = "yyyy-MM-dd";

    public FilterHistoryDialog(Context context, OnFilterClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_filter_history_dialog);
        Window window = getWindow();
        // width is used only on tablets; phones wrap the content in both directions.
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_300_600);
        if (window != null) {
            if (Constant.isTablet) {
                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawableResource(R.drawable.bg_filter_transaction_history);
        }
        // initView must run first, because initEvent attaches a listener to the picker that
        // initView looks up.
        initView();
        initEvent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_start_date:
                handleClickFilter(true);
                break;
            case R.id.tv_filter_end_date:
                handleClickFilter(false);
                break;
            case R.id.btn_cancel_filter_history:
                // Cancel only dismisses, so mPositionFilter and the stored dates keep their values
                // and onShow restores them on the next show.
                this.dismiss();
                break;
            case R.id.btn_done_filter_history:
                handleDone();
                break;
            case R.id.layout_filter_today:
                changeBackgroundFilter(TODAY);
                break;
            case R.id.layout_filter_three_days:
                changeBackgroundFilter(THREE_DAY);
                break;
            case R.id.layout_filter_five_days:
                changeBackgroundFilter(FIVE_DAY);
                break;
            case R.id.layout_filter_custom:
                changeBackgroundFilter(CUSTOM_DAY);
                break;
        }
    }

    private void initView() {
        mDatePicker = (DatePicker) findViewById(R.id.date_picker_filter_history);
        tvStartDate = (AutofitTextView) findViewById(R.id.tv_filter_start_date);
        tvEndDate = (AutofitTextView) findViewById(R.id.tv_filter_end_date);
        tvToday = (TextView) findViewById(R.id.tv_filter_today);
        tvThreeDay = (TextView) findViewById(R.id.tv_filter_three_days);
        tvFiveDay = (TextView) findViewById(R.id.tv_filter_five_days);
        tvCustom = (TextView) findViewById(R.id.tv_filter_custom);
        btnCancelFilter = (Button) findViewById(R.id.btn_cancel_filter_history);
        btnDoneFilter = (Button) findViewById(R.id.btn_done_filter_history);
        layoutToday = (LinearLayout) findViewById(R.id.layout_filter_today);
        layoutThreeDay = (LinearLayout) findViewById(R.id.layout_filter_three_days);
        layoutFiveDay = (LinearLayout) findViewById(R.id.layout_filter_five_days);
        layoutCustom = (LinearLayout) findViewById(R.id.layout_filter_custom);
        layoutDate = (LinearLayout) findViewById(R.id.layout_filter_date);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        btnCancelFilter.setOnClickListener(this);
        btnDoneFilter.setOnClickListener(this);
        layoutToday.setOnClickListener(this);
        layoutThreeDay.setOnClickListener(this);
        layoutFiveDay.setOnClickListener(this);
        layoutCustom.setOnClickListener(this);
        // The start date begins in the active color because editing starts on the start date.
        tvStartDate.setTextColor(mContext.getResources().getColor(R.color.black));
        Utils.overrideFonts(findViewById(R.id.root_filter_history), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.btn_done_filter_history), "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(findViewById(R.id.btn_cancel_filter_history), "fonts/gilroy_regular.ttf");
        // initTimePicker writes to the views bound above, so it has to come after them.
        initTimePicker();
    }

    private void initEvent() {
        // Each picker change replaces mCalendar with the calendar the picker passes and applies it
        // to whichever date isClickStart selects.
        mDatePicker.setOnDateChange(calendar -> {
            mCalendar = calendar;
            handlePickerChange(isClickStart);
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // changeDatePicker puts back the stored dates and switches editing to the start
                // date; changeBackgroundFilter then re-highlights the applied choice.
                changeDatePicker();
                changeBackgroundFilter(mPositionFilter);
            }
        });
    }


    /**
     * handle state layout, change tvStartDate or tvEndDate
     *
     * @param isClickStart true to edit the start date, false to edit the end date
     */
    private void handleClickFilter(boolean isClickStart) {
        // The active date is drawn black and the other greyed, and the chosen view's display text
        // is passed to the picker together with which date is being edited.
        if (isClickStart) {
            this.isClickStart = true;
            tvStartDate.setTextColor(mContext.getResources().getColor(R.color.black));
            tvEndDate.setTextColor(mContext.getResources().getColor(R.color.home_timeline_nearby_title));
            mDatePicker.setCalendar(tvStartDate.getText().toString(), this.isClickStart);
        } else {
            this.isClickStart = false;
            tvEndDate.setTextColor(mContext.getResources().getColor(R.color.black));
            tvStartDate.setTextColor(mContext.getResources().getColor(R.color.home_timeline_nearby_title));
            mDatePicker.setCalendar(tvEndDate.getText().toString(), this.isClickStart);
        }
    }

    /**
     * Resets all four options to unselected and hides the picker and date row, then highlights
     * only id and records it in mPosition, so just one option is ever shown as selected. Only
     * CUSTOM_DAY brings the picker back; an id outside 1 to 4 leaves everything unselected and
     * mPosition unchanged.
     */
    private void changeBackgroundFilter(int id) {
        tvToday.setTextColor(mContext.getResources().getColor(R.color.home_timeline_nearby_title));
        tvThreeDay.setTextColor(mContext.getResources().getColor(R.color.home_timeline_nearby_title));
        tvFiveDay.setTextColor(mContext.getResources().getColor(R.color.home_timeline_nearby_title));
        tvCustom.setTextColor(mContext.getResources().getColor(R.color.home_timeline_nearby_title));
        layoutToday.setBackgroundResource(R.color.white);
        layoutThreeDay.setBackgroundResource(R.color.white);
        layoutFiveDay.setBackgroundResource(R.color.white);
        layoutCustom.setBackgroundResource(R.color.white);
        mDatePicker.setVisibility(View.GONE);
        layoutDate.setVisibility(View.GONE);
        switch (id) {
            case TODAY:
                mPosition = TODAY;
                layoutToday.setBackgroundResource(R.color.color_filter_history_dialog);
                tvToday.setTextColor(mContext.getResources().getColor(R.color.white));
                return;
            case THREE_DAY:
                mPosition = THREE_DAY;
                layoutThreeDay.setBackgroundResource(R.color.color_filter_history_dialog);
                tvThreeDay.setTextColor(mContext.getResources().getColor(R.color.white));
                return;
            case FIVE_DAY:
                mPosition = FIVE_DAY;
                layoutFiveDay.setBackgroundResource(R.color.color_filter_history_dialog);
                tvFiveDay.setTextColor(mContext.getResources().getColor(R.color.white));
                return;
            case CUSTOM_DAY:
                mPosition = CUSTOM_DAY;
                mDatePicker.setVisibility(View.VISIBLE);
                layoutDate.setVisibility(View.VISIBLE);
                layoutCustom.setBackgroundResource(R.color.color_filter_history_dialog);
                tvCustom.setTextColor(mContext.getResources().getColor(R.color.white));
                return;
        }
    }

    private void changeDatePicker() {
        // If getDataShowDialog could not parse a date, the stored string is empty and this view is
        // left blank.
        tvStartDate.setText(mStarDate);
        tvEndDate.setText(mEndDate);
        handleClickFilter(true);
    }

    private void initTimePicker() {
        // The label starts as the today text to match the TODAY default in mPositionFilter.
        mPositionFilterText = mContext.getString(R.string.txt_today);
        mDatePicker.setVisibility(View.GONE);
        layoutDate.setVisibility(View.GONE);
        mDatePicker.setTextSize(mContext.getResources().getDimension(R.dimen.text_20_40));
        if (Constant.isTablet) {
            // On tablets this size replaces the one set just before.
            mDatePicker.setTextSize(mContext.getResources().getDimension(R.dimen.text_16_32));
        }
        mDatePicker.setTextStyle("fonts/gilroy_semibold.ttf");
        // Both dates and both timestamps start at the moment the dialog is built, so an untouched
        // custom range covers a single day.
        tvStartDate.setText(Utils.formatDateToString(formatDateDisplay, mCalendar));
        tvEndDate.setText(Utils.formatDateToString(formatDateDisplay, mCalendar));
        mStarDate = tvStartDate.getText().toString();
        mEndDate = tvEndDate.getText().toString();
        mStartTimeStamp = mCalendar.getTimeInMillis();
        mEndTimeStamp = mCalendar.getTimeInMillis();
        // Draws the default highlight right away; onShow draws it again from mPositionFilter.
        changeBackgroundFilter(mPositionFilter);
    }

    /**
     * Handle Change Date Picker
     *
     * @param isClickStart true is clicked tvStartDate
     */
    private void handlePickerChange(boolean isClickStart) {
        // Start dates are cut back to midnight, so the range begins at the first millisecond of
        // that day, while end dates keep whatever time of day the picker's calendar carries.
        // mCalendar refers to the object the picker passed in rather than a copy, so these set
        // calls change that object.
        if (isClickStart) {
            mCalendar.set(Calendar.HOUR_OF_DAY, 0);
            mCalendar.set(Calendar.MINUTE, 0);
            mCalendar.set(Calendar.SECOND, 0);
            mCalendar.set(Calendar.MILLISECOND, 0);
            mStartTimeStamp = mCalendar.getTimeInMillis();
            tvStartDate.setText(Utils.formatDateToString(formatDateDisplay, mCalendar));
        } else {
            mEndTimeStamp = mCalendar.getTimeInMillis();
            tvEndDate.setText(Utils.formatDateToString(formatDateDisplay, mCalendar));
        }
    }

    /**
     * Reformats dateString from pattern prev to pattern after. It returns an empty string when the
     * input is empty or does not match prev. Locale.US is used on both sides, so month names in
     * "MMM dd yyyy" are formatted and parsed in English whatever the device locale is.
     */
    public String parseDateString(String dateString, String prev, String after) {
        String strCurrentDate = "";
        if (TextUtils.isEmpty(dateString)) {
            return strCurrentDate;
        }
        SimpleDateFormat format = new SimpleDateFormat(prev, Locale.US);
        SimpleDateFormat newFormat = new SimpleDateFormat(after, Locale.US);
        try {
            Date date = format.parse(dateString);
            strCurrentDate = newFormat.format(date);
        } catch (Exception e) {
            e.getStackTrace();
        }
        return strCurrentDate;
    }

    /**
     * Parses both strings with the send format and returns true only when Utils.compareDateOnly
     * reports the start as not after the end. If either conversion yields null, for example from
     * an empty string, the range counts as invalid.
     */
    private boolean compareDate(String start, String end) {
        Calendar startDate = Utils.converStringToCalendar(start, formatDateSend);
        Calendar endDate = Utils.converStringToCalendar(end, formatDateSend);
        if (startDate != null && endDate != null) {
            return Utils.compareDateOnly(startDate.getTime(), endDate.getTime()) <= 0;
        }
        return false;
    }

    /**
     * Builds the start and end dates for the selected option and passes them
     * to the listener when the start date is not after the end date.
     */
    private void handleDone() {
        Calendar currentCalendar = Calendar.getInstance();
        SimpleDateFormat sfd = new SimpleDateFormat(formatDateSend, Locale.US);
        String startDate;
        // endDate defaults to today; only CUSTOM_DAY replaces it.
        String endDate = sfd.format(currentCalendar.getTime());
        // Kept so that a failed check can restore the applied choice and its label.
        int previousFilter = mPositionFilter;
        String previousFilterText = mPositionFilterText;
        switch (mPosition) {
            case TODAY:
                mPositionFilter = TODAY;
                mPositionFilterText = mContext.getString(R.string.txt_today);
                startDate = sfd.format(currentCalendar.getTime());
                mStartTimeStamp = Utils.getDateTimeStampInMillis(0);
                mEndTimeStamp = Utils.getEndTimeToday();
                break;
            case THREE_DAY:
                mPositionFilter = THREE_DAY;
                mPositionFilterText = mContext.getString(R.string.txt_last_3_day);
                // Presets use the same day offset for the start string and the start timestamp;
                // THREE_DAY, for example, uses -3 for both, and every preset ends at
                // Utils.getEndTimeToday.
                startDate = sfd.format(Utils.getDate(-3));
                mStartTimeStamp = Utils.getDateTimeStampInMillis(-3);
                mEndTimeStamp = Utils.getEndTimeToday();
                break;
            case FIVE_DAY:
                mPositionFilter = FIVE_DAY;
                mPositionFilterText = mContext.getString(R.string.txt_last_5_day);
                startDate = sfd.format(Utils.getDate(-5));
                mStartTimeStamp = Utils.getDateTimeStampInMillis(-5);
                mEndTimeStamp = Utils.getEndTimeToday();
                break;
            case CUSTOM_DAY:
                mPositionFilter = CUSTOM_DAY;
                mPositionFilterText = mContext.getString(R.string.txt_date_range);
                // The custom range converts the on-screen text to yyyy-MM-dd and leaves the
                // timestamps as handlePickerChange or initTimePicker set them. Text that fails to
                // parse becomes "", which compareDate rejects.
                startDate = tvStartDate.getText().toString();
                startDate = parseDateString(startDate, formatDateDisplay, formatDateSend);
                endDate = parseDateString(tvEndDate.getText().toString(), formatDateDisplay, formatDateSend);
                break;
            default:
                startDate = "";
        }
        // By this point the switch has already set mPositionFilter and the label. A failed check
        // restores both and skips the listener call. The dialog is not dismissed here in either branch.
        if (compareDate(startDate, endDate)) {
            mListener.onFilterClickListener(mPositionFilterText, startDate, endDate, mStartTimeStamp, mEndTimeStamp);
            // The choice that was just sent becomes the applied one that is restored on the next
            // show.
            mPositionFilter = mPosition;
        } else {
            mPositionFilter = previousFilter;
            mPositionFilterText = previousFilterText;
            // Reached when the parsed start day is after the end day, for example a start shown
            // one day later than the end, or when either string is empty.
            Utils.showAlertDialog(getContext(), mContext.getString(R.string.title_error), mContext.getString(R.string.filter_date_invalid_date));
        }
    }

    /**
     * Preloads the applied option and dates, which take effect at the next onShow. option must
     * exactly match one of the four English labels, including case, or mPositionFilter keeps its
     * value; it must not be null, because a switch on a null String throws. from and to are read
     * as yyyy-MM-dd and stored in display format, and unparsable values become empty strings.
     */
    public void getDataShowDialog(String option, String from, String to) {
        switch (option) {
            case "Today":
                mPositionFilter = TODAY;
                break;
            case "Last 3 days":
                mPositionFilter = THREE_DAY;
                break;
            case "Last 5 days":
                mPositionFilter = FIVE_DAY;
                break;
            case "Date range":
                mPositionFilter = CUSTOM_DAY;
                break;
        }
        mStarDate = parseDateString(from, formatDateSend, formatDateDisplay);
        mEndDate = parseDateString(to, formatDateSend, formatDateDisplay);

    }
}
