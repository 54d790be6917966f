/*
 * Displays a close-out summary passed in the launching intent and drives the close-out itself.
 * onCreate registers with the event bus, reads the serializable summary and fills each amount row
 * through a helper that takes a sign view and a value view. Confirm first opens a PIN check, and
 * only an OK result from that request sends the server close-out call. Its CloseOutEvent reply
 * arrives in responseCloseOut, which either logs out and moves to the login and success screens or
 * shows an error. Print hands the summary and a print layout to PrintController, which reports
 * back through the printer listener callbacks.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.CloseOutEvent;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.item.CloseOutSummaryItem;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.utility.PrintController;
import com.bradevo.kanoopos.utility.Utils;
import com.pax.poslink.peripheries.ProcessResult;
import com.squareup.otto.Subscribe;

public class CloseOutSummaryActivity extends BaseFragmentActivity implements PrintController.IPrinterListener {

    /**
     * Request code passed to the PIN confirmation screen and matched in onActivityResult before
     * the close-out request is sent.
     */
    public static int REQUEST_CONFIRM_PIN = 1001;
    private TextView tvName;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvSales;
    private TextView tvGiftCards;
    private TextView tvCoupons;
    private TextView tvRefunds;
    private TextView tvTotalNet;
    private TextView tvLoaded;
    private TextView tvWithdrawn;
    private TextView tvTopUp;
    private TextView tvBalance;
    private TextView tvOpeningCash;

    private TextView tvLocation;
    private TextView tvTerminal;

    /**
     * Sign views paired one-to-one with the amount views above; each pair is handed to
     * Utils.initViewPerRowSummary together with its value.
     */
    private TextView tvMinusSales;
    private TextView tvMinusGK;
    private TextView tvMinusCoupons;
    private TextView tvMinusRefunds;
    private TextView tvMinusLoaded;
    private TextView tvMinusWithDrawn;
    private TextView tvMinusTopUp;
    private TextView tvMinusTotalNet;
    private TextView tvMinusBalance;
    private TextView tvMinusOpening;

    /**
     * Summary read from the intent extra. It stays null when the extra is absent; the amount rows
     * are then left as laid out, and printing passes null to PrintController.
     */
    private CloseOutSummaryItem closeOutSummaryItem;
    /**
     * View handed to PrintController as the content to print.
     */
    private View printLayout;

    /**
     * Looked up only when the device can print; otherwise it stays null and never gets a click
     * listener.
     */
    private View llPrint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_out_summary_activity);

        // Registered here and unregistered in onDestroy, so responseCloseOut receives close-out
        // replies only during the activity's lifetime.
        EventBus.getInstance().register(this);

        // getExtras() is dereferenced without a check, so the activity must be started with
        // extras; the summary itself may be missing.
        if (getIntent().getExtras().getSerializable("key_summary_close_out") != null)
            closeOutSummaryItem = (CloseOutSummaryItem) getIntent().getExtras().getSerializable("key_summary_close_out");

        // initUI reads closeOutSummaryItem, so the summary has to be read before this call.
        initUI();

    }

    private void initUI() {
        tvName = findViewById(R.id.tv_name);

        tvStartDate = findViewById(R.id.tv_close_out_datetime_start);
        tvEndDate = findViewById(R.id.tv_close_out_datetime_end);

        tvSales = findViewById(R.id.tv_close_out_sales);
        tvGiftCards = findViewById(R.id.tv_close_out_giftcards);

        tvCoupons = findViewById(R.id.tv_close_out_coupons);

        tvRefunds = findViewById(R.id.tv_close_out_refunds);
        tvTotalNet = findViewById(R.id.tv_close_out_total_net);

        tvLoaded = findViewById(R.id.tv_close_out_loaded);
        tvWithdrawn = findViewById(R.id.tv_close_out_withdrawn);

        tvTopUp = findViewById(R.id.tv_close_out_top_up);
        tvBalance = findViewById(R.id.tv_close_out_balance);

        tvOpeningCash = findViewById(R.id.tv_close_out_opening);

        tvLocation = findViewById(R.id.tv_location);
        tvTerminal = findViewById(R.id.tv_terminal);

        printLayout = findViewById(R.id.print_layout);

        tvMinusSales = findViewById(R.id.tv_minus_sales);
        tvMinusGK = findViewById(R.id.tv_minus_gift_card);

        tvMinusCoupons = findViewById(R.id.tv_minus_coupons);
        tvMinusRefunds = findViewById(R.id.tv_minus_refunds);

        tvMinusLoaded = findViewById(R.id.tv_minus_loaded);
        tvMinusWithDrawn = findViewById(R.id.tv_minus_withdrawn);

        tvMinusTopUp = findViewById(R.id.tv_minus_top_up);
        tvMinusTotalNet = findViewById(R.id.tv_minus_total_net);

        tvMinusBalance = findViewById(R.id.tv_minus_balance);
        tvMinusOpening = findViewById(R.id.tv_minus_opening);

        // Location falls back to the merchant account address, and the terminal label falls back
        // to the device id, when no terminal-specific value is set.
        if (VKRegApplication.mTerminalLocation == null) {
            tvLocation.setText(VKRegApplication.merchantAccountObj.getAddress());
        } else {
            tvLocation.setText(VKRegApplication.mTerminalLocation);
        }

        if (VKRegApplication.mTerminalName == null) {
            tvTerminal.setText(Constant.deviceId);
        } else {
            tvTerminal.setText(VKRegApplication.mTerminalName);
        }

        // The print button is made visible and clickable only on devices that can print, so the
        // ll_print case in onClick is reachable only there.
        if (Utils.isDeviceCanPrint()) {
            llPrint = findViewById(R.id.ll_print);
            llPrint.setVisibility(View.VISIBLE);
            llPrint.setOnClickListener(this);
        }

        // Cancel and confirm both route to onClick, with this activity acting as the listener.
        findViewById(R.id.ll_close_out_cancel).setOnClickListener(this);

        findViewById(R.id.ll_close_out_confirm).setOnClickListener(this);

        if (closeOutSummaryItem != null) {

            tvName.setText(closeOutSummaryItem.getNameEmployee());

            // Dates use a two-digit month, day and year followed by 12-hour time and an AM/PM
            // marker.
            tvStartDate.setText(Utils.formatDateTime(closeOutSummaryItem.getStartTime(), "MM/dd/yy hh:mm aa"));
            tvEndDate.setText(Utils.formatDateTime(closeOutSummaryItem.getEndTime(), "MM/dd/yy hh:mm aa"));

            // Each row passes its value with its minus view and amount view. The ten rows cover
            // sales through opening cash.
            Utils.initViewPerRowSummary(closeOutSummaryItem.getSale(), tvMinusSales, tvSales);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getGiftCard(), tvMinusGK, tvGiftCards);

            Utils.initViewPerRowSummary(closeOutSummaryItem.getCoupon(), tvMinusCoupons, tvCoupons);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getRefund(), tvMinusRefunds, tvRefunds);

            Utils.initViewPerRowSummary(closeOutSummaryItem.getTotalNet(), tvMinusTotalNet, tvTotalNet);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getLoad(), tvMinusLoaded, tvLoaded);

            Utils.initViewPerRowSummary(closeOutSummaryItem.getWithdrawn(), tvMinusWithDrawn, tvWithdrawn);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getTopup(), tvMinusTopUp, tvTopUp);

            Utils.initViewPerRowSummary(closeOutSummaryItem.getBalance(), tvMinusBalance, tvBalance);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getOpeningCash(), tvMinusOpening, tvOpeningCash);
        }

        // Fonts are applied after the texts are set. The root gets the medium face, then the
        // total, balance, footer and header sections get semibold; where views are shared, the
        // later call wins.
        Utils.overrideFonts(findViewById(R.id.ll_close_out_summary_root), "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(findViewById(R.id.close_out_employee), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.ll_total_net), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.ll_balance), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.rl_close_out_footer), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_close_out_kanoo_cash), "fonts/gilroy_semibold.ttf");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close_out_cancel:
                finish();
                break;
            case R.id.ll_close_out_confirm:
                // Opens ConfirmPinActivity in its close-out mode; its result returns to
                // onActivityResult under REQUEST_CONFIRM_PIN.
                Utils.openPINConfirmation(this, REQUEST_CONFIRM_PIN, ConfirmPinActivity.REQUEST_UI_CLOSE_OUT_SCREEN);
                break;
            case R.id.ll_print:
                printCloseOutReceipt();
                break;
        }

    }

    private void printCloseOutReceipt() {
        // The dialog shown here is dismissed either in the catch block or by one of the printer
        // listener callbacks.
        showProgressDialog();
        try {
            new PrintController(mContext, printLayout, this).printSummaryReceipt(closeOutSummaryItem, false);
        } catch (Exception e) {
            dismissProgressDialog();
            Utils.showAlertDialog(mContext, "", getString(R.string.error_message));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed PIN check leaves this screen unchanged; only RESULT_OK for this
        // request continues.
        if (requestCode == REQUEST_CONFIRM_PIN && RESULT_OK == resultCode) {
            showProgressDialog();
            // TAG is passed so that responseCloseOut can match the reply through checkFilterName.
            LantarexController.closeOut(TAG);
        }

    }

    @Subscribe
    public void responseCloseOut(CloseOutEvent error) {
        // Replies tagged for other screens are ignored, because the bus delivers each
        // CloseOutEvent to every registered subscriber.
        if (!checkFilterName(error)) {
            return;
        }

        // The subscriber may be called off the main thread, so all view and navigation work is
        // moved onto it.
        CloseOutSummaryActivity.this.runOnUiThread(() -> {
            if (error.getStatus()) {

                // Order on success: log out, finish the merchant home screen, open login, open the
                // success screen above it, then finish this screen.
                Utils.handleLogout(this);

                // Requires MerchantHomeActivity.getInstance() to return a live instance; a null
                // here would throw inside the UI runnable.
                MerchantHomeActivity.getInstance().finish();

                Utils.goToLoginActivity(this);

                Utils.openSuccessCloseOut(this);

                finish();

            } else {

                Utils.showAlertDialog(this, "", getString(R.string.error_message));
            }

            // Runs for both outcomes, even after finish() has been requested on success.
            dismissProgressDialog();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onPrintSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onPrintFailed(ProcessResult error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Utils.showAlertDialog(mContext, mContext.getString(R.string.title_error),
                        error.getMessage());
            }
        });
    }

    @Override
    public void onBluetoothFailed() {
        dismissProgressDialog();
    }
}
