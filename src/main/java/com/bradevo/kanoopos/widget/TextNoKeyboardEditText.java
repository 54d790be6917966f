package com.bradevo.kanoopos.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.bradevo.kanoopos.utility.Utils;

@SuppressWarnings("deprecation")
public class TextNoKeyboardEditText extends AppCompatEditText {

    private IOnTextChangeListener mIOnTextChangeListener;
    private String currentText;
    private boolean inputFromExternalDevice = false;
    protected Activity activity;
    private int currentSelectedPosition;
    private int lastSelectedPosition;


    private String prevChar;
    Handler handler = new Handler();
    int numberOfTaps = 0;
    long lastTapTimeMs = 0;
    long touchDownMs = 0;
    private boolean canReport = true;
    private final int TIME_EXTEND = 300;

    public void setOnTextChangeNoKeyboardListener(IOnTextChangeListener lsn) {
        mIOnTextChangeListener = lsn;
    }

    public TextNoKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        init();

    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        lastSelectedPosition = selStart;
        hideKeyboard();
    }


    private void hideKeyboard() {

        if (!Utils.isDevicePAX()) {
            // only PAX devices use the key-tap input
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hide the soft keyboard
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    protected void init() {
        if (!Utils.isDevicePAX()) {
            // only PAX devices use the key-tap input
            return;
        }

        setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        setLongClickable(false);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(false);
        } else {
            setTextIsSelectable(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!Utils.isDevicePAX()) {
            // only PAX devices use the key-tap input
            return;
        }

        addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!Utils.isDevicePAX()) {
            // only PAX devices use the key-tap input
            return;
        }

        removeTextChangedListener(textWatcher);
    }


    private String mainStr = "";

    private class ActionModeCallbackInterceptor implements ActionMode.Callback {


        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }


        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }


        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }


        public void onDestroyActionMode(ActionMode mode) {
        }
    }


    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {


            if (null != mIOnTextChangeListener)
                mIOnTextChangeListener.beforeTextChanged(s, start, count, after);

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            removeTextChangedListener(this);

                if (inputFromExternalDevice) {
                    if (!s.toString().equals(currentText)) {
                        currentText = Utils.cleanTextBarcodeScanner(s.toString());
                        setText(currentText);
                        setSelection(currentText.length());
                        mainStr = currentText;
                        notifyTextChange(mainStr);
                    }

                } else {

                        if (s.toString().length() >= mainStr.length() && s.toString().length() - mainStr.length() == 1) {
                            currentSelectedPosition = lastSelectedPosition;
                            if (s.toString().length() > lastSelectedPosition) {
                                reportChar(String.valueOf(s.toString().charAt(lastSelectedPosition)));
                            }

                        } else {
                            boolean isEmpty = false;
                            if (TextUtils.isEmpty(mainStr)) {
                                isEmpty = true;
                            }
                            mainStr = s.toString();
                            notifyTextChange(mainStr);

                            // move the cursor to the end when the text was empty before
                            if (isEmpty) {
                                setSelection(mainStr.length());
                            }

                        }

                }
            addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (null != mIOnTextChangeListener) {
                mIOnTextChangeListener.afterTextChanged(s);
            }
        }
    };

    public interface IOnTextChangeListener {

        void beforeTextChanged(CharSequence s, int start,
                               int count, int after);

        void onTextChanged(String text);

        void afterTextChanged(Editable s);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    public int getSelectionStart() {

        final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (StackTraceElement ste : stack) {
            if (ste.getMethodName().equals("canPaste")) {
                return -1;
            }
        }
        return super.getSelectionStart();

    }


    private void notifyTextChange(String text) {
        if (null != mIOnTextChangeListener) {
            mIOnTextChangeListener.onTextChanged(text);
        }
    }


    private void reportChar(String keyChar) {
        if (!canReport) return;

        touchDownMs = System.currentTimeMillis();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                numberOfTaps = 0;
                lastTapTimeMs = 0;
            }
        }, ViewConfiguration.getDoubleTapTimeout() + TIME_EXTEND);

        if ((System.currentTimeMillis() - touchDownMs) > (ViewConfiguration.getTapTimeout() + TIME_EXTEND)) {
            numberOfTaps = 0;
            lastTapTimeMs = 0;
            return;
        }

        if (prevChar != null && !prevChar.equals(keyChar)) {
            numberOfTaps = 0;
            lastTapTimeMs = 0;
        }

        if (numberOfTaps > 0 && (System.currentTimeMillis() - lastTapTimeMs) < (ViewConfiguration.getDoubleTapTimeout() + TIME_EXTEND)) {
            numberOfTaps += 1;
        } else {
            numberOfTaps = 1;
            prevChar = keyChar;
            fireChar(keyChar);
        }

        lastTapTimeMs = System.currentTimeMillis();
        if (numberOfTaps > 1)
            convertChar(numberOfTaps, prevChar);
    }

    protected void convertChar(int numberOfTaps, String prevChar) {

        char[] chars1 = new char[]{'1', 'q', 'z', '.'};
        char[] chars2 = new char[]{'2', 'a', 'b', 'c'};
        char[] chars3 = new char[]{'3', 'd', 'e', 'f'};
        char[] chars4 = new char[]{'4', 'g', 'h', 'i'};
        char[] chars5 = new char[]{'5', 'j', 'k', 'l'};
        char[] chars6 = new char[]{'6', 'm', 'n', 'o'};
        char[] chars7 = new char[]{'7', 'p', 'r', 's'};
        char[] chars8 = new char[]{'8', 't', 'u', 'v'};
        char[] chars9 = new char[]{'9', 'w', 'x', 'y'};
        char[] chars0 = new char[]{'0', ',', '*', '#'};

        int conditionIndex = ((numberOfTaps - 1) % 4);
        char resultChar = 0;
        int mainCondition = -1;
        switch (prevChar) {
            case "1":
                mainCondition = 0;
                break;
            case "2":
                mainCondition = 1;
                break;
            case "3":
                mainCondition = 2;
                break;
            case "4":
                mainCondition = 3;
                break;
            case "5":
                mainCondition = 4;
                break;
            case "6":
                mainCondition = 5;
                break;
            case "7":
                mainCondition = 6;
                break;
            case "8":
                mainCondition = 7;
                break;
            case "9":
                mainCondition = 8;
                break;
            case "0":
                mainCondition = 9;
                break;

        }
        switch (mainCondition) {
            case 0:
                resultChar = chars1[conditionIndex];
                break;
            case 1:
                resultChar = chars2[conditionIndex];
                break;
            case 2:
                resultChar = chars3[conditionIndex];
                break;
            case 3:
                resultChar = chars4[conditionIndex];
                break;
            case 4:
                resultChar = chars5[conditionIndex];
                break;
            case 5:
                resultChar = chars6[conditionIndex];
                break;
            case 6:
                resultChar = chars7[conditionIndex];
                break;
            case 7:
                resultChar = chars8[conditionIndex];
                break;
            case 8:
                resultChar = chars9[conditionIndex];
                break;
            case 9:
                resultChar = chars0[conditionIndex];
                break;
        }

        if (resultChar == '\u0000') {
            fireChar(prevChar);
        } else {
            fireConvertChar(String.valueOf(resultChar));
        }

    }

    protected void fireConvertChar(String s) {
        canReport = false;
        StringBuilder builder = new StringBuilder(mainStr);
        mainStr = builder.replace(currentSelectedPosition - 1, currentSelectedPosition, s).toString();
        notifyTextChange(mainStr);
        setText(mainStr);

        // lastSelectedPosition is decremented after the tap timeout
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lastSelectedPosition--;
            }
        }, ViewConfiguration.getTapTimeout());

        setSelection(currentSelectedPosition);
        canReport = true;
    }

    protected void fireChar(String s) {

        canReport = false;
        StringBuilder builder = new StringBuilder(mainStr);
        mainStr = builder.insert(currentSelectedPosition, s).toString();
        notifyTextChange(mainStr);
        setText(mainStr);
        setSelection(currentSelectedPosition + 1);
        canReport = true;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

            if(event.getDevice()==null){
                inputFromExternalDevice=false;
            } else if (event.getDevice().getVendorId() == 0) {
                inputFromExternalDevice=false;
            } else {
                inputFromExternalDevice=true;
            }
        return super.dispatchKeyEvent(event);
    }
}
