/*
 * Single-method callback through which an implementer is handed the View that was clicked.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.view.View;

public interface ViewClickable {
    void onViewClick(View view);
}
