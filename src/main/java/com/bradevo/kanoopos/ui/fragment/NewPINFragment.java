/*
 * Collects a six-digit new PIN as one page of the update-PIN flow. Digits go into an EditText, and
 * a TextWatcher mirrors how many have been typed onto six dot images. At six characters it
 * triggers validateNewPIN. The fragment is a static singleton from getInstance, cleared by
 * releasePage, and its view is inflated once and kept in mParent. The host must be
 * UpdatePINFlowActivity, which supplies the flow type and current PIN and receives the new PIN
 * before ConfirmPINFragment is added.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.ui.activity.UpdatePINFlowActivity;
import com.bradevo.kanoopos.utility.Utils;

import java.util.ArrayList;

public class NewPINFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared instance handed out by getInstance; it lives until releasePage nulls it.
     */
    private static NewPINFragment mFragment;
    private EditText mEdtPin;
    private ArrayList<TextView> mArrayPin;
    private ArrayList<ImageView> mArrayDot;
    private ProgressBar mProgressBarLogin;
    private TextWatcher mPinListener;
    private View mParent;
    /**
     * Captured in onCreate and cast to UpdatePINFlowActivity wherever flow data is needed.
     */
    private Activity mActivity;

    public static NewPINFragment getInstance() {
        if (mFragment == null) {
            mFragment = new NewPINFragment();
        }
        return mFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once, and later calls return the same view, so fields set in
        // initView keep pointing at the views shown.
        if (mParent == null) {
            mParent = inflater.inflate(R.layout.fragment_new_pin, container, false);
            initView(mParent);
            handleListener();
        }
        return mParent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the watcher is attached once per resume and edits
        // are tracked only while the fragment is resumed.
        mEdtPin.addTextChangedListener(mPinListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEdtPin.removeTextChangedListener(mPinListener);
    }

    private void initView(View view) {
        mEdtPin = (EditText) view.findViewById(R.id.edt_pin);
        mProgressBarLogin = (ProgressBar) view.findViewById(R.id.progressBar_login);
        mProgressBarLogin.setVisibility(View.INVISIBLE);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.ll_pin_code).setOnClickListener(this);

        mArrayPin = new ArrayList<TextView>();
        mArrayPin.add((TextView) view.findViewById(R.id.tv_pin_1));
        mArrayPin.add((TextView) view.findViewById(R.id.tv_pin_2));
        mArrayPin.add((TextView) view.findViewById(R.id.tv_pin_3));
        mArrayPin.add((TextView) view.findViewById(R.id.tv_pin_4));
        mArrayPin.add((TextView) view.findViewById(R.id.tv_pin_5));
        mArrayPin.add((TextView) view.findViewById(R.id.tv_pin_6));

        // Dot order is digit order: index 0 is the first digit, which is how the watcher maps text
        // length to dots.
        mArrayDot = new ArrayList<ImageView>();
        mArrayDot.add((ImageView) view.findViewById(R.id.img_dot_1));
        mArrayDot.add((ImageView) view.findViewById(R.id.img_dot_2));
        mArrayDot.add((ImageView) view.findViewById(R.id.img_dot_3));
        mArrayDot.add((ImageView) view.findViewById(R.id.img_dot_4));
        mArrayDot.add((ImageView) view.findViewById(R.id.img_dot_5));
        mArrayDot.add((ImageView) view.findViewById(R.id.img_dot_6));


        // Fonts are set on the whole tree first, then the label and footer are given their own
        // faces.
        Utils.overrideFonts(mParent, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(view.findViewById(R.id.tv_label), "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(view.findViewById(R.id.tv_footer), "fonts/gilroy_regularitalic.ttf");
    }

    @Override
    public void showKeyBoard() {
        showKeyBoard(mEdtPin, true);
    }

    private void handleListener() {
        mPinListener = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int length = str.length();
                // Example: with two digits typed, dots 2 to 5 are set blue and dots 0 and 1 white.
                for (int i = length; i < 6; i++) {
                    ImageView view = mArrayDot.get(i);
                    view.setImageResource(R.drawable.blue_dot);
                }
                for (int j = 0; j < str.length(); j++) {
                    ImageView view = mArrayDot.get(j);
                    view.setImageResource(R.drawable.white_dot);
                }
                // Validation is posted to mHandler, so it runs after afterTextChanged has
                // returned.
                if (str.length() == 6) {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            validateNewPIN(s.toString());
                        }
                    });
                }
            }
        };
    }

    /**
     * Flow type 1 compares against the current PIN. An empty current PIN gives a generic error, an
     * identical PIN gives pin_must_different, and a different PIN is stored before
     * ConfirmPINFragment is added. Type 2 stores without comparing, and any other type gives the
     * generic error. Each error dialog's button calls clearScreenData.
     */
    private void validateNewPIN(String sPIN) {
        int type = ((UpdatePINFlowActivity) mActivity).getUpdatePinType();
        switch (type) {
            case 1:
                String oldPIN = ((UpdatePINFlowActivity) mActivity).getCurrentPin();
                if (TextUtils.isEmpty(oldPIN)) {
                    Utils.showAlertDialog(mContext, getResources().getString(R.string.title_error),
                            getResources().getString(R.string.error_message),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    clearScreenData();
                                }
                            });
                } else if (!oldPIN.equals(sPIN)) {
                    ((UpdatePINFlowActivity) mActivity).setNewPin(sPIN);
                    ((UpdatePINFlowActivity) mActivity).addFragmentToPager(ConfirmPINFragment.getInstance());
                } else {
                    Utils.showAlertDialog(mContext, getResources().getString(R.string.title_error),
                            getResources().getString(R.string.pin_must_different),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    clearScreenData();
                                }
                            });
                }
                break;
            case 2:
                ((UpdatePINFlowActivity) mActivity).setNewPin(sPIN);
                ((UpdatePINFlowActivity) mActivity).addFragmentToPager(ConfirmPINFragment.getInstance());
                break;

            default:
                Utils.showAlertDialog(mContext, getResources().getString(R.string.title_error),
                        getResources().getString(R.string.error_message),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearScreenData();
                            }
                        });
                break;
        }
    }

    @Override
    public void releasePage() {
        mFragment = null;
    }

    @Override
    public void clearScreenData() {
        // While the watcher is attached, emptying the text runs it with length 0, turning all six
        // dots blue.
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
                // Tapping the PIN row refocuses the input and brings up the keyboard.
                showKeyBoard(mEdtPin, true);
                break;

            default:
                break;
        }
    }

    @Override
    protected void showKeyBoard(View view, boolean show) {
        // Focus is requested first so the soft input targets this view. Showing uses
        // SHOW_IMPLICIT, while hiding uses the view's window token and then clears focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }
}
