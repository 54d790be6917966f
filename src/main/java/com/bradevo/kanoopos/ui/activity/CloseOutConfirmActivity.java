/*
 * Asks the user to confirm a close-out. The close icon simply finishes the screen, while continue
 * shows the progress dialog and requests a close-out summary tagged with TAG. The reply arrives as
 * a SummaryCloseOutEvent on the bus, which this screen joins in onCreate and leaves in onDestroy.
 * On success the summary data goes to CloseOutSummaryActivity and this screen finishes; on failure
 * the error message is shown in an alert.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.SummaryCloseOutEvent;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

import java.io.Serializable;

public class CloseOutConfirmActivity extends BaseFragmentActivity implements View.OnClickListener {

    public static final String KEY_SUMMARY_CLOSE_OUT = "key_summary_close_out";

    private ImageView ivClose;
    private TextView tvContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_close_out_activity);
        // Registers before the continue button can send a request, so no reply can arrive while
        // the screen is unsubscribed.
        EventBus.getInstance().register(this);
        initUI();
    }

    // ---------------------------------------------------------------------------------------------

    private void initUI() {
        ivClose = findViewById(R.id.iv_close_out);
        tvContinue = findViewById(R.id.tv_close_out_continue);

        ivClose.setOnClickListener(this);
        tvContinue.setOnClickListener(this);

        Utils.overrideFonts(findViewById(R.id.rl_confirm_close_out_root), "fonts/gilroy_medium.ttf");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_out:
                finish();
                break;
            case R.id.tv_close_out_continue:
                showProgressDialog();
                LantarexController.summaryCloseOut(TAG);
                break;
        }
    }

    @Subscribe
    public void responseSummaryCloseOut(SummaryCloseOutEvent event) {
        // Ignores summary events raised by other screens' requests.
        if (!checkFilterName(event)) return;
        // Handling is posted to the UI thread because it starts activities and changes dialogs,
        // whichever thread the bus delivered the event on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getStatus()) {
                    Intent intent = new Intent(CloseOutConfirmActivity.this, CloseOutSummaryActivity.class);
                    // getData() must return a Serializable value, or this cast throws.
                    intent.putExtra(KEY_SUMMARY_CLOSE_OUT, (Serializable) event.getData());
                    startActivity(intent);
                    finish();
                } else {
                    Utils.showAlertDialog(CloseOutConfirmActivity.this, "", event.getErrorMessage());
                }
                // Runs on both paths, so the spinner closes on failure before the alert is
                // dismissed and on success after finish(); onDestroy would also dismiss it.
                dismissProgressDialog();
            }
        });
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }
}
