/*
 * Shows a refund confirmation. The RefundResponseItem from the "RefundedData" extra supplies the
 * refunded amount and fee, each formatted as USD. The close icon and Back both end the activity.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.RefundResponseItem;
import com.bradevo.kanoopos.utility.Utils;

public class RefundSuccessActivity extends BaseFragmentActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_success);
        initUI();
        handleData();
    }

    private void initUI() {
        findViewById(R.id.iv_close_refund_success).setOnClickListener(this);
        Utils.overrideFonts(findViewById(R.id.rl_root), "fonts/gilroy_medium.ttf");
    }

    private void handleData() {
        // Without the extra, the amount and fee views keep whatever text the layout gives them.
        if (getIntent().getSerializableExtra("RefundedData") != null) {
            RefundResponseItem refundItem = (RefundResponseItem) getIntent().getSerializableExtra("RefundedData");
            ((TextView) findViewById(R.id.tv_refund_amount)).setText(Utils.exchangeCurrency(refundItem.getAmount(), "USD"));
            ((TextView) findViewById(R.id.tv_refund_fee)).setText(String.format(getString(R.string.fee), Utils.exchangeCurrency(refundItem.getAmountFee(), "USD")));

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first for every click; only the close icon then finishes
        // this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close_refund_success:
                finish();
                break;
        }
    }
}
