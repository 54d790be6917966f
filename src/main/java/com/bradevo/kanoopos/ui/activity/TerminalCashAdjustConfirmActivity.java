/*
 * Shows a confirmation screen for a terminal cash adjustment, filled from the reason, difference
 * text and new balance in the launching intent. Confirm shows a progress dialog and hands the
 * reason and balance to LantarexController. The result comes back later as a CashAdjustEvent on
 * the shared Otto bus, which this activity joins in onCreate and leaves in onDestroy. On success
 * it broadcasts a balance update and opens the success screen with the same extras plus the
 * returned info; on failure it shows the event's error message.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.events.CashAdjustEvent;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

public class TerminalCashAdjustConfirmActivity extends MainToolbarActivity implements View.OnClickListener {

    /**
     * These keys are shared with TerminalCashAdjustSuccessActivity, which reads the same extras
     * from its own intent.
     */
    public static String KEY_DIFFERENCES = "KEY_DIFFERENCES";
    public static String KEY_REASON = "KEY_REASON";
    public static String KEY_ACTUAL_BALANCE = "KEY_ACTUAL_BALANCE";
    public static String KEY_DATA = "KEY_DATA";

    private View rootView;
    private TextView tvDifferences, tvNewBalance, tvReason;
    private View lnConfirm, lnCancel;

    private Double mActualBalance = 0d;
    private String mDifferences, mAdjustReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.terminal_cash_adjust_confirm_activity);

        // Pairs with the unregister in onDestroy; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getInstance().register(this);

        setTitle(getString(R.string.title_terminal_cash_adjust_activity));
        setDisplayBack(true);

        // initUI must run first because initData writes into the TextViews it looks up.
        initUI();
        initData();
    }

    private void initData(){
        // A missing balance extra falls back to 0, and a missing string extra leaves its field
        // null, so that TextView shows empty text.
        mActualBalance = getIntent().getDoubleExtra(KEY_ACTUAL_BALANCE, 0);
        mDifferences = getIntent().getStringExtra(KEY_DIFFERENCES);
        mAdjustReason = getIntent().getStringExtra(KEY_REASON);

        tvReason.setText(mAdjustReason);
        tvNewBalance.setText(Utils.exchangeCurrency(mActualBalance, "USD"));
        tvDifferences.setText(mDifferences);
    }


    private void initUI() {
        rootView = findViewById(R.id.root_view);

        tvDifferences = (TextView) findViewById(R.id.tv_differences);
        tvNewBalance = (TextView) findViewById(R.id.tv_new_balance);
        tvReason = (TextView) findViewById(R.id.tv_reason);

        lnConfirm = findViewById(R.id.ln_cancel);
        lnCancel = findViewById(R.id.ln_confirm);

        lnCancel.setOnClickListener(this);
        lnConfirm.setOnClickListener(this);

        Utils.overrideFonts(rootView, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(tvDifferences, "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(tvNewBalance, "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(lnConfirm, "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(lnCancel, "fonts/gilroy_semibold.ttf");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {

        // The branch is picked by the clicked view's layout id, not by which field the view was
        // stored in.
        switch (v.getId()) {
            case R.id.ln_cancel:
                Utils.goToMainActivity(mContext);
                break;

            case R.id.ln_confirm:
                processCashAdjust();
                break;

            default: break;
        }
    }

    //#region Callapi
    private void processCashAdjust(){
        commonShowProgressDialog();

        // TAG is passed along with the request; the reply arrives later through
        // onProcessCashAdjustEvent, which dismisses the dialog shown above.
        LantarexController.processCashAdjust(mAdjustReason, mActualBalance, TAG);
    }
    //#endregion

    //#region EVENT BUS
    @Subscribe
    public void onProcessCashAdjustEvent(final CashAdjustEvent event) {
        // Events rejected by checkFilterName are ignored here and leave this screen's progress
        // dialog showing.
        if (!checkFilterName(event)) {
            return;
        }

        // The body is posted to the UI thread because it touches dialogs and starts an activity,
        // and the bus may call this method from another thread.
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                commonDismissProgressDialog();

                if (event.getStatus())   //Success
                {
                    Utils.sendBroadcast(mContext, "notification_update_balance");

                    openSuccessScreen(event);
                }
                else
                {
                    Utils.showAlertDialog(mContext,
                            getString(R.string.title_error),
                            event.getErrorMessage()
                    );
                }
            }
        });
    }
    //#endregion

    //#region screen
    private void openSuccessScreen(CashAdjustEvent event){
        Intent intent = new Intent(TerminalCashAdjustConfirmActivity.this, TerminalCashAdjustSuccessActivity.class);
        intent.putExtra(KEY_DIFFERENCES, mDifferences);
        intent.putExtra(KEY_REASON, mAdjustReason);
        intent.putExtra(KEY_DATA, event.getCashAdjustInfo());
        startActivity(intent);
    }
    //#endregion

}
