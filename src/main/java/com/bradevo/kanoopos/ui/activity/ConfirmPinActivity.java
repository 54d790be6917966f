/*
 * Collects a six-digit PIN and, based on the mode integer passed under KEY_INIT_UI, serves as a
 * lock screen, a close-out or deregister confirmation, or a PIN step before OTP. onCreate
 * registers with the event bus, reads the mode, builds the views and then wires the listeners;
 * handleUIByRequestUIKey adjusts the layout for each mode. Outside enter-PIN mode, a full PIN
 * enables Continue; Continue or the editor key action sends the PIN to the server, and
 * checkPINResponse either returns RESULT_OK or clears the field with an error. In enter-PIN mode,
 * a full PIN is stored in the parcelable model and the OTP screen opens, and an OK result from it
 * is passed back. The lock flag in shared preferences is set when lock mode is built and cleared
 * on any successful check.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.events.CheckPINEvent;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.mvvm.repository.model.PhysicalCardSDModel;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ConfirmPinActivity extends BaseFragmentActivity {
    /***
     * Variable Declaration
     */
    /** REQUEST CODE */
    public static final int REQUEST_LOGIN_MERCHANT = 2222;
    /**
     * Request codes for the login and OTP screens started from here, matched in onActivityResult.
     */
    public static final int REQUEST_ENTER_OTP_SCREEN = 3333;
    /**
     * Must equal the number of dot views added in initView, because the text watcher indexes
     * mArrayDot up to this value.
     */
    private int MAX_LENGTH_PIN = 6;

    /** VIEW */
    private View mRootView;
    private View rlSetPin;
    private View mBackView;
    private EditText mEdtPin;
    private TextView tvContinue;
    private TextView tvPinNote;
    private TextView tvUserInfo;
    private TextView tvTitle;
    private TextView tvCloseOut;

    /**
     * Dot indicators in PIN order, index 0 first. White marks an entered character and blue a
     * remaining one.
     */
    private ArrayList<ImageView> mArrayDot;

    private ImageView imgLogo;
    /**
     * Model from the key_data_params extra. In enter-PIN mode the OTP screen opens only when this
     * is non-null.
     */
    private PhysicalCardSDModel sdModel = null;
    /**
     * Set only by handleUIByRequestUIKey for REQUEST_UI_ENTER_PIN_SCREEN. It switches the watcher
     * from enabling Continue to opening the OTP screen.
     */
    private boolean isEnterPINScreen;
    /**
     * Defaults to lock-screen mode, which is also used when the intent carries no KEY_INIT_UI.
     */
    private int getUIType = REQUEST_UI_LOCK_SCREEN;

    public static final String KEY_INIT_UI = "key_init_ui";
    /**
     * Mode values read from KEY_INIT_UI. Any other value matches no case in handleUIByRequestUIKey
     * and keeps the default layout.
     */
    public static final int REQUEST_UI_LOCK_SCREEN = 0;
    public static final int REQUEST_UI_CLOSE_OUT_SCREEN = 1;
    public static final int REQUEST_UI_DEREGISTER_SCREEN = 2;
    public static final int REQUEST_UI_ENTER_PIN_SCREEN = 3;
    private SharedPreferences mPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_pin_activity);

        // Unregistered in onDestroy, so checkPINResponse receives replies only during the
        // activity's lifetime.
        EventBus.getInstance().register(this);

        /** GET DATA FROM INTENT */
        getUIType = getIntent().getIntExtra(KEY_INIT_UI, REQUEST_UI_LOCK_SCREEN);

        /** INITIALIZE */
        initView();

        /** INITIAL EVENT */
        initEvent();
    }

    private void initEvent() {
        // All clickable views share onClick, while the watcher and the editor listener handle
        // typing.
        tvContinue.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        mEdtPin.setOnClickListener(this);
        rlSetPin.setOnClickListener(this);
        tvCloseOut.setOnClickListener(this);
        /** ADD WATCHER INPUT PIN */
        mEdtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String mPin = s.toString();
                // Unfilled dots are reset first, then one dot is filled per character. For
                // example, with 4 characters dots 4 and 5 turn blue and dots 0 to 3 turn white.
                // The second loop relies on the text never exceeding MAX_LENGTH_PIN characters.
                for (int i = mPin.length(); i < MAX_LENGTH_PIN; i++) {
                    ImageView imageView = mArrayDot.get(i);
                    imageView.setImageResource(R.drawable.blue_dot);
                }
                for (int i = 0; i < mPin.length(); i++) {
                    ImageView imageView = mArrayDot.get(i);
                    imageView.setImageResource(R.drawable.white_dot);
                }

                // The OTP screen opens each time the text reaches six characters, for example
                // again after a digit is deleted and retyped. A null sdModel means nothing
                // happens.
                if (isEnterPINScreen) {
                    if (mPin.length() == MAX_LENGTH_PIN && sdModel != null) {
                       sdModel.getDataModel().setWalletPin(mEdtPin.getText().toString().trim());
                        Utils.openEnterOTPScreen(ConfirmPinActivity.this, sdModel, REQUEST_ENTER_OTP_SCREEN);
                    }
                } else {
                    // Continue is enabled at full opacity only at exactly six characters; at any
                    // other length it is disabled and half transparent.
                    if (mPin.length() == MAX_LENGTH_PIN) {
                        tvContinue.setEnabled(true);
                        tvContinue.setAlpha(1.0f);
                    } else {
                        tvContinue.setEnabled(false);
                        tvContinue.setAlpha(0.5f);
                    }
                }
            }
        });

        // A key event with ACTION_DOWN submits a complete PIN, and that event is consumed even
        // when the PIN is incomplete. Calls with a null event return false and fall through to
        // default handling.
        mEdtPin.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                int stringLength = mEdtPin.getText().length();
                if (stringLength == MAX_LENGTH_PIN) {
                    processCheckPIN();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        // Clearing the field on every resume fires the watcher, so the dots reset and Continue is
        // disabled, for example on return from the login or OTP screen.
        mEdtPin.setText("");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getInstance().unregister(this);
    }

    /**
     * @DESC : initialize view
     */
    private void initView() {
        mEdtPin = findViewById(R.id.edt_pin);
        tvPinNote = findViewById(R.id.tv_pin_note);
        tvUserInfo = findViewById(R.id.tv_user_info);
        tvCloseOut = findViewById(R.id.tv_close_out_as_manager);
        imgLogo = findViewById(R.id.icon_logo);
        tvContinue = findViewById(R.id.tv_continue);
        rlSetPin = findViewById(R.id.rl_set_pin);

        // TOOLBAR
        mBackView = findViewById(R.id.main_back_arrow);
        mRootView = findViewById(R.id.root_view);
        tvTitle = findViewById(R.id.main_title_toolbar);

        mEdtPin.requestFocus();

        // Continue starts disabled until the watcher sees six characters.
        tvContinue.setEnabled(false);
        tvContinue.setAlpha(0.5F);

        // DOT ARRAY
        mArrayDot = new ArrayList<>();
        mArrayDot.add((ImageView) findViewById(R.id.img_dot_1));
        mArrayDot.add((ImageView) findViewById(R.id.img_dot_2));
        mArrayDot.add((ImageView) findViewById(R.id.img_dot_3));
        mArrayDot.add((ImageView) findViewById(R.id.img_dot_4));
        mArrayDot.add((ImageView) findViewById(R.id.img_dot_5));
        mArrayDot.add((ImageView) findViewById(R.id.img_dot_6));

        Utils.overrideFonts(mRootView, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_pin), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_pin_note), "fonts/gilroy_regularitalic.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_user_info), "fonts/gilroy_regularitalic.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_close_out_as_manager), "fonts/gilroy_mediumitalic.ttf");

        tvUserInfo.setText(Utils.getUserInfo(this).build());

        // Only enter-PIN mode uses sdModel, to carry the PIN to the OTP screen.
        if (getIntent().hasExtra("key_data_params")) {
            sdModel = getIntent().getParcelableExtra("key_data_params");
        }

        /** Handle UI by KEY_INIT_UI */
        handleUIByRequestUIKey();
    }

    /**
     * @DESC : processCheckPIN function
     */
    public void processCheckPIN() {
        /** SHOW PROGRESS DIALOG */
        showProgressDialog();

        /** GET INPUT DATA */
        String userPin = mEdtPin.getText().toString().trim();

        // TAG lets checkPINResponse drop replies meant for other screens.
        LantarexController.checkPIN(userPin, TAG);
    }

    @Subscribe
    public void checkPINResponse(CheckPINEvent error) {
        // Otto delivers each CheckPINEvent to every registered subscriber, so unmatched replies
        // are skipped.
        if (!checkFilterName(error)) {
            return;
        }

        /** DISMISS PROGRESS DIALOG */
        runOnUiThread(() -> {
            dismissProgressDialog();
            if (error.getStatus()) {
                // On success the keyboard is hidden, the lock flag is cleared and RESULT_OK goes
                // back to the caller, such as CloseOutSummaryActivity's REQUEST_CONFIRM_PIN.
                showKeyBoardNoTabletPAX(mEdtPin, false);
                saveValueLockScreen(false);
                setResult(RESULT_OK);
                finish();
            } else {
                Utils.showAlertDialog(ConfirmPinActivity.this, "", error.getErrorMessage());
                // Clearing the field resets the dots and disables Continue through the watcher.
                mEdtPin.setText("");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The manager flag is reset on every click here and set only by the close-out-as-manager
        // option, so it stays true only until the next click on this screen.
        Constant.isCloseOutAsManager = false;
        switch (v.getId()) {
            case R.id.main_back_arrow: // BUTTON BACK
                this.showKeyBoardNoTabletPAX(mEdtPin, false);
                finish();
                break;
            case R.id.ll_pin_code:
            case R.id.rl_set_pin:
                // Tapping the PIN area brings up the keyboard.
                this.showKeyBoardNoTabletPAX(mEdtPin, true);
                break;
            case R.id.edt_pin:
                int stringLength = mEdtPin.getText().length();
                // Keeps the cursor at the end so typed digits append.
                mEdtPin.setSelection(stringLength);
                break;
            case R.id.tv_continue:
                processCheckPIN();
                break;
            case R.id.tv_close_out_as_manager:
                Constant.isCloseOutAsManager = true;
                // The login result comes back under REQUEST_LOGIN_MERCHANT in onActivityResult.
                Utils.goToLoginActivity(this, REQUEST_LOGIN_MERCHANT);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key does nothing in lock mode; in every other mode it behaves
        // normally.
        if (getUIType != REQUEST_UI_LOCK_SCREEN)
            super.onBackPressed();
    }

    /**
     * @DESC : initLockScreenUI function
     */
    private void initLockScreenUI() {
        /** UI */
        findViewById(R.id.rl_title_close_out).setVisibility(View.GONE);

        imgLogo.setVisibility(View.VISIBLE);
        tvPinNote.setText(getString(R.string.message_unlock_screen));
        // The lock flag is persisted as true when the lock UI is built; checkPINResponse clears it
        // after a correct PIN.
        saveValueLockScreen(true);
    }

    private void saveValueLockScreen(boolean isLocked) {

        // The preference file name and the key are the same constant, and apply() writes the value
        // asynchronously.
        mPreferences = mContext.getSharedPreferences(Constant.KEY_LOCK_SCREEN_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharePrefsEditor = mPreferences.edit();
        mSharePrefsEditor.putBoolean(Constant.KEY_LOCK_SCREEN_PREF, isLocked);
        mSharePrefsEditor.apply();
    }

    /**
     * @DESC : initCloseOutScreenUI function
     */
    private void initCloseOutScreenUI() {
        // Also runs after a successful manager login through onActivityResult, making the note and
        // the manager option visible.
        findViewById(R.id.tv_pin_note).setVisibility(View.VISIBLE);
        tvCloseOut.setVisibility(View.VISIBLE);
    }

    /**
     * @DESC : initDeregisterScreenUI function
     */
    private void initDeregisterScreenUI() {
        // Deregister mode changes only the title and note; the PIN check is the same as the
        // default.
        tvTitle.setText(getText(R.string.txt_deregister));
        tvPinNote.setText(getText(R.string.txt_enter_pin_deregister));
    }

    private void initEnterPINScreenUI() {
        // Continue is hidden because the watcher opens the OTP screen as soon as six digits are
        // typed.
        tvUserInfo.setVisibility(View.GONE);
        tvContinue.setVisibility(View.GONE);
        tvTitle.setText(getText(R.string.txt_enter_pin));
        tvPinNote.setText(getText(R.string.txt_enter_your_pin_to_confirm));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, leaving the PIN screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOGIN_MERCHANT) {
                initCloseOutScreenUI();
            } else if (requestCode == REQUEST_ENTER_OTP_SCREEN) {
                handleDataByEnterOTPScreen();
            }
        }
    }

    private void handleUIByRequestUIKey() {
        // Reset before the switch so that only enter-PIN mode sets it.
        isEnterPINScreen = false;
        switch (getUIType) {
            case REQUEST_UI_LOCK_SCREEN:
                initLockScreenUI();
                break;
            case REQUEST_UI_CLOSE_OUT_SCREEN:
                initCloseOutScreenUI();
                break;
            case REQUEST_UI_DEREGISTER_SCREEN:
                initDeregisterScreenUI();
                break;
            case REQUEST_UI_ENTER_PIN_SCREEN:
                isEnterPINScreen = true;
                initEnterPINScreenUI();
                break;
        }
    }

    private void handleDataByEnterOTPScreen() {
        // Forwards the OTP screen's success as this activity's RESULT_OK, with an empty intent and
        // no data from the OTP screen.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
