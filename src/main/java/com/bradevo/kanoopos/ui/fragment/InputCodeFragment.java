/*
 * Lets the user type a code and hands it to the hosting activity. The host's type decides the
 * behaviour. Under RedemptionActivity the prompt depends on its scan input type and codes go to
 * handleQRCode. Under any other host an add-product button is shown, but only
 * OrderCreationActivity acts on a code, through handleQRCodeResultListener. A code is submitted by
 * the keyboard send action, by Enter, or by the add-product button. On phones, a text watcher
 * passes every edit through Utils.cleanTextBarcodeScanner.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.mvvm.view.activity.OrderCreationActivity;
import com.bradevo.kanoopos.ui.activity.RedemptionActivity;
import com.bradevo.kanoopos.utility.Utils;

public class InputCodeFragment extends BaseFragment {
    private EditText edtRedemptionCode;

    private TextView tvEnterCode;

    private Context mContext;

    private String mRedemptionCode;

    /**
     * Last text the cleaning watcher wrote back. Comparing against it stops the watcher from
     * reprocessing its own replacement.
     */
    private String currentText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.input_code_main_fragment, container, false);
        mContext = getActivity();

        // Clears a static flag on RedemptionActivity every time this view is built.
        RedemptionActivity.isScanCode = false;

        rootView.findViewById(R.id.tv_add_product).setOnClickListener(this);

        tvEnterCode = (TextView) rootView.findViewById(R.id.tv_enter_qr_code);

        // Looked up before initRedeemLabel runs, because that method may install input filters on
        // this field.
        edtRedemptionCode = (EditText) rootView.findViewById(R.id.edt_redemption_code);

        // Any host other than RedemptionActivity gets the external-scanner text and the
        // add-product button.
        if (!(getActivity() instanceof RedemptionActivity)) {
            tvEnterCode.setText(R.string.external_scanner);
            rootView.findViewById(R.id.tv_input_qrcode).setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_add_product).setVisibility(View.VISIBLE);
        } else {
            initRedeemLabel(rootView);
            rootView.findViewById(R.id.tv_add_product).setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_input_qrcode).setVisibility(View.VISIBLE);
            tvEnterCode.setText(R.string.text_enter_qr_code);
        }

        innitControl(rootView);

        // Registers with the app's EventBus singleton on every view creation.
        EventBus.getInstance().register(this);

        return rootView;
    }

    /**
     * Picks a prompt from RedemptionActivity's scan input type. Unlisted types, and type 30, leave
     * the prompt empty. The host is cast without a check, so this method must only run under
     * RedemptionActivity.
     */
    private void initRedeemLabel(View rootView) {

        String labelRedeem = "";

        int paymentType = ((RedemptionActivity) getActivity()).getScanInputType();

        switch (paymentType) {

            case 1:
                labelRedeem = getString(R.string.enter_qr_purchase);
                break;

            case 2:
                labelRedeem = getString(R.string.enter_qr_load);
                break;

            case 3:
                labelRedeem = getString(R.string.enter_qr_withdraw);
                break;

            case 4:
                labelRedeem = getString(R.string.enter_qr_refund);
                break;

            case 5:
                labelRedeem = getString(R.string.enter_qr_order);
                break;

            case 6:
                labelRedeem = getString(R.string.enter_qr_punch);
                break;

            case 7:
                labelRedeem = getString(R.string.enter_qr_topup);
                break;

            case 8:
                labelRedeem = getString(R.string.enter_qr_get_order_detail);
                break;

            case 14:
                labelRedeem = getString(R.string.enter_qr_phone_plan);
                break;

            case 30:
                // For type 30 the field takes at most 12 characters. It rejects any inserted chunk
                // containing a character that is not a letter or digit. Returning "" drops the
                // whole chunk, so pasting "AB-12" inserts nothing, while typing "A" is kept
                // because the filter returns null.
                edtRedemptionCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), (source, start, end, dest, dstart, dend) -> {
                    for (int i = start; i < end; i++) {
                        if (!Character.isLetterOrDigit(source.charAt(i))) {
                            // If it's not a letter or a digit, don't add this character
                            return "";
                        }
                    }
                    return null; // Character okay
                }});
                break;

            default:
                labelRedeem = "";
                break;
        }
        ((TextView) rootView.findViewById(R.id.tv_enter_qr_code)).setText(labelRedeem);
    }

    private void innitControl(View rootView) {
        Utils.overrideFonts(rootView, "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(rootView.findViewById(R.id.edt_redemption_code), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(rootView.findViewById(R.id.tv_enter_qr_code), "fonts/gilroy_regularitalic.ttf");
        Utils.overrideFonts(rootView.findViewById(R.id.ll_payment_info), "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(rootView.findViewById(R.id.tv_input_qrcode), "fonts/gilroy_regularitalic.ttf");

        // Submits on the IME send action or an Enter key-down. The listener returns true for every
        // action, so the editor never applies its own default handling.
        edtRedemptionCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    showKeyboard(false);

                    mRedemptionCode = edtRedemptionCode.getText().toString().trim();
                    // A lone dot is rejected with an alert whose button also clears the field.
                    if (mRedemptionCode.equals(".")) {
                        Utils.showAlertDialog(mContext, getString(R.string.key_invalid), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                edtRedemptionCode.getText().clear();
                            }
                        });
                    } else {

                        if (getActivity() instanceof OrderCreationActivity) {
                            // Empty input is ignored for order creation, and the field is cleared
                            // after the code is handed over.
                            if (mRedemptionCode.length() != 0) {
                                ((OrderCreationActivity) getActivity()).handleQRCodeResultListener(mRedemptionCode);
                                edtRedemptionCode.getText().clear();
                            }
                        }

                        // The redemption host receives the trimmed code even when it is empty, and
                        // the field is left unchanged.
                        if (getActivity() instanceof RedemptionActivity) {
                            ((RedemptionActivity) getActivity()).handleQRCode(mRedemptionCode);
                        }
                    }

                }
                return true;
            }
        });

        // Only phones get this watcher.
        if (!Constant.isTablet)
            edtRedemptionCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Writing the cleaned text back fires onTextChanged again. That second call
                    // sees text equal to currentText and stops, which prevents an endless loop as
                    // long as the cleaner returns its own output unchanged.
                    if (!charSequence.toString().equals(currentText)) {
                        currentText = Utils.cleanTextBarcodeScanner(charSequence.toString());
                        edtRedemptionCode.getText().replace(0, edtRedemptionCode.getText().length(), currentText);
                        // Moves the cursor to the end after the whole text is replaced.
                        edtRedemptionCode.setSelection(currentText.length());
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the keyboard return on every resume.
        edtRedemptionCode.requestFocus();
        showKeyboard(true);

    }

    /**
     * Does nothing if called before onCreateView has set the field.
     */
    public void clearInputCode() {
        if (edtRedemptionCode != null) {
            if (edtRedemptionCode.getText() != null) edtRedemptionCode.getText().clear();
        }
    }

    /**
     * Shows an alert with the given message. Dismissing it empties the field for the next attempt.
     */
    public void showErrorDialogAndClearCode(String msgError) {
        Utils.showAlertDialog(mContext, getString(R.string.title_error), msgError, (dialog, which) -> {
            dialog.dismiss();
            clearInputCode();
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

            case R.id.tv_add_product:
                if (getActivity() instanceof OrderCreationActivity) {
                    String qrCode = edtRedemptionCode.getText().toString().trim();
                    if (qrCode.length() != 0) {
                        ((OrderCreationActivity) getActivity()).handleQRCodeResultListener(edtRedemptionCode.getText().toString().trim());
                        edtRedemptionCode.getText().clear();
                    }
                }
                break;
            default:
                break;
        }
    }
}
