/*
 * Shows a refund for confirmation, using the transaction and refund details passed in the intent,
 * and then carries the refund out by one of two paths. When the user confirms, user type 1 sends
 * the refund through LantarexController and waits for a RefundTransactionEvent on the event bus.
 * Any other user type opens the redemption screen for a result. Both paths end the same way: a
 * RefundResponseItem is returned to the caller under "RefundedData" with RESULT_OK, and the screen
 * finishes. The activity registers on the bus in onCreate and unregisters in onDestroy.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.RefundTransactionEvent;
import com.bradevo.kanoopos.item.ItemTransactionHistory;
import com.bradevo.kanoopos.item.RefundDetailItem;
import com.bradevo.kanoopos.item.RefundResponseItem;
import com.bradevo.kanoopos.item.UserInfoItem;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfirmRefundActivity extends MainToolbarActivity implements View.OnClickListener {
    //1. Variable

    private RefundDetailItem mRefundDetailItem;
    private ItemTransactionHistory mItemTransactionHistory;
    private TextView tvNameKard, tvAmountPurchase, tvAmountRefund, tvTransactionID, tvLabelTransactionID;
    private CircleImageView civAvatar;

    //1.1 Implement method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before any request is sent lets processRefundResponse receive the reply;
        // onDestroy undoes it.
        EventBus.getInstance().register(this);
        setContentView(R.layout.activity_confirm_refund);

        // initView has to run first, because initData writes into the views that initView looks
        // up.
        initView();
        initData();
    }

    //1.2 Private Method
    private void initData() {
        // Both extras are required here, since every following line reads from them.
        mRefundDetailItem = (RefundDetailItem) getIntent()
                .getSerializableExtra(RefundTransactionActivity.KEY_DATA_QRCODE_REFUND);
        mItemTransactionHistory = getIntent().getParcelableExtra(RefundTransactionActivity.KEY_DATA_TRANSACTION);
        tvNameKard.setText(mItemTransactionHistory.getKardName());
        tvAmountPurchase.setText(Utils.exchangeCurrency(mItemTransactionHistory.getRedemptionAmountNumber(),
                "USD"));
        tvAmountRefund.setText(Utils.exchangeCurrency(mRefundDetailItem.getAmount(), "USD"));
        // Tablets show the reference ID inside one formatted single-line string, while phones show
        // the separate label next to the raw ID.
        if (Constant.isTablet) {
            tvTransactionID.setMaxLines(1);
            tvTransactionID.setText(String.format
                    (getString(R.string.transaction_id_landscape), mItemTransactionHistory.getReferenceId()));
        } else {
            tvLabelTransactionID.setVisibility(View.VISIBLE);
            tvTransactionID.setText(mItemTransactionHistory.getReferenceId());
        }
        // Glide shows icon_profile both while the image loads and when the load fails.
        if (!mItemTransactionHistory.getAvatar().equals(""))
            Glide.with(this)
                    .load(mItemTransactionHistory.getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_profile)
                            .error(R.drawable.icon_profile))
                    .into(civAvatar);

    }

    private void initView() {
        setTitle(getString(R.string.refund_transaction));
        setDisplayBack(true);
        tvNameKard = findViewById(R.id.tv_transaction_detail_kard_name);
        tvAmountPurchase = findViewById(R.id.tv_transaction_detail_amount);
        tvAmountRefund = findViewById(R.id.tv_amount_refund);
        tvTransactionID = findViewById(R.id.transaction_detail_transaction_id);
        tvLabelTransactionID = findViewById(R.id.tv_label_transaction_id);
        civAvatar = findViewById(R.id.civ_transaction_detail_avatar);
        findViewById(R.id.tv_confirm_refund).setOnClickListener(this);

        Utils.overrideFonts(findViewById(R.id.rl_root), "fonts/gilroy_medium.ttf");
        // This runs after the root pass, so the label ends up bold even if it sits under rl_root.
        Utils.overrideFonts(tvLabelTransactionID, "fonts/gilroy_bold.ttf");
    }


    //2. Override Method

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_refund:
                // User type 1 refunds directly. Any other type goes through the redemption screen
                // under REQUEST_REFUND, and its answer comes back in onActivityResult.
                if (VKRegApplication.userType == 1) {
                    processRefund();
                } else {
                    Utils.openRedemptionScreen(ConfirmRefundActivity.this,
                            RedemptionActivity.RedemptionActivityEnum.SCANCODE,
                            mItemTransactionHistory, mRefundDetailItem, 9, REQUEST_REFUND);
                }
                break;
        }
    }

    //3.0 Process refund transaction
    private void processRefund() {
        // The dialog stays up until processRefundResponse dismisses it, and TAG lets that reply be
        // matched to this screen.
        commonShowProgressDialog();
        String mTransactionId = mItemTransactionHistory.getTransactionId();
        String qrCode = mRefundDetailItem.getQrCode();
        LantarexController.processRefundTransaction(mRefundDetailItem, mTransactionId, qrCode, TAG);
    }


    //3.1 Callback refund transaction
    @Subscribe
    public void processRefundResponse(final RefundTransactionEvent event) {
        // Events whose filter does not match this screen are ignored, so replies meant for other
        // screens change nothing here.
        if (!checkFilterName(event))
            return;

        // Otto delivers on the posting thread, so dialog and navigation work is moved to the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonDismissProgressDialog();
                // On success, the result is set before finish() so the caller receives
                // RefundedData, and the broadcast asks listeners to refresh their transaction
                // list. On failure the screen stays open and shows the error.
                if (event.getStatus()) {
                    sendBroadcast("KEY_UPDATE_TRANSACTION_LIST");
                    Intent intent = new Intent();
                    intent.putExtra("RefundedData", (RefundResponseItem) event.getData());
                    setResult(RESULT_OK, intent);

                    UserInfoItem item = ((RefundResponseItem) event.getData()).getUserInfoItem();
                    Utils.openRefundSuccessScreen(ConfirmRefundActivity.this, (RefundResponseItem) event.getData(),
                            item);
                    finish();
                } else {
                    showAlertDialogError(event.getErrorMessage());
                }
            }
        });
    }

    /**
     * Request code that ties the redemption launch in onClick to the check in onActivityResult.
     */
    private final int REQUEST_REFUND = 9753;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded only when the redemption screen returned OK with a RefundedData
        // extra; any other result leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_REFUND) {
            if (data.getExtras() != null) {
                if (data.getExtras().getSerializable("RefundedData") != null) {
                    RefundResponseItem item = (RefundResponseItem) data.getExtras().getSerializable("RefundedData");

                    Intent intent = new Intent();
                    intent.putExtra("RefundedData", item);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

}
