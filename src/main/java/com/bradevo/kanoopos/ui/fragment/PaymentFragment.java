/*
 * Runs a payment screen. It takes an amount, either typed in or fixed from an order total, applies
 * the merchant's customer discount, spends attached gift cards against it in list order, and shows
 * what is left for a scanned card or account, plus a credit-card fee when the method is CC. The
 * host PaymentActivity's keyFrom picks where the amount comes from and which request is sent:
 * order creation, paying an unpaid order (OrdersFragment or OrderDetailActivity), or a plain
 * payment. Each amount change or returned scan result reruns handlePaymentAmount, which rewrites
 * the shared fields needAmount, youPay and mGiftCardArray and the itemPaymentData object, and the
 * Pay tap reads those fields to build its request. Replies come back as Otto events on subscriber
 * methods, which run their work on the UI thread.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.PayUnpaidOrderEvent;
import com.bradevo.kanoopos.events.PaymentEvent;
import com.bradevo.kanoopos.events.ProcessOrderCreationPaymentEvent;
import com.bradevo.kanoopos.item.ItemPaymentData;
import com.bradevo.kanoopos.item.PaymentItem;
import com.bradevo.kanoopos.item.UserInfoItem;
import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnum;
import com.bradevo.kanoopos.mvvm.view.activity.OrderCreationActivity;
import com.bradevo.kanoopos.mvvm.viewmodel.FeeViewModel;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.ui.activity.GiftCardListActivity;
import com.bradevo.kanoopos.ui.activity.OrderDetailActivity;
import com.bradevo.kanoopos.ui.activity.PaymentActivity;
import com.bradevo.kanoopos.ui.activity.RedemptionActivity;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.FormatMoneyEditText;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.lantarex.kardpos.mvvm.repository.model.CardModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Listens to its money field through OnAmountChangedListener, and handles taps on the scan row,
 * the gift-card list icon and Pay in one onClick.
 */
public class PaymentFragment extends BaseFragment implements View.OnClickListener, FormatMoneyEditText.OnAmountChangedListener {

    private LinearLayout llCardInfo, llDiscount, llFee, llConsumerPay;
    private RelativeLayout rlScan;
    private TextView tvCardLabel, tvCardNumber, tvPay, tvFee, tvConsumerPay;
    private TextView tvDiscount, tvGiftCardAmount, tvTotal;
    private View line;
    /**
     * Gift cards in the order they are spent. Each entry's balanceAfter is rewritten on every
     * recompute. The list is taken from itemPaymentData in handleCardList and emptied by
     * clearAllGC.
     */
    private List<KardResponse> mGiftCardList;
    /**
     * Scanned card or account that pays what the gift cards don't cover. It is set in
     * handleCardList only when the card row is shown, and handlePayment reads it for the card
     * parameters and the account type.
     */
    private KardResponse mUserKard;
    /**
     * Request code for the scan/redemption screen. onActivityResult acts only on results that
     * carry this code together with RESULT_OK.
     */
    public static final int KEY_REQUEST_ADD_CARD = 111;

    /**
     * Each recompute starts this at the discounted amount and ends it at what is left after the
     * gift cards. It goes negative when the cards hold more than is due, and handlePayment passes
     * that leftover to Utils.generateParamsPayment.
     */
    private double needAmount = 0.0;
    /**
     * Card parameters built by handlePayment. An empty string sends the code down the
     * gift-card-only path.
     */
    private String mUserCardInfo = "";
    /**
     * JSON array of the gift cards and the amount taken from each. handlePaymentAmount rebuilds
     * it, and processPayment sends it unchanged.
     */
    private String mGiftCardArray = "";
    /**
     * Undiscounted amount, either typed in or taken from the order. A value of zero or less blocks
     * payment in handlePayment.
     */
    private Double mAmountPay = 0d;
    /**
     * Amount taken from the gift card currently handled in the loop. It only means something
     * inside handlePaymentAmount.
     */
    private double giftAmount = 0d;
    /**
     * Never below zero, because handlePaymentAmount clamps it. It is shown as the total and as the
     * consumer-pay value.
     */
    private double youPay = 0d; //amount left after discount and gift cards

    /**
     * Holds a multiplier, not a percent. A customer discount of 10 gives (100 - 10) / 100 = 0.9,
     * so an amount of 100.00 becomes 90.00 due.
     */
    private double discountPercent = 0.0;

    private ImageView ivShowGiftCard;
    private ItemPaymentData itemPaymentData;

    private FormatMoneyEditText edtAmount;

    /**
     * True when the last payment was sent without card parameters, that is, covered by gift cards
     * alone. It is passed on to the success screen.
     */
    private boolean isGKRedemption = false;
    private FeeViewModel feeViewModel;

    /**
     * Result extras that onActivityResult reads back from the scan/redemption screen.
     */
    public static final String KEY_CLEAR_GC_LIST = "KEY_CLEAR_GC_LIST";
    public static final String KEY_PAYMENT_ITEM = "KEY_PAYMENT_ITEM";
    public static final String KEY_PAY_UNPAID_SUCCESS = "KEY_PAY_UNPAID_SUCCESS";

    /**
     * Order total string from the host activity, set only in the unpaid-order flow. When it is
     * non-empty, the totals are redrawn from the order amount, which is parsed after dropping its
     * first character.
     */
    String totalAmount = "";

    /**
     * Registers with the event bus before any request can be sent, so replies tagged for this
     * fragment reach the subscribers. The fee ViewModel must exist before initData, because
     * initData reaches handlePaymentAmount, which uses it for CC payments.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment, container, false);
        EventBus.getInstance().register(this);
        initView(rootView);
        feeViewModel = ViewModelProviders.of(this).get(FeeViewModel.class);
        initData();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getInstance().unregister(this);
    }

    /**
     * Makes sure itemPaymentData is never null. It falls back to an empty ItemPaymentData when
     * there are no arguments or nothing is stored under KEY_PAYMENT_DATA.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            itemPaymentData = (ItemPaymentData) bundle.getSerializable("KEY_PAYMENT_DATA");
        }
        if (itemPaymentData == null) {
            itemPaymentData = new ItemPaymentData();
        }
    }

    private void initView(View view) {
        edtAmount = view.findViewById(R.id.edt_amount);
        rlScan = view.findViewById(R.id.rl_scan);
        llCardInfo = view.findViewById(R.id.ll_amount_card_info);
        tvCardLabel = view.findViewById(R.id.tv_amount_card_label);
        tvCardNumber = view.findViewById(R.id.tv_amount_card_number);

        llDiscount = view.findViewById(R.id.ll_amount_discount);
        llFee = view.findViewById(R.id.ll_fee);
        llConsumerPay = view.findViewById(R.id.ll_consumer_pay);
        tvDiscount = view.findViewById(R.id.tv_payment_discount);
        tvGiftCardAmount = view.findViewById(R.id.tv_payment_gift_card);
        tvTotal = view.findViewById(R.id.tv_payment_total);
        tvPay = view.findViewById(R.id.tv_amount_pay);
        tvFee = view.findViewById(R.id.tv_fee);
        tvConsumerPay = view.findViewById(R.id.tv_consumer_pay_value);

        ivShowGiftCard = view.findViewById(R.id.iv_show_gift_card);
        line = view.findViewById(R.id.view_line);

        // The discount is read once per view. Later amount changes reuse discountPercent and do
        // not read the merchant account again.
        final Double discountValue = VKRegApplication.merchantAccountObj.getCustomerDiscount();
        discountPercent = (100 - discountValue) / 100;
        tvDiscount.setText(getResources().getString(R.string.discount_amount_nfc, String.valueOf(discountValue)));
        rlScan.setOnClickListener(this);
        ivShowGiftCard.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        edtAmount.setAmountChangedListener(this);

        // The whole-view font is set before the narrower ones. Reversing the order would make the
        // whole-view call run last.
        Utils.overrideFonts(view, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(view.findViewById(R.id.tv_amount_label), "fonts/gilroy_regularitalic.ttf");
        Utils.overrideFonts(rlScan, "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(view.findViewById(R.id.ll_amount_you_pay), "fonts/gilroy_bold.ttf");
        Utils.overrideFonts(view.findViewById(R.id.ll_consumer_pay), "fonts/gilroy_bold.ttf");
    }

    /**
     * The scan row starts disabled at half opacity. handleAmountChange, the last step, enables it
     * again only for a positive amount.
     */
    private void initData() {
        getBundle();
        mGiftCardList = new ArrayList<>();
        rlScan.setEnabled(false);
        rlScan.setAlpha((float) 0.5);

        handleCardList(itemPaymentData);

        // Pay is disabled after handleCardList has run, which undoes anything enablePay switched
        // on there. handleAmountChange, through handlePaymentAmount, then decides the final state.
        tvPay.setEnabled(false);
        tvPay.setAlpha((float) 0.5);

        handleAmountChange();
    }

    /**
     * Shows the scanned-card row only when the card has a non-empty account type and the data's
     * scan-info flag is true. The fee, consumer-pay and divider rows are hidden first, and only a
     * CC account brings back the consumer-pay row and the divider. An account type that matches
     * none of the branches keeps the label the layout already had. ETH shows the wallet address,
     * and every other type shows getLast4. The method ends by recomputing the amounts and the Pay
     * state.
     */
    private void handleCardList(ItemPaymentData itemPaymentData) {
        mGiftCardList = itemPaymentData.getGiftCardList();
        KardResponse kardResponse = itemPaymentData.getCardInfo();
        llFee.setVisibility(View.GONE);
        llConsumerPay.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        if (kardResponse != null && !TextUtils.isEmpty(kardResponse.getAccountType()) && itemPaymentData.isScanInfoInvalid()) {
            llCardInfo.setVisibility(View.VISIBLE);
            mUserKard = itemPaymentData.getCardInfo();
            if (kardResponse.getAccountType().equalsIgnoreCase("KK")) {
                tvCardLabel.setText(getString(R.string.cash_card_number));
            } else if (kardResponse.getAccountType().equalsIgnoreCase("CC")) {
                tvCardLabel.setText(getString(R.string.credit_card_number));
                llConsumerPay.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

            } else if (kardResponse.getAccountType().equalsIgnoreCase("BA")) {
                tvCardLabel.setText(getString(R.string.bank_account_number));
            } else if (kardResponse.getAccountType().equalsIgnoreCase("MASTER_KK"))
                tvCardLabel.setText(getString(R.string.master_cash_card_number));

            else if (kardResponse.getAccountType().equalsIgnoreCase("ETH")) {
                tvCardLabel.setText(getString(R.string.eth_card_address));
            }

            // On tablets, a colon and a space are appended to whichever label was set.
            if (Constant.isTablet) {
                tvCardLabel.setText(tvCardLabel.getText() + ": ");
            }
            if (kardResponse.getAccountType().equalsIgnoreCase("ETH")) {
                tvCardNumber.setText(kardResponse.getWalletAddress());
            } else {
                tvCardNumber.setText(String.format(getString(R.string.amount_cash_card_number), kardResponse.getLast4()));
            }
        }
        handlePaymentAmount();
        enablePay(itemPaymentData);
    }

    /**
     * Only ever enables Pay. It needs the scan-info flag plus either a card or at least one gift
     * card. Disabling is left to the callers, for example handlePaymentAmount when the amount is
     * zero.
     */
    private void enablePay(ItemPaymentData itemPaymentData) {
        if ((itemPaymentData.getCardInfo() != null && itemPaymentData.isScanInfoInvalid()) || (itemPaymentData.getGiftCardList().size() > 0
                && itemPaymentData.isScanInfoInvalid())) {
            tvPay.setEnabled(true);
            tvPay.setAlpha((float) 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the scan screen in one of three ways. Order creation passes the creation
            // model, unpaid orders pass the order number, and a plain payment builds the intent
            // itself with KEY_ADD_FOR_PAYMENT. All three use KEY_REQUEST_ADD_CARD, so the result
            // lands in onActivityResult.
            case R.id.rl_scan:
                if (((PaymentActivity) getActivity()).keyFrom.equals(OrderCreationActivity.class.getSimpleName())) {
                    Utils.openRedemptionScreen(this, RedemptionActivity
                            .RedemptionActivityEnum.SCANCODE, ((PaymentActivity) getActivity()).creationModel, itemPaymentData, 18, KEY_REQUEST_ADD_CARD);
                } else if (((PaymentActivity) getActivity()).keyFrom.equals(OrdersFragment.class.getSimpleName())
                        || ((PaymentActivity) getActivity()).keyFrom.equalsIgnoreCase(OrderDetailActivity.class.getSimpleName())) {
                    Utils.openRedemptionScreen(this, RedemptionActivity
                            .RedemptionActivityEnum.SCANCODE, ((PaymentActivity) getActivity()).mOrderNumber, itemPaymentData, 21, KEY_REQUEST_ADD_CARD);
                } else {
                    Intent intent = new Intent(getActivity(), RedemptionActivity.class);
                    intent.putExtra("key_startup_fragment", RedemptionActivity.RedemptionActivityEnum.SCANCODE);
                    intent.putExtra("KEY_ADD_KARD", "KEY_ADD_KARD");
                    intent.putExtra("KEY_SCAN_INPUT_TYPE", 1);
                    intent.putExtra("KEY_ADD_FOR_PAYMENT", true);
                    intent.putExtra("KEY_PAYMENT_DATA", itemPaymentData);
                    startActivityForResult(intent, KEY_REQUEST_ADD_CARD);
                    }
                break;

            case R.id.iv_show_gift_card:
                openGiftCardList();
                break;

            // The progress dialog is shown before validation. Each early return in handlePayment
            // dismisses it again.
            case R.id.tv_amount_pay:
                showProgressDialog();
                handlePayment();
                break;
        }
    }

    /**
     * Needs a logged-in session (uid not -1 and a session object), and otherwise shows a
     * login-lost toast. It then rejects an empty field and any amount of zero or less, each with
     * an alert, before building the card parameters from the scanned card and the leftover
     * needAmount.
     */
    private void handlePayment() {
        if (VKRegApplication.uid != -1L && VKRegApplication.loginSession != null) {
            if (TextUtils.isEmpty(edtAmount.getText())){
                dismissProgressDialog();
                showAlertDialogError(getString(R.string.ringup_input_amount));
                return;
            }
            if (mAmountPay <= 0) {
                dismissProgressDialog();
                showAlertDialogError(getString(R.string.txt_amount_validation));
                return;
            }
            mUserCardInfo = Utils.generateParamsPayment(mUserKard, needAmount);
            String mAccountType = "";
            if (mUserKard != null && !TextUtils.isEmpty(mUserKard.getAccountType())) {
                mAccountType = mUserKard.getAccountType();
            }
                // Without card parameters, payment goes ahead only when gift cards cover
                // everything (youPay is 0). For example, 90.00 due with 50.00 in gift cards leaves
                // youPay at 40.00 and shows the not-enough alert.
                if (mUserCardInfo.equals("")) {
                    if (youPay > 0) {
                        dismissProgressDialog();
                        showAlertDialogError(getString(R.string.amount_gift_card_not_enough));
                    } else {
                        // thanh toan gift card
                        isGKRedemption = true;
                        processPayment(mGiftCardArray, mUserCardInfo, mAmountPay, mAccountType);
                    }
                } else {
                    isGKRedemption = false;
                    processPayment(mGiftCardArray, mUserCardInfo, mAmountPay, mAccountType);
                }

        } else {
            dismissProgressDialog();
            Toast.makeText(getActivity(), R.string.login_lost, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends one of three requests, chosen by flow and tagged with TAG so the replies reach this
     * fragment's subscribers. The two order flows first set the scan-info flag to true, and their
     * failure handlers set it back to false. Order creation sends the creation model with the card
     * parameters parsed into a CardModel and does not use the gift-card array or amount here.
     * Unpaid orders send the order number with the gift-card array and card parameters. A plain
     * payment also sends the amount, user id and account type.
     */
    private void processPayment(String giftCardArray, String userCardInfo, Double mAmountPay, String mAccountType) {
        ((PaymentActivity) getActivity()).disableScreenSaver();
        showProgressDialog();
        if (((PaymentActivity) getActivity()).keyFrom.equals(OrderCreationActivity.class.getSimpleName())) {
            itemPaymentData.setScanInfoInvalid(true);
            ((PaymentActivity) getActivity()).creationModel.setKardInfo(new Gson().fromJson(userCardInfo, CardModel.class));
            LantarexController.processOrderCreationPayment(((PaymentActivity) getActivity()).creationModel, TAG);
        } else if (((PaymentActivity) getActivity()).keyFrom.equals(OrdersFragment.class.getSimpleName())
                || ((PaymentActivity) getActivity()).keyFrom.equalsIgnoreCase(OrderDetailActivity.class.getSimpleName())) {
            itemPaymentData.setScanInfoInvalid(true);
            LantarexController.payUnpaidOrder(((PaymentActivity) getActivity()).mOrderNumber, giftCardArray, userCardInfo, TAG);
        } else {
            LantarexController.postPayment(giftCardArray, userCardInfo, mAmountPay, VKRegApplication.uid, TAG, mAccountType);
        }
    }

    /**
     * Reply to postPayment. It touches views and the activity, so its body runs on the UI thread.
     * On success it returns to the main screen and opens the success screen with the discounted
     * amount, the fee figures and the scanned card's account type, or an empty method when no card
     * was attached.
     */
    @Subscribe
    public void onProcessPaymentResponse(final PaymentEvent event) {
        if (!checkFilterName(event))
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getStatus()) {
                    // Computed the same way as the start of handlePaymentAmount: 100.00 with
                    // discountPercent 0.9 shows 90.00.
                    double amountPay = Utils.getDouble2DecimalUp(mAmountPay * discountPercent);
                    // Start success activity
                    Utils.backToMainScreen(getActivity());
                    PaymentItem paymentItem = event.getPaymentItem();
                    UserInfoItem userInfoItem = paymentItem.getUserInfo();

                    String paymentMethod = itemPaymentData.getCardInfo() != null ? itemPaymentData.getCardInfo().getAccountType() : "";
                    Utils.openSuccessScreen(getActivity(), userInfoItem.getImage(), userInfoItem.getName(), String.valueOf(amountPay),
                            String.valueOf(paymentItem.getFee()), (String.valueOf(paymentItem.getGiftcardsRedemptionFee())), paymentItem.getLast4(),
                            paymentItem.getLstCardNum(), paymentItem.getCreatedDate(), paymentItem.getReferenceId(), paymentMethod,
                            1, isGKRedemption);
                } else {
                    // An error whose text matches the not-enough-money-for-gift-cards string shows
                    // a dialog, and acknowledging it clears all gift cards and recomputes. Any
                    // other error shows an alert and resumes the screen saver.
                    if (event.getErrorMessage().equalsIgnoreCase(getString(R.string.msg_money_not_enough_for_gc))) {
                        Utils.showAlertDialog(mContext, "", event.getErrorMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                clearAllGC();
                            }
                        });
                    } else {
                        ((PaymentActivity) getActivity()).showAlertDialogAndResumeScreenSaver("", event.getErrorMessage());
                    }
                }
            }
        });
    }

    /**
     * Reply to payUnpaidOrder. Success closes the activity and broadcasts COMPLETED to both the
     * order list and the order detail. Failure resets the scan-info flag, so later recomputes
     * neither show the card row nor enable Pay until a scan result replaces itemPaymentData.
     */
    @Subscribe
    public void responsePayUnpaidOrder(final PayUnpaidOrderEvent event) {
        if (!checkFilterName(event))
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getStatus()) {
                    getActivity().finish();
                    Utils.sendBroadcastUpdateStatusOrder(getActivity(), "KEY_UPDATE_STATUS_ORDER_IN_LIST", OrderStatusEnum.COMPLETED);
                    Utils.sendBroadcastUpdateStatusOrder(getActivity(), "KEY_UPDATE_STATUS_ORDER_IN_DETAIL", OrderStatusEnum.COMPLETED);

                } else {
                    itemPaymentData.setScanInfoInvalid(false);
                    ((PaymentActivity) getActivity()).showAlertDialogAndResumeScreenSaver("", event.getErrorMessage());
                }
            }
        });
    }

    /**
     * Reply to processOrderCreationPayment. In every case it sets RESULT_OK with a result intent,
     * and it adds extras telling the caller what happened. Success removes this fragment and
     * finishes. out_of_stock and product_invalid return the event data when it is present, and the
     * two kz merchant statuses ask for the cart to be cleared. Any other failure stays on screen
     * with an alert.
     */
    @Subscribe
    public void responseProcessOrderCreationPayment(final ProcessOrderCreationPaymentEvent event) {
        if (!checkFilterName(event))
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                if (event.getStatus()) {
                    intent.putExtra("CreateOrderSuccess", true);
                    intent.putExtra("CreateOrderSuccess", true);
                    getActivity().getSupportFragmentManager().beginTransaction().remove(PaymentFragment.this).commit();
                    getActivity().finish();
                } else {
                    itemPaymentData.setScanInfoInvalid(false);
                    if (event.getData() != null &&
                            "out_of_stock".equalsIgnoreCase(event.getFalseStatus())) {
                        intent.putExtra("OrderCreationData", (ArrayList) event.getData());
                        getActivity().finish();
                    } else if (event.getData() != null &&
                            "product_invalid".equalsIgnoreCase(event.getFalseStatus())) {
                        intent.putExtra("Result_product_invalid", (ArrayList) event.getData());
                        getActivity().finish();
                    } else if ("kz_merchant_invalid".equalsIgnoreCase(event.getFalseStatus()) ||
                            "kz_merchant_category_invalid".equalsIgnoreCase(event.getFalseStatus())) {
                        intent.putExtra("Clear_all_item_cart", true);
                        getActivity().finish();
                    } else {
                        ((PaymentActivity) getActivity()).showAlertDialogAndResumeScreenSaver("", event.getErrorMessage());
                    }
                }
            }
        });
    }

    /**
     * Shows the current gift cards with the balanceAfter values from the last recompute. It is
     * started without a request code, so no result comes back from it.
     */
    private void openGiftCardList() {
        Intent mIntent = new Intent(getActivity(), GiftCardListActivity.class);
        mIntent.putExtra("KEY_GIFT_CARD_DATA", (Serializable) mGiftCardList);
        startActivity(mIntent);
    }

    @Override
    public void onSetFees() {

    }

    /**
     * Core calculation, rerun after every amount or card change. Worked example: amount 100.00,
     * discount 0.9, cards worth 50.00 and 60.00. needAmount starts at 90.00. Card one is spent
     * fully (balanceAfter 0, 50.00 taken, 40.00 left). Card two gives 40.00, keeps 20.00, and
     * needAmount becomes -20.00. Any later card only has its balanceAfter reset. youPay is then
     * 90.00 - 90.00 = 0.
     */
    private void handlePaymentAmount() {
        needAmount = Utils.getDouble2DecimalUp(mAmountPay * discountPercent);
        final JSONArray giftCardArray = new JSONArray();
        double totalGCAmount = 0d;
        // Spread the amount due over the gift cards in order
        for (int i = 0; i < mGiftCardList.size(); i++) {
            // Reset to the full value first, so a card that is skipped because nothing is left due
            // still shows its whole balance.
            mGiftCardList.get(i).balanceAfter = mGiftCardList.get(i).getCertValue();

            double total = Utils.getDouble2Decimal(mGiftCardList.get(i).getCertValue());
            // Once needAmount is zero or below, the remaining cards add nothing to totalGCAmount
            // or the JSON array.
            if (needAmount > 0) {
                if (total >= needAmount) {
                    mGiftCardList.get(i).balanceAfter = Utils.getDouble2Decimal(total - needAmount);
                    giftAmount = needAmount;
                } else {
                    mGiftCardList.get(i).balanceAfter = 0d;
                    giftAmount = total;
                }
                totalGCAmount += giftAmount;
                // Subtracts the full card value, not giftAmount, so the value turns negative when
                // a card covers more than is due. That sign is what makes the loop skip the later
                // cards.
                needAmount = Utils.getDouble2Decimal(needAmount - total);
                // Cards for which getGiftCardObject returns null are left out of the array sent
                // with the payment.
                if (Utils.getGiftCardObject(mGiftCardList.get(i), giftAmount) != null)
                    giftCardArray.put(Utils.getGiftCardObject(mGiftCardList.get(i), giftAmount));
            }
        }
        mGiftCardArray = giftCardArray.toString();
        // Uses the discounted amount again rather than needAmount, then clamps the result at zero.
        youPay = Utils.getDouble2DecimalUp(mAmountPay * discountPercent - totalGCAmount);
        if (youPay < 0) {
            youPay = 0d;
        }

        String giftCardPay;
        // The amount_gift_card_minus format is used only when some gift-card amount was applied.
        // Zero is shown without it.
        if (totalGCAmount != 0) {
            giftCardPay = String.format(getString(R.string.amount_gift_card_minus), Utils.exchangeCurrency(totalGCAmount, "USD"));
        } else {
            giftCardPay = Utils.exchangeCurrency(totalGCAmount, "USD");
        }
        tvGiftCardAmount.setText(giftCardPay);
        tvTotal.setText(Utils.exchangeCurrency(youPay, "USD"));
        tvConsumerPay.setText(Utils.exchangeCurrency(youPay));
        // In the unpaid-order flow, the totals are redone from the order total instead of the
        // discounted figures.
        if (!TextUtils.isEmpty(totalAmount)) {
            setOrderValue(totalGCAmount, Double.parseDouble(((PaymentActivity) getActivity()).totalAmount.substring(1)), 0);
        }
        if (mGiftCardList.size() > 0) {
            ivShowGiftCard.setVisibility(View.VISIBLE);
        }

        // Writes the results back into itemPaymentData, which is the object handed to the scan
        // screen.
        itemPaymentData.setAmountPay(mAmountPay);
        itemPaymentData.setGiftCardList(mGiftCardList);
        itemPaymentData.setGiftCardAmount(totalGCAmount);
        itemPaymentData.setCashCardPayment(youPay);
        enablePay(itemPaymentData);
        // enablePay can't disable Pay, so a zero amount turns it off here.
        if (mAmountPay == 0) {
            tvPay.setEnabled(false);
            tvPay.setAlpha((float) 0.5);
        }
        // For CC, the fee is requested for the amount the merchant receives: in the order flows
        // that is the undiscounted amount minus gift cards, otherwise it is youPay.
        if (itemPaymentData.getPaymentMethod().equalsIgnoreCase("CC")) {
            double toMerchant;
            if (OrdersFragment.class.getSimpleName().equalsIgnoreCase(((PaymentActivity) getActivity()).keyFrom) || (OrderDetailActivity.class.getSimpleName().equalsIgnoreCase(((PaymentActivity) getActivity()).keyFrom) ||
                    (OrderCreationActivity.class.getSimpleName().equalsIgnoreCase(((PaymentActivity) getActivity()).keyFrom)))
            ) {
                toMerchant = mAmountPay - totalGCAmount;
            } else {
                toMerchant = youPay;
            }
            double finalTotalGCAmount = totalGCAmount;
            // Old observers are removed before observing again. Without this, every recompute
            // would add another observer, and each fee update would run all of them.
            feeViewModel.getFeeCredit().removeObservers(this);
            feeViewModel.getCreditCardFee(toMerchant, String.valueOf(VKRegApplication.merchantAccountObj.getIdUsers()));
            // A positive fee shows the fee row and adds the fee to consumer pay. Zero or less
            // hides the fee row. setOrderValue then overrides the figures in the order flows.
            feeViewModel.getFeeCredit().observe(this, feeCredit -> {
                if (feeCredit > 0) {
                    tvFee.setText(Utils.exchangeCurrency(feeCredit));
                    llFee.setVisibility(View.VISIBLE);
                    tvConsumerPay.setText(Utils.exchangeCurrency(feeCredit + youPay));
                    setOrderValue(finalTotalGCAmount, mAmountPay, feeCredit);
                }else {
                    llFee.setVisibility(View.GONE);
                    tvConsumerPay.setText(Utils.exchangeCurrency(youPay));
                    setOrderValue(finalTotalGCAmount, mAmountPay, 0);
                }
            });
        }
    }
    /**
     * Acts only in the three order flows, where it always hides the discount row. The total and
     * consumer-pay texts change only when totalAmount is set. The total is the order amount minus
     * gift cards, and consumer pay adds the fee, e.g. 50.00 - 20.00 + 1.50 = 31.50.
     */
    private void setOrderValue(double gcAmount, double messagefeeAmount, double fee){
        if ((OrdersFragment.class.getSimpleName().equalsIgnoreCase(((PaymentActivity) getActivity()).keyFrom)
                || OrderDetailActivity.class.getSimpleName().equalsIgnoreCase(((PaymentActivity) getActivity()).keyFrom)
                || OrderCreationActivity.class.getSimpleName().equalsIgnoreCase(((PaymentActivity) getActivity()).keyFrom))
        ) {
            if (!TextUtils.isEmpty(totalAmount)) {
                tvTotal.setText(Utils.exchangeCurrency(messagefeeAmount - gcAmount, "USD"));
                tvConsumerPay.setText(Utils.exchangeCurrency(messagefeeAmount - gcAmount + fee, "USD"));
            }
            llDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Callback from the money field. Every change reruns the whole recompute.
     */
    @Override
    public void OnAmountChanged(String amount) {
        handleAmountChange();
    }

    /**
     * Picks mAmountPay by flow. Order creation takes the creation total and makes the field
     * unfocusable. A plain payment reads the field and keeps the previous value when it is empty.
     * The unpaid-order flow parses the activity's total after dropping its first character and
     * fully disables the field. The scan row is enabled only for a positive amount.
     */
    private void handleAmountChange() {

        if (OrderCreationActivity.class.getSimpleName().equals(((PaymentActivity) getActivity()).keyFrom)) {
            llDiscount.setVisibility(View.GONE);
            edtAmount.setText(Utils.exchangeCurrency(((PaymentActivity) getActivity()).totalCreationOrder, "USD"));
            edtAmount.setFocusable(false);
            mAmountPay = ((PaymentActivity) getActivity()).totalCreationOrder;
            itemPaymentData.setAmountPay(((PaymentActivity) getActivity()).totalCreationOrder);
            itemPaymentData.setCashCardPayment(((PaymentActivity) getActivity()).totalCreationOrder);

        } else if (!OrdersFragment.class.getSimpleName().equalsIgnoreCase(((PaymentActivity) getActivity()).keyFrom)
                && !OrderDetailActivity.class.getSimpleName().equalsIgnoreCase(((PaymentActivity) getActivity()).keyFrom)) {
            if (!TextUtils.isEmpty(edtAmount.getmAmount()))
                mAmountPay = Double.valueOf(edtAmount.getmAmount());
        } else {
            totalAmount = ((PaymentActivity) getActivity()).totalAmount;
            edtAmount.setText(Utils.exchangeCurrency(Double.valueOf(totalAmount.substring(1)), "USD"));
            disableEditText(edtAmount);
            mAmountPay = Double.valueOf(totalAmount.substring(1));
            itemPaymentData.setAmountPay(mAmountPay);
            itemPaymentData.setCashCardPayment(mAmountPay);
        }

        if (mAmountPay > 0) {
            rlScan.setEnabled(true);
            rlScan.setAlpha((float) 1);
        } else {
            rlScan.setEnabled(false);
            rlScan.setAlpha((float) 0.5);
        }
        handlePaymentAmount();
    }

    /**
     * Removes focus, the cursor and the key listener as well as disabling the field, so the value
     * can't be typed over.
     */
    private void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setCursorVisible(false);
        editText.setKeyListener(null);
        editText.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Empties the list in place and recomputes, which drops the gift-card amounts from the totals.
     * The icon is hidden here because handlePaymentAmount only ever makes it visible.
     */
    private void clearAllGC() {
        mGiftCardList.clear();
        ivShowGiftCard.setVisibility(View.GONE);
        handleAmountChange();
    }

    /**
     * Handles only KEY_REQUEST_ADD_CARD with RESULT_OK. A returned ItemPaymentData replaces the
     * current one and redraws the screen. A successful unpaid-order payment finishes the activity.
     * Otherwise the data is reset to empty without a redraw. The checks after that are
     * independent, so several can run, and each order-creation extra is copied into a new result
     * intent before finishing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == KEY_REQUEST_ADD_CARD && resultCode == Activity.RESULT_OK) {
            boolean isPayUnpaidOrderSuccess = data.getBooleanExtra(KEY_PAY_UNPAID_SUCCESS, false);
            if (data.getSerializableExtra(KEY_PAYMENT_ITEM) != null) {
                itemPaymentData = (ItemPaymentData) data.getSerializableExtra(KEY_PAYMENT_ITEM);
                handleCardList(itemPaymentData);
            } else if (isPayUnpaidOrderSuccess) {
                getActivity().finish();
            } else {
                itemPaymentData = new ItemPaymentData();
            }

            Intent returnIntent = new Intent();

            boolean isClearAllGC = data.getBooleanExtra(KEY_CLEAR_GC_LIST, false);
            // Pay is forced off after clearing, because clearAllGC's recompute can switch it back
            // on through enablePay.
            if (isClearAllGC) {
                clearAllGC();
                tvPay.setEnabled(false);
                tvPay.setAlpha((float) 0.5);
            }

            if (data.hasExtra("CreateOrderSuccess")) {
                boolean isCreateOrderSuccess = data.getBooleanExtra("CreateOrderSuccess", false);
                returnIntent.putExtra("CreateOrderSuccess", isCreateOrderSuccess);
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().getSupportFragmentManager().beginTransaction().remove(PaymentFragment.this).commit();
                getActivity().finish();
            }
            if (data.hasExtra("OrderCreationData")) {
                ArrayList<Parcelable> missingOutOfStockPro = data.getParcelableArrayListExtra("OrderCreationData");
                returnIntent.putExtra("OrderCreationData", missingOutOfStockPro);
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
            }
            if (data.hasExtra("Result_product_invalid")){
                List<String> rtnInvalidProduct = data.getStringArrayListExtra("Result_product_invalid");
                returnIntent.putExtra("Result_product_invalid", (ArrayList<String>) rtnInvalidProduct);
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
            }
            if (data.hasExtra("Clear_all_item_cart")){
                boolean clearAllItemCart = data.getBooleanExtra("Clear_all_item_cart", false);
                returnIntent.putExtra("Clear_all_item_cart", clearAllItemCart);
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
            }
        }
    }
}
