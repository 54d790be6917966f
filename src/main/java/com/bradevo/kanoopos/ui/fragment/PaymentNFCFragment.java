package com.bradevo.kanoopos.ui.fragment;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GenerateTokenNFCEvent;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.service.HostApduService;
import com.bradevo.kanoopos.ui.activity.PaymentNFCActivity;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.FormatMoneyEditText;
import com.squareup.otto.Subscribe;

/**
 * Tap-to-pay: the merchant enters the amount and taps Pay, the server returns a token for it, and
 * HostApduService serves that token as an NDEF text record for the customer's phone to read. The
 * payment result comes back as a push, which PaymentNFCActivity turns into the success screen.
 */
public class PaymentNFCFragment extends BaseFragment implements View.OnClickListener, FormatMoneyEditText.OnAmountChangedListener {

    private FormatMoneyEditText edtAmount;
    private TextView tvDiscount, tvTotal, tvNFCStatus, tvPay;
    private ImageView ivNFCStatus;

    private NfcAdapter nfcAdapter;
    private Double mAmountPay = 0d;
    private double discountPercent = 0.0;
    /**
     * True once NFC can be used: always on PAX devices, elsewhere when the adapter exists and is
     * switched on.
     */
    private boolean isNFCReady = false;
    /**
     * True once HostApduService has been started with a token. The amount is locked from then on.
     */
    private boolean isServingToken = false;

    public static PaymentNFCFragment newInstance() {
        return new PaymentNFCFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_payment_nfc, container, false);
        // Paired with the unregister call in onDestroy.
        EventBus.getInstance().register(this);
        nfcAdapter = NfcAdapter.getDefaultAdapter(getActivity());
        initView(rootView);
        handleAmountChange();
        return rootView;
    }

    /**
     * Checked on every return to the screen, so switching NFC on in the settings takes effect.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkNFC();
    }

    /**
     * Stops serving the token, so the terminal no longer answers a tap once the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        if (isServingToken) {
            getActivity().stopService(new Intent(getActivity(), HostApduService.class));
        }
    }

    private void initView(View view) {
        edtAmount = view.findViewById(R.id.edt_amount);
        tvDiscount = view.findViewById(R.id.tv_payment_discount);
        tvTotal = view.findViewById(R.id.tv_payment_total);
        ivNFCStatus = view.findViewById(R.id.iv_nfc_status);
        tvNFCStatus = view.findViewById(R.id.tv_nfc_status);
        tvPay = view.findViewById(R.id.tv_amount_pay);

        final Double discountValue = VKRegApplication.merchantAccountObj.getCustomerDiscount();
        // The same multiplier as the scan payment: a 10 percent discount gives 0.9.
        discountPercent = (100 - discountValue) / 100;
        tvDiscount.setText(getResources().getString(R.string.discount_amount_nfc, String.valueOf(discountValue)));
        tvPay.setOnClickListener(this);
        edtAmount.setAmountChangedListener(this);

        Utils.overrideFonts(view, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(view.findViewById(R.id.tv_amount_label), "fonts/gilroy_regularitalic.ttf");
        Utils.overrideFonts(view.findViewById(R.id.ll_amount_you_pay), "fonts/gilroy_bold.ttf");
    }

    /**
     * Sets the icon and message the way the home toolbar does: PAX devices are always active;
     * elsewhere no adapter shows the inactive icon with not_support_nfc, and an adapter that is off
     * shows the warning icon with nfc_is_disabled.
     */
    private void checkNFC() {
        if (Utils.isDevicePAX() || (nfcAdapter != null && nfcAdapter.isEnabled())) {
            isNFCReady = true;
            ivNFCStatus.setImageResource(R.drawable.icon_nfc_active_3x);
            tvNFCStatus.setText(isServingToken ? R.string.nfc_tap_phone : R.string.nfc_enter_amount);
        } else if (nfcAdapter == null) {
            isNFCReady = false;
            ivNFCStatus.setImageResource(R.drawable.icon_nfc_inactive_3x);
            tvNFCStatus.setText(R.string.not_support_nfc);
        } else {
            isNFCReady = false;
            ivNFCStatus.setImageResource(R.drawable.icon_nfc_active_warning_3x);
            tvNFCStatus.setText(R.string.nfc_is_disabled);
        }
        enablePay();
    }

    /**
     * Pay needs NFC, an amount above zero, and no token already being served.
     */
    private void enablePay() {
        if (isNFCReady && mAmountPay > 0 && !isServingToken) {
            tvPay.setEnabled(true);
            tvPay.setAlpha((float) 1);
        } else {
            tvPay.setEnabled(false);
            tvPay.setAlpha((float) 0.5);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_amount_pay:
                showProgressDialog();
                handlePayment();
                break;
        }
    }

    /**
     * The same checks as the scan payment: a logged-in session, a non-empty amount field, and an
     * amount above zero. The token is asked for the amount entered; the discount is the server's
     * to apply, as with the scan payment's amountOrigin.
     */
    private void handlePayment() {
        if (VKRegApplication.uid != -1L && VKRegApplication.loginSession != null) {
            if (TextUtils.isEmpty(edtAmount.getText())) {
                dismissProgressDialog();
                showAlertDialogError(getString(R.string.ringup_input_amount));
                return;
            }
            if (mAmountPay <= 0) {
                dismissProgressDialog();
                showAlertDialogError(getString(R.string.txt_amount_validation));
                return;
            }
            ((PaymentNFCActivity) getActivity()).disableScreenSaver();
            LantarexController.generateTokenNFC(String.valueOf(mAmountPay), TAG);
        } else {
            dismissProgressDialog();
            Toast.makeText(getActivity(), R.string.login_lost, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On success the token is handed to HostApduService and the screen waits for the customer's
     * tap; the screen saver stays off while it waits. PaymentNFCActivity moves on when the
     * payment push arrives.
     */
    @Subscribe
    public void onGenerateTokenNFCResponse(final GenerateTokenNFCEvent event) {
        if (!checkFilterName(event))
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getStatus()) {
                    Intent intent = new Intent(getActivity(), HostApduService.class);
                    intent.putExtra("ndefMessage", (String) event.getData());
                    getActivity().startService(intent);
                    isServingToken = true;
                    edtAmount.setFocusable(false);
                    edtAmount.setEnabled(false);
                    tvNFCStatus.setText(R.string.nfc_tap_phone);
                    enablePay();
                } else {
                    ((PaymentNFCActivity) getActivity()).showAlertDialogAndResumeScreenSaver("", event.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void OnAmountChanged(String amount) {
        handleAmountChange();
    }

    @Override
    public void onSetFees() {

    }

    /**
     * An empty field leaves mAmountPay at its previous value, as on the scan payment. The total
     * shown is the discounted amount rounded up to the cent.
     */
    private void handleAmountChange() {
        if (!TextUtils.isEmpty(edtAmount.getmAmount()))
            mAmountPay = Double.valueOf(edtAmount.getmAmount());
        tvTotal.setText(Utils.exchangeCurrency(Utils.getDouble2DecimalUp(mAmountPay * discountPercent), "USD"));
        enablePay();
    }
}
