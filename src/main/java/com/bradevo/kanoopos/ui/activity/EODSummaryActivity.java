/*
 * Loads end-of-day close-out summaries, sums them into one report, and can print that report.
 * onCreate asks LantarexController for the summaries and shows a progress dialog.
 * responseEODSummary then takes the matching EODSummaryEvent, binds it on the UI thread and
 * dismisses the dialog. closeOutSummaryItem is the shared state: bindDataToView sets it and
 * printEODSummaryReceipt reads it. The print click listener is attached only inside
 * bindDataToView, so a print can only start once a summary exists. Print outcomes come back
 * through the IPrinterListener callbacks, which close the dialog.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.EODSummaryEvent;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.item.CloseOutSummaryItem;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.utility.PrintController;
import com.bradevo.kanoopos.utility.Utils;
import com.pax.poslink.peripheries.ProcessResult;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class EODSummaryActivity extends BaseFragmentActivity implements PrintController.IPrinterListener {
    private TextView tvTerminalId, tvLocation, tvDateSummary;
    private TextView tvSales, tvGiftCards, tvCoupons, tvRefunds, tvTotalNet, tvLoaded, tvWithdrawn, tvTopUp, tvBalance;
    private TextView tvMinusSales, tvMinusGK, tvMinusCoupons, tvMinusRefunds, tvMinusTotalNet, tvMinusLoaded, tvMinusWithDrawn, tvMinusTopUp, tvMinusBalance;
    private View llInfo, printLayout;
    private CloseOutSummaryItem closeOutSummaryItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eod_summary_activity);
        // Registering before getEODSummary sends its request ensures the reply is not missed;
        // onDestroy unregisters.
        EventBus.getInstance().register(this);

        // The views must exist before the request goes out, because the reply writes into them.
        initUI();
        getEODSummary();
    }

    private void initUI() {
        tvTerminalId = findViewById(R.id.tv_terminal_id);
        tvLocation = findViewById(R.id.tv_location);
        tvDateSummary = findViewById(R.id.tv_date_summary);
        tvSales = findViewById(R.id.tv_close_out_sales);
        tvGiftCards = findViewById(R.id.tv_close_out_giftcards);
        tvCoupons = findViewById(R.id.tv_close_out_coupons);
        tvRefunds = findViewById(R.id.tv_close_out_refunds);
        tvTotalNet = findViewById(R.id.tv_close_out_total_net);
        tvLoaded = findViewById(R.id.tv_close_out_loaded);
        tvWithdrawn = findViewById(R.id.tv_close_out_withdrawn);
        tvTopUp = findViewById(R.id.tv_close_out_top_up);
        tvBalance = findViewById(R.id.tv_close_out_balance);
        llInfo = findViewById(R.id.ll_info);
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

        // onClick handles this close button now and the print row once bindDataToView attaches it.
        findViewById(R.id.iv_close).setOnClickListener(this);
        // Medium is applied to the whole root first, and the later calls switch the total, balance
        // and cash rows to semibold.
        Utils.overrideFonts(findViewById(R.id.ll_close_out_summary_root), "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(findViewById(R.id.ll_total_net), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.ll_balance), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_minus_balance), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_minus_total_net), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_close_out_kanoo_cash), "fonts/gilroy_semibold.ttf");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_print:
                printEODSummaryReceipt();
                break;
            case R.id.iv_close:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void printEODSummaryReceipt() {
        // The dialog is closed by onPrintSuccess, onPrintFailed or onBluetoothFailed. If starting
        // the print throws, the catch block closes it instead.
        showProgressDialog();
        try {
            // The receipt prints whatever bindDataToView last built in closeOutSummaryItem, laid
            // out through printLayout.
            PrintController controller = new PrintController(mContext, printLayout, this);
            controller.printSummaryReceipt(closeOutSummaryItem, true);
        } catch (Exception e) {
            dismissProgressDialog();
            Utils.showAlertDialog(mContext, "", getString(R.string.error_message));
        }
    }

    private void getEODSummary() {
        // responseEODSummary dismisses this dialog on both success and failure.
        showProgressDialog();
        LantarexController.getEODSummary(TAG);
    }

    @Subscribe
    public void responseEODSummary(final EODSummaryEvent event) {
        // Replies tagged for other screens are dropped before any UI work.
        if (!checkFilterName(event)) return;
        runOnUiThread(() -> {
            if (event.getStatus()) {
                bindDataToView(event.getSummaryItems());
            } else {
                Utils.showAlertDialog(EODSummaryActivity.this, "", getString(R.string.error_message));
            }
            // The dialog is dismissed after either branch, so an error alert and the end of
            // loading appear together.
            dismissProgressDialog();
        });
    }

    private void bindDataToView(ArrayList<CloseOutSummaryItem> items) {
        // An empty list leaves nothing to bind. The first item is the accumulator
        // and is changed in place, so its timestamp alone dates the report.
        if (items.isEmpty()) return;
        closeOutSummaryItem = items.get(0);
        // Sum the remaining summaries into the first one
        for (int i = 1; i < items.size(); i++) {
            CloseOutSummaryItem tempItem = items.get(i);
            // Each sum keeps the amounts' own precision, e.g. sales of 10.5 and 4.25 leave 14.75
            // in the first item.
            closeOutSummaryItem.setLoad(closeOutSummaryItem.getLoad() + tempItem.getLoad());
            closeOutSummaryItem.setSale(closeOutSummaryItem.getSale() + tempItem.getSale());
            closeOutSummaryItem.setGiftCard(closeOutSummaryItem.getGiftCard() + tempItem.getGiftCard());
            closeOutSummaryItem.setCoupon(closeOutSummaryItem.getCoupon() + tempItem.getCoupon());
            closeOutSummaryItem.setRefund(closeOutSummaryItem.getRefund() + tempItem.getRefund());
            closeOutSummaryItem.setWithdrawn(closeOutSummaryItem.getWithdrawn() + tempItem.getWithdrawn());
            closeOutSummaryItem.setTopup(closeOutSummaryItem.getTopup() + tempItem.getTopup());
            closeOutSummaryItem.setTotalNet(closeOutSummaryItem.getTotalNet() + tempItem.getTotalNet());
        }

        // Balance is load plus top-up plus withdrawn as stored. For example, load 100, top-up 20
        // and withdrawn 5 give 105.
        closeOutSummaryItem.setBalance(closeOutSummaryItem.getLoad() + closeOutSummaryItem.getTopup()
                + closeOutSummaryItem.getWithdrawn());

        // Only devices that can print get the print row and its listener, so on other devices
        // onClick never sees ll_print.
        if (Utils.isDeviceCanPrint()) {
            View llPrint = findViewById(R.id.ll_print);
            llPrint.setVisibility(View.VISIBLE);
            llPrint.setOnClickListener(this);
        }

        if (closeOutSummaryItem != null) {
            // When no terminal location is set, the merchant account's address is shown instead.
            if (VKRegApplication.mTerminalLocation != null) {
                tvLocation.setText(VKRegApplication.mTerminalLocation);
            } else {
                tvLocation.setText(VKRegApplication.merchantAccountObj.getAddress());
            }

            // When no terminal name is set, the device ID identifies the terminal.
            if (VKRegApplication.mTerminalName != null) {
                tvTerminalId.setText(VKRegApplication.mTerminalName);
            } else {
                tvTerminalId.setText(Constant.deviceId);
            }

            tvDateSummary.setText(Utils.formatDateTime(closeOutSummaryItem.getTimestamp(), "MM/dd/yyyy"));
            // Each row passes its amount together with its minus-sign view and its value view, and
            // Utils.initViewPerRowSummary fills both.
            Utils.initViewPerRowSummary(closeOutSummaryItem.getSale(),
                    tvMinusSales, tvSales);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getGiftCard(),
                    tvMinusGK, tvGiftCards);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getCoupon(),
                    tvMinusCoupons, tvCoupons);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getRefund(), tvMinusRefunds, tvRefunds);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getTotalNet(), tvMinusTotalNet, tvTotalNet);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getLoad(), tvMinusLoaded, tvLoaded);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getWithdrawn(),
                    tvMinusWithDrawn, tvWithdrawn);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getTopup(), tvMinusTopUp, tvTopUp);
            Utils.initViewPerRowSummary(closeOutSummaryItem.getBalance(), tvMinusBalance, tvBalance);
            // The info block appears only after every row has been filled.
            llInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onPrintSuccess() {
        // The printer may call back off the main thread, so the dialog is dismissed on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onPrintFailed(final ProcessResult processResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                // The alert text comes straight from the printer's ProcessResult.
                Utils.showAlertDialog(EODSummaryActivity.this, getString(R.string.title_error), processResult.getMessage());
            }
        });
    }

    @Override
    public void onBluetoothFailed() {
        // A Bluetooth failure only closes the dialog and shows no message.
        dismissProgressDialog();
    }
}
