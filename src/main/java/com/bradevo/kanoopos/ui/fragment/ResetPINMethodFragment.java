/*
 * Lets the user pick phone or email as the channel for a PIN reset code, checks the input, asks
 * the server to send a one-time code, and then moves on to OTP entry and the new-PIN page. Text
 * changes run through a watcher that enables the continue view. A continue tap either requests a
 * code or, when the input matches the last destination a code was sent to, reuses that code.
 * Server replies arrive as bus events, and the OTP screen's result adds NewPINFragment to the
 * host's pager. The fields mInputData, mIsOTPVerified and mMethodType link these steps, and a
 * country pick replaces the calling code, regex, flag and alpha-2 code used for phone requests.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.SendEmailForgotPINEvent;
import com.bradevo.kanoopos.events.SendPhoneForgotPINEvent;
import com.bradevo.kanoopos.mvvm.repository.model.CountryCode;
import com.bradevo.kanoopos.mvvm.view.dialog.CountriesCodeDialog;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.ui.activity.UpdatePINFlowActivity;
import com.bradevo.kanoopos.ui.adapter.PINResetMethodAdapter;
import com.bradevo.kanoopos.utility.GlideLoader;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ResetPINMethodFragment extends BaseFragment implements View.OnClickListener, CountriesCodeDialog.OnGetDataSelectedListener {

    /**
     * Cached instance handed out by getInstance; releasePage sets it back to null so that the next
     * call builds a fresh fragment.
     */
    private static ResetPINMethodFragment mFragment;

    private View mParent;
    private Activity mActivity;
    private Spinner mSpSelectMethod;
    private View mViewPhoneNumber, mViewEmail, mVContinue;
    private EditText mEdtSendPhone, mEdtSendMail;
    private TextView tvDescription;
    private CircleImageView ivSelectedFrag;
    /**
     * 0 means phone and 1 means email; changeMethodView sets it to the spinner position.
     */
    private int mMethodType = 0;
    /**
     * The email, or calling code plus digits, that the last OTP was successfully sent to; empty
     * until a send succeeds and cleared on every method change.
     */
    private String mInputData = "";
    private final int REQUEST_CODE_VERIFY_OTP = 111;
    /**
     * Set only when the OTP screen returns RESULT_OK, so a repeated continue with the same input
     * can skip straight to the new-PIN page.
     */
    private boolean mIsOTPVerified;
    private ImageView ivSelectCountriesCode;
    private TextView tvCountryCode;
    /**
     * These four start from Constant's defaults and are replaced together in onGetData.
     */
    private String mAlpha2Code = Constant.alpha2Code;
    private String mRegexPhone = Constant.regexPhone;
    private String mCountryFlag = Constant.countryFlag;
    private String mCallingCodes = Constant.callingCodes;


    /**
     * Returns the shared instance, creating it on the first call or after releasePage has cleared
     * it.
     */
    public static ResetPINMethodFragment getInstance() {

        if (mFragment == null) {
            mFragment = new ResetPINMethodFragment();
        }
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so the @Subscribe handlers still receive
        // replies while the fragment is paused.
        EventBus.getInstance().register(this);
        // Every later cast of mActivity to UpdatePINFlowActivity requires the fragment to be
        // hosted by that activity.
        mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Watchers are added on resume and removed on pause in matching pairs; the edit texts
        // already exist because onCreateView runs before onResume.
        mEdtSendPhone.addTextChangedListener(textWatcherListener);
        mEdtSendMail.addTextChangedListener(textWatcherListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEdtSendPhone.removeTextChangedListener(textWatcherListener);
        mEdtSendMail.removeTextChangedListener(textWatcherListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept and returned again, so a reused instance keeps its inputs and
        // wires its views only once.
        if (mParent == null) {
            mParent = inflater.inflate(R.layout.fragment_reset_pin_method, container, false);
            initView(mParent);
            ((UpdatePINFlowActivity) mActivity).setAdjustPan();
        }

        return mParent;
    }

    private void initView(View view) {
        mSpSelectMethod = view.findViewById(R.id.sp_select_method);
        mViewPhoneNumber = view.findViewById(R.id.ll_method_phone_number);
        mViewEmail = view.findViewById(R.id.ll_method_email);
        mEdtSendPhone = view.findViewById(R.id.edt_method_input_phone);
        mEdtSendMail = view.findViewById(R.id.edt_method_input_mail);
        mVContinue = view.findViewById(R.id.view_continue);
        tvDescription = view.findViewById(R.id.tv_description);
        mVContinue.setOnClickListener(this);
        tvCountryCode = view.findViewById(R.id.tv_countries_code);
        tvCountryCode.setText(mCallingCodes);
        ivSelectedFrag = mParent.findViewById(R.id.iv_flag_selected);
        GlideLoader.loadView(mContext, mCountryFlag, ivSelectedFrag);
        mParent.findViewById(R.id.ln_flag_selected).setOnClickListener(this);
        mParent.findViewById(R.id.iv_back).setOnClickListener(this);
        initMethodSpinner();
        // setStyle font
        Utils.overrideFonts(mParent, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(tvDescription, "fonts/gilroy_regularitalic.ttf");
        Utils.overrideFonts(view.findViewById(R.id.tv_label), "fonts/gilroy_semibold.ttf");
    }

    private void initMethodSpinner() {
        ArrayList<String> listMethod = new ArrayList<String>();
        // Phone is always position 0 and email, when present, is position 1, which matches the
        // mMethodType values.
        listMethod.add(getResources().getString(R.string.password_reset_use_phone_number));
        //hide reset by email in tablet
        if (!Constant.isTablet)
            listMethod.add(getResources().getString(R.string.password_reset_use_email));


        PINResetMethodAdapter adapter = new PINResetMethodAdapter(mActivity, listMethod);
        mSpSelectMethod.setAdapter(adapter);
        mSpSelectMethod.setSelection(0);

        mSpSelectMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                changeMethodView(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows the input for the chosen position and clears both fields and the cached send/verify
     * state, so switching method always forces a new OTP request; a position other than 0 or 1
     * changes no visibility and only resets state.
     */
    private void changeMethodView(int method) {
        switch (method) {
            case 0:
                mViewPhoneNumber.setVisibility(View.VISIBLE);
                mViewEmail.setVisibility(View.GONE);
                tvDescription.setText(getString(R.string.title_method_change_pin_phone));
                break;

            case 1:
                mViewPhoneNumber.setVisibility(View.GONE);
                mViewEmail.setVisibility(View.VISIBLE);
                tvDescription.setText(getString(R.string.title_method_change_pin_email));
                break;
        }
        //Reset view input text
        mInputData = "";
        mIsOTPVerified = false;
        mMethodType = method;
        // Clearing the text re-runs validateMethodInput through the watcher when it is registered;
        // mMethodType is already updated, so the new mode's rule applies.
        mEdtSendPhone.setText("");
        mEdtSendMail.setText("");
        showKeyBoard(mViewPhoneNumber,false);
        showKeyBoard(mViewEmail, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    private TextWatcher textWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed, so whitespace-only input counts as empty.
            String text = s.toString().trim();
            validateMethodInput(text);
        }
    };

    /**
     * Email mode requires Utils.isValidEmail; phone mode only requires non-empty text, and the
     * full format check happens later in requestOTP against the country regex.
     */
    private void validateMethodInput(String methodNumber) {
        if (mMethodType == 1) {
            Utils.enableView(checkEmail(methodNumber), mVContinue);
        } else {
            Utils.enableView(!TextUtils.isEmpty(methodNumber), mVContinue);
        }
    }

    private boolean checkEmail(String email) {
        return (Utils.isValidEmail(email));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                ((UpdatePINFlowActivity) mActivity).moveBackView();
                break;

            case R.id.view_continue:
                handleMethodSelection();
                break;

            case R.id.ln_flag_selected:
                // Opens the country picker; the choice comes back through onGetData.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                CountriesCodeDialog mCountriesCodeDialog = new CountriesCodeDialog(this);
                mCountriesCodeDialog.show(fragmentManager, mCountriesCodeDialog.getClass().getSimpleName());
                break;
        }
    }

    /**
     * Builds the same string form that is stored in mInputData and compares it case-insensitively.
     * For example, after a successful send to calling code +44 and digits 7700900, another tap
     * compares "+447700900" with the stored value and reuses that code instead of requesting a new
     * one.
     */
    private void handleMethodSelection() {
        boolean isHasInputData = false;
        String methodInputSaved = "";

        if (mMethodType == 1) {
            methodInputSaved = mEdtSendMail.getText().toString().trim();
        } else {
            methodInputSaved = tvCountryCode.getText().toString() + mEdtSendPhone.getText().toString().trim();
        }

        //compare previous input with current input
        if (mInputData.equalsIgnoreCase(methodInputSaved)) {
            isHasInputData = true;
        }

        if (isHasInputData) {
            handleSameInputData(mMethodType, mInputData);
        } else {
            requestOTP(mMethodType);
        }
    }

    /**
     * Handle same input data
     *
     * @param method : mEdtSendMail or phone number
     * @param _input : _input : method input
     */
    private void handleSameInputData(int method, String _input) {
        //Verify OTP with current input data
        if (mIsOTPVerified) {
            openNewPINScreen();
        } else {
            openOTPVerification(method, _input);
        }

    }

    /**
     * Shows progress before any check, so each early return in the phone branch has to dismiss it;
     * on a send, the reply handlers dismiss it. The email branch performs no format check here
     * because continue was enabled only for a valid email.
     */
    private void requestOTP(int method) {
        showProgressDialog();
        String userId = ((UpdatePINFlowActivity) mActivity).getUserId_2();
        if (method == 1) { // Open to change PIN by email
            LantarexController.sendEmailForgotPIN(mEdtSendMail.getText().toString().trim(), userId, TAG);
        } else {
            String phoneNumber = tvCountryCode.getText().toString() + mEdtSendPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mEdtSendPhone.getText().toString().trim())) {
                dismissProgressDialog();
                Utils.showAlertDialog(mContext, "", getResources().getString(R.string.error_empty_phone_number));
                return;
            }
            // The regex must match the whole composed string, including the calling code prefix,
            // for example "+447700900" rather than "7700900".
            if (!Pattern.compile(mRegexPhone).matcher(phoneNumber).matches()) {
                dismissProgressDialog();
                Utils.showAlertDialog(mContext, "", getResources().getString(R.string.error_invalid_phone_number_format));
                return;
            }
            // TAG travels with the request, and each reply handler uses checkFilterName on the
            // event before acting.
            LantarexController.sendPhoneForgotPIN(tvCountryCode.getText().toString()
                    + mEdtSendPhone.getText().toString().trim(), userId, mAlpha2Code, TAG);
        }
    }


    @Subscribe
    public void forgotPINByEmailResponse(SendEmailForgotPINEvent event) {
        if (!checkFilterName(event)) return;
        // The reply touches views and dialogs, so that work is posted to the UI thread.
        mActivity.runOnUiThread(() -> {
            dismissProgressDialog();
            if (event.getStatus()) {
                //OTP sent
                mInputData = mEdtSendMail.getText().toString().trim();
                Utils.showAlertDialog(mContext, "", getResources().getString(R.string.otp_sent_email), (dialog, which) -> openOTPVerification(1, mInputData));
            } else {
                showAlertDialogError(event.getErrorMessage());
            }
        });
    }

    @Subscribe
    public void forgotPINByPhoneResponse(SendPhoneForgotPINEvent event) {
        if (!checkFilterName(event)) return;
        mActivity.runOnUiThread(() -> {
            dismissProgressDialog();
            if (event.getStatus()) {
                //OTP sent
                mInputData = tvCountryCode.getText().toString() + mEdtSendPhone.getText().toString().trim();
                Utils.showAlertDialog(mContext, "", getResources().getString(R.string.otp_sent_phone_number), (dialog, which) -> openOTPVerification(0, mInputData));
            } else {
                showAlertDialogError(event.getErrorMessage());
            }
        });
    }

    private void openOTPVerification(int methodType, String inputData) {
        // The result comes back to onActivityResult under REQUEST_CODE_VERIFY_OTP.
        Utils.openEnterOTPScreen(ResetPINMethodFragment.this, methodType, ((UpdatePINFlowActivity) mActivity).getUserId_2(), inputData, mAlpha2Code, REQUEST_CODE_VERIFY_OTP);
    }

    private void openNewPINScreen() {
        ((UpdatePINFlowActivity) mActivity).addFragmentToPager(NewPINFragment.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the matching request code has an effect; a cancel leaves
        // mIsOTPVerified unchanged, so the next continue reopens OTP entry.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == REQUEST_CODE_VERIFY_OTP) {
                    //OTP verified
                    mIsOTPVerified = true;
                    // The OTP code is handed to the activity only when the extra is present, but
                    // the new-PIN page is added in either case.
                    if (data.hasExtra("key_otp_code")) {
                        String otpCode = data.getStringExtra("key_otp_code");
                        ((UpdatePINFlowActivity) mActivity).setOTPCode(otpCode);
                    }
                    //Next step
                    ((UpdatePINFlowActivity) mActivity).addFragmentToPager(NewPINFragment.getInstance());
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    @Override
    public void releasePage() {
        mFragment = null;
    }

    @Override
    public void onGetData(CountryCode code) {
        tvCountryCode.setText(code.getCallingCodes());
        mAlpha2Code = code.getAlpha2Code();
        mRegexPhone = code.getRegex();
        mCallingCodes = code.getCallingCodes();
        mCountryFlag = code.getFlag();
        GlideLoader.loadView(mContext, code.getFlag(), ivSelectedFrag);
    }

}
