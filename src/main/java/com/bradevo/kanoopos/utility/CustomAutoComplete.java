/*
 * Extends AutoCompleteTextView in two ways. It can toggle the hidden setForceIgnoreOutsideTouch
 * flag through reflection and reports whether that worked. It also changes the Back key so that,
 * while the suggestion popup is open, the first press only hides the soft keyboard.
 */
package com.bradevo.kanoopos.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import java.lang.reflect.Method;

public class CustomAutoComplete extends AutoCompleteTextView {
    public CustomAutoComplete(Context context) {
        super(context);
    }

    public CustomAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoComplete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void replaceText(CharSequence text) {
        // Delegates unchanged, so choosing a suggestion replaces the typed text exactly as the
        // base class does.
        super.replaceText(text);
    }

    // setForceIgnoreOutsideTouch is hidden API, so it is called through reflection
    public boolean setForceIgnoreOutsideTouchWithReflexion(boolean forceIgnoreOutsideTouch) {
        try {
            Class<?> c = AutoCompleteTextView.class;
            // getMethod finds only public methods on AutoCompleteTextView; if lookup or invocation
            // fails on a given platform, the exception is swallowed and false tells the caller the
            // flag was not applied.
            Method method = c.getMethod("setForceIgnoreOutsideTouch", boolean.class);
            method.invoke(this, forceIgnoreOutsideTouch);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first ACTION_DOWN of Back is handled here, and only while the popup is
            // showing; repeats, ACTION_UP and Back with no popup fall through to the default
            // pre-IME handling.
            if (isPopupShowing() && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                InputMethodManager inputManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getWindowToken(), 0);
                // Returning true consumes the key, so this press hides the keyboard without
                // reaching the default Back handling.
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
