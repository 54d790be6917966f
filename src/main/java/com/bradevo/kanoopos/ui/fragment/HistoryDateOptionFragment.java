/*
 * Presents four date-range choices as checkbox rows in a dialog fragment, with from and to date
 * fields that are enabled only for the custom range. Arguments can preselect an option and, for
 * the range, give start and end dates in milliseconds. Done checks a custom range, passes the
 * option code and both dates to the listener registered through setListener, and then dismisses;
 * without a listener Done only dismisses. The from and to fields each open a system date picker
 * that writes mFrom or mTo.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HistoryDateOptionFragment extends DialogFragment {

    public interface IHistoryDateOption {
        /**
         * from and to are whatever mFrom and mTo hold at the time, so for the non-range options
         * they may be null or dates picked earlier.
         */
        void onHistoryDateOptionDone(int selectedOption, Date from, Date to);
    }

    /**
     * Codes 0 to 3; mSelectedOpt defaults to 0, so an unset selection reads as TODAY.
     */
    public static final int TODAY = 0;
    public static final int LAST_3_DAYS = 1;
    public static final int LAST_5_DAYS = 2;
    public static final int DATE_RANGE = 3;

    public static final String KEY_SELECTED_OPTION = "key_selected_option";
    public static final String KEY_START_DATE = "key_start_date";
    public static final String KEY_END_DATE = "key_end_date";

    View optToday;
    View optLast3Days;
    View optLast5Days;
    View optDateRange;
    TextView txtFrom;
    TextView txtTo;
    View txtCancel;
    ImageView imgToday;
    ImageView imgLast3Days;
    ImageView imgLast5Days;
    ImageView imgDateRange;
    View txtDone;
    IHistoryDateOption mListener;
    int mSelectedOpt;
    /**
     * Formats the from and to labels as month/day/year using the device's default locale.
     */
    SimpleDateFormat mServerDateFormat = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * Null until a date is picked or restored from the arguments.
     */
    Date mFrom;
    Date mTo;

    public void setListener(IHistoryDateOption listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_trans_date_selection, container,
                false);
        // Makes the dialog window transparent so that only the inflated layout draws a background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        optToday = view.findViewById(R.id.opt_today);
        optLast3Days = view.findViewById(R.id.opt_last_3day);
        optLast5Days = view.findViewById(R.id.opt_last_5day);
        optDateRange = view.findViewById(R.id.opt_date_range);
        txtFrom = (TextView) view.findViewById(R.id.txt_from);
        txtTo = (TextView) view.findViewById(R.id.txt_to);
        imgToday = (ImageView) view.findViewById(R.id.img_opt_today);
        imgLast3Days = (ImageView) view.findViewById(R.id.img_opt_last_3day);
        imgLast5Days = (ImageView) view.findViewById(R.id.img_opt_last_5day);
        imgDateRange = (ImageView) view.findViewById(R.id.img_opt_date_range);
        txtCancel = view.findViewById(R.id.txt_cancel);
        txtDone = view.findViewById(R.id.txt_done);

        optToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every option tap clears all checks and disables the date fields before checking
                // the tapped option, so exactly one box ends up checked.
                clearOptions();
                setSelectedOption(TODAY);
            }
        });
        optLast3Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOptions();
                setSelectedOption(LAST_3_DAYS);
            }
        });
        optLast5Days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOptions();
                setSelectedOption(LAST_5_DAYS);
            }
        });
        optDateRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOptions();
                setSelectedOption(DATE_RANGE);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // A range is rejected when either date is missing or Utils.compareDateOnly
                    // puts from after to, for example from one day later than to. The toast then
                    // returns early and the dialog stays open.
                    if (mSelectedOpt == DATE_RANGE) {
                        // validate date range
                        if (mFrom == null || mTo == null || Utils.compareDateOnly(mFrom, mTo) > 0) {
                            Toast.makeText(HistoryDateOptionFragment.this.getActivity(), getString(R.string.invalid_date_range), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mListener.onHistoryDateOptionDone(mSelectedOpt, mFrom, mTo);
                }
                // Reached whether or not a listener is set.
                dismiss();
            }
        });
        txtFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFromClicked();
            }
        });
        txtTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doToClicked();
            }
        });

        Bundle args = getArguments();
        if (args != null) {
            // A missing option defaults to TODAY. getLong returns 0 for an absent key, so the
            // range is restored only when both values are positive; otherwise the labels keep the
            // layout text and mFrom and mTo stay null.
            int selectedOption = args.getInt(KEY_SELECTED_OPTION, TODAY);
            // clearOptions is not called first, so the other check images and the enabled state of
            // the date fields come from the layout unless DATE_RANGE is chosen.
            setSelectedOption(selectedOption);
            if (selectedOption == DATE_RANGE) {
                long start = args.getLong(KEY_START_DATE);
                long end = args.getLong(KEY_END_DATE);
                if (start > 0 && end > 0) {
                    mFrom = new Date(start);
                    mTo = new Date(end);
                    txtFrom.setText(mServerDateFormat.format(mFrom));
                    txtTo.setText(mServerDateFormat.format(mTo));
                }
            }
        } else {
            setSelectedOption(TODAY);
        }

        return view;
    }

    /**
     * The picker opens on today, not on the current mFrom. The chosen date keeps the current time
     * of day, because the calendar starts from now and only year, month and day are set; the
     * zero-based month goes straight to Calendar.MONTH.
     */
    protected void doFromClicked() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        mFrom = c.getTime();
                        txtFrom.setText(mServerDateFormat.format(mFrom));
                    }
                }, year, month, day);
        dpd.show();
    }

    /**
     * Works the same way as doFromClicked but writes mTo and the to label; it also opens on today
     * and keeps the current time of day.
     */
    protected void doToClicked() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        mTo = c.getTime();
                        txtTo.setText(mServerDateFormat.format(mTo));
                    }
                }, year, month, day);
        dpd.show();
    }

    /**
     * Puts every option in the unchecked state and disables both date fields; setSelectedOption
     * re-enables them only for DATE_RANGE.
     */
    private void clearOptions() {
        imgToday.setImageResource(R.drawable.check_box_c);
        imgLast3Days.setImageResource(R.drawable.check_box_c);
        imgLast5Days.setImageResource(R.drawable.check_box_c);
        imgDateRange.setImageResource(R.drawable.check_box_c);
        txtFrom.setEnabled(false);
        txtTo.setEnabled(false);
    }

    /**
     * Checks the box for option and records it. An unknown code leaves mSelectedOpt unchanged and
     * no box checked.
     */
    private void setSelectedOption(int option) {
        switch (option) {
            case TODAY:
                mSelectedOpt = TODAY;
                imgToday.setImageResource(R.drawable.check_icon_c);
                break;
            case LAST_3_DAYS:
                mSelectedOpt = LAST_3_DAYS;
                imgLast3Days.setImageResource(R.drawable.check_icon_c);
                break;
            case LAST_5_DAYS:
                mSelectedOpt = LAST_5_DAYS;
                imgLast5Days.setImageResource(R.drawable.check_icon_c);
                break;
            case DATE_RANGE:
                mSelectedOpt = DATE_RANGE;
                imgDateRange.setImageResource(R.drawable.check_icon_c);
                txtFrom.setEnabled(true);
                txtTo.setEnabled(true);
                break;
            default:
        }

    }

}
