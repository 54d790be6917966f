/*
 * Confirms a new PIN: the user re-enters six characters, which are compared with the new PIN held
 * by the hosting UpdatePINFlowActivity. Each keystroke in mEdtPin redraws six dot images through a
 * TextWatcher, which is attached only between onResume and onPause. On a match, handleConfirmPIN
 * calls LantarexController's reset or update request according to the activity's update type and
 * passes TAG. The reply comes back on the EventBus as a ResetPinEvent or UpdatePinEvent, and the
 * subscribers accept only events whose filter name matches TAG. Success stores the PIN, plays an
 * animation and finishes the activity a second later; failure shows an error dialog whose listener
 * clears the input.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.ResetPinEvent;
import com.bradevo.kanoopos.events.UpdatePinEvent;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.system.VKMerchantSessionStore;
import com.bradevo.kanoopos.ui.activity.UpdatePINFlowActivity;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ConfirmPINFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared instance returned by getInstance; releasePage clears it, so the next getInstance call
     * builds a new fragment.
     */
    private static ConfirmPINFragment mFragment;
    private ProgressBar mProgressBarLogin;
    private ArrayList<TextView> mArrayPin;
    /**
     * Six dots, one per PIN position, redrawn by the text watcher.
     */
    private ArrayList<ImageView> mArrayDot;
    private EditText mEdtPin;
    private TextView mTvFooter, mTvLabel;
    private TextWatcher mPinListener;
    private ImageView mIvBack, mIvStatusOk;
    private View mLlPinCode;
    private View mParent;
    /**
     * Host activity captured in onCreate. It is cast to UpdatePINFlowActivity wherever flow data
     * is read, so the fragment works only inside that activity.
     */
    private Activity mActivity ;

    public static ConfirmPINFragment getInstance() {
        if (mFragment == null) {
            mFragment = new ConfirmPINFragment();
        }
        return mFragment;
    }

    public ConfirmPINFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers receive events for the
        // fragment's whole lifetime, including while it is paused.
        EventBus.getInstance().register(this);
        mActivity = getActivity();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept in mParent and returned on later calls, so views, click
        // listeners and the watcher are set up once per instance.
        if (mParent == null) {
            mParent = inflater.inflate(R.layout.fragment_confirm_pin, container, false);
            initView(mParent);
            handleListener();
        }
        return mParent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is paused, text changes neither redraw the dots nor send a request,
        // because onPause removes the watcher.
        mEdtPin.addTextChangedListener(mPinListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEdtPin.removeTextChangedListener(mPinListener);
    }


    private void initView(View v) {
        mEdtPin = v.findViewById(R.id.edt_pin);
        mIvStatusOk = (ImageView) v.findViewById(R.id.iv_status_login);
        mTvFooter = (TextView) v.findViewById(R.id.tv_footer);
        mTvLabel = (TextView) v.findViewById(R.id.tv_label);
        mIvBack = (ImageView) v.findViewById(R.id.iv_back);

        mIvBack.setOnClickListener((View.OnClickListener) this);

        mProgressBarLogin = (ProgressBar) v.findViewById(R.id.progressBar_login);
        mProgressBarLogin.setVisibility(View.INVISIBLE);

        v.findViewById(R.id.iv_back).setOnClickListener(this);

        mLlPinCode = v.findViewById(R.id.ll_pin_code);
        mLlPinCode.setOnClickListener(this);

        mArrayPin = new ArrayList<TextView>();

        mArrayPin.add((TextView) v.findViewById(R.id.tv_pin_1));
        mArrayPin.add((TextView) v.findViewById(R.id.tv_pin_2));
        mArrayPin.add((TextView) v.findViewById(R.id.tv_pin_3));
        mArrayPin.add((TextView) v.findViewById(R.id.tv_pin_4));
        mArrayPin.add((TextView) v.findViewById(R.id.tv_pin_5));
        mArrayPin.add((TextView) v.findViewById(R.id.tv_pin_6));

        mArrayDot = new ArrayList<ImageView>();

        mArrayDot.add((ImageView) v.findViewById(R.id.img_dot_1));
        mArrayDot.add((ImageView) v.findViewById(R.id.img_dot_2));
        mArrayDot.add((ImageView) v.findViewById(R.id.img_dot_3));
        mArrayDot.add((ImageView) v.findViewById(R.id.img_dot_4));
        mArrayDot.add((ImageView) v.findViewById(R.id.img_dot_5));
        mArrayDot.add((ImageView) v.findViewById(R.id.img_dot_6));


        // Sets the medium font on the whole view tree first; the label and footer then get their
        // own fonts on top of it.
        Utils.overrideFonts(mParent,"fonts/gilroy_medium.ttf");
        Utils.overrideFonts(mTvLabel,"fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(mTvFooter,"fonts/gilroy_regularitalic.ttf");

    }

    /**
     * Forces the keyboard open on the PIN field with SHOW_FORCED and skips the tablet check used
     * by the base class.
     */
    @Override
    public void showKeyBoard() {
        mEdtPin.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEdtPin, InputMethodManager.SHOW_FORCED);
    }

    private void handleListener() {
        mPinListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String confirmPin = s.toString();

                // Redraws all six dots from the current length: positions from the length onward
                // turn blue and positions before it turn white. For "123", indices 3–5 are blue
                // and 0–2 are white.
                for (int i = confirmPin.length(); i < 6; i++) {
                    mArrayDot.get(i).setImageResource(R.drawable.blue_dot);
                }

                for (int i = 0; i < confirmPin.length(); i++) {
                    mArrayDot.get(i).setImageResource(R.drawable.white_dot);
                }

                // At six characters the comparison is posted to mHandler, so it runs after the
                // text-change callback has returned.
                if (s.length() == 6) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String newPin = ((UpdatePINFlowActivity) mActivity).getNewPin();
                            if (confirmPin.equals(newPin)) {
                                handleConfirmPIN(confirmPin);
                            } else {
                                // The dialog's listener empties the field, which runs the watcher
                                // again and turns every dot blue.
                                Utils.showAlertDialog(mContext, getResources().getString(R.string.title_error), getResources().getString(R.string.new_pin_not_match), (dialogInterface, i) -> clearScreenData());
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Type 2 sends a reset with the activity's OTP code and user id. Type 1 sends an update with
     * the current PIN. Any other value hides the spinner and shows the generic error. TAG goes
     * with each request, and the reply handlers accept only events whose filter name matches TAG.
     */
    private void handleConfirmPIN(String confirmPIN) {
        mProgressBarLogin.setVisibility(View.VISIBLE);
        int pinType = ((UpdatePINFlowActivity) mActivity).getUpdatePinType();

        switch (pinType) {
            case 2:
                LantarexController.resetPIN(((UpdatePINFlowActivity) mActivity).getOTPCode(),((UpdatePINFlowActivity) mActivity).getUserId_2(), confirmPIN, TAG);
                break;
            case 1:
                LantarexController.updatePin(((UpdatePINFlowActivity) mActivity).getCurrentPin(), confirmPIN, TAG);
                break;
            default:
                mProgressBarLogin.setVisibility(View.INVISIBLE);
                Utils.showAlertDialog(mContext, getResources().getString(R.string.title_error), getResources().getString(R.string.error_message), (dialogInterface, i) -> clearScreenData());
        }
    }

    /**
     * Hides the PIN row and label and saves the entered PIN under "pinpass" in the merchant
     * session store. It then hides the keyboard and finishes the activity after 1000 ms.
     */
    private void handleUpdatePINResponse() {
        mProgressBarLogin.setVisibility(View.INVISIBLE);
        mLlPinCode.setVisibility(View.GONE);
        mTvLabel.setVisibility(View.GONE);
        VKMerchantSessionStore.setStringValuesFromKey(mContext, "pinpass", mEdtPin.getText().toString());

        showAnimationSuccess();

        mHandler.postDelayed(() -> {
            showKeyBoard(mEdtPin, false);
            mActivity.finish();
        }, 1000);
    }

    /**
     * Ignores events whose filter name differs from TAG. The rest of the work moves to the UI
     * thread because it touches views.
     */
    @Subscribe
    public void updatePinResponse(UpdatePinEvent event) {
        if (!this.checkFilterName(event))
            return;

        mActivity.runOnUiThread(() -> {
            mProgressBarLogin.setVisibility(View.INVISIBLE);
            if (event.getStatus()) {
                handleUpdatePINResponse();
            } else {
                Utils.showAlertDialog(mContext, getResources().getString(R.string.title_error), event.getErrorMessage(), (dialogInterface, i) -> clearScreenData());
            }
        });
    }

    /**
     * Handles a reset reply the same way updatePinResponse handles an update reply.
     */
    @Subscribe
    public void resetPinResponse(ResetPinEvent event){
        if(!this.checkFilterName(event))
            return;

        mActivity.runOnUiThread(() -> {
            mProgressBarLogin.setVisibility(View.INVISIBLE);
            if (event.getStatus()) {
                handleUpdatePINResponse();
            } else {
                Utils.showAlertDialog(mContext, getResources().getString(R.string.title_error), event.getErrorMessage(), (dialogInterface, i) -> clearScreenData());
            }
        });


    }

    private void showAnimationSuccess() {
        mIvStatusOk.setVisibility(View.VISIBLE);
        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.slide_down_to_top);
        Animation zoom = AnimationUtils.loadAnimation(mContext, R.anim.zoom_out);

        AnimationSet as = new AnimationSet(false);
        as.addAnimation(slide);
        // The zoom starts 300 ms after the slide ends; for a 500 ms slide the offset is 800 ms.
        // The set is built with false, so each animation keeps its own interpolator, and fillAfter
        // holds the final frame.
        long delayTime = slide.getDuration() + 300;
        zoom.setStartOffset(delayTime);
        as.addAnimation(zoom);
        as.setFillAfter(true);
        mIvStatusOk.startAnimation(as);

        mTvFooter.setText(getResources().getString(R.string.pin_changed_success));

        // On tablets the footer text size is set in pixels from text_30_60.
        if (Constant.isTablet)
            mTvFooter.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_30_60));
        mIvBack.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void releasePage() {
        // Clears the shared instance so that getInstance creates a new fragment next time.
        mFragment = null;
    }

    @Override
    public void clearScreenData() {
        // While the fragment is resumed, emptying the field triggers the watcher, which turns
        // every dot blue again.
        mEdtPin.setText("");
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Back asks the host activity to move back a step; tapping the PIN row opens the keyboard
        // for the field.
        switch (v.getId()) {
            case R.id.iv_back:
                ((UpdatePINFlowActivity) mActivity).moveBackView();
                break;
            case R.id.ll_pin_code:
                showKeyBoard(mEdtPin, true);
                break;

        }
    }

    /**
     * Same as the base version without the Constant.isTablet early return, so the keyboard is
     * shown or hidden on tablets too.
     */
    @Override
    protected void showKeyBoard(View view, boolean isShow) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow)
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }


}
