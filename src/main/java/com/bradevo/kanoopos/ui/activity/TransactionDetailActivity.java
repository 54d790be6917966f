/*
 * Shows one transaction history record from the launching intent, choosing the icon, avatar,
 * amount, fee and refund widgets by the record's numeric category. onCreate reads the record, and
 * initView binds the views through getControls, fills them, sets up the print button and fonts,
 * and reads the refund feature flag. A click either prints a receipt through PrintController,
 * whose callbacks dismiss the progress dialog, or opens a refund screen. A successful refund
 * result updates the view in place and marks the record refunded. mGiftCardNumberList gets an
 * entry only for category 2 and is passed to the receipt printer.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.item.ItemFeature;
import com.bradevo.kanoopos.item.ItemTransactionHistory;
import com.bradevo.kanoopos.item.RefundResponseItem;
import com.bradevo.kanoopos.utility.GlideLoader;
import com.bradevo.kanoopos.utility.PrintController;
import com.bradevo.kanoopos.utility.Utils;
import com.pax.poslink.peripheries.ProcessResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class TransactionDetailActivity extends MainToolbarActivity implements View.OnClickListener, PrintController.IPrinterListener {

    /**
     * Intent extra key for the parcelable ItemTransactionHistory. initView dereferences the record
     * without a null check, so the caller must always supply it.
     */
    public static final String EXTRA_ITEM_TARGET = "item_target_transaction_detail";
    /**
     * Key of the Serializable RefundResponseItem that onActivityResult expects in the refund
     * screen's result intent.
     */
    public static final String RESULT_REFUNDED_DATA = "RefundedData";

    CircleImageView civAvatar;
    TextView tvKardName;
    AutofitTextView tvAmount;
    AutofitTextView tvDifferences;
    ImageView ivType;
    TextView tvType;
    TextView tvDescription;
    TextView tvDate;
    TextView tvTime;
    LinearLayout llRefund;
    LinearLayout llTransactionRefund;
    private TextView tvFee;
    private AutofitTextView tvAdjustReason;

    /**
     * The displayed record, set once in onCreate. Only onActivityResult changes it afterwards,
     * through setIsRefund.
     */
    private ItemTransactionHistory itemTransHis;
    private TextView tvRefund;
    TextView tvTransactionID;
    /**
     * Refund feature flag, looked up at the end of initView and checked again in onClick before
     * any refund navigation.
     */
    private ItemFeature itemFeature;

    /**
     * Assigned only when the device can print, so it stays null otherwise.
     */
    private View llPrint;

    LinearLayout llTellerManagerInfo;
    TextView tvTellerName;
    TextView tvMangerName;

    /**
     * Request code used when the redemption screen is opened for a refund; onActivityResult
     * ignores results that carry any other code.
     */
    final int REQUEST_CODE_REFUNDED = 1001;

    private View rootView;
    private View rlRefundStatus;
    TextView tvRefundStatus;
    ImageView ivRefundStatus;

    /**
     * Gift card numbers for the receipt. Only category 2 adds one, so every other category prints
     * with an empty list.
     */
    private List<String> mGiftCardNumberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_detail_activity);
        this.itemTransHis = getIntent().getParcelableExtra(EXTRA_ITEM_TARGET);
        // getControls inside initView looks views up in the content view, so setContentView must
        // come first.
        initView();
    }

    private void initView() {
        // Binds every view field first, because all later steps in this method write to those
        // fields.
        getControls();
        setTitle(getString(R.string.transaction_detail_title));
        setDisplayBack(true);
        String avatarPath = this.itemTransHis.getAvatar();

        // getAvatar must not be null. An empty path skips Glide and leaves the layout's image,
        // though several category branches below replace the avatar anyway.
        if (!avatarPath.equals("")) {
            Glide.with(this).load(this.itemTransHis.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.icon_profile).error(R.drawable.icon_profile)).into(civAvatar);
        }

        tvKardName.setText(this.itemTransHis.getKardName());
        tvAmount.setText(Utils.exchangeCurrency(this.itemTransHis.getRedemptionAmountNumber(), "USD"));

        // The fee is hidden by default, and only the branches that call showFee make it visible
        // again. Categories not listed in the switch keep the defaults set above.
        tvFee.setVisibility(View.GONE);
        switch (this.itemTransHis.getCategoryCard()) {
            case 1:
            case 5:
                this.ivType.setImageResource(R.drawable.gift_card_2x);
                break;
            case 2:
                mGiftCardNumberList.add(itemTransHis.getGiftCardNumber());
                ivType.setImageResource(R.drawable.gift_card_2x);
                // Category 2 shows the refund button but enables it only for refundable records.
                // The refund-status cases below may hide it again.
                this.tvDescription.setVisibility(View.VISIBLE);
                this.llTransactionRefund.setVisibility(View.GONE);
                this.llRefund.setVisibility(View.VISIBLE);
                Utils.enableView(this.itemTransHis.isRefundable(), this.llRefund);
                showFee();
                // getRefundStatus must not be null. A status other than the three cases leaves the
                // refund button as set above and the transaction id row hidden.
                String refundStatus = this.itemTransHis.getRefundStatus().toUpperCase();
                switch (refundStatus) {
                    case "APPROVED":
                        this.llTransactionRefund.setVisibility(View.VISIBLE);
                        this.llRefund.setVisibility(View.GONE);
                        showTransactionsID(this.itemTransHis.getTransactionId());
                        showRefundStatus("APPROVED");
                        break;
                    case "PENDING":
                        this.llTransactionRefund.setVisibility(View.VISIBLE);
                        this.llRefund.setVisibility(View.GONE);
                        showOriginalTransactionsID(this.itemTransHis.getTransactionId());
                        showRefundStatus("PENDING");
                        break;
                    // Unlike APPROVED and PENDING, REJECTED does not hide llRefund, so the button
                    // keeps the visibility and enabled state set above.
                    case "REJECTED":
                        this.llTransactionRefund.setVisibility(View.VISIBLE);
                        showOriginalTransactionsID(this.itemTransHis.getTransactionId());
                        showRefundStatus("REJECTED");
                        break;
                }

                break;
            case 3:
                this.ivType.setImageResource(R.drawable.gift_card_2x);
                String dateSuffix;
                // Builds an ordinal from the redeem count: 1 becomes "1st", 3 becomes "3rd", 4
                // becomes "4th", and 0 gets no suffix, giving "0".
                switch (itemTransHis.getRedeemTime()) {
                    case 0:
                        dateSuffix = "";
                        break;
                    case 1:
                        dateSuffix = "st";
                        break;
                    case 2:
                        dateSuffix = "nd";
                        break;
                    case 3:
                        dateSuffix = "rd";
                        break;
                    default:
                        dateSuffix = "th";
                        break;
                }
                String redeemTimeString = this.itemTransHis.getRedeemTime() + dateSuffix;
                // Replaces the currency amount set before the switch with the ordinal text.
                this.tvAmount.setText(redeemTimeString);
                break;
            case 8:
                this.ivType.setImageResource(R.drawable.kanoo_card_purchase_2x);
                // If the record is already refunded, the refunded badge and the refund reference
                // id are shown. Otherwise the refund button appears only for a refundable record
                // whose account type is KK or SD.
                if ("REFUNDED".equalsIgnoreCase(this.itemTransHis.getIsRefund())) {
                    this.llRefund.setVisibility(View.GONE);
                    showRefundStatus("APPROVED");
                    showTransactionsID(this.itemTransHis.getTransactionRefId());
                } else if (!"REFUNDED".equalsIgnoreCase(this.itemTransHis.getIsRefund()) && this.itemTransHis.isRefundable()) {
                    if ("KK".equalsIgnoreCase(this.itemTransHis.getUserAccountType())
                            || "SD".equalsIgnoreCase(this.itemTransHis.getUserAccountType())) {
                        this.llRefund.setVisibility(View.VISIBLE);
                    }
                    this.llTransactionRefund.setVisibility(View.GONE);
                }
                showFee();
                break;
            case 9:
            case 10:
            case 11:
            case 14:
            case 17:
                this.ivType.setImageResource(R.drawable.kanoo_card_purchase_2x);
                break;
            case 12:
                this.ivType.setImageResource(R.drawable.kanoo_load_2x);
                showFee();
                break;
            case 13:
            case 23:
                this.ivType.setImageResource(R.drawable.topup_2x);
                break;
            case 15:
                this.ivType.setImageResource(R.drawable.kanoo_load_2x);
                break;
            case 16:
                this.ivType.setImageResource(R.drawable.kanoo_card_purchase_2x);
                // Category 16 hides the refund button and shows the original transaction reference
                // together with the teller and manager names.
                this.llRefund.setVisibility(View.GONE);
                showOriginalTransactionsID(this.itemTransHis.getTransactionRefId());
                llTellerManagerInfo.setVisibility(View.VISIBLE);
                tvMangerName.setText(itemTransHis.getManagerFullName());
                tvTellerName.setText(itemTransHis.getStaffFullName());

                showFee();
                break;
            case 18:
                this.ivType.setImageResource(R.drawable.ic_cash_adjust_success);

                // When a merchant account is loaded, its logo replaces the avatar.
                if (VKRegApplication.merchantAccountObj != null) {
                    GlideLoader.loadFullCircleView(this.mContext, R.drawable.loading_rect_circle,
                            VKRegApplication.merchantAccountObj.getMerchantLogo(), civAvatar);
                }
                // The currency is formatted from the absolute value and the sign is added back. A
                // difference of -12.5 shows as "-" followed by the formatted 12.5, while 12.5
                // shows without a sign. getDifferencesAmount must not be null.
                String amount = Utils.exchangeCurrency(Math.abs(this.itemTransHis.getDifferencesAmount().doubleValue()), "USD");
                if (this.itemTransHis.getDifferencesAmount().doubleValue() < 0) {
                    amount = "-" + amount;
                }

                // Category 18 shows tvDifferences instead of tvAmount, and uses the staff name in
                // place of the card name.
                this.tvAmount.setVisibility(View.GONE);
                this.tvDifferences.setVisibility(View.VISIBLE);
                this.tvDifferences.setText(amount);
                this.tvKardName.setText(this.itemTransHis.getStaffFullName());
                this.tvAdjustReason.setVisibility(View.VISIBLE);
                this.tvAdjustReason.setText(this.itemTransHis.getAdjustReason());
                break;
            case 19:
                this.ivType.setImageResource(R.drawable.gift_card_2x);
                // The item's own point-amount text replaces the currency amount. The fee is shown
                // only when the record is not a points transaction.
                this.tvAmount.setText(this.itemTransHis.getTransactionPointAmount(this.mContext));
                if (!this.itemTransHis.isPoint()) {
                    showFee();
                }

                break;
            case 21:
                this.ivType.setImageResource(R.drawable.icon_point_redemption);
                this.tvAmount.setText(this.itemTransHis.getTransactionPointAmount(this.mContext));
                break;
            case 22:
                // There are three display variants. A system_kk account shows the Kanoo avatar
                // with a negated amount. When the merchant's user id equals the source id, the
                // destination name and a negated amount are shown. Otherwise the source name and a
                // positive amount are shown.
                if ("system_kk".equalsIgnoreCase(this.itemTransHis.getUserAccountType())) {
                    GlideLoader.loadCircleView(this.mContext, R.drawable.ic_kanoo, this.civAvatar, 50);
                    this.tvKardName.setText(getResources().getString(R.string.transaction_kanoo_cash_card));
                    String kanooCashAmount = "-" + Utils.exchangeCurrency(this.itemTransHis.getRedemptionAmountNumber(), "USD");
                    this.tvAmount.setText(kanooCashAmount);
                    this.ivType.setImageResource(R.drawable.ic_cash_adjust_success);

                } else if (VKRegApplication.merchantAccountObj != null && VKRegApplication.merchantAccountObj.getIdUsers() == this.itemTransHis.getSourceId()) {
                    GlideLoader.loadFullCircleView(this.mContext, R.drawable.loading_rect_circle, this.itemTransHis.getImageDest(), civAvatar);
                    this.tvKardName.setText(this.itemTransHis.getNameDest());
                    String withDrawAmount = "-" + Utils.exchangeCurrency(this.itemTransHis.getRedemptionAmountNumber(), "USD");
                    this.tvAmount.setText(withDrawAmount);
                    this.ivType.setImageResource(R.drawable.ic_cash_adjust_success);

                } else {
                    GlideLoader.loadFullCircleView(this.mContext, R.drawable.loading_rect_circle, this.itemTransHis.getImageSource(), civAvatar);
                    this.tvKardName.setText(this.itemTransHis.getNameSource());
                    String amountDeposit = Utils.exchangeCurrency(this.itemTransHis.getRedemptionAmountNumber(), "USD");
                    this.tvAmount.setText(amountDeposit);
                    this.ivType.setImageResource(R.drawable.ic_cash_adjust_success);
                }

                break;
            case 24:
            case 26:
                // Categories 24 and 26 show the source name and category 25 the destination name.
                // All three load the profile drawable through loadCircleView.
                this.tvKardName.setText(this.itemTransHis.getNameSource());
                GlideLoader.loadCircleView(this.mContext, R.drawable.icon_profile, this.civAvatar, 50);
                this.ivType.setImageResource(R.drawable.icon_receive_sd);
                showFee();
                break;
            case 25:
                this.tvKardName.setText(this.itemTransHis.getNameDest());
                GlideLoader.loadCircleView(this.mContext, R.drawable.icon_profile, this.civAvatar, 50);
                this.ivType.setImageResource(R.drawable.icon_receive_sd);
                showFee();
                break;
            case 27:
                this.llRefund.setVisibility(View.GONE);
                GlideLoader.loadFullCircleView(this.mContext, R.drawable.loading_rect_circle, this.itemTransHis.getKardImage(), this.civAvatar);
                this.tvKardName.setText(this.itemTransHis.getNameSource());
                this.ivType.setImageResource(R.drawable.gift_card_2x);
                showTransactionsID(itemTransHis.getTransactionRefId());
                showFee();
                break;
        }

        // initViewPrint runs after the switch and reads only the type and refund status, which the
        // switch does not change.
        initViewPrint(this.itemTransHis);
        // The listener is set for every category, even when the refund button is hidden.
        this.llRefund.setOnClickListener(this);
        this.tvType.setText(this.itemTransHis.getType());
        this.tvDescription.setText(this.itemTransHis.getTransactionDetailDescription());

        // The date text is reformatted from the "MM/dd/yyyy HH:mm:ss" pattern into a long form,
        // such as "March 14, 2021".
        String formatDate = Utils.wrapperFormatDate(this.itemTransHis.getDateTimeWithTimezone(), "MM/dd/yyyy HH:mm:ss", "MMMM dd, yyyy");
        this.tvDate.setText(formatDate);

        try {

            // The same string is parsed here with a 12-hour pattern in the English locale, so
            // "03/14/2021 02:05:09 PM" becomes "02:05 PM". If parsing fails, the stack trace is
            // printed and tvTime keeps its layout text.
            Date mDate = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH).parse(this.itemTransHis.getDateTimeWithTimezone());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDate);
            Calendar now = Calendar.getInstance();
            String mDateStr;
            // Only the day of the month is compared. Both branches set the same "hh:mm aa" text,
            // uppercased so the AM/PM marker is capitals.
            if (now.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                mDateStr = new SimpleDateFormat("hh:mm aa").format(calendar.getTime()).toUpperCase();
            } else {
                new SimpleDateFormat("MMMM dd").format(calendar.getTime());
                mDateStr = new SimpleDateFormat("hh:mm aa").format(calendar.getTime()).toUpperCase();
            }
            this.tvTime.setText(mDateStr);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Fonts are applied after the text is set. The root font goes first, so the later calls
        // override it on the description and name views.
        setViewFont();
        // getValue is called without a null check, so the refund feature key must be present in
        // mapFeatures.
        itemFeature = VKRegApplication.mapFeatures.get("merchantfeatures.refund");
        // A value other than "1" only dims the button. Clicks still reach onClick, where
        // isFeatureDisabled decides whether to continue.
        if (!"1".equalsIgnoreCase(itemFeature.getValue())) {
            llRefund.setAlpha(0.5F);
        }
    }

    private void setViewFont() {
        Utils.overrideFonts(this.rootView, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(this.tvDescription, "fonts/gilroy_regularitalic.ttf");
        Utils.overrideFonts(this.tvTellerName, "fonts/gilroy_light.ttf");
        Utils.overrideFonts(this.tvMangerName, "fonts/gilroy_light.ttf");
    }

    /**
     * Binds the view fields from transaction_detail_activity. Each lookup needs setContentView to
     * have run.
     */
    private void getControls() {
        this.civAvatar = findViewById(R.id.civ_transaction_detail_avatar);
        this.tvKardName = findViewById(R.id.tv_transaction_detail_kard_name);
        this.tvAmount = findViewById(R.id.tv_transaction_detail_amount);
        this.tvDifferences = findViewById(R.id.tv_differences);
        this.ivType = findViewById(R.id.iv_transaction_detail_type);
        this.tvType = findViewById(R.id.tv_transaction_detail_type);
        this.tvDescription = findViewById(R.id.tv_transaction_detail_description);
        this.tvDate = findViewById(R.id.tv_transaction_detail_date);
        this.tvTime = findViewById(R.id.tv_transaction_detail_time);
        this.tvRefund = findViewById(R.id.tv_refund_transaction);
        this.llRefund = findViewById(R.id.ll_refund_transaction);
        this.llTransactionRefund = findViewById(R.id.ll_transaction_refund);
        this.tvFee = findViewById(R.id.tv_transaction_detail_fee);
        this.tvAdjustReason = findViewById(R.id.tv_adjust_reason);
        this.tvTransactionID = findViewById(R.id.transaction_detail_transaction_id);
        this.llTellerManagerInfo = findViewById(R.id.ll_info_teller_manager);
        this.tvTellerName = findViewById(R.id.tv_teller_name);
        this.tvMangerName = findViewById(R.id.tv_manager_name);
        this.rootView = findViewById(R.id.rl_root_transaction_detail);
        this.rlRefundStatus = findViewById(R.id.rl_refund_status);
        this.tvRefundStatus = findViewById(R.id.tv_refund_status);
        this.ivRefundStatus = findViewById(R.id.iv_icon_refund);
    }

    private void initViewPrint(ItemTransactionHistory item) {
        // The print button is wired only on devices that can print. It becomes visible when the
        // type exactly matches one of the listed names; otherwise it keeps the layout's
        // visibility.
        if (Utils.isDeviceCanPrint()) {
            llPrint = findViewById(R.id.ll_print);
            llPrint.setOnClickListener(this);
            if ("Kanoo Card Purchase".equals(item.getType()) ||
                    "Master Card Purchase".equals(item.getType()) ||
                    "Bank Card Purchase".equals(item.getType()) ||
                    "Purchase Refund".equals(item.getType()) ||
                    "Credit Card Purchase".equals(item.getType()) ||
                    "ETH Digital Wallet Purchase".equals(item.getType()) ||
                    "External Payment".equals(item.getType()) ||
                    "The Sand Dollar External Load".equals(item.getType()) ||
                    "The Sand Dollar External Withdraw".equals(item.getType()) ||
                    "The Sand Dollar Card Purchase".equals(item.getType())
            ) {
                llPrint.setVisibility(View.VISIBLE);
            }
            if ("Kanoo Cash Load".equals(item.getType()) ||
                    "ETH Digital Wallet Cash Load".equals(item.getType()) ||
                    "Top Up".equals(item.getType()) ||
                    "Phone Plan Purchase".equals(item.getType()) ||
                    "Gift Card Redemption".equals(item.getType()) ||
                    "Kanoo Cash Withdraw".equals(item.getType()) ||
                    "The Sand Dollar Card Load".equals(item.getType())) {
                llPrint.setVisibility(View.VISIBLE);
            }
            // This check runs last, so it overrides the visibility set for "Gift Card Redemption"
            // in the list above. It hides printing while that refund is pending or rejected, and,
            // unlike the lists, it ignores case.
            if ("Gift Card Redemption".equalsIgnoreCase(item.getType()) && ("PENDING".equalsIgnoreCase(item.getRefundStatus()) || "REJECTED".equalsIgnoreCase(item.getRefundStatus()))) {
                llPrint.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result.
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_print:
                printReceiptTransaction(itemTransHis);
                break;

            case R.id.ll_refund_transaction:
                // Returns without navigating when the refund feature is disabled.
                if (Utils.isFeatureDisabled(itemFeature, mContext)) return;
                handleNavigationRefund();
                break;
        }
    }

    /**
     * Category 2 opens the gift card refund screen by transaction id with no result expected.
     * Every other category opens the redemption screen in SCANCODE mode with
     * REQUEST_CODE_REFUNDED, so its result comes back to onActivityResult.
     */
    private void handleNavigationRefund() {
        if (itemTransHis.getCategoryCard() == 2) {
            Utils.openSendsGCRefundActivity(this, itemTransHis.getTransactionId());
        } else {
            Utils.openRedemptionScreen(this, RedemptionActivity.RedemptionActivityEnum.SCANCODE, itemTransHis, 4, REQUEST_CODE_REFUNDED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and request code are checked first. Once they match, data itself must
        // not be null, because getExtras is called on it.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REFUNDED && data.getExtras() != null && data.getExtras().getSerializable(RESULT_REFUNDED_DATA) != null) {
            llRefund.setVisibility(View.GONE);
            // Marks the record refunded so its state matches the badge shown below.
            itemTransHis.setIsRefund("REFUNDED");
            showRefundStatus("APPROVED");
            // The refund response's reference id is shown as the refund transaction id.
            showTransactionsID(((RefundResponseItem) data.getExtras().getSerializable(RESULT_REFUNDED_DATA)).getReferenceId());

        }
    }

    /**
     * Makes the status badge visible before the switch. A status that matches no case leaves the
     * badge showing the layout's default text and icon.
     */
    private void showRefundStatus(String status) {
        this.rlRefundStatus.setVisibility(View.VISIBLE);
        switch (status) {
            case "APPROVED":
                this.tvRefundStatus.setText(R.string.txt_refunded);
                this.tvRefundStatus.setTextColor(getResources().getColor(R.color.color_refunded));
                this.ivRefundStatus.setBackgroundResource(R.drawable.ic_refunded);
                break;
            case "PENDING":
                this.tvRefundStatus.setText(R.string.txt_refund_pending);
                this.tvRefundStatus.setTextColor(getResources().getColor(R.color.color_refund_pending));
                this.ivRefundStatus.setBackgroundResource(R.drawable.ic_refund_pending);
                break;
            case "REJECTED":
                this.tvRefundStatus.setText(R.string.txt_refund_rejected);
                this.tvRefundStatus.setTextColor(getResources().getColor(R.color.color_refund_rejected));
                this.ivRefundStatus.setBackgroundResource(R.drawable.ic_refund_rejected);
                break;
        }
    }

    /**
     * Fills the refund-transaction-id string resource with the given id. On tablets it uses the
     * landscape resource limited to one line.
     */
    private void showTransactionsID(String originalID) {
        this.llTransactionRefund.setVisibility(View.VISIBLE);

        if (Constant.isTablet) {
            tvTransactionID.setMaxLines(1);
            this.tvTransactionID.setText(String.format(getString(R.string.transaction_refund_id_landscape), originalID));
        } else
            this.tvTransactionID.setText(String.format(getString(R.string.transaction_refund_id), originalID));
    }

    /**
     * Same as showTransactionsID, but uses the resources that label the id as the original
     * transaction.
     */
    private void showOriginalTransactionsID(String originalID) {
        this.llTransactionRefund.setVisibility(View.VISIBLE);
        if (Constant.isTablet) {
            tvTransactionID.setMaxLines(1);
            this.tvTransactionID.setText(String.format(getString(R.string.transaction_refund_id_original_landscape), originalID));

        } else
            this.tvTransactionID.setText(String.format(getString(R.string.transaction_refund_id_original), originalID));

    }

    /**
     * Formats the record's total fee as USD and inserts it into the fee string resource.
     */
    private void showFee() {
        this.tvFee.setVisibility(View.VISIBLE);
        this.tvFee.setText(String.format(getString(R.string.fee), Utils.exchangeCurrency(this.itemTransHis.getTotalFee(), "USD")));
    }

    /**
     * The progress dialog is shown first. Any exception while building or starting the print
     * dismisses it and shows a generic error; otherwise the printer callbacks must dismiss it. For
     * top-ups and phone plans, the phone number replaces the last four card digits.
     */
    private void printReceiptTransaction(ItemTransactionHistory item) {
        commonShowProgressDialog();
        try {
            PrintController printController = new PrintController(mContext, rootView, this);
            String cardOrMobile = item.getLast4();
            if ("Top Up".equals(item.getType()) || "Phone Plan Purchase".equals(item.getType())) {
                cardOrMobile = item.getPhoneNumberTopUp();
            }
            printController.printTransactionReceipt(item.getRedemptionAmountNumber(), cardOrMobile, mGiftCardNumberList, item.getType(), item.getDateTimeWithTimezone(), item.getReferenceId(), "");
        } catch (Exception e) {
            commonDismissProgressDialog();
            showAlertDialogError(getString(R.string.error_message));
        }
    }

    @Override
    public void onPrintSuccess() {
        // runOnUiThread runs the dismissal on the main thread, whichever thread the printer
        // invokes this from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonDismissProgressDialog();
            }
        });
    }

    @Override
    public void onPrintFailed(final ProcessResult processResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonDismissProgressDialog();
                showAlertDialogError(processResult.getMessage());
            }
        });
    }

    @Override
    public void onBluetoothFailed() {
        // Dismisses the dialog directly, without runOnUiThread, and shows no error message.
        commonDismissProgressDialog();
    }
}
