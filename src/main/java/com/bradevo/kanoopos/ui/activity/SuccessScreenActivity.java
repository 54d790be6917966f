/*
 * Shows the result of a completed transaction from intent extras and can print a receipt for it.
 * onCreate binds the views, then initData reads the notification item and the extras and fills the
 * avatar, name, amount, type label, icon and fee for the success type. It finishes by calling
 * initViewPrint, which on print-capable devices reveals the print controls and may auto-print. The
 * amount, account, type, date, transaction and invoice fields set in initData are what
 * printReceiptTransaction sends to PrintController, whose listener callbacks close the progress
 * dialog shown before printing.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.item.ItemData;
import com.bradevo.kanoopos.utility.GlideLoader;
import com.bradevo.kanoopos.utility.PrintController;
import com.bradevo.kanoopos.utility.Utils;
import com.pax.poslink.peripheries.ProcessResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SuccessScreenActivity extends BaseFragmentActivity implements View.OnClickListener, PrintController.IPrinterListener {

    /**
     * Intent extra keys a caller uses to fill this screen; KEY_SUCCESS_TYPE selects the branch
     * taken in initData and in initViewPrint.
     */
    public static final String KEY_SUCCESS_AVATAR = "KEY_SUCCESS_AVATAR";
    public static final String KEY_SUCCESS_NAME = "KEY_SUCCESS_NAME";
    public static final String KEY_SUCCESS_AMOUNT = "KEY_SUCCESS_AMOUNT";
    public static final String KEY_SUCCESS_ACCOUNT_NUMBER = "KEY_SUCCESS_ACCOUNT_NUMBER";
    public static final String KEY_LIST_GIFT_CARD_NUMBER = "KEY_LIST_GIFT_CARD_NUMBER";
    public static final String KEY_SUCCESS_DATE = "KEY_SUCCESS_DATE";
    public static final String KEY_TRANSACTION_ID = "KEY_TRANSACTION_ID";
    public static final String KEY_SUCCESS_TYPE = "KEY_SUCCESS_TYPE";
    public static final String KEY_GK_REDEMPTION = "KEY_GK_REDEMPTION";
    public static final String KEY_SUCCESS_PAYMENT_AIRPAY = "KEY_SUCCESS_PAYMENT_AIRPAY";
    public static final String KEY_CARD_TYPE = "KEY_CARD_TYPE";
    public static final String KEY_INVOICE_NUMBER = "KEY_INVOICE_NUMBER";
    public static final String KEY_ACCOUNT_TYPE = "KEY_ACCOUNT_TYPE";
    public static final String KEY_SUCCESS_AMOUNT_FEE = "KEY_SUCCESS_AMOUNT_FEE";
    public static final String KEY_GK_REDEMPTION_FEE = "KEY_GK_REDEMPTION_FEE";

    /**
     * Receipt values captured in initData and passed on by printReceiptTransaction; mType holds
     * the transaction label chosen by the success type switch.
     */
    private String mAmount, mAccountNunmber, mType, mDate, mTransactionID, mInvoiceNumber = "";
    private String accountType = "";
    private List<String> mGiftCardNumbers = new ArrayList<>();

    private boolean isGKRedemption = false;
    /**
     * Notification item read from the intent; when it is present and has a transaction type, its
     * label replaces the one chosen by the switch.
     */
    private ItemData mItem;

    CircleImageView civAvatar;
    TextView tvName, tvAmount, tvType, tvFee;
    ImageView ivTypeIcon;

    /**
     * These are looked up only in initViewPrint on devices that can print, so on other devices
     * they stay null.
     */
    private View llPrint, llNormalUIPrint, llMOFUIPrint;
    private View btnNoReceipt;

    /**
     * Views are bound before initData runs, because initData writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_screen);

        initView();
        initData();

    }

    private void initView() {
        civAvatar = findViewById(R.id.civ_success_avatar);
        tvName = findViewById(R.id.tv_success_name);
        tvAmount = findViewById(R.id.tv_success_amount);
        tvFee = findViewById(R.id.tv_success_fee);
        tvType = findViewById(R.id.tv_success_type);
        ivTypeIcon = findViewById(R.id.iv_success_icon);
        findViewById(R.id.iv_close).setOnClickListener(this);
        // The medium font is applied to the whole root tree first; on tablets the type label then
        // gets an italic face on top of it.
        Utils.overrideFonts(findViewById(R.id.ll_success_root), "fonts/gilroy_medium.ttf");
        if (Constant.isTablet) {
            Utils.overrideFonts(tvType, "fonts/gilroy_regularitalic.ttf");
        }
    }

    private void initData() {

        // This runs before the extras are read, so mItem is already set when the type override
        // after the switch checks it, and the matching notification is cancelled.
        getDataNotification();

        //Get Data form intent
        String avatar = getIntent().getStringExtra(KEY_SUCCESS_AVATAR);
        String name = getIntent().getStringExtra(KEY_SUCCESS_NAME);
        mAmount = getIntent().getStringExtra(KEY_SUCCESS_AMOUNT);
        mAccountNunmber = getIntent().getStringExtra(KEY_SUCCESS_ACCOUNT_NUMBER);
        mDate = getIntent().getStringExtra(KEY_SUCCESS_DATE);
        mTransactionID = getIntent().getStringExtra(KEY_TRANSACTION_ID);
        mGiftCardNumbers = getIntent().getStringArrayListExtra(KEY_LIST_GIFT_CARD_NUMBER);
        accountType = getIntent().getStringExtra(KEY_ACCOUNT_TYPE);
        String amountFee = getIntent().getStringExtra(KEY_SUCCESS_AMOUNT_FEE);
        String giftCardRedemptionFee = getIntent().getStringExtra(KEY_GK_REDEMPTION_FEE);
        int success_type = getIntent().getIntExtra(KEY_SUCCESS_TYPE, 0);
        mInvoiceNumber = getIntent().getStringExtra(KEY_INVOICE_NUMBER);

        // cardType stays 0 when the extra is missing, so neither card-specific label is applied
        // and tvType keeps its layout text for cash load or withdraw.
        int cardType = 0;
        if (getIntent().hasExtra(KEY_CARD_TYPE)) {
            cardType = getIntent().getIntExtra(KEY_CARD_TYPE, 0);
        }

        if (avatar != null) {
            GlideLoader.loadView(this, avatar, civAvatar);
        }
        if (name != null) {
            tvName.setText(name);
        }

        // The amount extra is a numeric string; for example, "25" is parsed to 25.0 and then
        // formatted as USD.
        if (mAmount != null) {
            tvAmount.setText(Utils.exchangeCurrency(Double.valueOf(mAmount), "USD"));
        }

        // Each recognised success type sets the receipt label mType, the type text and the icon;
        // an unrecognised type leaves mType null and the views unchanged.
        switch (success_type) {
            case 3:
                mType = "Kanoo Cash Withdraw";
                if (cardType == 27) {
                    tvType.setText(getString(R.string.success_label_withdraw_sand_dollar_card));
                } else if (cardType == 16) {
                    tvType.setText(getString(R.string.success_label_withdraw_cash_card));
                }
                ivTypeIcon.setImageResource(R.drawable.icon_type_withdraw_success);
                break;

            case 2:
                mType = "Kanoo Cash Load";
                if (cardType == 26) {
                    tvType.setText(getString(R.string.success_label_load_cash_sand_dollar_card));
                } else if (cardType == 11) {
                    tvType.setText(getString(R.string.success_label_load_cash_card));
                }
                ivTypeIcon.setImageResource(R.drawable.icon_type_load_success);
                break;

            case 4:
                mType = "Purchase Refund";
                tvType.setText(getString(R.string.success_label_refund));
                findViewById(R.id.tv_refund_successful).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.iv_success)).setImageResource(R.drawable.icon_refund);
                ivTypeIcon.setImageResource(R.drawable.kanoo_card_purchase_2x);

                // A refund shows a fee line only when the fee extra is a non-empty string; the
                // value is parsed as a double and formatted as USD into the fee template.
                if (amountFee != null && !"".equals(amountFee)) {
                    tvFee.setVisibility(View.VISIBLE);
                    tvFee.setText(String.format(getString(R.string.fee), Utils.exchangeCurrency(Double.valueOf(amountFee), "USD")));
                }
                break;

            case 7:
                mType = "Top Up";
                tvType.setText(getString(R.string.success_label_topup));
                ivTypeIcon.setImageResource(R.drawable.topup_2x);
                break;

            case 14:
                mType = "Phone Plan Purchase";
                tvType.setText(getString(R.string.success_label_phone_plan));
                ivTypeIcon.setImageResource(R.drawable.topup_2x);
                break;

            case 15:
                mType = "External Payment";
                tvType.setText(getString(R.string.msg_external_payment));
                ivTypeIcon.setImageResource(R.drawable.ic_receiver_sd);
                // This branch loads the avatar URL with icon_profile as the fallback, replacing
                // the earlier load; the other external branches always show icon_profile.
                GlideLoader.loadView(this, avatar, R.drawable.icon_profile, civAvatar);
                break;

            case 24:
                mType = "External Payment";
                tvType.setText(getString(R.string.msg_external_payment));
                ivTypeIcon.setImageResource(R.drawable.icon_receive_sd);
                GlideLoader.loadViewDrawable(this, R.drawable.icon_profile, civAvatar);
                break;

            case 33:
                mType = "External Payment MOF";
                tvType.setText(getString(R.string.msg_external_payment));
                ivTypeIcon.setImageResource(R.drawable.icon_receive_sd);
                GlideLoader.loadViewDrawable(this, R.drawable.icon_profile, civAvatar);
                break;

            case 1:
                // The redemption flag is read only for success type 1. It picks between gift card
                // redemption, which uses its own fee extra, and card purchase, whose label depends
                // on the account type "KK" or "SD", compared ignoring case.
                isGKRedemption = getIntent().getBooleanExtra(KEY_GK_REDEMPTION, false);
                if (isGKRedemption){
                    mType = "Gift Card Redemption";
                    tvType.setText(getString(R.string.success_label_gift_card_redemption));
                    ivTypeIcon.setImageResource(R.drawable.gift_card_2x);
                    if (!TextUtils.isEmpty(giftCardRedemptionFee)){
                        tvFee.setVisibility(View.VISIBLE);
                        tvFee.setText(String.format(getString(R.string.fee), Utils.exchangeCurrency(Double.valueOf(giftCardRedemptionFee), "USD")));
                    }
                }else {
                    mType = "Kanoo Card Purchase";
                    if ("KK".equalsIgnoreCase(accountType)) {
                        tvType.setText(getString(R.string.success_label_pay));
                    } else if ("SD".equalsIgnoreCase(accountType)) {
                        tvType.setText(getString(R.string.msg_sand_card_purchase));
                    }
                    ivTypeIcon.setImageResource(R.drawable.kanoo_card_purchase_2x);
                    if (!TextUtils.isEmpty(amountFee)){
                        tvFee.setVisibility(View.VISIBLE);
                        tvFee.setText(String.format(getString(R.string.fee), Utils.exchangeCurrency(Double.valueOf(amountFee), "USD")));
                    }
                }
                break;

            case 30:
                mType = "The Sand Dollar External Load";
                tvType.setText(getString(R.string.txt_sand_dollar_external_load));
                ivTypeIcon.setImageResource(R.drawable.icon_receive_sd);
                GlideLoader.loadViewDrawable(this, R.drawable.icon_profile, civAvatar);
                break;
            case 27:
                mType = "The Sand Dollar External Withdraw";
                tvType.setText(getString(R.string.txt_external_withdraw));
                ivTypeIcon.setImageResource(R.drawable.icon_receive_sd);
                GlideLoader.loadViewDrawable(this, R.drawable.icon_profile, civAvatar);
                break;
        }
        // This runs after the switch, so a notification item's transaction type takes precedence
        // over the success type label.
        if (mItem != null && !TextUtils.isEmpty(mItem.getTransactionType())) {
            tvType.setText(Utils.getTransactionFromType(mItem));
        }

        // Called last because auto-printing uses the fields filled in above.
        initViewPrint(success_type);
    }

    /**
     * Close and No Receipt both end the screen; the print row starts a new print each time it is
     * tapped.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_no_receipt:
                finish();
                break;

            case R.id.ll_print:
                printReceiptTransaction();
                break;
        }
    }

    /**
     * Every listed success type reveals the standard print row, while type 33 switches to the
     * alternate layout. When auto-print is enabled it runs for any type, including types that show
     * no print row.
     */
    private void initViewPrint(int type) {
        if (Utils.isDeviceCanPrint()) {

            llPrint = findViewById(R.id.ll_print);
            llNormalUIPrint = findViewById(R.id.ll_normal_ui_print);
            llMOFUIPrint = findViewById(R.id.ll_mof_ui_print);

            btnNoReceipt = findViewById(R.id.tv_no_receipt);
            llPrint.setOnClickListener(this);
            btnNoReceipt.setOnClickListener(this);

            switch (type) {
                case 3:
                case 2:
                case 4:
                case 7:
                case 14:
                case 15:
                case 24:
                case 1:
                case 30:
                case 27:
                    llPrint.setVisibility(View.VISIBLE);
                    break;

                case 33:
                    initUISuccessMOF();
                    break;
            }

            if (Constant.isAutoPrint) {
                printReceiptTransaction();
            }
        }
    }

    /**
     * Shows the print row with its alternate inner layout and the No Receipt button, and hides the
     * normal inner layout.
     */
    private void initUISuccessMOF() {
        llPrint.setVisibility(View.VISIBLE);
        llNormalUIPrint.setVisibility(View.GONE);
        llMOFUIPrint.setVisibility(View.VISIBLE);
        btnNoReceipt.setVisibility(View.VISIBLE);
    }

    /**
     * The serialized item is read only when the extra exists and is non-null; the notification
     * identified by the item's timestamp is then cancelled.
     */
    private void getDataNotification() {
        if (getIntent().hasExtra("extra_notification_data")
            && getIntent().getSerializableExtra("extra_notification_data") != null){
            mItem = (ItemData) getIntent().getSerializableExtra("extra_notification_data");
            cancelNotification(mItem.getTimeStamp());
        }
    }

    /**
     * Prints from the activity's root layout, the first child of the content frame, with this
     * activity as the listener. The progress dialog is closed by a listener callback, or by the
     * catch block if building or starting the print throws. The catch block also shows a generic
     * error alert, and a missing amount extra fails to parse and ends up there.
     */
    private void printReceiptTransaction() {
        showProgressDialog();
        try {
            new PrintController(mContext, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), this)
                    .printTransactionReceipt(Double.valueOf(mAmount), mAccountNunmber, mGiftCardNumbers, mType, mDate, mTransactionID, mInvoiceNumber);
        } catch (Exception e) {
            dismissProgressDialog();
            Utils.showAlertDialog(mContext, "", getString(R.string.error_message));
        }
    }

    /**
     * The listener callbacks post their dialog changes to the UI thread.
     */
    @Override
    public void onPrintSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Closes the progress dialog, then shows the printer's result message in an error alert.
     */
    @Override
    public void onPrintFailed(final ProcessResult processResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Utils.showAlertDialog(mContext, mContext.getString(R.string.title_error), processResult.getMessage());
            }
        });
    }

    /**
     * Only closes the progress dialog; no alert is shown.
     */
    @Override
    public void onBluetoothFailed() {
        dismissProgressDialog();
    }

}
