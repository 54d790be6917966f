/*
 * Shows the close-out completion screen: it inflates the layout, lets the close icon finish the
 * activity, and applies custom fonts to the completion title and note.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.utility.Utils;

public class CloseOutSuccessActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_out_success_activity);

        findViewById(R.id.iv_close_out_close).setOnClickListener((View v) -> finish());

        Utils.overrideFonts(findViewById(R.id.tv_close_out_complete), "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_close_out_complete_note), "fonts/gilroy_semibold.ttf");

        // On tablets the note's font is set a second time, so the italic face replaces the
        // semibold one applied just above.
        if (Constant.isTablet) Utils.overrideFonts(findViewById(R.id.tv_close_out_complete_note), "fonts/gilroy_regularitalic.ttf");

    }
}
