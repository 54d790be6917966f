/*
 * Currency entry field that rewrites every edit as a US dollar amount read as whole cents, so
 * digits shift in from the right. Its text watcher is attached only while the view is in a window.
 * On each change the watcher strips the symbols, divides by 100, writes the formatted text back,
 * keeps the cleaned amount in mAmount and notifies the OnAmountChangedListener. When the load
 * feature is on, the watcher also debounces a fee request to the listener until one second after
 * the last edit.
 */
package com.bradevo.kanoopos.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bradevo.kanoopos.utility.Utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class FormatMoneyEditText extends AppCompatEditText {
    protected OnAmountChangedListener mListener;
    /**
     * Last text this view wrote itself; onTextChanged compares against it to tell its own writes
     * apart from user edits.
     */
    protected String currentMoney = "";
    protected String mAmount = "0.00";
    /**
     * Text of this length or longer is rejected, and the previous amount is restored.
     */
    private final int LIMIT_NUMBER = 22;
    private boolean isLoadFeature = false;
    private boolean isEnableLoad;
    private Runnable workRunnable;
    private Handler handler = new Handler(Looper.getMainLooper());

    public FormatMoneyEditText(Context context) {
        super(context);
    }

    public FormatMoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormatMoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeTextChangedListener(textWatcher);

    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // setText below fires this callback again, and matching the stored text ends that
                // echo at once.
                if (s.toString().equals(currentMoney)) {
                    return;
                }
                // The watcher is detached during the rewrite so setText does not re-enter it, then
                // reattached at the end or in the catch block.
                removeTextChangedListener(this);
                String formatted;
                if (s.length() < LIMIT_NUMBER) {
                    // Example: "$1.234" becomes "1234", and 1234 / 100 = 12.34, shown as "$12.34".
                    // A cleared field becomes "0.00" and is shown as "$0.00".
                    String cleanString = s.toString().replaceAll("[$,.]", "");
                    cleanString = TextUtils.isEmpty(cleanString) ? "0.00" : cleanString;

                    final BigDecimal parsed = new BigDecimal(cleanString);
                    BigDecimal bigDecimal = parsed.divide(new BigDecimal("100"));
                    NumberFormat c = NumberFormat.getCurrencyInstance(Locale.US);
                    formatted = c.format(bigDecimal);
                    setText(formatted);


                    currentMoney = formatted;
                    mAmount = Utils.getCleanAmount(formatted);
                    setSelection(getText().length());
                    if (mListener != null) {
                        mListener.OnAmountChanged(formatted);
                    }
                } else {
                    setText(currentMoney);
                    setSelection(getText().length());
                }
                addTextChangedListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                removeTextChangedListener(this);
                addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            try {
                // Each edit cancels the pending runnable and schedules a new one, so onSetFees
                // runs once, one second after typing stops.
                if (isLoadFeature) {
                    isEnableLoad = false;
                    handler.removeCallbacks(workRunnable);
                    workRunnable = () -> {
                        mListener.onSetFees();
                    };
                    handler.postDelayed(workRunnable, 1000L);
                }
                ((Activity) getContext()).onUserInteraction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public String getmAmount() {
        return mAmount;
    }

    public boolean isEnableLoad() {
        return isEnableLoad;
    }


    public void setEnableLoad(boolean enableLoad) {
        isEnableLoad = enableLoad;
    }

    public void setLoadFeature(boolean isLoadFeature) {
        this.isLoadFeature = isLoadFeature;
    }

    /**
     * Just allow input to 2 digits
     *
     * @param amount amount is input
     * @return formatted amount
     */
    private String cutLastNumber(String amount) {
        String[] arr = amount.split("\\.");
        if (arr.length > 1) {
            if (arr[1].length() > 2) {
                return amount.substring(0, amount.length() - 1);
            }
        }
        return amount;
    }

    public void setAmountChangedListener(OnAmountChangedListener listener) {
        mListener = listener;
    }

    public interface OnAmountChangedListener {
        void OnAmountChanged(String amount);

        void onSetFees();
    }

    /**
     * Returns -1 whenever a method named canPaste is on the current call stack, so a paste check
     * that reads the selection start sees no selection. Every other caller gets the real value.
     */
    @Override
    public int getSelectionStart() { // reports no selection while canPaste is on the call stack
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (StackTraceElement ste : elements) {
            if (ste.getMethodName().equals("canPaste")) {
                return -1;
            }
        }
        return super.getSelectionStart();
    }
}
