/*
 * Shows the result of a withdrawal. It binds the views, then fills the amount and fee from a
 * serialized WithdrawRefundItem passed in the launching intent; the close icon and the back key
 * both end the screen.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.WithdrawRefundItem;
import com.bradevo.kanoopos.utility.Utils;

public class WithdrawSuccessActivity extends BaseFragmentActivity {

    private ImageView ivClose;
    private TextView tvAmount;
    private TextView tvTransactionId;
    private TextView tvFee;

    private WithdrawRefundItem withdrawItem;

    public static final String WITHDRAW_ITEM = "withdraw_item";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);
        initUI();
        handleData();
    }

    private void initUI(){
        tvAmount = (TextView) findViewById(R.id.tv_withdraw_amount);
        tvTransactionId = (TextView) findViewById(R.id.tv_withdraw_transaction_id);
        tvFee = (TextView) findViewById(R.id.tv_withdraw_fee);
        ivClose = (ImageView) findViewById(R.id.iv_close_withdraw_success);
        ivClose.setOnClickListener(view -> {
            finish();
        });
        Utils.overrideFonts(findViewById(R.id.rl_root), "fonts/gilroy_medium.ttf");
    }

    private void handleData(){
        // Both checks must pass before the cast; without the extra, the text views keep their
        // layout defaults.
        if(getIntent().hasExtra(WITHDRAW_ITEM) && getIntent().getSerializableExtra(WITHDRAW_ITEM) != null){
            withdrawItem = (WithdrawRefundItem) getIntent().getSerializableExtra(WITHDRAW_ITEM);
            // The amount goes through exchangeCurrencyInt and the fee through exchangeCurrency,
            // both with "USD"; the fee text is then placed into the R.string.fee format.
            tvAmount.setText(Utils.exchangeCurrencyInt(withdrawItem.getAmount(),"USD"));
            tvFee.setText(String.format(getString(R.string.fee), Utils.exchangeCurrency(withdrawItem.getAmountFee(),"USD")));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
