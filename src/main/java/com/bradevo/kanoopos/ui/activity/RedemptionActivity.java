/*
 * Lets the user enter a code by scanning it with the camera or typing it, then routes it by the
 * scan input type from the launching intent to one of many server flows: gift-card and card
 * payment, loading, withdrawal, refund, punch cards, top-ups, orders, phone plans and SD-prefixed
 * operations. onCreate reads the intent into fields, and initData shows either ScanCodeFragment or
 * InputCodeFragment. Both fragments call back into handleQRCode, which checks the code's length or
 * prefix, then starts a controller request tagged with TAG or opens another screen. Results come
 * back as Otto events to the @Subscribe methods, which each post to the UI thread and then show a
 * success screen, return an intent result to the caller, or report through handleError. Payment
 * state (itemPaymentData, the gift card list, amounts and the JSON built from them) is shared
 * across handleCardInfo, handlePaymentAmount, checkEnoughAmount and processPayment, which run in
 * that order.
 */
package com.bradevo.kanoopos.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GetDetailKardEvent;
import com.bradevo.kanoopos.events.GetDetailQRCodeLoadEvent;
import com.bradevo.kanoopos.events.GetDetailQRCodeTopUpEvent;
import com.bradevo.kanoopos.events.GetListGiftKardEvent;
import com.bradevo.kanoopos.events.OrderDetailEvent;
import com.bradevo.kanoopos.events.PayUnpaidOrderEvent;
import com.bradevo.kanoopos.events.PaymentEvent;
import com.bradevo.kanoopos.events.PhonePlanAlivInfoEvent;
import com.bradevo.kanoopos.events.PhonePlanInfoEvent;
import com.bradevo.kanoopos.events.ProcessOrderCreationPaymentEvent;
import com.bradevo.kanoopos.events.ProcessPunchCardEvent;
import com.bradevo.kanoopos.events.ProcessQRCodeOrderEvent;
import com.bradevo.kanoopos.events.ProcessTopUpAlivEvent;
import com.bradevo.kanoopos.events.ProcessTopUpEvent;
import com.bradevo.kanoopos.events.QRCodeWithdrawEvent;
import com.bradevo.kanoopos.events.RefundTransactionEvent;
import com.bradevo.kanoopos.events.SandDollarInteractionEvent;
import com.bradevo.kanoopos.events.getInfoQRCodeTopUpAlivEvent;
import com.bradevo.kanoopos.item.DetailQRCodeXBCItem;
import com.bradevo.kanoopos.item.ItemData;
import com.bradevo.kanoopos.item.ItemExternalSD;
import com.bradevo.kanoopos.item.ItemGiftKardRedeem;
import com.bradevo.kanoopos.item.ItemPaymentData;
import com.bradevo.kanoopos.item.ItemTransactionHistory;
import com.bradevo.kanoopos.item.OrderItem;
import com.bradevo.kanoopos.item.PaymentItem;
import com.bradevo.kanoopos.item.PunchCardItem;
import com.bradevo.kanoopos.item.RefundDetailItem;
import com.bradevo.kanoopos.item.RefundResponseItem;
import com.bradevo.kanoopos.item.TopUpMinuteItem;
import com.bradevo.kanoopos.item.UserInfoItem;
import com.bradevo.kanoopos.item.WithdrawRefundItem;
import com.bradevo.kanoopos.mvvm.repository.model.DataModel;
import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnum;
import com.bradevo.kanoopos.mvvm.repository.model.PhysicalCardSDModel;
import com.bradevo.kanoopos.request.MainController;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.request.VisipayController;
import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.ui.fragment.InputCodeFragment;
import com.bradevo.kanoopos.ui.fragment.ScanCodeFragment;
import com.bradevo.kanoopos.ui.fragment.SlideOpenCameraFragment;
import com.bradevo.kanoopos.ui.fragment.ViewClickable;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.NavigationStateRelativeLayout;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantarex.kardpos.mvvm.repository.model.CardModel;
import com.lantarex.kardpos.mvvm.repository.model.GiftCardModel;
import com.lantarex.kardpos.mvvm.repository.model.OrderCreationModel;
import com.lantarex.kardpos.mvvm.view.fragment.SuccessOrderCreationDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Screen for entering a redemption code, either by scanning a QR code with the
 * camera or by typing it in manually. What happens with the code depends on the
 * scan input type passed in the intent (gift card payment, loading money,
 * withdrawal, refund, punch card, top up, orders, phone plans, Sand Dollar).
 */
public class RedemptionActivity extends MainToolbarActivity implements ViewClickable, View.OnClickListener, SuccessOrderCreationDialogFragment.ISuccessOrderCreationClick, ScanCodeFragment.IOnHandleScanQRResult {

    public static String transactionId;
    /**
     * Static, so one value is shared by every instance; initConstant overwrites it from
     * KEY_ORDER_ID on each creation, and it becomes null when that extra is absent.
     * processQRCodeOrder sends it with the scanned order code.
     */
    public static String mOrderId = "";
    // Intent extra keys
    public static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    public static final String KEY_ORDER_CREATION_DATA = "KEY_ORDER_CREATION_DATA";
    public static final String KEY_SCAN_INPUT_TYPE = "KEY_SCAN_INPUT_TYPE";
    public static final String KEY_SCAN_INPUT_AMOUNT = "KEY_SCAN_INPUT_AMOUNT";
    public static final String KEY_DATA_TRANSACTION = "KEY_DATA_TRANSACTION";
    public static final String KEY_DATA_REFUND = "KEY_DATA_REFUND";
    public static final String KEY_REDEMPTION_CODE = "KEY_REDEMPTION_CODE";
    public static final String KEY_REDEMPTION_CODE_LENGTH = "KEY_REDEMPTION_CODE_LENGTH";
    public static final String KEY_ADD_FOR_PAYMENT = "KEY_ADD_FOR_PAYMENT";
    public static final String TAG_CONTENT_FRAGMENT = "RedeemptionCodeMainActivity_tag_left_content_fragmetn";
    public static final String KEY_DATA_GOVERMENT_PAYMENT = "KEY_DATA_GOVERMENT_PAYMENT";
    public static final String KEY_UNPAID_ORDER = "KEY_UNPAID_ORDER";
    public static final String KEY_PAYMENT_DATA = "KEY_PAYMENT_DATA";
    /**
     * Request code for the PIN confirmation screen opened by openConfirmPINActivityBySDType.
     * onActivityResult handles this code apart from every other request code.
     */
    public static final int KEY_REQUEST_OPEN_CONFIRM_PIN = 1212;
    // Scan input types
    public static final int SCAN_INPUT_PAY = 1;
    /**
     * Each scan type value picks a branch in initToolbar, initData, initRedeemLabel and
     * handleQRCode. A value with no case in handleQRCode's switch gets no action after a
     * valid-looking code is entered.
     */
    public static final int SCAN_INPUT_LOAD = 2;
    public static final int SCAN_INPUT_WITHDRAW = 3;
    public static final int SCAN_INPUT_REFUND = 4;
    public static final int SCAN_INPUT_ORDER = 5;
    public static final int SCAN_INPUT_PUNCH_CARD = 6;
    public static final int SCAN_INPUT_TOPUP = 7;
    public static final int SCAN_ORDER_DETAIL = 8;
    public static final int SCAN_INPUT_CONFIRM_REFUND = 9;

    public static final int SCAN_PHONE_PLAN = 14;
    /**
     * Request code used when opening RefundTransactionActivity. Any OK result whose request code
     * is not KEY_REQUEST_OPEN_CONFIRM_PIN is read as a refund result carrying "RefundedData".
     */
    public static final int REFUND_TRANSACTION = 101;
    public static final String TAB_FRAGMENT_INPUT_CODE = "InputCodeFragment";
    public static final String TAB_FRAGMENT_SCAN_CODE = "ScanCodeFragment";

    // Indicate scanning or validating action in QRCode fragment
    public static boolean isScanCode = false;
    /**
     * Static and refreshed from KEY_SCAN_INPUT_AMOUNT on each creation. It is passed on unparsed
     * as the amount for top-ups, SD card loads, PIN confirmation and the success screens.
     */
    public static String mScanInputAmount;
    public static final String KEY_STARTUP_FRAGMENT = "key_startup_fragment";

    // Enum for activity
    public enum RedemptionActivityEnum {
        SCANCODE, TYPECODE
    }

    /**
     * Both SCAN_UNPAID_ORDER and SCAN_ORDER_CREATION_PAYMENT skip the merchant discount in
     * handlePaymentAmount and get their own request paths in processPayment.
     */
    public static final int SCAN_UNPAID_ORDER = 21;
    public static final int SCAN_ORDER_CREATION_PAYMENT = 18;
    public static final int SCAN_EXTERNAL_SD = 15;
    public static final int SCAN_INPUT_PAY_SD = 24;
    public static final int SCAN_INPUT_WITHDRAW_SD = 27;
    public static final int SCAN_INPUT_LOAD_SD = 30;
    public static final int SCAN_INPUT_PAY_SD_MOF = 33;

    /**
     * Set only by processRefund; processRefundResponse ignores refund events until it is true.
     */
    public boolean isFromConfirm = false;
    /**
     * Multiplier applied to the amount to pay, set at the end of initData as (100 - customer
     * discount) / 100. For example, a customer discount of 15 gives (100 - 15) / 100 = 0.85, so an
     * amount of 40.00 becomes 34.00 before gift cards are applied.
     */
    private double discountPercent = 0;
    /**
     * Amount still uncovered while handlePaymentAmount walks the gift cards. It can end below zero
     * when the last card covers more than was left, and processPayment then passes that value to
     * Utils.generateParamsPayment.
     */
    private double needAmount = 0;
    /**
     * Scratch value holding the part of one gift card's value applied in the current loop step of
     * handlePaymentAmount.
     */
    private double giftAmount = 0;
    private OrderItem mOrderItem;
    private LinearLayout llPaymentInfo;

    // Fragment container for button option
    private NavigationStateRelativeLayout btnScanCode, btnInputCode;
    private RelativeLayout rlCameraFrame;
    private TextView tvGiftCardQuantity, tvGiftCardAmount, tvCashCardPayment;
    private View rlHomeTopbar;

    // Fragment
    private Fragment saveFg;
    private FragmentManager fmManager;
    private FragmentTransaction fmTransaction;
    private LinearLayout parentOfOption;
    private InputCodeFragment inputCodeFragment;
    private ScanCodeFragment mScanCodeFragment;

    // Widget
    private View rlClose;

    private int mScanInputType;

    private TextView tvScan;
    private View typeView;
    private DetailQRCodeXBCItem mDetailQRCodeXBCItem;

    private String mRedemptionCode;
    private String mPhoneNumber;
    private String mTypeCarrier;
    //for payment data
    private List<KardResponse> mGiftCardList = new ArrayList<>();
    private String mUserCardInfo = "";
    private String mGiftCardArray = "";
    /**
     * Face-value total of all gift cards, shown in the summary. It differs from the amount
     * actually applied when the cards are worth more than the purchase.
     */
    double sumGiftAmount = 0d;
    private JSONArray giftCardArray;
    private ItemGiftKardRedeem mItemGiftKardRedeem;
    // orderid unpaid
    private String mOrderNumber;
    private ItemTransactionHistory mItemTransactionHistory;
    private RefundDetailItem mRefundDetailItem;
    /**
     * Assigned only in updatePaymentInfo, and only when the KEY_PAYMENT_DATA extra is present. The
     * payment flows, the payment event handlers and the tablet close button all read it without a
     * null check, so callers that start a payment scan type must supply that extra.
     */
    private ItemPaymentData itemPaymentData;
    private CountDownTimer countDownTimer;
    private ItemData itemDataNotify;
    /**
     * Countdown length in milliseconds for the government payment timer; it stays at this default
     * when the item's expire date is 0.
     */
    private Long minute = 50000L;

    private OrderCreationModel mOrderCreationModel;
    /**
     * Amount left for the primary card after the gift cards, floored at 0 in handlePaymentAmount.
     * checkEnoughAmount and processPayment branch on whether it is above zero.
     */
    private double youPay = 0;
    /**
     * True when the payment is sent with gift cards only and no card parameters; passed to the
     * success screen.
     */
    private boolean isGKRedemption = false;

    @Override
    public void onBackToHomeClick() {
        Utils.goToMainActivity(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the bus before any request can be sent, so no response event is missed.
        // initConstant must run before initToolbar and initData, because both branch on
        // mScanInputType.
        EventBus.getInstance().register(this);
        allowInputFromExternalDevice(true);
        setContentView(R.layout.redeemption_code_main_fragment);
        setTitle(getString(R.string.redemptioncode_title));
        initConstant();
        initToolbar();
        initData();
    }

    private void initConstant() {
        // Reads every intent extra into fields; extras that are absent leave the fields null, or 0
        // for the scan type.
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mScanInputType = getIntent().getIntExtra(KEY_SCAN_INPUT_TYPE, 0);
        mScanInputAmount = getIntent().getStringExtra(KEY_SCAN_INPUT_AMOUNT);
        mItemTransactionHistory = getIntent().getParcelableExtra(KEY_DATA_TRANSACTION);
        mRefundDetailItem = (RefundDetailItem) getIntent().getSerializableExtra(KEY_DATA_REFUND);
        mTypeCarrier = getIntent().getStringExtra("key_type_carrier");
        if (getIntent().hasExtra(KEY_DATA_GOVERMENT_PAYMENT)
                && getIntent().getSerializableExtra(KEY_DATA_GOVERMENT_PAYMENT) != null) {
            itemDataNotify = (ItemData) getIntent().getSerializableExtra(KEY_DATA_GOVERMENT_PAYMENT);
            // An expire date of 0 keeps the default duration. Otherwise the timer runs until that
            // epoch-millisecond time; for example, an expiry 30 seconds from now gives about
            // 30000.
            if(itemDataNotify.getExpireDate() != 0)
                minute = itemDataNotify.getExpireDate() - Calendar.getInstance().getTimeInMillis();
            // The timer is created only for a government payment, so onDestroy must check for null
            // before cancelling it.
            countDownTimer();
        } else if (getIntent().hasExtra(KEY_ORDER_CREATION_DATA)) {
            mOrderCreationModel = getIntent().getParcelableExtra(KEY_ORDER_CREATION_DATA);
        } else if (getIntent().hasExtra(KEY_UNPAID_ORDER)) {
            mOrderNumber = (String) getIntent().getSerializableExtra(KEY_UNPAID_ORDER);
        }
    }

    private void initToolbar() {
        // Order scanning shows a back arrow; every other type shows a close button.
        if (SCAN_INPUT_ORDER == mScanInputType) {
            setDisplayBack(true);
        } else {
            setDisplayClose(true);
        }
        // The title checks match disjoint sets of types, so at most one of them replaces the
        // default title set in onCreate.
        if (SCAN_INPUT_ORDER == mScanInputType || SCAN_ORDER_DETAIL == mScanInputType)
            setTitle(getString(R.string.scan_order_title));

        if (SCAN_INPUT_REFUND == mScanInputType || SCAN_INPUT_CONFIRM_REFUND == mScanInputType)
            setTitle(getString(R.string.refund_transaction));

        if (SCAN_INPUT_PAY_SD == mScanInputType || SCAN_INPUT_PAY_SD_MOF == mScanInputType)
            setTitle(getString(R.string.title_scan_to_pay));

        if (SCAN_INPUT_WITHDRAW_SD == mScanInputType)
            setTitle(getString(R.string.title_scan_to_withdraw));

        if (SCAN_INPUT_LOAD_SD == mScanInputType)
            setTitle(getString(R.string.title_scan_to_load));
    }

    private void initData() {
        fmManager = getSupportFragmentManager();
        tvScan = findViewById(R.id.tv_scan);
        typeView = findViewById(R.id.type_view);

        tvGiftCardQuantity = findViewById(R.id.tv_giftcard_quantity);
        tvGiftCardAmount = findViewById(R.id.tv_giftcard_amount);
        tvCashCardPayment = findViewById(R.id.tv_cash_card_payment);
        rlCameraFrame = findViewById(R.id.rl_scan_code);
        llPaymentInfo = findViewById(R.id.ll_payment_info);
        llPaymentInfo.setVisibility(View.GONE);
        rlHomeTopbar = findViewById(R.id.home_topbar);
        Utils.overrideFonts(findViewById(R.id.rl_root_redemption), "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(findViewById(R.id.home_topbar), "fonts/gilroy_semibold.ttf");

        // Initialize the button;

        if (Constant.isTablet) {
            // On tablets the close button hands the current payment data back to the caller as an
            // OK result before finishing. On phones the button is never looked up.
            rlClose = findViewById(R.id.rl_close);
            rlClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("KEY_PAYMENT_ITEM",itemPaymentData);
                    RedemptionActivity.this.setResult(RESULT_OK, intent);
                    RedemptionActivity.this.finish();
                }
            });
        }
        // Scan mode is the default unless KEY_STARTUP_FRAGMENT supplies a RedemptionActivityEnum.
        RedemptionActivityEnum startFragment = RedemptionActivityEnum.SCANCODE;
        btnScanCode = findViewById(R.id.vk_scan_barcode);
        btnInputCode = findViewById(R.id.vk_input_code);
        parentOfOption = findViewById(R.id.layout_top);
        // The refund confirmation step can only be scanned, so the manual-entry tab is hidden.
        if (SCAN_INPUT_CONFIRM_REFUND == mScanInputType)
            btnInputCode.setVisibility(View.GONE);
        if (SCAN_INPUT_PAY_SD == mScanInputType || SCAN_INPUT_WITHDRAW_SD == mScanInputType || SCAN_INPUT_PAY_SD_MOF == mScanInputType)
            rlHomeTopbar.setVisibility(View.GONE);
        // getExtras() is dereferenced without a check, so this screen requires the launching
        // intent to carry at least one extra.
        if (getIntent().getExtras().getSerializable(KEY_STARTUP_FRAGMENT) != null) {
            startFragment = (RedemptionActivityEnum) getIntent().getExtras().getSerializable(KEY_STARTUP_FRAGMENT);
        }
        // When payment data is passed in, the summary row shows the gift cards already collected
        // before any new scan.
        if (getIntent().getExtras().getSerializable(KEY_PAYMENT_DATA) != null) {
            updatePaymentInfo();
        }
        // The initial tab is checked, colored and filled here; onViewClick performs the same three
        // steps when the user switches tabs.
        switch (startFragment) {
            case SCANCODE:
                btnScanCode.setChecked(true);
                rlCameraFrame.setVisibility(View.VISIBLE);
                setTabTextColor(TAB_FRAGMENT_SCAN_CODE);
                openScanCodeFragment();
                break;
            case TYPECODE:
                btnInputCode.setChecked(true);
                rlCameraFrame.setVisibility(View.GONE);
                setTabTextColor(TAB_FRAGMENT_INPUT_CODE);
                putFragment(new InputCodeFragment(), TAB_FRAGMENT_INPUT_CODE);
                break;
        }

        // Labels the scan screen by scan type; a type without a case gets an empty label.
        initRedeemLabel();

        //calculate discount
        discountPercent = (100 - Double.valueOf(VKRegApplication.merchantAccountObj.getCustomerDiscount())) / 100;
    }

    private void updatePaymentInfo() {
        // Fills the summary from the passed payment data: the number of gift cards, their total
        // face value from getTotalGiftAmount, and the card payment amount, all formatted as USD.
        itemPaymentData = (ItemPaymentData) getIntent().getExtras().getSerializable(KEY_PAYMENT_DATA);
        tvGiftCardQuantity.setText(String.format("x %s", itemPaymentData.getGiftCardList().size()));
        String amount = Utils.exchangeCurrency(getTotalGiftAmount(itemPaymentData.getGiftCardList()), "USD");
        tvGiftCardAmount.setText(amount);
        tvCashCardPayment.setText(Utils.exchangeCurrency(itemPaymentData.getCashCardPayment(), "USD"));
    }

    @Override
    protected void onDestroy() {
        // The shared Constant.LIST_KARD is emptied when this screen goes away, unless the intent
        // carries a "KEY_ADD_KARD" string extra, in which case the list is left for the caller.
        if (getIntent().getStringExtra("KEY_ADD_KARD") == null)
            Constant.LIST_KARD.clear();

        if (countDownTimer != null)
            countDownTimer.cancel();
        // Unregistering from the bus stops later response events from reaching this destroyed
        // instance.
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any child screen are ignored, and this screen stays
        // open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == KEY_REQUEST_OPEN_CONFIRM_PIN) {
                // After PIN confirmation, every SD type except SCAN_INPUT_PAY_SD_MOF closes with
                // an OK result; for the MOF type the screen stays open.
                if (SCAN_INPUT_PAY_SD_MOF != mScanInputType) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            } else {
                // Refund path: the refund screen's "RefundedData" is passed up unchanged. data and
                // its extras are dereferenced without a null check, so that screen must return
                // them with an OK result.
                Intent intent = new Intent();
                intent.putExtra("RefundedData", data.getExtras().getSerializable("RefundedData"));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Adds the fragment under the given tag unless a fragment with that tag already exists.
     **/
    public void putFragment(final Fragment fragment, final String tagname) {
        // The transaction runs in a later message on the current thread's looper, not inline. This
        // also delays which fragment the typed fields refer to, so code that reads
        // mScanCodeFragment or inputCodeFragment right after this call still sees the earlier
        // value.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                if (fragment instanceof ScanCodeFragment) {
                    mScanCodeFragment = (ScanCodeFragment) fragment;
                } else if (fragment instanceof InputCodeFragment) {
                    inputCodeFragment = (InputCodeFragment) fragment;
                }
                // The fields are set before the tag check. When a fragment with this tag already
                // exists, saveFg still points to the instance passed in, even though that instance
                // is not added.
                saveFg = fragment;
                Fragment fragmentExists = fmManager.findFragmentByTag(tagname);
                // The tag check prevents a second copy of the same tab from being stacked in the
                // container.
                if (fragmentExists == null) {
                    fmTransaction = fmManager
                            .beginTransaction();
                    fmTransaction.add(R.id.redeeption_code_content_cover, fragment,
                            tagname);
                    fmTransaction.commit();
                }
            }

        });
    }

    /**
     * Replaces the current fragment.
     **/
    public void mainPutFragment(Fragment fragment, String tagname) {
        // removeFragment commits at once, while the add is posted, so the removal is queued on the
        // fragment manager before the new fragment is added.
        removeFragment();
        putFragment(fragment, tagname);
    }

    /**
     * Removes the last added fragment.
     **/
    public void removeFragment() {
        // saveFg is not cleared after removal, so a second call removes the same fragment again.
        if (saveFg != null) {
            fmManager.beginTransaction().remove(saveFg).commit();
        }
    }

    @Override
    public void onViewClick(View view) {
        // The fragment now in the container decides whether a tab click rebuilds the content or
        // keeps it.
        Fragment homeFragment = fmManager.findFragmentById(R.id.redeeption_code_content_cover);
        String tagFragment = "";
        int id = view.getId();
        if (id == R.id.vk_scan_barcode) {
            rlCameraFrame.setVisibility(View.VISIBLE);
            tagFragment = TAB_FRAGMENT_SCAN_CODE;
            // The soft keyboard is hidden when leaving manual entry, so it does not cover the
            // camera view.
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            resetActivityOption(view.getId());
            // Both ScanCodeFragment and SlideOpenCameraFragment count as already showing the
            // camera; otherwise a camera permission request is made again through
            // openScanCodeFragment.
            if (!(homeFragment instanceof ScanCodeFragment) && !(homeFragment instanceof SlideOpenCameraFragment)) {
                removeFragment();
                openScanCodeFragment();
            }
            btnScanCode.setChecked(true);
            setTabTextColor(tagFragment);
        } else if (id == R.id.vk_input_code) {
            rlCameraFrame.setVisibility(View.GONE);
            tagFragment = TAB_FRAGMENT_INPUT_CODE;
            resetActivityOption(view.getId());
            // An InputCodeFragment already in place is kept, so any text typed into it survives
            // repeated taps on the tab.
            if (!(homeFragment instanceof InputCodeFragment)) {
                removeFragment();
                putFragment(new InputCodeFragment(), tagFragment);
            }

            btnInputCode.setChecked(true);
            setTabTextColor(tagFragment);
        }
    }

    public boolean handleCardInfo(KardResponse cardInfo) {
        // A card with a non-empty account type becomes the single primary card and replaces any
        // earlier one. A card without an account type is treated as a gift card and appended.
        mGiftCardList = itemPaymentData.getGiftCardList();
        if (!TextUtils.isEmpty(cardInfo.getAccountType())) {
            itemPaymentData.setCardInfo(cardInfo);
            itemPaymentData.setPaymentMethod(cardInfo.getAccountType());
        } else {
            for (KardResponse gift : mGiftCardList) {
                // Gift cards are unique by idTransaction; a repeat shows an error, closes the
                // progress dialog and returns false, so no amounts are recalculated.
                if (gift.getIdTransaction() == cardInfo.getIdTransaction()) {
                    handleError(getString(R.string.amount_gift_card_scanned));
                    commonDismissProgressDialog();
                    return false;
                }
            }
            mGiftCardList.add(cardInfo);
        }
        return true;
    }

    public void updatePaymentData(KardResponse cardInfo) {
        // Amounts are recalculated, and payment may start, only when the card was accepted.
        if (handleCardInfo(cardInfo))
            handlePaymentAmount();
        // The keyboard is hidden after every handled card, including rejected duplicates.
        showKeyBoard(findViewById(R.id.rl_root_redemption), false);
    }

    public void handlePaymentAmount() {
        // The amount due is the payment amount times the discount multiplier, rounded by
        // Utils.getDouble2DecimalUp; the two order types override it with the undiscounted amount.
        needAmount = Utils.getDouble2DecimalUp(itemPaymentData.getAmountPay() * discountPercent);
        if (SCAN_UNPAID_ORDER == mScanInputType || SCAN_ORDER_CREATION_PAYMENT == mScanInputType)
            needAmount = Utils.getDouble2DecimalUp(itemPaymentData.getAmountPay());
        // Totals and the JSON array are rebuilt from scratch on every call, so each scan
        // recomputes the split over the whole gift card list.
        sumGiftAmount = 0d;
        giftCardArray = new JSONArray();
        double totalGiftAmount = 0.0d;
        for (int i = 0; i < mGiftCardList.size(); i++) {
            // balanceAfter starts at the card's full value, so cards reached after the amount is
            // covered keep their whole balance.
            mGiftCardList.get(i).balanceAfter = mGiftCardList.get(i).getCertValue();
            double certificationValue = Utils.getDouble2Decimal(mGiftCardList.get(i).getCertValue());
            sumGiftAmount += certificationValue;
            // Cards are applied in list order until nothing is due. For example, with 45.00 due
            // and cards worth 30.00 and 20.00, the first gives 30.00 and leaves 0 on that card,
            // and needAmount drops to 15.00. The second gives 15.00 and leaves 5.00, and
            // needAmount becomes -5.00. The applied total is 45.00 and sumGiftAmount is 50.00.
            if (needAmount > 0) {
                if (certificationValue >= needAmount) {
                    mGiftCardList.get(i).balanceAfter = Utils.getDouble2Decimal(certificationValue - needAmount);
                    giftAmount = needAmount;
                } else {
                    giftAmount = certificationValue;
                    mGiftCardList.get(i).balanceAfter = 0;
                }
                totalGiftAmount += giftAmount;
                // The full card value is subtracted, not just the applied part, which is why
                // needAmount goes negative once it is covered.
                needAmount = Utils.getDouble2Decimal(needAmount - certificationValue);
                if (Utils.getGiftCardObject(mGiftCardList.get(i), giftAmount) != null)
                    giftCardArray.put(Utils.getGiftCardObject(mGiftCardList.get(i), giftAmount));
            }
        }
        // The JSON holds only the cards that were applied, each with its applied amount, and only
        // when Utils.getGiftCardObject returns non-null.
        mGiftCardArray = giftCardArray.toString();
        // The amount to pay by card is the discounted amount minus the gift cards applied,
        // computed again from the payment amount rather than from needAmount. In the example above
        // it is 45.00 - 45.00 = 0.
        youPay = Utils.getDouble2DecimalUp((itemPaymentData.getAmountPay() * discountPercent) - totalGiftAmount);
        if (SCAN_UNPAID_ORDER == mScanInputType || SCAN_ORDER_CREATION_PAYMENT == mScanInputType)
            youPay = Utils.getDouble2DecimalUp(itemPaymentData.getAmountPay() - totalGiftAmount);

        // Gift cards worth more than the amount due never produce a negative card charge.
        if (youPay < 0)
            youPay = 0;
        tvGiftCardQuantity.setText(String.format("x %s", mGiftCardList.size()));
        String amount = Utils.exchangeCurrency(sumGiftAmount, "USD");
        tvGiftCardAmount.setText(amount);
        tvCashCardPayment.setText(Utils.exchangeCurrency(youPay, "USD"));
        // Every recalculation goes straight to checkEnoughAmount, so a scan can send a payment
        // request or close the screen at once.
        checkEnoughAmount();
    }

    private void checkEnoughAmount() {
        // A remaining amount is charged only when a primary card is set and its balance covers
        // youPay. Otherwise the payment data is returned to the calling screen as an OK result,
        // and this screen closes.
        if (youPay > 0) {
            // For example, youPay 12.00 with a card balance of 10.00 returns to the payment
            // screen, while a balance of 12.00 or more proceeds to processPayment.
            if (itemPaymentData.getCardInfo() != null && itemPaymentData.getCardInfo().getBalance() >= youPay)
                processPayment();
            else {
                sendDataToPaymentScreen();
                finish();
            }
        } else {
            processPayment();
        }
    }

    private void processPayment() {
        // Card parameters are built from the primary card and the last needAmount, and the
        // branching below depends on whether they come back empty.
        mUserCardInfo = Utils.generateParamsPayment(itemPaymentData.getCardInfo(), needAmount);
        // Empty card parameters with money still owed cannot be charged, so an error is shown.
        // With nothing owed, the payment is sent with gift cards alone and is flagged as a
        // gift-card redemption.
        if (mUserCardInfo.equals("")) {
            if (youPay > 0)
                showAlertDialogError(getString(R.string.amount_gift_card_not_enough));
            else {
                isGKRedemption = true;
                processPayment(mGiftCardArray, mUserCardInfo, itemPaymentData.getAmountPay());
            }
        } else {
            isGKRedemption = false;
            processPayment(mGiftCardArray, mUserCardInfo, itemPaymentData.getAmountPay());
        }
    }

    private void processPayment(String giftCardArray, String userCardInfo, Double total) {
        // Order creation sends the prepared model, with the card and gift cards merged in by
        // setDataOrderCreate. Unpaid orders pay by order number, and other payment types post a
        // generic payment with the card's account type, or an empty one when no card is set.
        if (SCAN_ORDER_CREATION_PAYMENT == mScanInputType) {
            setDataOrderCreate(giftCardArray, userCardInfo);
            processOrderCreationPayment(mOrderCreationModel);
        } else if (SCAN_UNPAID_ORDER == mScanInputType) {
            commonShowProgressDialog();
            // setScanInfoInvalid(true) is set before the request; both order response handlers set
            // it back to false on failure.
            itemPaymentData.setScanInfoInvalid(true);
            LantarexController.payUnpaidOrder(mOrderNumber, giftCardArray, userCardInfo, TAG);
        } else {
            commonShowProgressDialog();
            if (itemPaymentData.getCardInfo() != null)
                LantarexController.postPayment(giftCardArray, userCardInfo, total, VKRegApplication.uid, TAG, itemPaymentData.getCardInfo().getAccountType());
            else
                LantarexController.postPayment(giftCardArray, userCardInfo, total, VKRegApplication.uid, TAG, "");
        }
    }

    private void setDataOrderCreate(String giftArray, String userCard) {
        // The card JSON and each gift card JSON object are converted into model objects with Gson
        // and added to the order model. A JSONException is only printed, which leaves the model
        // with whatever was added before the failure.
        try {
            if (!TextUtils.isEmpty(userCard)) {
                CardModel cardInfo = new Gson().fromJson(userCard, CardModel.class);
                mOrderCreationModel.setKardInfo(cardInfo);
            }
            // Gift cards are appended to the model's existing list, so calling this twice on one
            // model adds each card twice.
            JSONArray arrayGift = new JSONArray(giftArray);
            for (int i = 0; i < arrayGift.length(); i++) {
                GiftCardModel giftCardModel = new Gson().fromJson(arrayGift.get(i).toString(), GiftCardModel.class);
                mOrderCreationModel.getGiftKardArray().add(giftCardModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onProcessPaymentResponse(final PaymentEvent event) {
        // Every @Subscribe handler first checks checkFilterName and drops any event for which it
        // returns false.
        if (!checkFilterName(event))
            return;
        // Bus events may arrive on a background thread, so all view work and finishing happen in
        // runOnUiThread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                // On success the app returns to its main screen, then opens the success screen
                // with the response's amounts, fees and reference, the primary card type or "",
                // the constant 1, and the gift-card-only flag.
                if (event.getStatus()) {
                    Utils.backToMainScreen(RedemptionActivity.this);
                    PaymentItem paymentItem = event.getPaymentItem();
                    UserInfoItem userInfoRecpt = paymentItem.getUserInfo();
                    String typeCard = "";
                    if (itemPaymentData.getCardInfo() != null)
                        typeCard = itemPaymentData.getCardInfo().getAccountType();
                    Utils.openSuccessScreen(RedemptionActivity.this, userInfoRecpt.getImage(), userInfoRecpt.getName(),
                            paymentItem.getAmount(), String.valueOf(paymentItem.getFee()), String.valueOf(paymentItem.getGiftcardsRedemptionFee()),
                            paymentItem.getLast4(), paymentItem.getLstCardNum(), paymentItem.getCreatedDate(),
                            paymentItem.getReferenceId(), typeCard, 1, isGKRedemption);
                } else {
                    // This one error message, compared without regard to case, gets a dialog;
                    // dismissing it returns the payment data with a flag telling the caller to
                    // clear its gift card list.
                    if (event.getErrorMessage().equalsIgnoreCase(getString(R.string.msg_money_not_enough_for_gc)))
                        Utils.showAlertDialog(mContext, getString(R.string.title_error), event.getErrorMessage(), (dialog, which) -> {
                            dialog.dismiss();
                            sendDataClearGCToPaymentScreen();
                        });
                    else {
                        // Any other failure sets the payment data as the result but keeps the
                        // screen open, so the user can scan again after the error is shown.
                        sendDataToPaymentScreen();
                        handleError(event.getErrorMessage());
                    }
                }
            }
        });
    }

    private void sendDataToPaymentScreen() {
        Intent intent = new Intent();
        // Sets the result without finishing; each caller decides whether the screen closes.
        intent.putExtra("KEY_PAYMENT_ITEM",itemPaymentData);
        RedemptionActivity.this.setResult(RESULT_OK, intent);
    }

    private void sendDataClearGCToPaymentScreen() {
        Intent intent = new Intent();
        intent.putExtra("KEY_PAYMENT_ITEM",itemPaymentData);
        // KEY_CLEAR_GC_LIST tells the payment screen to drop the gift cards it holds. Unlike
        // sendDataToPaymentScreen, this method also finishes the activity.
        intent.putExtra("KEY_CLEAR_GC_LIST",true);
        RedemptionActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    private double getTotalGiftAmount(List<KardResponse> giftCards) {
        // Face-value sum of the cards, each rounded by Utils.getDouble2Decimal before adding; an
        // empty list gives 0.
        double sum = 0;
        for (int i = 0; i < giftCards.size(); i++) {
            sum += Utils.getDouble2Decimal(giftCards.get(i).getCertValue());
        }
        return sum;
    }

    private void initRedeemLabel() {
        String title = "";
        // Each scan type maps to one label string, and several types share a label.
        switch (mScanInputType) {
            case SCAN_INPUT_PAY:
                title = getString(R.string.scan_qr_purchase);
                break;

            case SCAN_INPUT_PAY_SD:
            case SCAN_INPUT_PAY_SD_MOF:
            case SCAN_INPUT_WITHDRAW_SD:
            case SCAN_INPUT_LOAD_SD:
                title = getString(R.string.txt_scan_qr_to_complete);
                break;

            case SCAN_INPUT_LOAD:
                title = getString(R.string.scan_qr_load);
                break;
            case SCAN_PHONE_PLAN:
                title = getString(R.string.scan_qr_phone_plan);
                break;
            case SCAN_INPUT_PUNCH_CARD:
                title = getString(R.string.scan_qr_punch);
                break;

            case SCAN_INPUT_TOPUP:
                title = getString(R.string.scan_qr_topup);
                break;

            case SCAN_INPUT_WITHDRAW:
                title = getString(R.string.scan_qr_withdraw);
                break;

            case SCAN_INPUT_ORDER:
                title = getString(R.string.scan_qr_order);
                break;

            case SCAN_ORDER_DETAIL:
                title = getString(R.string.scan_qr_get_order_detail);
                break;

            case SCAN_INPUT_REFUND:
            case SCAN_INPUT_CONFIRM_REFUND:
                title = getString(R.string.scan_qr_refund);
                break;

            case SCAN_UNPAID_ORDER:
            case SCAN_ORDER_CREATION_PAYMENT:
                title = getString(R.string.scan__qr_order_creation);
                break;
        }
        TextView tvScanCodeLabel = findViewById(R.id.tv_scan_code_label);
        tvScanCodeLabel.setText(title);
    }

    // Open Scan code fragment
    public void openScanCodeFragment() {
        // Camera permission is requested each time the scan tab is opened. If it is denied, a
        // toast is shown and the container stays as it was, with nothing added.
        new RxPermissions((Activity) this)
                .request(Manifest.permission.CAMERA)
                .subscribe(permissionResult -> {
                    if (permissionResult) {
                        // isScanCode is static and decides which fragment handleError uses to
                        // report errors; this is the only place in the activity where it is set.
                        isScanCode = true;
                        hideKeyboard(RedemptionActivity.this);
                        ScanCodeFragment scanFragment = new ScanCodeFragment();
                        Bundle bundle = new Bundle();
                        // The fragment receives the scan type as an argument, so it can adapt to
                        // the current flow.
                        bundle.putInt(KEY_SCAN_INPUT_TYPE, mScanInputType);
                        scanFragment.setArguments(bundle);
                        putFragment(scanFragment, TAB_FRAGMENT_SCAN_CODE);
                        // The listener is set after putFragment returns, and the posted add runs
                        // later, so the listener is in place before the fragment is attached.
                        scanFragment.setQRCodeResultListener(RedemptionActivity.this);
                    } else {
                        Toast.makeText(this, "Please grant camera permission to use the Barcode Scanner", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void resetActivityOption(int viewId) {
        // Unchecks every tab in the option bar except the clicked one; children that are not
        // NavigationStateRelativeLayout are skipped.
        if (null != parentOfOption) {
            for (int i = 0; i < parentOfOption.getChildCount(); i++) {
                View v = parentOfOption.getChildAt(i);
                if (v instanceof NavigationStateRelativeLayout) {
                    if (viewId != v.getId()) {
                        ((NavigationStateRelativeLayout) v).setChecked(false);
                    }
                }
            }
        }
    }

    private void setTabTextColor(String fragmentType) {
        // Exactly one tab label is shown as selected; tvScan is the scan tab and typeView is the
        // manual-entry tab.
        switch (fragmentType) {
            case TAB_FRAGMENT_INPUT_CODE:
                tvScan.setTextColor(getResources().getColor(R.color.redeem_now_tab_text));
                changeColorTextType(R.color.redeem_now_tab_text_selected);
                break;
            case TAB_FRAGMENT_SCAN_CODE:
                tvScan.setTextColor(getResources().getColor(R.color.redeem_now_tab_text_selected));
                changeColorTextType(R.color.redeem_now_tab_text);
                break;
        }
    }

    public void changeColorTextType(int colorId) {
        // typeView is recolored only when it is a TextView; any other view type is left alone.
        if (typeView instanceof TextView) {
            TextView tvType = (TextView) typeView;
            tvType.setTextColor(getResources().getColor(colorId));
        }
    }

    public int getScanInputType() {
        return mScanInputType;
    }

    public void openEnterAmountRefund(RefundDetailItem mDetailItem) {
        // send data when refund
        Intent intent = new Intent(this, RefundTransactionActivity.class);
        // The refund screen gets the code wrapped in a RefundDetailItem and the transaction from
        // the intent, and its result returns through onActivityResult under REFUND_TRANSACTION.
        intent.putExtra(RefundTransactionActivity.KEY_DATA_QRCODE_REFUND, mDetailItem);
        intent.putExtra(RefundTransactionActivity.KEY_DATA_TRANSACTION, mItemTransactionHistory);
        startActivityForResult(intent, REFUND_TRANSACTION);
    }

    public void handleQRCode(String qrCode) {
        // With no logged-in user id or session, no code is processed and a login-lost error dialog
        // is shown.
        if (VKRegApplication.uid == -1L || VKRegApplication.loginSession == null) {
            showAlertDialogError(getString(R.string.login_lost));
            return;
        }

        // A null or empty code is reported as a wrong code for every scan type.
        if (qrCode != null && qrCode.length() > 0) {
            // For SD card loading, a URI-like code is reduced to its inner value before it is
            // stored and measured, so mRedemptionCode keeps the reduced form.
            if (mScanInputType == SCAN_INPUT_LOAD_SD) qrCode = stubStringQRCodeLoadPhysicalSD(qrCode);
            mRedemptionCode = qrCode;
            int qrCodeLength = qrCode.length();
            // A code with a dot can state its own length. If everything after the first dot is
            // digits, that number replaces the real length. For example, "ABCDEF.27" counts as
            // length 27, while "ABC.x1" keeps its real length of 6.
            if (qrCode.contains(".")) {
                String subValue = qrCode.substring(qrCode.indexOf(".") + 1);
                if (NumberUtils.isDigits(subValue)) qrCodeLength = Integer.parseInt(subValue);
            }
            // Each branch accepts only the exact lengths or prefixes listed, and the rest show a
            // wrong-code error. The accepted code is passed on unchanged, even when its length
            // came from the dot suffix.
            switch (mScanInputType) {
                case SCAN_PHONE_PLAN:
                    // Phone plan lookups go to a different controller and need a different length
                    // when the carrier extra is "ALIV": 19 instead of 12.
                    if ("ALIV".equals(mTypeCarrier)) {
                        if (qrCodeLength == 19) getInfoPhonePlanAliv(qrCode);
                        else
                            handleError(getString(R.string.ringup_scan_wrong_code));
                    } else {
                        if (qrCodeLength == 12) getInfoPhonePlan(qrCode);
                        else
                            handleError(getString(R.string.ringup_scan_wrong_code));
                    }
                    break;
                case SCAN_INPUT_CONFIRM_REFUND:
                    // Refund confirmation needs a 9-character code and sends it as the order code
                    // with the refund data from the intent.
                    if (qrCodeLength == 9) processRefund(qrCode);
                    else
                        handleError(getString(R.string.ringup_scan_wrong_code));
                    break;

                case SCAN_INPUT_PUNCH_CARD:
                    handleQRCodeGiftKard(qrCode);
                    break;

                case SCAN_INPUT_WITHDRAW:
                    // Both accepted withdrawal lengths are sent to the server along with the code.
                    if (qrCodeLength == 27) handleQRCodeWithdraw(qrCode, 27);
                    else if (qrCodeLength == 16) handleQRCodeWithdraw(qrCode, 16);
                    else
                        handleError(getString(R.string.ringup_scan_wrong_code));
                    break;

                case SCAN_INPUT_REFUND:
                    // A 15-character refund code is not checked on the server here; it opens the
                    // refund amount screen directly.
                    if (qrCodeLength == 15) handleQRCodeRefund(qrCode);
                    else
                        handleError(getString(R.string.ringup_scan_wrong_code));
                    break;

                case SCAN_INPUT_TOPUP:
                    if ("ALIV".equals(mTypeCarrier)) {
                        // Top-up is two requests: a lookup by code, then the top-up itself in
                        // processQRCodeTopUp. "ALIV" codes need 18 characters and others need 7.
                        if (qrCodeLength == 18) {
                            handleQRCodeTopUpAliv(qrCode);
                        } else {
                            handleError(getString(R.string.ringup_scan_wrong_code));
                        }
                    } else {
                        if (qrCodeLength == 7) {
                            handleQRCodeTopUp(qrCode);
                        } else {
                            handleError(getString(R.string.ringup_scan_wrong_code));
                        }
                    }
                    break;

                // For payment types, a 10-character code is looked up as a card and any other
                // length as a gift card.
                case SCAN_INPUT_PAY:
                case SCAN_ORDER_CREATION_PAYMENT:
                case SCAN_UNPAID_ORDER:
                    if (qrCodeLength == 10) // a 10-character code is a KashKard
                        handleQRCodeKashKard(qrCode);
                    else
                        // anything else is a gift card
                        handleQRCodeGiftKard(qrCode);
                    break;

                case SCAN_INPUT_LOAD:
                    // Load codes are not sent from here: the code and its length go back to the
                    // caller as the result, and the screen finishes.
                    if (qrCodeLength == 26) processQRCodeLoad(26);
                    else if (qrCodeLength == 11) processQRCodeLoad(11);
                    else
                        handleError(getString(R.string.ringup_scan_wrong_code));
                    break;
                case SCAN_INPUT_LOAD_SD:
                    // Codes for SD card loading must be 12 characters and must not contain
                    // "kanoo+INV"; they are upper-cased before sending. The error shown depends on
                    // whether the code was scanned or typed.
                    if (qrCodeLength == 12 & !isValidQRCodeSDKanooInvoice(qrCode)) // only a 12-character code that is not a Kanoo invoice is accepted
                        handleLoadPhysicalSDCard(qrCode.toUpperCase(), mScanInputAmount, isScanCode);
                    else {
                        if (isScanCode) {
                            handleError(getString(R.string.error_invalid_code));
                        } else {
                            handleError(getString(R.string.error_beneficiary_dose_not_exist));
                        }
                    }
                    break;
                case SCAN_INPUT_PAY_SD:
                case SCAN_INPUT_WITHDRAW_SD:
                    // SD pay and withdraw codes must contain "nzia:sqr/" and must not be invoices;
                    // the server call then happens after PIN confirmation.
                    if (qrCode.contains("nzia:sqr/") && !isValidQRCodeSDKanooInvoice(qrCode)) {
                        if (SCAN_INPUT_PAY_SD == mScanInputType) {
                            openConfirmPINActivityBySDType(SCAN_INPUT_PAY_SD);
                        } else {
                            openConfirmPINActivityBySDType(SCAN_INPUT_WITHDRAW_SD);
                        }
                    } else {
                        handleError(getString(R.string.error_invalid_code));
                    }
                    break;
                case SCAN_ORDER_DETAIL:
                    // Order codes must be 14 characters; the detail lookup sends the current user
                    // id as a string.
                    if (qrCodeLength == 14)
                        getOrderDetailById(qrCode, String.valueOf(VKRegApplication.uid));
                    else
                        handleError(getString(R.string.ringup_scan_wrong_code));
                    break;

                case SCAN_INPUT_ORDER:
                    // Order completion sends the 14-character code together with the static
                    // mOrderId from the intent.
                    if (qrCodeLength == 14)
                        processQRCodeOrder(qrCode, mOrderId);
                    else
                        handleError(getString(R.string.ringup_scan_wrong_code));
                    break;
                case SCAN_INPUT_PAY_SD_MOF:
                    // Unlike SCAN_INPUT_PAY_SD, the MOF type checks only the prefix and does not
                    // reject invoice codes.
                    if (qrCode.contains("nzia:sqr/"))
                        openConfirmPINActivityBySDType(SCAN_INPUT_PAY_SD_MOF);
                    else
                        handleError(getString(R.string.error_invalid_code));
                    break;
            }
        } else {
            // An empty code reaches this branch only when typed, because the scanner fragment
            // passes whatever it read.
            handleError(getString(R.string.ringup_scan_wrong_code));
        }

    }

    private void openConfirmPINActivityBySDType(int sdType) {
        // The access token from the government payment item is sent when present, or "" otherwise,
        // together with the stored code and the static amount.
        String magicCode = itemDataNotify != null ? itemDataNotify.getAccessToken() : "";
        DataModel dataModel = new DataModel(mRedemptionCode,"","",mScanInputAmount,magicCode,"");
        // The result returns under KEY_REQUEST_OPEN_CONFIRM_PIN.
        Utils.openPINConfirmation(this, KEY_REQUEST_OPEN_CONFIRM_PIN, new PhysicalCardSDModel(sdType, dataModel), 3);
    }

    private void processOrderCreationPayment(OrderCreationModel orderModel) {
        commonShowProgressDialog();
        // Marks the scan info invalid while the order request is pending;
        // responseProcessOrderCreationPayment clears the mark on failure.
        itemPaymentData.setScanInfoInvalid(true);
        LantarexController.processOrderCreationPayment(orderModel, TAG);
    }

    @Subscribe
    public void responsePayUnpaidOrder(final PayUnpaidOrderEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                // On success the caller is told, then two broadcasts mark the order completed in
                // both the order list and the detail screen.
                if (event.getStatus()) {
                    Intent intent = new Intent();
                    intent.putExtra("KEY_PAY_UNPAID_SUCCESS", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    // Broadcasts are sent after finish(), which only schedules the activity's end,
                    // so they still go out from a live context.
                    Utils.sendBroadcastUpdateStatusOrder(RedemptionActivity.this, "KEY_UPDATE_STATUS_ORDER_IN_LIST", OrderStatusEnum.COMPLETED);
                    Utils.sendBroadcastUpdateStatusOrder(RedemptionActivity.this, "KEY_UPDATE_STATUS_ORDER_IN_DETAIL", OrderStatusEnum.COMPLETED);
                } else {
                    // Clearing the flag on failure lets the payment screen use the same scan data
                    // again.
                    itemPaymentData.setScanInfoInvalid(false);
                    handleError(event.getErrorMessage());
                }
            }
        });

    }

    @Subscribe
    public void responseProcessOrderCreationPayment(final ProcessOrderCreationPaymentEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                // One result intent carries a different flag for each outcome. Success sets
                // "CreateOrderSuccess", and three failure types each return their own key so the
                // caller can react.
                Intent intent = new Intent();
                if (event.getStatus()) {
                    intent.putExtra("CreateOrderSuccess", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    itemPaymentData.setScanInfoInvalid(false);
                    // For "out_of_stock" and "product_invalid", the server's data list goes back
                    // to the caller, but only when that data is not null; otherwise the generic
                    // error branch runs.
                    if (event.getData() != null && "out_of_stock".equalsIgnoreCase(event.getFalseStatus())) {
                        intent.putExtra("OrderCreationData", (ArrayList) event.getData());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (event.getData() != null && "product_invalid".equalsIgnoreCase(event.getFalseStatus())) {
                        intent.putExtra("Result_product_invalid", (ArrayList) event.getData());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if ("kz_merchant_invalid".equalsIgnoreCase(event.getFalseStatus())
                            || "kz_merchant_category_invalid".equalsIgnoreCase(event.getFalseStatus())) {
                        // Either merchant-invalid status tells the caller to empty the whole cart.
                        intent.putExtra("Clear_all_item_cart", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        handleError(event.getErrorMessage());
                    }
                }
            }
        });

    }

    // error dialog
    private void handleError(String errorMsg) {
        // Errors appear in whichever entry fragment isScanCode points to; the scanner shows a
        // dialog and scans again, while manual entry clears the typed code.
        if (isScanCode)
            mScanCodeFragment.showErrorDialogAndScanAgain(errorMsg);
        else
            inputCodeFragment.showErrorDialogAndClearCode(errorMsg);
    }

    private void handleQRCodeKashKard(String qrCode) {
        commonShowProgressDialog();
        // The lookup uses the current user id; the result returns as a GetDetailKardEvent.
        VisipayController.getDetailKardFromQRCode(qrCode, VKRegApplication.uid, TAG);
    }

    @Subscribe
    public void checkQRCodeKashKardResponse(final GetDetailKardEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                // A successful event with a null card does nothing further; the progress dialog is
                // already closed.
                if (event.getStatus()) {
                    KardResponse cardInfo = event.getKardResponse();
                    if (cardInfo != null) {
                        cardInfo.qrCode = mRedemptionCode;
                        // Only one primary card is allowed: if any card in the shared
                        // Constant.LIST_KARD has an account type, the new card is rejected as a
                        // duplicate.
                        if (Constant.LIST_KARD.size() > 0) {
                            String msg;
                            for (int i = 0; i < Constant.LIST_KARD.size(); i++) {
                                if (!TextUtils.isEmpty(Constant.LIST_KARD.get(i).getAccountType())) {
                                    msg = getString(R.string.msg_duplicate_kard);
                                    handleError(msg);
                                    return;
                                }
                            }
                        }
                        // The scanned code is attached to the card before it enters the payment
                        // data.
                        updatePaymentData(cardInfo);
                    }

                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });

    }

    private void handleQRCodeGiftKard(String qrCode) {
        // Invoice codes, matched without regard to case, are rejected before any request is sent.
        if (!isValidQRCodeSDKanooInvoice(qrCode)) {
            commonShowProgressDialog();
            MainController.getGiftKardList(VKRegApplication.uid, qrCode, TAG);
        } else {
            handleError(getString(R.string.key_invalid));
        }
    }

    private boolean isValidQRCodeSDKanooInvoice(String qrCode) {
        // Case-insensitive substring test, so the marker can appear anywhere in the code.
        return StringUtils.containsIgnoreCase(qrCode, "kanoo+INV");
    }

    @Subscribe
    public void checkQRCodeGiftKardResponse(final GetListGiftKardEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The progress dialog stays open from the request until this handler decides, and
                // every early return closes it.
                if (event.getStatus()) {

                    ArrayList<ItemGiftKardRedeem> list = event.getListGiftKards();

                    // Only the first item of the returned list is used; an empty or null list
                    // closes the dialog and shows no message.
                    if (list != null && list.size() > 0) {

                        ItemGiftKardRedeem item = list.get(0);

                        // Items with campaign type 5 are rejected in every scan mode before the
                        // mode check.
                        if (item.getCampaignType() == 5) {
                            handleError(getString(R.string.ringup_scan_wrong_code));
                            commonDismissProgressDialog();
                            return;
                        }

                        if (SCAN_INPUT_PUNCH_CARD == mScanInputType) {
                            // Punch card mode accepts only campaign type 8 with
                            // getActiveFunkKard() equal to 0; anything else shows the invalid-key
                            // error.
                            if (item.getCampaignType() == 8 && item.getActiveFunkKard() == 0) {
                                processPunchCard(list);
                                commonDismissProgressDialog();
                                return;
                            } else {
                                handleError(getString(R.string.key_invalid));
                                commonDismissProgressDialog();
                            }
                        } else {
                            // In payment mode the gift card is checked against the shared list by
                            // idTransaction, then added with updatePaymentData. On that path the
                            // dialog stays open for the payment flow, which may close the screen
                            // or show the dialog again.
                            KardResponse cardInfo = item.getKardResponse();
                            if (Constant.LIST_KARD.size() > 0) {
                                String msg;
                                for (int i = 0; i < Constant.LIST_KARD.size(); i++) {
                                    if (Constant.LIST_KARD.get(i).getIdTransaction() == cardInfo.getIdTransaction()) {
                                        msg = getString(R.string.msg_duplicate_kard);
                                        handleError(msg);
                                        commonDismissProgressDialog();
                                        return;
                                    }
                                }
                            }
                            updatePaymentData(cardInfo);
                        }
                    } else {
                        commonDismissProgressDialog();
                    }

                } else {
                    String msg = getString(R.string.key_invalid);
                    // Only the expired and cancelled messages are shown as received; any other
                    // server error is replaced by the generic invalid-key text.
                    if (event.getErrorMessage().equalsIgnoreCase(getString(R.string.msg_gc_expired)))
                        msg = getString(R.string.msg_gc_expired);
                    else if (event.getErrorMessage().equalsIgnoreCase(getString(R.string.msg_gc_canceled)))
                        msg = getString(R.string.msg_gc_canceled);
                    handleError(msg);
                    commonDismissProgressDialog();
                }
            }
        });

    }

    private void processPunchCard(ArrayList<ItemGiftKardRedeem> items) {
        // The first item is kept so gotoPunchGiftKard can pass it with the response; the zeros and
        // empty strings are fixed values sent by this call.
        mItemGiftKardRedeem = items.get(0);
        LantarexController.processPunchCard(VKRegApplication.uid, 0L, mItemGiftKardRedeem.getGiftKardUserId(),
                mItemGiftKardRedeem.getIdTransaction(), 0L, "0", "0",
                mItemGiftKardRedeem.getIsGiftKard(), "", TAG);
    }

    @Subscribe
    public void processPunchCardResponse(final ProcessPunchCardEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    // The punch screen gets both the stored gift card item and the server's punch
                    // item.
                    gotoPunchGiftKard(event.getPunchCardItem());
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });

    }

    protected void gotoPunchGiftKard(PunchCardItem item) {
        // Opens the punch screen with a slide animation; this screen stays in the back stack.
        Intent intent = new Intent(this, PunchRedeemActitivy.class);
        intent.putExtra("extrasGiftKarditem", mItemGiftKardRedeem);
        intent.putExtra("extrasPunchitem", item);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_from_right);
    }

    private void handleQRCodeLoad(String qrCode) {
        commonShowProgressDialog();
        VisipayController.getDetailQRCodeLoad(qrCode, TAG);
    }

    @Subscribe
    public void checkQRCodeLoadResponse(final GetDetailQRCodeLoadEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (event.getStatus()) {
                    // On success the code is returned with length 11 through processQRCodeLoad.
                    // That finishes the screen without closing the progress dialog; on failure the
                    // dialog is closed first.
                    processQRCodeLoad(11);
                } else {
                    commonDismissProgressDialog();
                    handleError(event.getErrorMessage());
                }
            }
        });

    }

    private void processQRCodeLoad(int length) {
        // The caller receives the raw code and its accepted length under KEY_REDEMPTION_CODE and
        // KEY_REDEMPTION_CODE_LENGTH.
        Intent intent = new Intent();
        intent.putExtra(KEY_REDEMPTION_CODE, mRedemptionCode);
        intent.putExtra(KEY_REDEMPTION_CODE_LENGTH, length);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void openTopUpSuccess(String image, String walletName, String amount, String accNumber, String referenId) {
        // Balance listeners are told first; the keyboard is then hidden, and the app returns to
        // its main screen before the success screen opens on top.
        sendBroadcast("notification_update_balance");
        showKeyBoard(findViewById(R.id.rl_root_redemption), false);
        Utils.backToMainScreen(this);
        Utils.openSuccessScreen(this, image, walletName, mScanInputAmount, amount, accNumber, referenId, mScanInputType, "");
    }

    private void handleQRCodeWithdraw(String qrCode, int length) {
        commonShowProgressDialog();
        // The accepted length is sent with the code.
        LantarexController.withdrawInStore(qrCode, length, TAG);
    }

    @Subscribe
    public void proccessWithdrawInStore(final QRCodeWithdrawEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                // A success without data is handled like a failure and shows the server's message.
                if (event.getStatus() && event.getData() != null) {
                    sendBroadcast("notification_update_balance");
                    WithdrawRefundItem mInfo = (WithdrawRefundItem) event.getData();
                    Utils.backToMainScreen(RedemptionActivity.this);
                    // The sender's image and name are shown when present, otherwise empty strings;
                    // the constant 3 and the card type are passed to the success screen.
                    if (mInfo.getUserInfoItem() != null) {
                        Utils.openSuccessScreen(RedemptionActivity.this, mInfo.getUserInfoItem().getImage(),
                                mInfo.getUserInfoItem().getName(), String.valueOf(mInfo.getAmount()),
                                String.valueOf(mInfo.getAmountFee()),
                                mInfo.getLast4(), mInfo.getCreatedDate(), mInfo.getReferenceId(), 3, event.getCardType());
                    } else {
                        Utils.openSuccessScreen(RedemptionActivity.this, "", "", String.valueOf(mInfo.getAmount()),
                                String.valueOf(mInfo.getAmountFee()),
                                mInfo.getLast4(), mInfo.getCreatedDate(), mInfo.getReferenceId(), 3, event.getCardType());
                    }
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });

    }

    private void handleQRCodeRefund(String qrCode) {
        // Only the code is known at this point; the other fields stay empty until the refund
        // screen fills them.
        openEnterAmountRefund(new RefundDetailItem(mRedemptionCode, "", "", ""));
    }

    private void processRefund(String orderCode) {
        // The flag is set before the request, so the response handler accepts this refund.
        isFromConfirm = true;
        commonShowProgressDialog();
        // mItemTransactionHistory comes from the KEY_DATA_TRANSACTION extra and is read without a
        // check, so refund confirmation needs that extra.
        String transactionId = mItemTransactionHistory.getTransactionId();
        LantarexController.processRefundTransaction(mRefundDetailItem, transactionId, orderCode, TAG);
    }

    @Subscribe
    public void processRefundResponse(final RefundTransactionEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                // Refund events that arrive before processRefund has run in this instance are
                // ignored once the dialog is closed.
                if (!isFromConfirm)
                    return;
                if (event.getStatus()) {
                    sendBroadcast("KEY_UPDATE_TRANSACTION_LIST");
                    sendBroadcast("notification_update_balance");
                    Intent intent = new Intent();
                    // The result is set before the success screen opens, so the caller receives
                    // the refund data once this screen finishes.
                    intent.putExtra("RefundedData", (RefundResponseItem) event.getData());
                    setResult(Activity.RESULT_OK, intent);
                    UserInfoItem userInfoRecpt = ((RefundResponseItem) event.getData()).getUserInfoItem();
                    Utils.openRefundSuccessScreen(RedemptionActivity.this, (RefundResponseItem) event.getData(),
                            userInfoRecpt);
                    finish();
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });

    }

    private void processQRCodeOrder(String qrCode, String orderId) {
        commonShowProgressDialog();
        // The progress dialog stays open until processQRCodeOrder(ProcessQRCodeOrderEvent)
        // answers.
        LantarexController.proccessQRCodeOrder(qrCode, orderId, TAG);
    }

    @Subscribe
    public void processQRCodeOrder(final ProcessQRCodeOrderEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                // On success, balance and order-status broadcasts go out, a toast confirms
                // completion, and the screen closes without returning a result.
                if (event.getStatus()) {
                    sendBroadcast("notification_update_balance");
                    Utils.sendBroadcastUpdateStatusOrder(RedemptionActivity.this, "KEY_UPDATE_STATUS_ORDER_IN_LIST", OrderStatusEnum.COMPLETED);
                    Utils.sendBroadcastUpdateStatusOrder(RedemptionActivity.this, "KEY_UPDATE_STATUS_ORDER_IN_DETAIL", OrderStatusEnum.COMPLETED);
                    Toast toast = Toast.makeText(
                            mContext,
                            mContext.getResources().getString(R.string.order_complete_with_ex_mark), Toast.LENGTH_LONG);
                    toast.show();
                    finish();
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });

    }

    private void handleQRCodeTopUp(String qrCode) {
        commonShowProgressDialog();
        // Non-"ALIV" lookup; its result fills mDetailQRCodeXBCItem for the second step.
        MainController.getDetailQRCodeTopUp(qrCode, TAG);
    }

    private void handleQRCodeTopUpAliv(String qrCode) {
        commonShowProgressDialog();
        // "ALIV" lookup; its result fills mPhoneNumber for the second step.
        MainController.getInfoByQrCodeTopUpAliv(qrCode, TAG);
    }

    @Subscribe
    public void checkQRCodeTopUpResponse(final GetDetailQRCodeTopUpEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    // The lookup item must be stored before processQRCodeTopUp, which reads its
                    // transaction code and id.
                    mDetailQRCodeXBCItem = event.getDetailQRCodeXBCItem();
                    processQRCodeTopUp();
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });
    }

    // api ALIV
    @Subscribe
    public void checkQRCodeTopUpAlivResponse(final getInfoQRCodeTopUpAlivEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    // The phone number from the lookup is the only data the "ALIV" top-up needs
                    // besides the code and amount.
                    mPhoneNumber = event.getPhoneNumber();
                    processQRCodeTopUp();
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });
    }

    private void processQRCodeTopUp() {
        commonShowProgressDialog();
        // mTypeCarrier picks the top-up request to match the lookup that just succeeded.
        if ("ALIV".equals(mTypeCarrier)) {
            MainController.processTopUpAliv(mRedemptionCode, mPhoneNumber, mScanInputAmount, TAG);
        } else {
            // The non-"ALIV" top-up sends the looked-up transaction code and id with the device
            // id, the static amount and the stored token.
            MainController.processTopUp(mDetailQRCodeXBCItem.getXbcTransactionCode(), Constant.deviceId, mScanInputAmount,
                    Constant.token, mDetailQRCodeXBCItem.getKanooId(), TAG);
        }
    }

    @Subscribe
    public void processTopUpResponse(final ProcessTopUpEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    TopUpMinuteItem item = event.getTopUpMinuteItem();
                    // The item's phone number and date fill the success screen's amount and
                    // account slots, so the layout shows them in those positions.
                    openTopUpSuccess(item.getSrcKardInfoImageMedium(), item.getSrcKardInfoName(),
                            item.getPhoneNumber(), item.getDate(), item.getReferenceId());
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });

    }

    @Subscribe
    public void processTopUpResponse(final ProcessTopUpAlivEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    TopUpMinuteItem item = event.getTopUpMinuteItem();
                    // The "ALIV" response supplies only the wallet image and name; the other
                    // success fields are passed empty.
                    openTopUpSuccess(item.getSrcKardInfoImageMedium(), item.getSrcKardInfoName(),
                            "", "", "");
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });
    }

    public void getOrderDetailById(String orderId, String uID) {
        commonShowProgressDialog();
        // The lookup is by order id alone; the first argument is sent empty.
        LantarexController.getDetailOrder(StringUtils.EMPTY, orderId, uID, TAG);
    }

    @Subscribe
    public void responseGetOrderDetail(final OrderDetailEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    // A success without an order item closes the dialog and does nothing more.
                    if (event.getOrderDetailItem() != null) {
                        Utils.openOrderDetailScreen(RedemptionActivity.this, event.getOrderDetailItem(), mRedemptionCode);
                    }
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });
    }

    private void getInfoPhonePlan(String qrCode) {
        commonShowProgressDialog();
        LantarexController.getInfoPhonePlan(qrCode, TAG);
    }

    private void getInfoPhonePlanAliv(String qrCode) {
        commonShowProgressDialog();
        MainController.getInfoPhonePlanAliv(qrCode, TAG);
    }

    @Subscribe
    public void responseGetInfoPhonePlan(final PhonePlanInfoEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    // Both phone plan responses open the same confirmation screen with the scanned
                    // code.
                    Utils.openPhonePlanConfirm(RedemptionActivity.this, event.getItem(), mRedemptionCode);
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });
    }

    //api ALIV
    @Subscribe
    public void responseGetInfoPhonePlanAliv(final PhonePlanAlivInfoEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    // Same handling as responseGetInfoPhonePlan, using the "ALIV" response's info
                    // object.
                    Utils.openPhonePlanConfirm(RedemptionActivity.this, event.getPhonePlanAlivInfo(), mRedemptionCode);
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });
    }

    private void handleLoadPhysicalSDCard(String orderCode, String usecashResidual, boolean fromKanooBlack) {
        commonShowProgressDialog();
        // fromKanooBlack receives isScanCode, so the server is told whether the code was scanned
        // or typed.
        LantarexController.loadPhysicalSandDollarCard(usecashResidual, orderCode, fromKanooBlack, TAG);
    }

    @Subscribe
    public void responseLoadSandDollar(final SandDollarInteractionEvent event) {
        if (!checkFilterName(event))
            return;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                commonDismissProgressDialog();
                // A success without data is handled like a failure.
                if (event.getStatus() && event.getData() != null) {
                    ItemExternalSD external = (ItemExternalSD) event.getData();
                    Utils.backToMainScreen(RedemptionActivity.this);
                    // The success screen shows a guest label with the upper-cased code, the static
                    // amount and the order id from the response.
                    Utils.openSuccessScreen(RedemptionActivity.this, null, getString(R.string.txt_guest) + " - " + mRedemptionCode.toUpperCase(),
                            mScanInputAmount, null,
                            external.getCreatedDate(), external.getReferenceId(), SCAN_INPUT_LOAD_SD, external.getOrderId());
                    finish();
                } else {
                    handleError(event.getErrorMessage());
                }
            }
        });
    }

    private String stubStringQRCodeLoadPhysicalSD(String qrCode) {
        // Only codes containing "nzia:qr/" are changed. Everything after the first "/" is kept, up
        // to the first "?" when there is one. For example, "nzia:qr/AB12CD?x=1" becomes "AB12CD".
        // Other codes are returned unchanged.
        if (qrCode.contains("nzia:qr/")) {
            if (qrCode.contains("?")) qrCode = qrCode.substring(qrCode.indexOf("/") + 1, qrCode.indexOf("?"));
            else qrCode = qrCode.substring(qrCode.indexOf("/") + 1);
        }
        return qrCode;
    }

    @Override
    public void handleQRCodeResultListener(String barcodeResult) {
        // Scanner results use the same validation path as typed codes.
        handleQRCode(barcodeResult);
    }

    private void countDownTimer() {
        // Ticks every second with no per-tick work; when the time runs out, the app returns to its
        // main screen.
        countDownTimer = new CountDownTimer(minute, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Utils.goToMainActivity(RedemptionActivity.this);
            }
        }.start();
    }

    @Override
    public void onClick(View view) {

    }
}
