/*
 * Takes an amount to load or top up through a two-pass flow. The first submit checks the login
 * state and that the amount is nonzero, validates it with VisipayController when the carrier is
 * ALIV, and opens RedemptionActivity for a code. That code is then used to fetch fees, which fill
 * a RecyclerView and set feesExist. A second submit, with the fees on screen, loads the money and
 * opens the success screen; any edit to the amount discards the fees. Server replies arrive as
 * event-bus events checked by checkFilterName, and handleMessage turns several message codes into
 * dialogs or a logout.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GetFeesFromAmountEvent;
import com.bradevo.kanoopos.events.LogoutEvent;
import com.bradevo.kanoopos.events.ProcessLoadMoneyEvent;
import com.bradevo.kanoopos.events.ValidateAmountWithAlivEvent;
import com.bradevo.kanoopos.item.DataFees;
import com.bradevo.kanoopos.item.ItemFees;
import com.bradevo.kanoopos.item.TopUpItem;
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.request.VisipayController;
import com.bradevo.kanoopos.ui.activity.CloseOutSummaryActivity;
import com.bradevo.kanoopos.ui.activity.EnterAmountActivity;
import com.bradevo.kanoopos.ui.activity.RedemptionActivity;
import com.bradevo.kanoopos.ui.adapter.FeesAdapter;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.FormatMoneyEditText;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class EnterAmountFragment extends BaseFragment implements View.OnClickListener, FormatMoneyEditText.OnAmountChangedListener {

    private Context mContext;
    /**
     * Cleaned amount string set by submitAmount; it is the amount sent for ALIV validation, passed
     * to the redemption screen and loaded by processLoadMoney.
     */
    private String mAmountTopUp = "";

    private TextView tvAmountLabel;
    private TextView tvAmountSubmit;
    private FormatMoneyEditText edtAmount;

    /**
     * Read from the "AMOUNT_TYPE" argument; the values 2 and 7 pick the label text, and the value
     * is passed on to the redemption and success screens.
     */
    private int mAmountType;
    private String mTypeCarrier;

    private RecyclerView rcvFees;

    /**
     * Request code for the redemption screen, matched in onActivityResult.
     */
    public static final int KEY_LOAD_MONEY = 1001;

    /**
     * True only while a fee breakdown from the latest successful fees request is on screen; it
     * switches the button text and makes openRedeemScreen load money instead of opening the
     * redemption screen.
     */
    boolean feesExist = false;
    /**
     * Code and length returned by RedemptionActivity under KEY_LOAD_MONEY, kept for the later
     * processLoadMoney call.
     */
    private String redemptionCode = "";
    private int redemptionCodeLength = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_enter_amount, container, false);
        initView(rootView);
        initData();
        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // responses only between those two calls.
        EventBus.getInstance().register(this);
        return rootView;
    }

    private void initView(View rootView) {
        mContext = getActivity();

        tvAmountLabel = rootView.findViewById(R.id.tv_amount_label);
        tvAmountSubmit = rootView.findViewById(R.id.tv_amount_submit);
        edtAmount = rootView.findViewById(R.id.edt_amount);
        rcvFees = rootView.findViewById(R.id.rcv_fees);

        tvAmountSubmit.setOnClickListener(this);

        edtAmount.setAmountChangedListener(this);

        // submit when user presses done on keyboard
        edtAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    showKeyboard(false);
                    submitAmount();
                }
                // Returning false lets the default editor-action handling continue after the
                // submit.
                return false;
            }
        });

        Utils.overrideFonts(rootView, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(tvAmountLabel, "fonts/gilroy_regularitalic.ttf");
        Utils.overrideFonts(rootView.findViewById(R.id.tv_bsd_is),
                "fonts/gilroy_regularitalic.ttf");

        setTextSubmit();

    }

    /**
     * Sets the default text first, then overrides it when fees are present, so calling this after
     * any change to feesExist keeps the button label in step.
     */
    private void setTextSubmit() {
        tvAmountSubmit.setText(getString(R.string.text_continue));
        if (feesExist) {
            tvAmountSubmit.setText(getString(R.string.amount_submit));
        }
    }


    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAmountType = bundle.getInt("AMOUNT_TYPE");
            mTypeCarrier = bundle.getString("key_type_carrier");
            // Only types 2 and 7 change the label; any other value keeps the layout's text.
            switch (mAmountType) {
                case 2:
                    tvAmountLabel.setText(getString(R.string.amount_load_label));
                    break;
                case 7:
                    tvAmountLabel.setText(getString(R.string.amount_topup_label));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        edtAmount.requestFocus();
        // The soft keyboard is forced open only on phones; on tablets the field just takes focus.
        if (!Constant.isTablet) {
            showKeyboard(true);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_amount_submit:
                submitAmount();
                break;
            default:
                break;
        }
    }

    private void validateAmount() {
        // The match ignores case, so "aliv" also goes through server validation; any other
        // carrier, including null, goes straight to openRedeemScreen.
        if ("ALIV".equalsIgnoreCase(mTypeCarrier)) {
            // just Aliv need validate amount with carrier
            validateAmountWithAliv();
        } else {
            openRedeemScreen();
        }
    }

    /**
     * Asks Aliv to validate the top-up amount
     */
    private void validateAmountWithAliv() {
        // The progress dialog stays up until validateAmountWithAlivResponse dismisses it.
        showProgressDialog();
        VisipayController.validateAmountWithAliv(mAmountTopUp, TAG);
    }


    @Subscribe
    public void validateAmountWithAlivResponse(final ValidateAmountWithAlivEvent response) {
        if (!checkFilterName(response)) {
            return;
        }

        // Bus events can arrive off the main thread, so dialog and navigation work is posted to
        // the UI thread; the handlers below do the same.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (response.getStatus()) {
                    // A valid amount continues to openRedeemScreen just as a non-ALIV carrier
                    // would; a rejection shows the server's message and stops.
                    openRedeemScreen();
                } else {
                    showAlertDialogError(response.getErrorMessage());
                }
            }
        });
    }

    private void submitAmount() {
        // Checks run in order: lost login, then an empty field, then a zero amount; each shows its
        // own message and stops the submit.
        if (VKRegApplication.uid == -1
                || VKRegApplication.loginSession == null) {
            showAlertDialogErrorNoTitle(getString(R.string.login_lost));
        } else if (TextUtils.isEmpty(edtAmount.getText().toString())) {
            showAlertDialogErrorNoTitle(getString(R.string.topup_missing_field_amount));
        } else {
            // The field's formatted text is cleaned before parsing; a value that parses to 0.0,
            // such as a typed "0.00", gets the validation message and nothing is sent.
            mAmountTopUp = Utils.getCleanAmount(edtAmount.getText().toString());
            if (Double.valueOf(mAmountTopUp) == 0.0) {
                showAlertDialogErrorNoTitle(getString(R.string.txt_amount_validation));
            } else {
                validateAmount();
            }
        }
    }

    private void openRedeemScreen() {
        ((EnterAmountActivity) getActivity()).disableScreenSaver();
        // The screen saver is disabled first. With fees already fetched, the load is sent at once
        // in BSD with the stored redemption code, its length and the merchant username. Otherwise
        // the redemption screen is opened for a result under KEY_LOAD_MONEY, which leads to the
        // fee request.
        if (feesExist) {
            // fees are loaded so lets load money directly
            showProgressDialog();
            VisipayController.processLoadMoney(mAmountTopUp, "BSD", redemptionCode,
                    VKRegApplication.merchantAccountObj.getUsername(), redemptionCodeLength, TAG);
        } else {
            Utils.openRedemptionScreen(this, RedemptionActivity.RedemptionActivityEnum.SCANCODE,
                    mAmountTopUp, mTypeCarrier, mAmountType, KEY_LOAD_MONEY);
        }
    }

    @Subscribe
    public void processQRCodeLoadResponse(final ProcessLoadMoneyEvent response) {
        if (!checkFilterName(response)) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (response.getStatus()) {
                    // On success the reply's TopUpItem supplies the customer image, name, last
                    // four card digits, creation date and reference for the success screen.
                    TopUpItem topUpItem = response.getTopUpItem();
                    openLoadCardSuccess(topUpItem.getUserInfo().getImage(),
                            topUpItem.getUserInfo().getName(),
                            topUpItem.getLast4(),
                            topUpItem.getCreatedDate(),
                            topUpItem.getReferenceId(),
                            response.getCardType());
                } else {
                    showAlertDialogError(response.getErrorMessage());
                }

            }
        });
    }

    private void openLoadCardSuccess(String img, String name, String last4, String createdData, String referenceId, int cardType) {
        // Sends a balance-update broadcast, returns to the main screen and then opens the success
        // screen on top; the amount shown comes from RedemptionActivity.mScanInputAmount rather
        // than mAmountTopUp.
        sendBroadcast("notification_update_balance");
        Utils.backToMainScreen(getActivity());
        Utils.openSuccessScreen(getActivity(), img, name, RedemptionActivity.mScanInputAmount,
                last4, createdData, referenceId, mAmountType, cardType);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data is ignored.
        if (data == null)
            return;

        switch (requestCode) {
            case KEY_LOAD_MONEY:
                // Only an OK result from the redemption screen stores the code and length and
                // requests fees; the fee request uses the field's amount from getmAmount.
                if (resultCode == Activity.RESULT_OK) {
                    redemptionCode = data.getStringExtra("KEY_REDEMPTION_CODE");
                    redemptionCodeLength = data.getIntExtra("KEY_REDEMPTION_CODE_LENGTH", 0);
                    showProgressDialog();
                    VisipayController.getFeesFromAmount(edtAmount.getmAmount(), redemptionCode, TAG);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onGetFeesResponse(final GetFeesFromAmountEvent event) {
        if (!checkFilterName(event)) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getStatus()) {

                    // Builds six rows in display order: load amount, load fee, convenience fee,
                    // VAT, total fee and amount to pay, each with the BSD label. Only the first
                    // row comes from the field; the rest come from ItemFees.
                    ItemFees itemFees = (ItemFees) event.getData();

                    DataFees dataFees;
                    ArrayList<DataFees> arrayList = new ArrayList<>();
                    dataFees = new DataFees(getString(R.string.txt_load_amount), getResources().getString(R.string.msg_bsd), edtAmount.getmAmount());
                    arrayList.add(dataFees);

                    dataFees = new DataFees(getString(R.string.txt_load_fee), getResources().getString(R.string.msg_bsd), String.valueOf(itemFees.getFees()));
                    arrayList.add(dataFees);

                    dataFees = new DataFees(getString(R.string.txt_convenience_fee), getResources().getString(R.string.msg_bsd), String.valueOf(itemFees.getConvenienceFee()));
                    arrayList.add(dataFees);

                    dataFees = new DataFees(getString(R.string.txt_vat), getResources().getString(R.string.msg_bsd), String.valueOf(itemFees.getFeesVAT()));
                    arrayList.add(dataFees);

                    dataFees = new DataFees(getString(R.string.txt_total_fee), getResources().getString(R.string.msg_bsd), String.valueOf(itemFees.getToltalFee()));
                    arrayList.add(dataFees);

                    dataFees = new DataFees(getString(R.string.txt_you_will_pay), getResources().getString(R.string.msg_bsd), String.valueOf(itemFees.getTotalAmount()));
                    arrayList.add(dataFees);

                    // A new adapter is made on each successful response, replacing any earlier
                    // list.
                    feesAdapter = new FeesAdapter(arrayList, mContext);
                    rcvFees.setLayoutManager(new LinearLayoutManager(mContext));
                    rcvFees.setAdapter(feesAdapter);
                    // Setting feesExist here makes the next submit go straight to
                    // processLoadMoney.
                    feesExist = true;
                    rcvFees.setVisibility(View.VISIBLE);

                } else {
                    showAlertDialogError(event.getErrorMessage());
                    // On failure feesExist is cleared, so the next submit goes through the
                    // redemption screen again.
                    feesExist = false;
                }
                // For either outcome, the button text is brought in line with feesExist and the
                // keyboard is hidden.
                setTextSubmit();
                showKeyboard(false);
            }
        });
    }

    private FeesAdapter feesAdapter;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Each handled code shows an info dialog, or logs out, and returns true so the base
            // class does not handle it too; unmatched codes fall through to super.handleMessage.
            case 83:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(R.string.ringup_customer_time_out)
                        .setPositiveButton(R.string.literal_ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.cancel();
                                        // Pressing OK on this dialog, as on the similar ones
                                        // below, finishes the hosting activity.
                                        getActivity().finish();
                                    }
                                });
                Dialog errorDialog = builder.create();
                errorDialog.show();
                return true;
            case 74:
                builder = new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(R.string.xbc_account_not_connected)
                        .setPositiveButton(R.string.literal_ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.cancel();
                                        getActivity().finish();
                                    }
                                });
                errorDialog = builder.create();
                errorDialog.show();
                return true;
            case 75:
                builder = new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(R.string.xbc_account_changed_password)
                        .setPositiveButton(R.string.literal_ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Unlike the other dialogs, OK here keeps the activity
                                        // open and starts a close-out request tagged with
                                        // CloseOutSummaryActivity's simple name, showing progress
                                        // meanwhile.
                                        showProgressDialog();
                                        LantarexController.closeOut(CloseOutSummaryActivity.class.getSimpleName());
                                    }
                                });
                errorDialog = builder.create();
                errorDialog.show();
                return true;
            case 76:
                builder = new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(R.string.xbc_account_lockout)
                        .setPositiveButton(R.string.literal_ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.cancel();
                                        getActivity().finish();
                                    }
                                });
                errorDialog = builder.create();
                errorDialog.show();
                return true;
            // Reads "is_merchant" with a default of 0; a value other than 1 or 2 skips both logout
            // calls but still reaches the login screen.
            case 42:
                // session expired: log out and return to login
                int isMerchant = VKRegApplication.instance
                        .getmPrefs().getIntValue("is_merchant", 0);
                // Merchant log
                if (isMerchant == 1) {
                    ((VKRegApplication) getActivity().getApplication())
                            .logoutMerchant();
                }
                // Staff log
                else if (isMerchant == 2) {
                    ((VKRegApplication) getActivity().getApplication())
                            .logoutStaff();
                }
                dismissProgressDialog();
                // The login screen is started with FLAG_ACTIVITY_CLEAR_TOP, and this activity
                // finishes with a push transition.
                Intent intent = new Intent(getContext(), MerchantLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
                getActivity().overridePendingTransition(
                        R.anim.push_right_in, R.anim.push_left_out);
                return true;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Subscribe
    public void onResponseLogout(final LogoutEvent response) {
        if (!checkFilterName(response)) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            // A successful logout is handed to Utils.handleLogout; a failed one shows the error
            // and resumes the screen saver disabled in openRedeemScreen. Progress is dismissed in
            // both cases.
            if (response.getStatus()) {
                Utils.handleLogout(getActivity());
            } else {
                ((EnterAmountActivity) getActivity()).showAlertDialogAndResumeScreenSaver("",
                        response.getErrorMessage());
            }
            dismissProgressDialog();
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void OnAmountChanged(String amount) {
        // Any edit invalidates the fees shown: the list is hidden and feesExist cleared, so the
        // button reads continue again. The next submit then repeats redemption and the fee lookup
        // before money is loaded.
        rcvFees.setVisibility(View.GONE);
        feesExist = false;
        setTextSubmit();
    }

    @Override
    public void onSetFees() {

    }
}
