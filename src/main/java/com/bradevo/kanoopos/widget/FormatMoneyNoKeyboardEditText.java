/*
 * Amount field built on FormatMoneyEditText that always turns off clicks, long clicks and
 * suggestions. When Utils.isDevicePAX() is true, it also keeps the soft keyboard hidden and blocks
 * the selection action menu. Text changes go through setMoneyText, which cleans and formats the
 * new string, stores it as currentMoney before writing it, and then notifies the listener.
 * convertChar, fireConvertChar and fireOriginalChar edit the end of currentMoney by tap count,
 * alternating '1' and '.'. The text "$01" is shown as typed and reformatted only after a delay,
 * unless a '.' arrives first and cancels that step.
 */
package com.bradevo.kanoopos.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.bradevo.kanoopos.utility.Utils;

public class FormatMoneyNoKeyboardEditText extends FormatMoneyEditText {
    private final int TIME_EXTEND = 300;
    private String mTempAmount = "";
    Handler handler = new Handler();
    int numberOfTaps = 0;
    long lastTapTimeMs = 0;
    long touchDownMs = 0;
    Activity activity;
    private boolean isSpecialCase = false;

    public FormatMoneyNoKeyboardEditText(Context context) {
        super(context);
        // The context must be an Activity, because init uses it to set the window's soft input
        // mode; any other context throws ClassCastException here.
        activity = (Activity) context;
        init();
    }

    public FormatMoneyNoKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        init();
    }

    public FormatMoneyNoKeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        init();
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

    /**
     * Returns false without calling super, so no click or long-click handling runs through these
     * calls.
     */
    @Override
    public boolean performLongClick() {
        return false;
    }

    @Override
    public boolean performClick() {
        return false;
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    /**
     * Alternates between '1' and '.' with each successive value
     *
     * @param keyCode tap count
     */
    private void convertChar(final int keyCode) {
        final char[] chars = new char[]{'1', '.'};
        // Tap count 1 gives index 0 ('1'), count 2 gives '.', and count 3 gives '1' again.
        int i = ((keyCode - 1) % 2);
        fireConvertChar(chars[i]);
    }

    /**
     * Replaces the last character of the current amount
     *
     * @param c replacement character
     */
    private void fireConvertChar(char c) {
        // A '.' ends any "$01" hold and cancels its delayed reformat, because the amount is about
        // to change.
        if (c == '.') {
            isSpecialCase = false;
            handlerReplace.removeCallbacksAndMessages(null);
        }

        // Example: currentMoney "$11" with c '.' gives "$1.".
        String replace = currentMoney.substring(0, currentMoney.length() - 1);
        String current = replace + c;
        // Once a decimal point is present, a second '.' is ignored, and a '1' replaces the last
        // digit only while fewer than two decimals are shown.
        if (currentMoney.contains(".")) {
            if (c == '.') {
                return;
            }
            //If has decimal, just allow input to 2 digits
            String split = currentMoney.substring(currentMoney.indexOf(".") + 1);
            if (split.length() < 2) {
                setMoneyText(current);
            }
        } else {
            setMoneyText(current);
        }
    }

    /**
     * Appends '1' to the current amount
     */
    private void fireOriginalChar() {
        String current = currentMoney + "1";
        setMoneyText(current);
    }

    private void setMoneyText(String current) {
        try {
            // mTempAmount keeps the full cleaned amount. cutLastNumber drops one trailing
            // character when more than two decimals follow the point, so "1.234" gives "1.23".
            mTempAmount = Utils.getCleanAmount(current);
            mAmount = cutLastNumber(mTempAmount);
            // The exact text "$01" is shown unformatted. The delayed runnable formats it after the
            // double-tap timeout plus TIME_EXTEND, which leaves time for a '.' tap to cancel it
            // first.
            if (specialCase.equals(current)) {
                formatted = specialCase;
                isSpecialCase = true;
                handlerReplace.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSpecialCase = false;
                        formatted = Utils.getStringAmountFormatted(specialCase, currentMoney);
                        currentMoney = formatted;
                        setText(formatted);
                        setSelection(getText().length());
                        if (mListener != null) {
                            mListener.OnAmountChanged(formatted);
                        }
                    }
                }, ViewConfiguration.getDoubleTapTimeout() + TIME_EXTEND);
            } else {
                formatted = Utils.getStringAmountFormatted(current, currentMoney);
            }
            // currentMoney is set before setText so the inherited watcher finds matching text and
            // returns without reformatting.
            currentMoney = formatted;
            setText(formatted);
            setSelection(getText().length());
            if (mListener != null) {
                mListener.OnAmountChanged(formatted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getmAmount() {
        return mAmount;
    }

    @Override
    public void setAmountChangedListener(FormatMoneyEditText.OnAmountChangedListener listener) {
        mListener = listener;
    }

    /**
     * Returning false from onCreateActionMode cancels the selection action mode, so no cut, copy
     * or paste menu appears.
     */
    private class ActionModeCallbackInterceptor implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }

    private String cutLastNumber(String amount) {
        String[] arr = amount.split("\\.");
        if (arr.length > 1) {
            if (arr[1].length() > 2) {
                return amount.substring(0, amount.length() - 1);
            }
        }
        return amount;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Every selection change, including the setSelection after each write, hides the soft
        // keyboard when Utils.isDevicePAX() is true.
        super.onSelectionChanged(selStart, selEnd);
        hideKeyboard();
    }

    public String formatted;
    private Handler handlerReplace = new Handler();
    public String specialCase = "$01";

    /**
     * This is separate from FormatMoneyEditText.OnAmountChangedListener, which is the type that
     * setAmountChangedListener accepts.
     */
    public interface OnAmountChangedListener {
        void OnAmountChanged(String amount);
    }

    private void hideKeyboard() {
        if (!Utils.isDevicePAX()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void init() {
        if (!Utils.isDevicePAX()) {
            return;
        }

        setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        setLongClickable(false);
        // Keeps the keyboard hidden for the whole window, not just this field.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // setShowSoftInputOnFocus exists only from API 21, so older versions make the field
        // text-selectable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(false);
        } else {
            setTextIsSelectable(true);
        }
    }
}
