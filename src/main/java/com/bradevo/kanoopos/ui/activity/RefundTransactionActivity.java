/*
 * Takes a refund amount for one transaction and hands it to a confirmation screen, then relays
 * that screen's outcome to its own caller. onCreate builds the view first and then reads the
 * refund detail and the transaction record from the launching intent. onClick writes the typed
 * amount into the refund detail and starts ConfirmRefundActivity for a result. onActivityResult
 * passes a "RefundedData" extra back up and closes this screen.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.ItemTransactionHistory;
import com.bradevo.kanoopos.item.RefundDetailItem;
import com.bradevo.kanoopos.item.RefundResponseItem;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.FormatMoneyEditText;

public class RefundTransactionActivity extends MainToolbarActivity implements View.OnClickListener {

    private FormatMoneyEditText mEdtAmount;
    public static String KEY_DATA_QRCODE_REFUND = "KEY_DATA_QRCODE_REFUND";
    public static String KEY_DATA_TRANSACTION = "KEY_DATA_TRANSACTION";
    private RefundDetailItem mRefundDetailItem;
    private ItemTransactionHistory mItemTransactionHistory;
    /**
     * Request code that lets onActivityResult tell the confirmation screen's answer apart from
     * other results.
     */
    private final int REQUEST_REFUND = 9753;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_transaction);
        initView();
        initData();
    }

    private void initData() {
        // Both extras are read under the same keys onClick uses to forward them, so the
        // confirmation screen receives them unchanged apart from the amount.
        mRefundDetailItem = (RefundDetailItem) getIntent().getSerializableExtra(KEY_DATA_QRCODE_REFUND);
        mItemTransactionHistory = getIntent().getParcelableExtra(KEY_DATA_TRANSACTION);
    }

    private void initView() {
        setTitle(getString(R.string.refund_transaction));
        setDisplayBack(true);
        mEdtAmount = (FormatMoneyEditText) findViewById(R.id.edt_refund_amount);
        showKeyBoard(mEdtAmount, true);
        findViewById(R.id.tv_confirm_refund).setOnClickListener(this);

       Utils.overrideFonts(findViewById(R.id.rl_root), "fonts/gilroy_medium.ttf");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm_refund) {
            // The cleaned amount text is parsed as a double. Zero or a negative value goes to the
            // error alert and starts nothing.
            double amount = Double.valueOf(Utils.getCleanAmount(mEdtAmount.getmAmount()));
            if (amount > 0) {
                // The amount is written into the item received in initData, so the confirmation
                // screen gets the transaction's details together with the new amount.
                mRefundDetailItem.setAmount(amount);
                Intent intent = new Intent(this,ConfirmRefundActivity.class);
                intent.putExtra(KEY_DATA_QRCODE_REFUND,mRefundDetailItem);
                intent.putExtra(KEY_DATA_TRANSACTION,mItemTransactionHistory);
                startActivityForResult(intent,REQUEST_REFUND);
            } else {
                Utils.showAlertDialog(this, "", getString(R.string.ringup_input_wrong_amount));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && requestCode == REQUEST_REFUND) {
                // Only an OK result that carries a "RefundedData" extra is passed upward. An OK
                // result without that extra leaves this screen open.
                if (data.getExtras() != null && data.getExtras().getSerializable("RefundedData") != null) {
                    RefundResponseItem refundResponseItem = (RefundResponseItem) data.getExtras().getSerializable("RefundedData");
                    Intent intent = new Intent();
                    intent.putExtra("RefundedData", refundResponseItem);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }

    @Override
    protected void onResume() {
        super.onResume();
        enableScreenSaver();
    }
}
