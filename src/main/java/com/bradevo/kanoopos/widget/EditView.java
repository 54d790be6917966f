/*
 * EditText that lets a caller see each key event before the input method does, through an optional
 * EditViewKeyPreImeListener set with setKeyPreImeListener. The listener gets the first chance at
 * the event, and whatever it leaves unhandled goes on to the normal EditText handling.
 */
package com.bradevo.kanoopos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EditView extends EditText {

    private EditViewKeyPreImeListener editViewKeyPreImeListener = null;

    public EditView(Context context) {
        super(context);
    }

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyPreImeListener(EditViewKeyPreImeListener editViewKeyPreImeListener) {
        this.editViewKeyPreImeListener = editViewKeyPreImeListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // A true result from the listener consumes the event and skips the default handling. With
        // no listener set, or a false result, EditText handles the key as usual.
        if (editViewKeyPreImeListener != null) {
            if (editViewKeyPreImeListener.onKeyPreIme(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface EditViewKeyPreImeListener {
        boolean onKeyPreIme(int keyCode, KeyEvent event);
    }
}
