/*
 * Lets a merchant ring up a payment. The amount typed in is shown after the merchant's customer
 * discount and the value of the scanned gift kards are taken off. On accept, the discounted amount
 * is split across the kards in the static Constant.LIST_KARD: gift kards (empty account type) are
 * used first in list order, and any remainder is charged to a non-gift kard. generateParams fills
 * giftKardArray, kardInfo and paymentMethod, and onViewClick passes them to a PaymentTask. The
 * task's outcome and the results of kard scans come back as Messages to handleMessage. The kard
 * list outlives this fragment, since only the close button clears it.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.asynctask.BaseTask;
import com.bradevo.kanoopos.asynctask.PaymentTask;
import com.bradevo.kanoopos.item.DetailQRCodeXBCItem;
import com.bradevo.kanoopos.item.ItemGiftKardRedeem;
import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.ui.activity.KardDetailActivity;
import com.bradevo.kanoopos.ui.activity.RedemptionActivity;
import com.bradevo.kanoopos.ui.activity.TopUpActivity;
import com.bradevo.kanoopos.ui.adapter.KardAdapter;
import com.bradevo.kanoopos.utility.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  KardFragment extends BaseFragment implements ViewClickable {

    /**
     * Used as both the extra key and its value when opening the scanner, so the receiving screen
     * only needs to test that the key is present.
     */
    public static final String KEY_ADD_KARD = "KEY_ADD_KARD";
    private EditText edtPriceKard;
    private RecyclerView rvKards;
    private KardAdapter adapter;
    private TextView tvDiscount, tvYouPay;
    /**
     * The amount typed in, before discount, parsed from the formatted text on each edit; it stays
     * 0.0 until the first edit.
     */
    private Double mAmountPay = 0.0;
    /**
     * What is still owed while generateParams walks the kards: it starts as the discounted amount
     * and shrinks by each gift kard's value. It can end negative when the gift kards cover more
     * than is owed.
     */
    private double needAmount = 0;
    private KardResponse kardResponse, itemKard;
    private BaseTask mAsyncTask;
    /**
     * kardInfo holds the JSON request for charging the non-gift kard, or "" when none is charged.
     * giftKardArray holds the JSON array of gift kard redemptions, and "[]" means none.
     */
    private String kardInfo = "", giftKardArray = "";
    /**
     * Account type of the kard charged in kardInfo, sent as the payment method; empty when only
     * gift kards pay.
     */
    private String paymentMethod = "";
    /**
     * Last formatted text written into the amount field. onTextChanged compares against it to tell
     * its own setText apart from user typing.
     */
    private String currentMoney = "";
    /**
     * Set from the charged kard's account type in generateParams and sent as the request's channel
     * value.
     */
    private int channel = 10;
    private FrameLayout flDiscount;
    public static final String EXT_ITEM_KARD = "item_kard";
    /**
     * Gift kard results from the last scan. Only the first entry is examined in handleMessage.
     */
    private ArrayList<ItemGiftKardRedeem> mListgiftKards;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_ringup_giftkard, viewGroup, false);
        edtPriceKard = (EditText) view.findViewById(R.id.edt_ringup_monney);
        rvKards = (RecyclerView) view.findViewById(R.id.rv_list_kards);
        tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
        tvYouPay = (TextView) view.findViewById(R.id.tv_you_pay);
        // The label is the merchant's discount number followed by the localized percent-off
        // suffix.
        tvDiscount.setText(VKRegApplication.merchantAccountObj.getCustomerDiscount() + getActivity().getString(R.string.discount_percent_off));
        flDiscount = (FrameLayout) view.findViewById(R.id.flDiscount);
        init();
        return view;
    }

    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            itemKard = (KardResponse) bundle.getSerializable(EXT_ITEM_KARD);
        }
    }

    /**
     * Must run after the views are bound in onCreateView, because it touches rvKards, edtPriceKard
     * and flDiscount.
     */
    private void init() {
        getBundle();
        // A kard passed in the arguments joins the shared list only if an equal one is not already
        // there, so recreating the fragment does not add it twice.
        if (itemKard != null && !Constant.LIST_KARD.contains(itemKard)) {
            Constant.LIST_KARD.add(itemKard);
        }
        rvKards.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built on the shared list itself, so balanceAfter values set by
        // getGiftAmount and generateParams land on the same objects it holds.
        adapter = new KardAdapter(Constant.LIST_KARD, getContext());
        rvKards.setAdapter(adapter);

        edtPriceKard.requestFocus();
        edtPriceKard.addTextChangedListener(new TextWatcher() {
            // Each edit reformats the text and recomputes the "you pay" figure. Example: typing
            // 100 with a 10 percent discount and gift kards worth 30 gives 100 - 10 - 30 = 60; if
            // the gift kards were worth 120, the result is clamped to 0.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After setText below, the text equals currentMoney, so the callback raised by
                // that setText falls through without reformatting again.
                if (!s.toString().equals(currentMoney)) {
                    // Detached while the field is rewritten, so setText does not call back into
                    // this method recursively; it is re-attached at the end.
                    edtPriceKard.removeTextChangedListener(this);
                    String mStringAmountFormatted = Utils.getStringAmountFormatted(s.toString(), currentMoney);
                    mAmountPay = Double.valueOf(Utils.getCleanAmount(mStringAmountFormatted));
                    double discountAmount = Utils.roundAmount((mAmountPay * VKRegApplication.merchantAccountObj.getCustomerDiscount()) / 100);
                    double amount = mAmountPay - discountAmount - getGiftAmount();
                    if (amount < 0) amount = 0;
                    tvYouPay.setText(Utils.exchangeCurrency(amount, "USD"));
                    String userTotal = Utils.getStringAmountFormatted(s.toString(), currentMoney);
                    currentMoney = userTotal;
                    edtPriceKard.setText(userTotal);
                    // Keeps the cursor at the end of the reformatted text so typing continues to
                    // append.
                    edtPriceKard.setSelection(userTotal.length());
                    edtPriceKard.addTextChangedListener(this);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // A zero discount hides the discount row entirely.
        if (VKRegApplication.merchantAccountObj.getCustomerDiscount() == 0) {
            flDiscount.setVisibility(View.GONE);
        } else {
            flDiscount.setVisibility(View.VISIBLE);
        }
    }

    private void showErrorDialog(final String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(error)
                .setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create().show();
    }

    /**
     * Sums the rounded values of all gift kards in the list. It also resets each gift kard's
     * balanceAfter to its full value, undoing any split left on it by an earlier generateParams
     * call.
     */
    private double getGiftAmount() {
        double totalGiftMoney = 0.0;
        for (int i = 0; i < Constant.LIST_KARD.size(); i++) {
            if (TextUtils.isEmpty(Constant.LIST_KARD.get(i).getAccountType())) {
                Constant.LIST_KARD.get(i).balanceAfter = Constant.LIST_KARD.get(i).getCertValue();
                totalGiftMoney += Utils.roundAmount(Constant.LIST_KARD.get(i).getCertValue());
            }
        }
        return totalGiftMoney;
    }

    /**
     * Works out how the discounted amount is paid and stores the requests in giftKardArray and
     * kardInfo. When the kards cannot cover it, it shows "not enough money" and sets giftKardArray
     * to "[]" with kardInfo left empty, so onViewClick does not start the task.
     */
    private void generateParams() {
        long merchantId = ((VKRegApplication) getActivity().getApplicationContext()).restoreMerchantSession().getUserId();
        String locationAddress = ((VKRegApplication) getActivity().getApplicationContext()).restoreMerchantSession().getLocationAddress();
        int idPaymentDefault = 0;
        double discountAmount = Utils.roundAmount((mAmountPay * VKRegApplication.merchantAccountObj.getCustomerDiscount()) / 100);
        needAmount = Utils.roundAmount(mAmountPay - discountAmount);
        JSONObject param;
        // Cleared first so an earlier call's request is not sent again when this call charges
        // nothing.
        kardInfo = "";
        JSONArray array = new JSONArray();
        for (int i = 0; i < Constant.LIST_KARD.size(); i++) {
            if (TextUtils.isEmpty(Constant.LIST_KARD.get(i).getAccountType())) {
                Constant.LIST_KARD.get(i).balanceAfter = Constant.LIST_KARD.get(i).getCertValue();
                double amoutKard = Utils.roundAmount(Constant.LIST_KARD.get(i).getCertValue());
                // Once the gift kards before this one cover the amount, later gift kards are left
                // out of the array and keep their full value as balanceAfter.
                if (needAmount > 0) {
                    double redeemAmount;
                    // Worked example: 90 is owed after discount. A gift kard worth 50 redeems 50
                    // and ends at 0, leaving 40 owed. A second gift kard worth 60 redeems 40 and
                    // ends at 20, leaving 40 - 60 = -20, so no other kard is charged.
                    if (amoutKard >= needAmount) {
                        Constant.LIST_KARD.get(i).balanceAfter = Utils.roundAmount(amoutKard - needAmount);
                        redeemAmount = needAmount;
                    } else {
                        Constant.LIST_KARD.get(i).balanceAfter = 0.0;
                        redeemAmount = amoutKard;
                    }
                    // Subtracts the kard's whole value, not the redeemed part, so the amount still
                    // owed goes negative when this kard covers more than was owed.
                    needAmount = Utils.roundAmount(needAmount - amoutKard);
                    param = new JSONObject();
                    try {
                        param.put("transId", String.valueOf(Constant.LIST_KARD.get(i).getIdTransaction()));
                        param.put("currency", Constant.LIST_KARD.get(i).getCurrency());
                        param.put("amount", String.valueOf(redeemAmount));
                        param.put("redeemAddress", locationAddress);
                        param.put("merchantId", String.valueOf(merchantId));
                        param.put("userId", String.valueOf(Constant.LIST_KARD.get(i).getGiftKardUserId()));
                        param.put("staffId", String.valueOf(0));
                        param.put("storeId", String.valueOf(0));
                        param.put("typeGift", Constant.LIST_KARD.get(i).getIsGiftKard());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(param);
                }
            } else {
                // A non-gift kard shows its current balance unless it is charged below; the loop
                // keeps the index of the last one found.
                Constant.LIST_KARD.get(i).balanceAfter = Constant.LIST_KARD.get(i).getBalance();
                idPaymentDefault = i;
            }
        }
        giftKardArray = array.toString();
        // Set before the balance checks, so it still holds the account type when a "not enough
        // money" path returns afterwards.
        paymentMethod = needAmount > 0 ? Constant.LIST_KARD.get(idPaymentDefault).getAccountType() : "";
        if (needAmount > 0) {
            // These three account types are charged the remainder with no balance check here, and
            // each maps to its own channel value.
            if (Constant.LIST_KARD.get(idPaymentDefault).getAccountType().equals("CC")
                    || Constant.LIST_KARD.get(idPaymentDefault).getAccountType().equals("BA")
                    || Constant.LIST_KARD.get(idPaymentDefault).getAccountType().equals("MASTER_KK")) {
                Constant.LIST_KARD.get(idPaymentDefault).balanceAfter = Utils.roundAmount(Constant.LIST_KARD.get(idPaymentDefault).getBalance() - needAmount);
                if (Constant.LIST_KARD.get(idPaymentDefault).getAccountType().equals("CC")) {
                    channel = 10;
                } else if (Constant.LIST_KARD.get(idPaymentDefault).getAccountType().equals("BA")) {
                    channel = 5;
                } else if (Constant.LIST_KARD.get(idPaymentDefault).getAccountType().equals("MASTER_KK")) {
                    channel = 9;
                }
                param = new JSONObject();
                try {
                    param.put("channel", String.valueOf(channel));
                    param.put("keyQRCode", Constant.LIST_KARD.get(idPaymentDefault).qrCode);
                    param.put("fkUserId", String.valueOf(merchantId));
                    param.put("orderID", "ae61f3b2-00b4-4040-99f8-eec44ba4cf60");
                    param.put("amount", String.valueOf(needAmount));
                    param.put("redeemAddress", locationAddress);
                    param.put("staffId", String.valueOf(0));
                    param.put("storeId", String.valueOf(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                kardInfo = param.toString();
            } else if (Constant.LIST_KARD.get(idPaymentDefault).getAccountType().equals("")) {
                giftKardArray = new JSONArray().toString();
                showErrorDialog(getString(R.string.not_enough_money));
                return;
            } else {
                double balance;
                // ETH kards compare against getConvertedBalance rather than getBalance, while
                // balanceAfter below is still worked out from getBalance.
                if (Constant.LIST_KARD.get(idPaymentDefault).getAccountType().equals("ETH")) {
                    balance = Constant.LIST_KARD.get(idPaymentDefault).getConvertedBalance();
                } else {
                    balance = Constant.LIST_KARD.get(idPaymentDefault).getBalance();
                }
                // Other account types are charged only when their balance covers the whole
                // remainder; a partial charge is not split off.
                if (balance >= needAmount) {
                    Constant.LIST_KARD.get(idPaymentDefault).balanceAfter = Utils.roundAmount(Constant.LIST_KARD.get(idPaymentDefault).getBalance() - needAmount);
                    channel = 4;
                    param = new JSONObject();
                    try {
                        param.put("channel", String.valueOf(channel));
                        param.put("keyQRCode", Constant.LIST_KARD.get(idPaymentDefault).qrCode);
                        param.put("fkUserId", String.valueOf(merchantId));
                        param.put("orderID", "ae61f3b2-00b4-4040-99f8-eec44ba4cf60");
                        param.put("amount", String.valueOf(needAmount));
                        param.put("redeemAddress", locationAddress);
                        param.put("staffId", String.valueOf(0));
                        param.put("storeId", String.valueOf(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    kardInfo = param.toString();
                } else {
                    giftKardArray = new JSONArray().toString();
                    showErrorDialog(getString(R.string.not_enough_money));
                    return;
                }
            }
        }
        Log.d("giftKardArray", giftKardArray);
    }

    /**
     * Dispatches clicks by view id: open the scanner to add a kard, close the screen, or accept
     * the payment.
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_add_kard:
                Intent scanQRIntent = new Intent(getActivity(), RedemptionActivity.class);
                scanQRIntent.putExtra("key_startup_fragment", RedemptionActivity.RedemptionActivityEnum.SCANCODE);
                scanQRIntent.putExtra(KEY_ADD_KARD, KEY_ADD_KARD);
                scanQRIntent.putExtra("KEY_SCAN_INPUT_TYPE", 1);
                startActivity(scanQRIntent);
                break;
            case R.id.accept_ringup_code_btn_close:
                if (getActivity() != null) {
                    // The static kard list is cleared before finishing so the kards do not carry
                    // over into the next time this screen is opened.
                    Constant.LIST_KARD.clear();
                    getActivity().finish();
                }
                break;
            case R.id.accept_btn_ringup:
                // Accepting needs a logged-in session, a non-empty amount and a positive parsed
                // amount, checked in that order, before any request is built.
                if (VKRegApplication.uid != -1 && VKRegApplication.loginSession != null) {
                    if (TextUtils.isEmpty(edtPriceKard.getText())) {
                        showErrorDialog(getString(R.string.ringup_input_amount));
                    } else if (mAmountPay <= 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setIcon(android.R.drawable.ic_dialog_info)
                                .setMessage(R.string.txt_amount_validation)
                                .setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                })
                                .create().show();
                    } else {
                        generateParams();
                        // Starts the task only when generateParams left at least one gift kard
                        // redemption or a charge request. Both are empty after a "not enough
                        // money" path.
                        if (!giftKardArray.equals("[]") || !kardInfo.equals("")) {
                            mAsyncTask = new PaymentTask(mHandler);
                            long merchantId = ((VKRegApplication) getActivity().getApplicationContext()).restoreMerchantSession().getUserId();
                            // Arguments are passed in this order: gift kard array, charge request,
                            // amount before discount, merchant id, payment method.
                            mAsyncTask.execute(giftKardArray, kardInfo, mAmountPay, merchantId, paymentMethod);
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.login_lost, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles results posted to mHandler by the payment task and by kard scans. Cases not listed
     * here go to the base fragment. Several OK buttons send message 37 back to the same handler.
     */
    @Override
    public boolean handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 66:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(R.string.ringup_failed)
                        .setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .create().show();
                return true;
            case 65:
                // On success, balances are refreshed by broadcast. The success screen receives the
                // amount after discount, without gift kards taken off. This needs the host
                // activity to be a KardDetailActivity because of the cast.
                sendBroadcast("notification_update_balance");
                KardSuccessFragment kardSuccessFragment = new KardSuccessFragment();
                Bundle bundle = new Bundle();
                double discountAmount = Utils.roundAmount((mAmountPay * VKRegApplication.merchantAccountObj.getCustomerDiscount()) / 100);
                bundle.putDouble("RingUp_Money_Buy", mAmountPay - discountAmount);
                kardSuccessFragment.setArguments(bundle);
                ((KardDetailActivity) getActivity()).putFragment(kardSuccessFragment);
                return true;
            case 67:
                DetailQRCodeXBCItem topUpDetail = (DetailQRCodeXBCItem) paramMessage.obj;
                if (topUpDetail != null) {
                    Intent intent = new Intent(getContext(), TopUpActivity.class);
                    // The top-up detail is passed to TopUpActivity as a Gson JSON string, not as
                    // an object.
                    intent.putExtra("TOP_UP_DETAIL", new Gson().toJson(topUpDetail));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_from_right);
                }
                return true;
            case 68: {
                String message = (String) paramMessage.obj;
                if (message != null) {
                    AlertDialog.Builder builder4 = new AlertDialog.Builder(getContext());
                    builder4.setIcon(android.R.drawable.ic_dialog_info)
                            .setMessage(message)
                            .setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    mHandler.sendEmptyMessage(37);
                                }
                            })
                            .create().show();
                }
                return true;
            }
            case 58:
                kardResponse = (KardResponse) paramMessage.obj;
                // The new kard is rejected if any non-gift kard is already in the list, whatever
                // the new kard's own type.
                if (kardResponse != null) {
                    // Only one non-gift kard may be in the list
                    if (Constant.LIST_KARD.size() > 0) {
                        for (int id = 0; id < Constant.LIST_KARD.size(); id++) {
                            if (TextUtils.isEmpty(Constant.LIST_KARD.get(id).getAccountType())) {
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setIcon(android.R.drawable.ic_dialog_info)
                                        .setMessage(R.string.msg_duplicate_kard)
                                        .setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                mHandler.sendEmptyMessage(37);
                                            }
                                        })
                                        .create().show();
                                return true;
                            }
                        }
                    }
                    gotoKard();
                }
                return true;
            case 22:
                mListgiftKards = (ArrayList<ItemGiftKardRedeem>) paramMessage.obj;
                // Only the first scanned gift kard is looked at; an empty or null list does
                // nothing.
                if (mListgiftKards != null && mListgiftKards.size() > 0) {
                    ItemGiftKardRedeem itemGiftKardRedeem = mListgiftKards.get(0);
                    // This campaign type with getActiveFunkKard equal to 0 is refused with the
                    // punch-card message, and no kard detail screen is opened.
                    if (itemGiftKardRedeem.getCampaignType() == 8 && itemGiftKardRedeem.getActiveFunkKard() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setIcon(android.R.drawable.ic_dialog_info)
                                .setMessage(R.string.punch_card_not_supported_while_payment)
                                .setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                })
                                .create().show();
                    } else {
                        kardResponse = itemGiftKardRedeem.getKardResponse();
                        if (Constant.LIST_KARD.size() > 0) {
                            for (int id = 0; id < Constant.LIST_KARD.size(); id++) {
                                // Duplicates are matched by transaction id, so the same gift kard
                                // cannot be redeemed twice in one payment.
                                if (Constant.LIST_KARD.get(id).getIdTransaction() == kardResponse.getIdTransaction()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    builder.setIcon(android.R.drawable.ic_dialog_info)
                                            .setMessage(R.string.msg_duplicate_kard)
                                            .setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    mHandler.sendEmptyMessage(37);
                                                }
                                            })
                                            .create().show();
                                    return true;
                                }
                            }
                        }
                        gotoKard();
                    }
                }
                return true;
            case 24:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(getContext());
                builder3.setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(R.string.ringup_scan_wrong_code)
                        .setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                mHandler.sendEmptyMessage(37);
                            }
                        })
                        .create().show();
                return true;
            case 77:
                // String.valueOf turns a null obj into the text "null", so only an empty string
                // falls back to the generic error message.
                String error = String.valueOf(paramMessage.obj);
                if (TextUtils.isEmpty(error) || error.equals("")) {
                    error = getString(R.string.error_message);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(error)
                        .setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .create().show();
                return true;
            default:
                break;
        }

        return super.handleMessage(paramMessage);
    }

    /**
     * Opens the kard detail screen for the kard held in kardResponse, which cases 58 and 22 set
     * just before calling here.
     */
    private void gotoKard() {
        Intent intent = new Intent(getContext(), KardDetailActivity.class);
        intent.putExtra("ext_kard_item", kardResponse);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_from_right);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
