/*
 * Opens the top-up flow by copying four string extras and one serialized response object from the
 * launching intent into the arguments of a new TopUpFragment under the same keys. That fragment is
 * then added to the startup_root container. Back presses finish the whole activity with a slide
 * animation rather than popping the fragment.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.DetailQRCodeXBCItem;
import com.bradevo.kanoopos.response.VisipayGetDetailQRCodeResponse;
import com.bradevo.kanoopos.ui.fragment.TopUpFragment;

public class TopUpActivity extends BaseFragmentActivity {

    //region KEYS
    public static final String CASHCARD_NUMBER = "CASHCARD_NUMBER";
    public static final String QRCODE = "QRCODE";
    public static final String TOP_UP_DETAIL = "TOP_UP_DETAIL";
    public static final String TOP_UP_TYPE = "TOP_UP_TYPE";
    public static final String ITEM_KARD = "ITEM_KARD";
    //end region

    private FragmentManager fmManager;
    private FragmentTransaction fmTransaction;

    private DetailQRCodeXBCItem mDetailQRCodeXBCItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.topup_activity);

        fmManager = getSupportFragmentManager();

        String mDetailTopUp = getIntent().getStringExtra(TOP_UP_DETAIL);
        String mTypeTopUp = getIntent().getStringExtra(TOP_UP_TYPE);
        String mCashCardNumber = getIntent().getStringExtra(CASHCARD_NUMBER);
        String mQRCode = getIntent().getStringExtra(QRCODE);
        VisipayGetDetailQRCodeResponse mVisipayGetDetailQRCodeResponse = (VisipayGetDetailQRCodeResponse) getIntent().getSerializableExtra(ITEM_KARD);

        // The fragment and its arguments are built on every create, but used only on a fresh
        // start.
        TopUpFragment topUpFragment = new TopUpFragment();
        Bundle params = new Bundle();
        params.putString(TOP_UP_DETAIL, mDetailTopUp);
        params.putString(TOP_UP_TYPE, mTypeTopUp);
        params.putString(CASHCARD_NUMBER, mCashCardNumber);
        params.putString(QRCODE, mQRCode);
        params.putSerializable(ITEM_KARD, mVisipayGetDetailQRCodeResponse);
        topUpFragment.setArguments(params);

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            putFragment(topUpFragment);
        }
    }

    public void putFragment(Fragment fragment) {
        fmTransaction = fmManager.beginTransaction();
        // Enter uses push_left_in and pop-exit uses push_right_out; the exit and pop-enter slots
        // are 0, meaning no animation.
        fmTransaction.setCustomAnimations(R.anim.push_left_in, 0, 0, R.anim.push_right_out);
        fmTransaction.add(R.id.startup_root, fragment);
        fmTransaction.addToBackStack(null);
        fmTransaction.commit();
    }

    public void finishActivity()
    {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_from_left, R.anim.anim_slide_out_to_right);
    }

    @Override
    public void onBackPressed() {
        // Finishing replaces the default handling, so the back-stack entry added in putFragment is
        // never popped by Back.
        finishActivity();
    }
}
