/*
 * Shows a dialog of transaction-type filters for a history list and reports the chosen filter
 * through IHistoryOption. Each option row has its own check image. A click goes through onClick,
 * which maps the row id to a type key and calls handleLayoutSelect. That method redraws every
 * check image, stores a localized label in typeText and stores the key in mTypeSelected. Done
 * hands those two fields to the listener and closes the dialog, while Cancel closes it without
 * calling the listener. The starting selection comes from the KEY_SELECTED_OPTION argument, which
 * is read once when the view is built.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.utility.Utils;

/**
 * The selection lives only in two string fields and in the check images. The listener is a plain
 * field set through setListener and is kept in neither the arguments nor any saved state, so a new
 * instance needs setListener again before Done can report anything.
 */
public class HistoryOptionFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the result when Done is pressed. If it is null, Done still dismisses the dialog but
     * the selection is dropped.
     */
    private IHistoryOption mListener;

    /**
     * Clickable option rows. The six opt* rows are plain Views and the eleven layout* rows are
     * RelativeLayouts. Each row pairs with the matching img* check image below, and all seventeen
     * send their clicks to this fragment's onClick.
     */
    View optAllTrans;
    View optCoupon;
    View optGiftKard;
    View optPunchKard;
    View optFreeStuff;
    View optProduct;
    RelativeLayout layoutRefund;
    RelativeLayout layoutLoad;
    RelativeLayout layoutWithdraw;
    RelativeLayout layoutTopup;
    RelativeLayout layoutCashAdjust;
    RelativeLayout layoutBuyGiftCard;
    RelativeLayout layoutTransferMoney;
    RelativeLayout layoutPhonePlan;
    RelativeLayout layoutExternalLoad;
    RelativeLayout layoutExternalWithdraw;
    RelativeLayout layoutExternalPay;
    /**
     * One check image per row. handleLayoutSelect sets each to check_box_c or check_icon_c to show
     * the current filter.
     */
    ImageView imgAllTrans;
    ImageView imgCoupon;
    ImageView imgGiftKard;
    ImageView imgPunchKard;
    ImageView imgFreeStuff;
    ImageView imgProduct;
    ImageView imgRefund;
    ImageView imgLoad;
    ImageView imgWithdraw;
    ImageView imgTopup;
    ImageView imgCashAdjust;
    ImageView imgBuyGiftCard;
    ImageView imgTransferMoney;
    ImageView imgPhonePlan;
    ImageView imgExternalLoad;
    ImageView imgExternalWithdraw;
    ImageView imgExternalPay;

    View txtCancel, txtDone;

    /**
     * Filter key passed to the listener. It is usually one type, but for the product row it is a
     * comma-joined pair. It starts as "All", so pressing Done without any click reports all
     * transactions.
     */
    private String mTypeSelected = "All";
    /**
     * Display label for the selection. It starts as the literal "All" and is replaced by a
     * localized string once handleLayoutSelect runs.
     */
    private String typeText = "All";

    public void setListener(IHistoryOption listener) {
        this.mListener = listener;
    }

    /**
     * Fired only from the Done button, with the key and label in effect at that moment.
     */
    public interface IHistoryOption {
        public void onHistoryOptionDone(String type, String typeText);
    }

    /**
     * Argument key for the type to preselect. When arguments exist, a missing key, a null value or
     * an unrecognized value all end in the all-transactions state.
     */
    public static final String KEY_SELECTED_OPTION = "key_selected_option";

    public static HistoryOptionFragment newInstance() {
        return new HistoryOptionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar. Passing theme 0 lets DialogFragment choose a theme for that
        // style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This value is passed as the second argument of setLayout, so it fixes the window height
        // while the width wraps its content.
        int width = getResources().getDimensionPixelSize(R.dimen.dimen_400_800);
        Window window = getDialog().getWindow();
        // Runs on every resume. Tablets keep the default window size and background.
        if (window != null && !Constant.isTablet) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, width);
            window.setGravity(Gravity.CENTER);
            // A transparent window background removes the default dialog fill, so only the
            // inflated layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id looked up below, because the click hookups and
        // handleLayoutSelect use these fields without null checks.
        View rootView = inflater.inflate(R.layout.history_trans_selection, container, false);
        optAllTrans = rootView.findViewById(R.id.opt_all);
        optCoupon = rootView.findViewById(R.id.opt_coupon);
        optGiftKard = rootView.findViewById(R.id.opt_giftkard);
        optPunchKard = rootView.findViewById(R.id.opt_punchkard);
        optFreeStuff = rootView.findViewById(R.id.opt_free_stuff);
        optProduct = rootView.findViewById(R.id.opt_product);
        layoutRefund = (RelativeLayout) rootView.findViewById(R.id.layout_transaction_refund);
        layoutLoad = (RelativeLayout) rootView.findViewById(R.id.layout_transaction_load);
        layoutWithdraw = (RelativeLayout) rootView.findViewById(R.id.layout_transaction_withdraw);
        layoutTopup = (RelativeLayout) rootView.findViewById(R.id.layout_transaction_top_up);
        layoutCashAdjust = (RelativeLayout) rootView.findViewById(R.id.layout_transaction_cash_adjust);
        layoutBuyGiftCard = (RelativeLayout) rootView.findViewById(R.id.layout_transaction_buy_gift_card);
        layoutTransferMoney = (RelativeLayout) rootView.findViewById(R.id.layout_transaction_transfer_money);
        layoutPhonePlan = (RelativeLayout) rootView.findViewById(R.id.layout_transaction_phone_plan);
        layoutExternalLoad = (RelativeLayout) rootView.findViewById(R.id.layout_transaction_external_load);
        layoutExternalWithdraw = (RelativeLayout) rootView.findViewById(R.id.layout_transaction_external_withdraw);
        layoutExternalPay = (RelativeLayout) rootView.findViewById(R.id.layout_transaction_external_pay);
        imgAllTrans = (ImageView) rootView.findViewById(R.id.img_opt_all_trans);
        imgCoupon = (ImageView) rootView.findViewById(R.id.img_opt_coupon);
        imgGiftKard = (ImageView) rootView.findViewById(R.id.img_opt_giftkard);
        imgPunchKard = (ImageView) rootView.findViewById(R.id.img_opt_punchkard);
        imgFreeStuff = (ImageView) rootView.findViewById(R.id.img_opt_free_stuff);
        imgProduct = (ImageView) rootView.findViewById(R.id.img_opt_product);
        imgRefund = (ImageView) rootView.findViewById(R.id.img_transaction_refund);
        imgLoad = (ImageView) rootView.findViewById(R.id.img_transaction_load);
        imgWithdraw = (ImageView) rootView.findViewById(R.id.img_transaction_withdraw);
        imgTopup = (ImageView) rootView.findViewById(R.id.img_transaction_top_up);
        imgCashAdjust = (ImageView) rootView.findViewById(R.id.img_transaction_cash_adjust);
        imgBuyGiftCard = (ImageView) rootView.findViewById(R.id.img_transaction_buy_gift_card);
        imgTransferMoney = (ImageView) rootView.findViewById(R.id.img_transaction_transfer_money);
        imgPhonePlan = (ImageView) rootView.findViewById(R.id.img_transaction_phone_plan);
        imgExternalLoad = (ImageView) rootView.findViewById(R.id.img_transaction_external_load);
        imgExternalWithdraw = (ImageView) rootView.findViewById(R.id.img_transaction_external_withdraw);
        imgExternalPay = (ImageView) rootView.findViewById(R.id.img_transaction_external_pay);
        txtCancel = rootView.findViewById(R.id.txt_cancel);
        txtDone = rootView.findViewById(R.id.txt_done);
        // Every row, plus Done and Cancel, routes to the single onClick below.
        txtDone.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        optAllTrans.setOnClickListener(this);
        optCoupon.setOnClickListener(this);
        optGiftKard.setOnClickListener(this);
        optPunchKard.setOnClickListener(this);
        optFreeStuff.setOnClickListener(this);
        optProduct.setOnClickListener(this);
        layoutRefund.setOnClickListener(this);
        layoutLoad.setOnClickListener(this);
        layoutWithdraw.setOnClickListener(this);
        layoutTopup.setOnClickListener(this);
        layoutCashAdjust.setOnClickListener(this);
        layoutBuyGiftCard.setOnClickListener(this);
        layoutTransferMoney.setOnClickListener(this);
        layoutPhonePlan.setOnClickListener(this);
        layoutExternalLoad.setOnClickListener(this);
        layoutExternalWithdraw.setOnClickListener(this);
        layoutExternalPay.setOnClickListener(this);
        Utils.overrideFonts(rootView.findViewById(R.id.layout_root_filter_type_transaction), "fonts/gilroy_semibold.ttf");

        // default option
        Bundle args = getArguments();
        // Without arguments, the images keep their look from the layout and both fields stay
        // "All". With arguments, a missing or null key yields "All", which handleLayoutSelect
        // handles in its default branch.
        if (args != null) {
            handleLayoutSelect(args.getString(KEY_SELECTED_OPTION, "All"));
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Maps view ids to filter keys. Ids not listed here do nothing.
        switch (v.getId()) {
            // Reports the fields as last set by handleLayoutSelect, or their starting values if it
            // never ran, then closes the dialog.
            case R.id.txt_done:
                if (mListener != null) {
                    mListener.onHistoryOptionDone(mTypeSelected, typeText);
                }
                dismiss();
                break;
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.opt_all:
                // "All" has no case of its own in handleLayoutSelect and is handled by its default
                // branch.
                handleLayoutSelect("All");
                break;

            case R.id.opt_coupon:
                handleLayoutSelect("CouponRedeemTransaction");
                break;

            case R.id.opt_giftkard:
                handleLayoutSelect("GiftCardRedeemTransaction");
                break;

            case R.id.opt_punchkard:
                handleLayoutSelect("PunchCardRedeemTransaction");
                break;

            case R.id.opt_free_stuff:
                handleLayoutSelect("FreeStuffRedeemTransaction");
                break;

            case R.id.opt_product:
                // The product row sends CardPurchaseTransaction, which handleLayoutSelect widens
                // into two types.
                handleLayoutSelect("CardPurchaseTransaction");
                break;

            case R.id.layout_transaction_refund:
                handleLayoutSelect("RefundTransaction");
                break;

            case R.id.layout_transaction_load:
                handleLayoutSelect("CardLoadTransaction");
                break;

            case R.id.layout_transaction_withdraw:
                handleLayoutSelect("WithdrawTransaction");
                break;

            case R.id.layout_transaction_top_up:
                handleLayoutSelect("TopupTransaction");
                break;

            case R.id.layout_transaction_cash_adjust:
                handleLayoutSelect("TerminalCashAdjustTransaction");
                break;

            case R.id.layout_transaction_buy_gift_card:
                handleLayoutSelect("GiftcardBoughtTransaction");
                break;

            case R.id.layout_transaction_transfer_money:
                handleLayoutSelect("MoneyTransferTransaction");
                break;

            case R.id.layout_transaction_phone_plan:
                handleLayoutSelect("PhonePlanTransaction");
                break;

            case R.id.layout_transaction_external_load:
                handleLayoutSelect("SanddollarExternalLoadTransaction");
                break;

            case R.id.layout_transaction_external_withdraw:
                handleLayoutSelect("SanddollarExternalWithdrawTransaction");
                break;

            case R.id.layout_transaction_external_pay:
                handleLayoutSelect("ExternalPaymentTransaction");
                break;
        }
    }


    /**
     * Redraws the check images for one filter key and records the key and its label. Every image
     * is first reset to check_box_c, so an earlier choice never stays checked. Then only the
     * matching image is set to check_icon_c. It needs the views from onCreateView and an attached
     * fragment for getString. A null key throws, because a switch on a String dereferences it.
     */
    private void handleLayoutSelect(String type) {
        imgAllTrans.setImageResource(R.drawable.check_box_c);
        imgCoupon.setImageResource(R.drawable.check_box_c);
        imgGiftKard.setImageResource(R.drawable.check_box_c);
        imgPunchKard.setImageResource(R.drawable.check_box_c);
        imgFreeStuff.setImageResource(R.drawable.check_box_c);
        imgProduct.setImageResource(R.drawable.check_box_c);
        imgRefund.setImageResource(R.drawable.check_box_c);
        imgLoad.setImageResource(R.drawable.check_box_c);
        imgWithdraw.setImageResource(R.drawable.check_box_c);
        imgTopup.setImageResource(R.drawable.check_box_c);
        imgCashAdjust.setImageResource(R.drawable.check_box_c);
        imgBuyGiftCard.setImageResource(R.drawable.check_box_c);
        imgTransferMoney.setImageResource(R.drawable.check_box_c);
        imgPhonePlan.setImageResource(R.drawable.check_box_c);
        imgExternalLoad.setImageResource(R.drawable.check_box_c);
        imgExternalWithdraw.setImageResource(R.drawable.check_box_c);
        imgExternalPay.setImageResource(R.drawable.check_box_c);
        switch (type) {
            case "CouponRedeemTransaction":
                imgCoupon.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_coupon);
                break;
            case "GiftCardRedeemTransaction":
                imgGiftKard.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_gift_card_redemption);
                break;
            case "PunchCardRedeemTransaction":
                imgPunchKard.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_punch_card);
                break;
            case "FreeStuffRedeemTransaction":
                imgFreeStuff.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_free_stuff);
                break;
            case "RefundTransaction":
                imgRefund.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_refund);
                break;
            case "CardPurchaseTransaction":
                imgProduct.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_buy_product);
                // Rewrites the key so the stored filter covers two types. Choosing the product row
                // stores mTypeSelected = "CardPurchaseTransaction,PointRedeemTransaction" while
                // the label stays the product label.
                type = "CardPurchaseTransaction,PointRedeemTransaction";
                break;

            case "CardLoadTransaction":
                imgLoad.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_load);
                break;
            case "WithdrawTransaction":
                imgWithdraw.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_withdraw);
                break;
            case "TopupTransaction":
                imgTopup.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_topup);
                break;
            case "TerminalCashAdjustTransaction":
                imgCashAdjust.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_cash_adjust);
                break;
            case "GiftcardBoughtTransaction":
                imgBuyGiftCard.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_buy_gift_card);
                break;
            case "MoneyTransferTransaction":
                imgTransferMoney.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_buy_transfer_money);
                break;
            case "PhonePlanTransaction":
                imgPhonePlan.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.filter_type_buy_phone_plan);
                break;
            case "SanddollarExternalLoadTransaction":
                imgExternalLoad.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.transaction_filter_external_load);
                break;
            case "SanddollarExternalWithdrawTransaction":
                imgExternalWithdraw.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.transaction_filter_external_withdraw);
                break;
            case "ExternalPaymentTransaction":
                imgExternalPay.setImageResource(R.drawable.check_icon_c);
                typeText = getString(R.string.transaction_filter_external_pay);
                break;
            // Covers "All" and any other unmatched key. Every image shows check_icon_c, the label
            // becomes the all-transactions string, and the key is stored unchanged.
            default:
                imgAllTrans.setImageResource(R.drawable.check_icon_c);
                imgCoupon.setImageResource(R.drawable.check_icon_c);
                imgGiftKard.setImageResource(R.drawable.check_icon_c);
                imgPunchKard.setImageResource(R.drawable.check_icon_c);
                imgFreeStuff.setImageResource(R.drawable.check_icon_c);
                imgRefund.setImageResource(R.drawable.check_icon_c);
                imgProduct.setImageResource(R.drawable.check_icon_c);
                imgLoad.setImageResource(R.drawable.check_icon_c);
                imgWithdraw.setImageResource(R.drawable.check_icon_c);
                imgTopup.setImageResource(R.drawable.check_icon_c);
                imgCashAdjust.setImageResource(R.drawable.check_icon_c);
                imgBuyGiftCard.setImageResource(R.drawable.check_icon_c);
                imgTransferMoney.setImageResource(R.drawable.check_icon_c);
                imgPhonePlan.setImageResource(R.drawable.check_icon_c);
                imgExternalLoad.setImageResource(R.drawable.check_icon_c);
                imgExternalWithdraw.setImageResource(R.drawable.check_icon_c);
                imgExternalPay.setImageResource(R.drawable.check_icon_c);
                // Goes through getContext() instead of getString, which has the same need for the
                // fragment to be attached.
                typeText = getContext().getResources().getString(R.string.txt_all_transaction);
                break;
        }
        // Assigned last so that the CardPurchaseTransaction rewrite above is the value Done
        // reports.
        mTypeSelected = type;
    }
}
