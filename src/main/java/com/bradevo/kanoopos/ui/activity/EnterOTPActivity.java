/*
 * Collects a one-time code typed into a hidden EditText and mirrors each character into six digit
 * TextViews, showing a dot image in every empty slot. It runs in one of two modes chosen by the
 * REQUEST_UI_ENTER_OPT_SCREEN boolean extra. In the default mode a 4-character code is validated
 * through LantarexController, and a resend link can request a new code by e-mail or phone. In the
 * other mode a 6-character code is written into the parcelled PhysicalCardSDModel and submitted as
 * one of three card operations chosen by its type. Each request carries TAG, and replies come back
 * as Otto events on the shared EventBus, so the activity registers in onCreate and unregisters in
 * onDestroy. While a request is pending the progress bar shows and setUIEnabled(false) blocks
 * input until the matching handler re-enables it.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.SandDollarInteractionEvent;
import com.bradevo.kanoopos.events.SendEmailForgotPINEvent;
import com.bradevo.kanoopos.events.SendPhoneForgotPINEvent;
import com.bradevo.kanoopos.events.ValidateOTPEvent;
import com.bradevo.kanoopos.mvvm.repository.model.PhysicalCardSDModel;
import com.bradevo.kanoopos.mvvm.repository.model.SuccessModel;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class EnterOTPActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_RESET_METHOD = "key_method_email";
    public static final String KEY_OTP_CODE = "key_otp_code";
    public static final String KEY_ALPHA_2CODE = "key_alpha_2code";
    public static final String KEY_USER_DATA = "key_user_data";
    public static final String REQUEST_UI_ENTER_OPT_SCREEN = "request_ui_enter_opt_screen";
    /**
     * Falls back to an empty string when the intent has no KEY_USER_ID, so validation and resend
     * never receive a null id from here.
     */
    private String mUserId;
    private EditText mEdtOTPCode;
    private TextView mTvResend;
    /**
     * Read from the intent with default 0 and forwarded to validation; resendOTP treats 1 as
     * e-mail and every other value as phone.
     */
    private int mResetMethod;
    private String mAlpha2Code = Constant.alpha2Code;
    /**
     * Index i of this list and of mArrayDot describe the same slot. The TextView shows the i-th
     * typed character, and the dot ImageView shows while that slot is empty.
     */
    private ArrayList<TextView> mArrayCode;
    private ArrayList<ImageView> mArrayDot;
    private ProgressBar mProgressBarLogin;
    /**
     * Forwarded to validation and resend; when it is null, resendOTP sends nothing.
     */
    private String mUserData;
    private TextView mTvTitle, mTvFooter;
    private ImageView mImageViewLogo;
    private View lnResend;
    private View rlOTPNumber5, rlOTPNumber6;
    /**
     * Set only when the intent carries key_data_params. A 6-character code is submitted only if
     * this is non-null, and handleSuccess and handleFailed read its type and amount.
     */
    private PhysicalCardSDModel sdModel = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_otp);
        // Registering before any request is sent lets the @Subscribe handlers below receive the
        // response events.
        EventBus.getInstance().register(this);
        // initView must run first, because initData may call initUIEnterOTPScreen, which uses the
        // views found there.
        initView();
        initData();
    }

    private void initView() {
        mEdtOTPCode = findViewById(R.id.edt_otp);
        mEdtOTPCode.requestFocus();
        mTvResend = findViewById(R.id.tv_resend_otp);
        mArrayCode = new ArrayList<>();
        mArrayCode.add(this.<TextView>findViewById(R.id.tv_pin_1));
        mArrayCode.add(this.<TextView>findViewById(R.id.tv_pin_2));
        mArrayCode.add(this.<TextView>findViewById(R.id.tv_pin_3));
        mArrayCode.add(this.<TextView>findViewById(R.id.tv_pin_4));
        mArrayCode.add(this.<TextView>findViewById(R.id.tv_pin_5));
        mArrayCode.add(this.<TextView>findViewById(R.id.tv_pin_6));
        mArrayDot = new ArrayList<>();
        mArrayDot.add(this.<ImageView>findViewById(R.id.img_dot_1));
        mArrayDot.add(this.<ImageView>findViewById(R.id.img_dot_2));
        mArrayDot.add(this.<ImageView>findViewById(R.id.img_dot_3));
        mArrayDot.add(this.<ImageView>findViewById(R.id.img_dot_4));
        mArrayDot.add(this.<ImageView>findViewById(R.id.img_dot_5));
        mArrayDot.add(this.<ImageView>findViewById(R.id.img_dot_6));
        mProgressBarLogin = findViewById(R.id.progressBar_login);
        mProgressBarLogin.setVisibility(View.INVISIBLE);
        mTvTitle = findViewById(R.id.tv_title_enter_opt);
        mTvFooter = findViewById(R.id.tv_footer);
        mImageViewLogo = findViewById(R.id.iv_logo);
        lnResend = findViewById(R.id.view_resend);
        rlOTPNumber5 = findViewById(R.id.rl_opt_number_5);
        rlOTPNumber6 = findViewById(R.id.rl_opt_number_6);
        mTvResend.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // Tapping the field moves the cursor to the end, so new digits are appended and the slot
        // order matches the typing order.
        mEdtOTPCode.setOnClickListener(view -> mEdtOTPCode.setSelection(mEdtOTPCode.getText().length()));
        findViewById(R.id.ll_pin_code).setOnClickListener(this);
        if (getIntent().hasExtra("key_data_params")) sdModel = getIntent().getParcelableExtra("key_data_params");
        mEdtOTPCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                for (int i = value.length(); i < mArrayCode.size(); i++) {
                    mArrayCode.get(i).setVisibility(View.GONE);
                    mArrayDot.get(i).setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < value.length(); i++) {
                    mArrayCode.get(i).setText(String.valueOf(value.charAt(i)));
                    mArrayCode.get(i).setVisibility(View.VISIBLE);
                    mArrayDot.get(i).setVisibility(View.GONE);
                }
                if (getIntent().getBooleanExtra(REQUEST_UI_ENTER_OPT_SCREEN, false)) {
                    // The card-operation mode waits for exactly six characters and stores the code
                    // in the model's data before dispatching on its type.
                    if (value.length() == 6 && sdModel != null) {
                        sdModel.getDataModel().setOtp(value);
                        callAPIForInteractionSD(sdModel);
                    }
                } else {
                    // The default mode validates as soon as the fourth character arrives.
                    if (value.length() == 4) {
                        validateOTPCode(value, mUserId);
                    }
                }
            }
        });
        // Returns true, consuming the editor action, only for a key-down event. When the event is
        // null, false is returned and the default action handling applies.
        mEdtOTPCode.setOnEditorActionListener((v, actionId, event) -> event != null && event.getAction() == KeyEvent.ACTION_DOWN);
        Utils.overrideFonts(findViewById(R.id.ll_root), "fonts/gilroy_regularitalic.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_label), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.ll_pin_code), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_title_enter_opt), "fonts/gilroy_medium.ttf");
        mTvResend.setPaintFlags(mTvResend.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initData() {
        if (getIntent().hasExtra(KEY_USER_ID)) {
            mUserId = getIntent().getStringExtra(KEY_USER_ID);
        } else {
            mUserId = "";
        }
        mResetMethod = getIntent().getIntExtra(KEY_RESET_METHOD, 0);
        mAlpha2Code = getIntent().getStringExtra(KEY_ALPHA_2CODE);
        mUserData = getIntent().getStringExtra(KEY_USER_DATA);
        // Only the card-operation mode changes the layout; the default mode keeps it as inflated.
        if (getIntent().getBooleanExtra(REQUEST_UI_ENTER_OPT_SCREEN, false)) {
            initUIEnterOTPScreen();
        }
    }

    private void validateOTPCode(String otpCode, String accountId) {
        // Progress is shown and input blocked before the request; validateOTPCodeResponse reverses
        // both.
        mProgressBarLogin.setVisibility(View.VISIBLE);
        setUIEnabled(false);
        // TAG travels with the request. Every handler here first tests the incoming event with
        // checkFilterName and ignores it when that returns false.
        LantarexController.validateOTPCode(otpCode, accountId, mResetMethod, mUserData, TAG);
    }

    @Subscribe
    public void validateOTPCodeResponse(ValidateOTPEvent event) {
        if (!checkFilterName(event)) {
            return;
        }
        // View updates are posted to the UI thread because the bus event may be delivered off it.
        runOnUiThread(() -> {
            mProgressBarLogin.setVisibility(View.INVISIBLE);
            setUIEnabled(true);
            if (event.getStatus()) {
                Intent intent = new Intent();
                // On success the entered code goes back to the calling activity under KEY_OTP_CODE
                // with RESULT_OK.
                intent.putExtra(KEY_OTP_CODE, mEdtOTPCode.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Utils.showAlertDialog(mContext,
                        getResources().getString(R.string.title_error),
                        event.getErrorMessage());
                // Clearing the text runs afterTextChanged with an empty string, which resets all
                // six slots to dots so the user can type the code again.
                mEdtOTPCode.setText("");
            }
        });
    }

    private void resendOTP() {
        if (mUserData != null) {
            mProgressBarLogin.setVisibility(View.VISIBLE);
            setUIEnabled(false);
            // 1 selects the e-mail reset method
            if (mResetMethod == 1) {
                // The user data, user id and TAG are sent; the reply arrives in
                // forgotPINByEmailResponse.
                LantarexController.sendEmailForgotPIN(mUserData, mUserId, TAG);
            } else {
                LantarexController.sendPhoneForgotPIN(mUserData, mUserId, mAlpha2Code, TAG);
            }
        }
    }

    @Subscribe
    public void forgotPINByEmailResponse(SendEmailForgotPINEvent event) {
        if (!checkFilterName(event)) {
            return;
        }
        // Unlike the phone handler, input is re-enabled only when the dialog button is pressed, in
        // both the success and the error case.
        runOnUiThread(() -> {
            mProgressBarLogin.setVisibility(View.INVISIBLE);
            if (event.getStatus()) {
                Utils.showAlertDialog(mContext, "",
                        getResources().getString(R.string.otp_sent_email),
                        (dialog, which) -> setUIEnabled(true));
            } else {
                Utils.showAlertDialog(mContext,
                        getResources().getString(R.string.title_error),
                        event.getErrorMessage(),
                        (dialog, which) -> setUIEnabled(true));
            }
        });
    }

    @Subscribe
    public void forgotPINByPhoneResponse(SendPhoneForgotPINEvent event) {
        if (!checkFilterName(event)) {
            return;
        }
        runOnUiThread(() -> {
            mProgressBarLogin.setVisibility(View.INVISIBLE);
            // Input is re-enabled at once, before the dialog is shown.
            setUIEnabled(true);
            if (event.getStatus()) {
                Utils.showAlertDialog(mContext, "",
                        getResources().getString(R.string.otp_sent_phone_number));
            } else {
                Utils.showAlertDialog(mContext,
                        getResources().getString(R.string.title_error),
                        event.getErrorMessage());
            }
        });
    }

    /**
     * Disabling removes the click listeners from the PIN row and the resend link and disables the
     * field, so no second request or keyboard can start while one is pending. Enabling reattaches
     * this activity as the listener and refocuses the field.
     */
    private void setUIEnabled(boolean isEnabled) {
        if (isEnabled) {
            findViewById(R.id.ll_pin_code).setOnClickListener(this);
            mTvResend.setOnClickListener(this);
            mEdtOTPCode.requestFocus();
            mEdtOTPCode.setEnabled(true);
        } else {
            findViewById(R.id.ll_pin_code).setOnClickListener(null);
            mTvResend.setOnClickListener(null);
            mEdtOTPCode.clearFocus();
            mEdtOTPCode.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_resend_otp:
                resendOTP();
                break;
            case R.id.ll_pin_code:
                // Tapping the digit row asks the base class to show the keyboard for the hidden
                // field.
                showKeyBoardNoTabletPAX(mEdtOTPCode, true);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Switches to the card-operation layout by showing slots 5 and 6 and the title, changing the
     * footer text, and hiding the logo and the resend row, so resend is not offered in this mode.
     */
    private void initUIEnterOTPScreen(){
        rlOTPNumber5.setVisibility(View.VISIBLE);
        rlOTPNumber6.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvFooter.setText(getText(R.string.txt_enter_your_otp_to_confirm));
        mImageViewLogo.setVisibility(View.GONE);
        lnResend.setVisibility(View.GONE);
    }
    /**
     * Dispatches on the model's SD type: 24 goes to paymentPhysicalSDCard, 27 to
     * withdrawPhysicalSDCard, and 33 to paymentPhysical. Any other type sends nothing and leaves
     * the UI enabled.
     */
    private void callAPIForInteractionSD(PhysicalCardSDModel model) {
        switch (model.getSDType()) {
            case 24:
                paymentPhysicalSDCard(model);
                break;
            case 27:
                withdrawPhysicalSDCard(model);
                break;
            case 33:
                paymentPhysical(model);
                break;
        }
    }
    /**
     * Each of the three senders shows progress and blocks input. The reply comes back as a
     * SandDollarInteractionEvent to responsePhysicalSDWithdrawAndPay.
     */
    private void paymentPhysical(PhysicalCardSDModel model) {
        mProgressBarLogin.setVisibility(View.VISIBLE);
        setUIEnabled(false);
        LantarexController.paymentPhysical(model, TAG);
    }
    private void paymentPhysicalSDCard(PhysicalCardSDModel model) {
        mProgressBarLogin.setVisibility(View.VISIBLE);
        setUIEnabled(false);
        LantarexController.paymentPhysicalSDCard(model, TAG);
    }
    private void withdrawPhysicalSDCard(PhysicalCardSDModel model) {
        mProgressBarLogin.setVisibility(View.VISIBLE);
        setUIEnabled(false);
        LantarexController.withdrawPhysicalSDCard(model, TAG);
    }
    @Subscribe
    public void responsePhysicalSDWithdrawAndPay(SandDollarInteractionEvent event) {
        if (!super.checkFilterName(event))
            return;
        runOnUiThread(() -> {
            mProgressBarLogin.setVisibility(View.INVISIBLE);
            setUIEnabled(true);
            // Success needs both a true status and non-null data, which is then cast to
            // SuccessModel. Anything else goes to handleFailed with the event's error message.
            if (event.getStatus() && event.getData() != null) {
                SuccessModel successModel = (SuccessModel) event.getData();
                handleSuccess(successModel);
            } else {
                handleFailed(event.getErrorMessage());
            }
        });
    }
    private void handleSuccess(SuccessModel model){
        // Types 24 and 33 replace the submitted amount with the amount in the response, converted
        // with String.valueOf; type 27 keeps the amount the model was submitted with.
        String amountTotal = sdModel.getDataModel().getAmount();
        if (sdModel.getSDType() == 24 || sdModel.getSDType() == 33) {
            amountTotal = String.valueOf(model.getAmount());
        }
        // The main screen is brought back first, then the success screen is opened with the guest
        // label, amount, formatted date, reference id, SD type and order id.
        Utils.backToMainScreen(this);
        Utils.openSuccessScreen(this, null,
                getString(R.string.txt_guest),
                amountTotal,
                null,
                model.getDateByFormat(),
                model.getReferenceId(),
                sdModel.getSDType(),
                model.getOrderId());
    }
    private void handleFailed(String message){
        Utils.showAlertDialog(mContext,
                getResources().getString(R.string.title_error),
                message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When the dialog is dismissed, RESULT_OK is returned with no KEY_OTP_CODE
                        // and the screen finishes. Type 33 additionally returns to the main
                        // screen.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                        if(sdModel.getSDType() == 33){
                            Utils.backToMainScreen(EnterOTPActivity.this);
                        }
                    }
                });
    }
}
