package com.bradevo.kanoopos.ui.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter for the PIN reset methods. Each row is the method's label; the row position is
 * the method type (0 phone, 1 email).
 */
public class PINResetMethodAdapter extends ArrayAdapter<String> {

    public PINResetMethodAdapter(Activity activity, List<String> methods) {
        super(activity, android.R.layout.simple_spinner_item, methods);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
