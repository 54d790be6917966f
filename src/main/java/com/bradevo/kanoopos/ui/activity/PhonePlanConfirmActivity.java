/*
 * Confirmation screen for buying one of two kinds of phone plan: a PhonePlanInfo with charge,
 * discount and loan balance, or a PhonePlanAlivInfo with a single amount. getData picks the kind
 * from the intent, fills the views and keeps the optional QR code. The confirm button calls
 * processBuyPhonePlan, which shows progress and calls the controller for that kind with TAG.
 * Results arrive as Otto events on the EventBus, which is registered in onCreate and unregistered
 * in onDestroy; each handler either opens the success screen or shows an error.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.PhonePlanAlivEvent;
import com.bradevo.kanoopos.events.PhonePlanPurchaseEvent;
import com.bradevo.kanoopos.item.ItemTransactionHistory;
import com.bradevo.kanoopos.item.PhonePlanAlivInfo;
import com.bradevo.kanoopos.item.PhonePlanInfo;
import com.bradevo.kanoopos.request.MainController;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

import me.grantland.widget.AutofitTextView;

public class PhonePlanConfirmActivity extends MainToolbarActivity implements View.OnClickListener {
    public static String KEY_DATA_INFO_PHONE_PLAN = "key_data_info_phone_plan";
    public static String KEY_DATA_INFO_PHONE_PLAN_ALIV = "key_data_info_phone_plan_aliv";
    public static String KEY_QR_CODE_PHONE_PLAN = "key_qr_code_phone_plan";
    private AutofitTextView tvPhone;
    private AutofitTextView tvTotal;
    private AutofitTextView tvType;
    private AutofitTextView tvPrice;
    private AutofitTextView tvLoan;
    private Button btnConfirm;

    private PhonePlanInfo mPhonePlanItem;
    private PhonePlanAlivInfo mPhonePlanAlivItem;
    private String mEmidaID;
    /**
     * Set only by calculateTotal during setDataToView, so a non-aliv purchase sends the total that
     * was last displayed; otherwise it stays 0.
     */
    private Double totalAmount = 0D;
    private boolean isPhonePlanAliv = false;
    private String mQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_plan_confirm_activity);
        setDisplayBack(true);
        // Registered before any purchase can be requested, so the response events posted later
        // reach the subscribers below.
        EventBus.getInstance().register(this);
        setTitle(getString(R.string.title_confirm_and_pay));
        initView();
        setFont();
        getData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    private void initView() {
        tvPhone = findViewById(R.id.tv_phone_buy_phone_plan);
        tvTotal = findViewById(R.id.tv_total_phone_plan);
        tvType = findViewById(R.id.tv_type_phone_plan);
        tvPrice = findViewById(R.id.tv_price_phone_plan);
        tvLoan = findViewById(R.id.tv_loan_phone_plan);
        btnConfirm = findViewById(R.id.btn_confirm_phone_plan);
        btnConfirm.setOnClickListener(this);
    }

    private void setFont() {
        Utils.overrideFonts(findViewById(R.id.root_phone_plan), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_title_phone_plan), "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(tvPhone, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(tvTotal, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(btnConfirm, "fonts/gilroy_medium.ttf");
    }

    private void getData() {
        // The PhonePlanInfo key wins: if it is present, the aliv extra is never examined, even
        // when its own value is null or of another type; in that case no view is filled and
        // isPhonePlanAliv stays false.
        if (getIntent().hasExtra(KEY_DATA_INFO_PHONE_PLAN)) {
            if (getIntent().getSerializableExtra(KEY_DATA_INFO_PHONE_PLAN) != null
                    && getIntent().getSerializableExtra(KEY_DATA_INFO_PHONE_PLAN) instanceof PhonePlanInfo) {
                mPhonePlanItem = (PhonePlanInfo) getIntent().getSerializableExtra(KEY_DATA_INFO_PHONE_PLAN);
                setDataToView();
            }
        } else {
            if (getIntent().getParcelableExtra(KEY_DATA_INFO_PHONE_PLAN_ALIV) != null
                    && getIntent().getParcelableExtra(KEY_DATA_INFO_PHONE_PLAN_ALIV) instanceof PhonePlanAlivInfo) {
                mPhonePlanAlivItem = getIntent().getParcelableExtra(KEY_DATA_INFO_PHONE_PLAN_ALIV);
                isPhonePlanAliv = true;
                setDataPhonePlanAlivToView();
            }
        }
        // Optional; without the extra, mQrCode stays null and is passed as null to either
        // controller.
        if (getIntent().getStringExtra(KEY_QR_CODE_PHONE_PLAN) != null) {
            mQrCode = getIntent().getStringExtra(KEY_QR_CODE_PHONE_PLAN);
        }
    }

    private void setDataToView() {
        if (mPhonePlanItem != null) {
            mEmidaID = mPhonePlanItem.getEmidaPlanId();
            tvPhone.setText(Utils.addFormatPhone(mPhonePlanItem.getPhoneNumber()));
            // Durations above 1 use the plural string; 0 or 1 use the singular one.
            if (mPhonePlanItem.getOfferDuration() > 1) {
                tvType.setText(String.format(getString(R.string.msg_phone_plan_days),
                        mPhonePlanItem.getPlanName(), mPhonePlanItem.getOfferDuration()));
            } else {
                tvType.setText(String.format(getString(R.string.msg_phone_plan_day),
                        mPhonePlanItem.getPlanName(), mPhonePlanItem.getOfferDuration()));
            }
            // The price shown is charge minus discount, e.g. charge 10.00 and discount 2.00 give
            // 8.00; the total also adds the loan balance, e.g. 10 + 3 − 2 = 11.00.
            tvPrice.setText(Utils.exchangeCurrency(calculatePrice(mPhonePlanItem.getCharge(), mPhonePlanItem.getDiscountAmount()), "USD"));
            tvLoan.setText(Utils.exchangeCurrency(mPhonePlanItem.getLoanBalance(), "USD"));

            tvTotal.setText(Utils.exchangeCurrency(calculateTotal(mPhonePlanItem.getCharge(),
                    mPhonePlanItem.getLoanBalance(),
                    mPhonePlanItem.getDiscountAmount()), "USD"));
        }
    }

    private void setDataPhonePlanAlivToView() {
        if (mPhonePlanAlivItem != null) {
            tvPhone.setText(Utils.addFormatPhone(mPhonePlanAlivItem.getPhoneNumber()));
            tvType.setText(mPhonePlanAlivItem.getName());
            tvPrice.setText(Utils.exchangeCurrency(mPhonePlanAlivItem.getAmount(), "USD"));
            // Aliv plans have no loan, so both the loan value and its row are hidden; INVISIBLE
            // keeps their space in the layout.
            tvLoan.setVisibility(View.INVISIBLE);
            tvTotal.setText(Utils.exchangeCurrency(mPhonePlanAlivItem.getAmount(), "USD"));
            findViewById(R.id.ll_loan_phone_plan).setVisibility(View.INVISIBLE);

            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning pixels;
            // the maximum size is set as well, so autofit does not enlarge the text past it.
            tvType.setMaxTextSize(0, getResources().getDimension(R.dimen.text_24_48));
            tvType.setTextSize(0, getResources().getDimension(R.dimen.text_24_48));
        }
    }

    private Double calculatePrice(Double price, Double discount) {
        return price - discount;
    }

    /**
     * The second parameter receives the loan balance from setDataToView; the result is also stored
     * in totalAmount for the purchase call.
     */
    private Double calculateTotal(Double amount, Double price, Double discount) {
        totalAmount = (amount + price) - discount;
        return totalAmount;
    }

    /**
     * Sends the balance-update broadcast before navigating away; type code 14 and an empty extra
     * string go to the success screen.
     */
    private void handleBuyPhonePlanSuccess(String avatar, String kardName, String moneySpent, String phoneNumber, String createdDate, String refId) {
        sendBroadcast("notification_update_balance");
        Utils.backToMainScreen(this);
        Utils.openSuccessScreen(this, avatar, kardName, moneySpent, phoneNumber, createdDate, refId, 14, "");
    }

    @Subscribe
    public void processTopUpResponse(PhonePlanPurchaseEvent event) {
        // Events that checkFilterName rejects are dropped without touching the progress dialog.
        if (!checkFilterName(event)) {
            return;
        }
        // Otto delivers on the posting thread, so dialog and navigation work is moved onto the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    ItemTransactionHistory item = event.getItem();
                    handleBuyPhonePlanSuccess(item.getAvatar(), item.getKardName(), String.valueOf(item.getAmountWithFee()),
                            item.getPhoneNumber(), String.valueOf(item.getDateTimeWithTimezone()), item.getReferenceId());
                } else {
                    showAlertDialogError(event.getErrorMessage());
                }
            }
        });
    }


    @Subscribe
    public void processPhonePlanAlivResponse(PhonePlanAlivEvent event) {
        if (!checkFilterName(event)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    ItemTransactionHistory itemTransactionHistory = event.getItemTransactionHistory();
                    handleBuyPhonePlanSuccess(itemTransactionHistory.getAvatar(), itemTransactionHistory.getKardName(), String.valueOf(itemTransactionHistory.getAmountWithFee()),
                            itemTransactionHistory.getPhoneNumber(), String.valueOf(itemTransactionHistory.getDateTimeWithTimezone()), itemTransactionHistory.getReferenceId());
                } else {
                    showAlertDialogError(event.getErrorMessage());
                }
            }
        });
    }

    private void processBuyPhonePlan() {
        commonShowProgressDialog();
        // Aliv plans go through MainController with SKU, amount and name; other plans go through
        // LantarexController with the plan id and the stored total.
        if (isPhonePlanAliv) {
            MainController.processBuyPhonePlanAliv(mPhonePlanAlivItem.getPhoneNumber(),
                    mPhonePlanAlivItem.getGlobalSKU(),
                    mPhonePlanAlivItem.getAmount(),
                    mPhonePlanAlivItem.getName(), mQrCode, TAG);
        } else {
            LantarexController.processBuyPhonePlan(mPhonePlanItem.getPhoneNumber(), mEmidaID, totalAmount, mQrCode, TAG);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm_phone_plan) {
            processBuyPhonePlan();
        }

    }
}
