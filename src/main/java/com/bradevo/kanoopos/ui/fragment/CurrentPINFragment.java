/*
 * Runs the first step of a PIN change: the user types the current six-digit PIN and it is checked
 * with the server. An EditText takes the digits, and a row of six dot images shows how many have
 * been entered. At six digits the PIN is sent to LantarexController.checkPIN, tagged with TAG. The
 * reply comes back as a CheckPINEvent on the event bus. On success the PIN goes to
 * UpdatePINFlowActivity and NewPINFragment is added to the pager; on failure an error dialog
 * clears the field.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.events.CheckPINEvent;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.ui.activity.UpdatePINFlowActivity;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class CurrentPINFragment extends BaseFragment implements View.OnClickListener {

    private Activity mActivity;
    private EditText mEdtPin;
    private ProgressBar mProgressBarLogin;
    private ArrayList<ImageView> mArrayDot;
    private ArrayList<TextView> mArrayPin;
    private View mParent;

    private TextWatcher mPinListener;
    /**
     * Shared instance handed out by getInstance; releasePage sets it back to null so the next call
     * builds a new fragment.
     */
    private static CurrentPINFragment mFragment;

    public static CurrentPINFragment getInstance() {
        if (mFragment == null) {
            mFragment = new CurrentPINFragment();
        }
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept in mParent, so a later onCreateView returns the same
        // view without finding views again or rebuilding the watcher.
        if (mParent == null) {
            mParent = inflater.inflate(R.layout.fragment_current_pin, container, false);
            initView(mParent);
            handleListener();
        }
        return mParent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watcher is attached here and removed in onPause, so typing only moves the dots and
        // triggers the PIN check while the fragment is resumed; mPinListener is built in
        // onCreateView, which runs before onResume.
        mEdtPin.addTextChangedListener(mPinListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEdtPin.removeTextChangedListener(mPinListener);
    }

    private void initView(View parent) {
        mEdtPin = parent.findViewById(R.id.edt_pin);
        mProgressBarLogin = parent.findViewById(R.id.progressBar_login);
        mProgressBarLogin.setVisibility(View.INVISIBLE);

        parent.findViewById(R.id.iv_back).setOnClickListener(this);
        parent.findViewById(R.id.ll_pin_code).setOnClickListener(this);

        // The six digit TextViews and the six dot images are kept in screen order, so index i
        // matches the i-th digit; the watcher indexes the dot list from 0 to 5.
        mArrayPin = new ArrayList<>();
        mArrayPin.add(parent.findViewById(R.id.tv_pin_1));
        mArrayPin.add(parent.findViewById(R.id.tv_pin_2));
        mArrayPin.add(parent.findViewById(R.id.tv_pin_3));
        mArrayPin.add(parent.findViewById(R.id.tv_pin_4));
        mArrayPin.add(parent.findViewById(R.id.tv_pin_5));
        mArrayPin.add(parent.findViewById(R.id.tv_pin_6));

        mArrayDot = new ArrayList<>();
        mArrayDot.add(parent.findViewById(R.id.img_dot_1));
        mArrayDot.add(parent.findViewById(R.id.img_dot_2));
        mArrayDot.add(parent.findViewById(R.id.img_dot_3));
        mArrayDot.add(parent.findViewById(R.id.img_dot_4));
        mArrayDot.add(parent.findViewById(R.id.img_dot_5));
        mArrayDot.add(parent.findViewById(R.id.img_dot_6));

        Utils.overrideFonts(mParent, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(parent.findViewById(R.id.tv_label), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(parent.findViewById(R.id.tv_footer), "fonts/gilroy_regularitalic.ttf");
    }

    @Override
    public void showKeyBoard() {
        mEdtPin.requestFocus();
        // Relies on mActivity, which is set in onCreate, so the keyboard can only be shown after
        // onCreate has run.
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEdtPin, InputMethodManager.SHOW_FORCED);
    }

    private void handleListener() {
        showKeyBoard();
        mPinListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pin = s.toString();
                // Every change repaints all six dots: positions at or past the length turn blue
                // and positions before it turn white. For "123", dots 0 to 2 are white and 3 to 5
                // are blue; an empty string makes all six blue.
                for (int idx = pin.length(); idx < 6; idx++) {
                    mArrayDot.get(idx).setImageResource(R.drawable.blue_dot);
                }
                for (int idx = 0; idx < pin.length(); idx++) {
                    mArrayDot.get(idx).setImageResource(R.drawable.white_dot);
                }

                // The check fires only at exactly six digits. It is posted to mHandler so the
                // progress bar and request run after the current text change finishes, and the PIN
                // is read again from the field at that moment.
                if (pin.length() == 6) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBarLogin.setVisibility(View.VISIBLE);
                            LantarexController.checkPIN(mEdtPin.getText().toString(), TAG);
                        }
                    });
                }
            }
        };

    }

    @Subscribe
    public void checkPINResponse(final CheckPINEvent response) {
        // Events that checkFilterName rejects are ignored; the matching request was sent with this
        // fragment's TAG.
        if (!checkFilterName(response)) {
            return;
        }
        // Bus events can arrive off the main thread, so all view changes are posted to the UI
        // thread.
        mActivity.runOnUiThread(() -> {
            mProgressBarLogin.setVisibility(View.INVISIBLE);
            // On success the entered PIN is stored in the activity before NewPINFragment is added,
            // so the next step can use it.
            if (response.getStatus()) {
                ((UpdatePINFlowActivity) mActivity).setCurrentPin(mEdtPin.getText().toString());
                ((UpdatePINFlowActivity) mActivity).addFragmentToPager(NewPINFragment.getInstance());
            } else {
                // Dismissing the error clears the field; if the fragment is resumed, the watcher
                // then turns every dot blue again for a fresh attempt.
                Utils.showAlertDialog(mContext, getResources().getString(R.string.title_error),
                        response.getErrorMessage(), (dialog, which) -> clearScreenData());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering CheckPINEvent once
        // the fragment is destroyed.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void releasePage() {
        mFragment = null;
    }

    @Override
    public void clearScreenData() {
        mEdtPin.setText("");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                ((UpdatePINFlowActivity) mActivity).moveBackView();
                break;
            case R.id.ll_pin_code:
                // Tapping the PIN row reopens the keyboard through the base-class overload that
                // takes the field.
                showKeyBoard(mEdtPin, true);
                break;
            default:
                break;
        }
    }

}
