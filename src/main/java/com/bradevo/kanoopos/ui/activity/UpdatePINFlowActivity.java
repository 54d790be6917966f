/*
 * Runs a multi-step PIN change or reset flow in a paged view that starts with one step, chosen
 * from the launching intent, and grows as steps call addFragmentToPager to append a page and
 * advance to it. The visible page index is updated only by the page-change listener, and
 * moveNextView, moveBackView, removeView and back handling all read it. The current PIN, new PIN
 * and OTP entered across steps are kept here, so each step reads and writes them through getters
 * that return an empty string instead of null.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.ui.adapter.CustomPagerAdapter;
import com.bradevo.kanoopos.ui.fragment.BaseFragment;
import com.bradevo.kanoopos.ui.fragment.CurrentPINFragment;
import com.bradevo.kanoopos.ui.fragment.ResetPINMethodFragment;
import com.bradevo.kanoopos.widget.CustomViewPager;

public class UpdatePINFlowActivity extends BaseFragmentActivity {

    public static final int TYPE_CHANGE_PIN = 1;
    public static final int TYPE_RESET_PIN = 2;

    public static final String KEY_UPDATE_PIN_TYPE = "KEY_UPDATE_PIN_TYPE";
    public static final String KEY_USER_ID = "KEY_USER_ID";

    //INIT VIEW
    private CustomViewPager mViewPager;
    private CustomPagerAdapter mPagerVerifyLv2Adapter;
    /**
     * Index of the visible page, changed only in onPageSelected.
     */
    private int mCurrentView = 0;

    private int mUpdatePinType;
    private String mCurrentPin;
    private String mNewPin;
    private String mOTPCode;

    private String mUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin_flow);
        initView();
    }

    private void initView() {
        // Any type other than TYPE_RESET_PIN, including a missing extra, starts with
        // CurrentPINFragment.
        mUpdatePinType = getIntent().getIntExtra(KEY_UPDATE_PIN_TYPE, TYPE_CHANGE_PIN);
        mUserId = getIntent().getStringExtra(KEY_USER_ID);

        //view pager root layout verify lv2
        mViewPager = (CustomViewPager) findViewById(R.id.viewPager);
        BaseFragment fragment;
        if (mUpdatePinType == TYPE_RESET_PIN) {
            fragment = ResetPINMethodFragment.getInstance();
        } else {
            fragment = CurrentPINFragment.getInstance();
        }
        mPagerVerifyLv2Adapter = new CustomPagerAdapter(getSupportFragmentManager());
        mPagerVerifyLv2Adapter.addFragment(fragment);
        mViewPager.setAdapter(mPagerVerifyLv2Adapter);
        mViewPager.setEnable(false);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected step starts from cleared input with the keyboard requested;
                // the reset-method step then switches the window to pan mode, while every other
                // step gets an always-visible keyboard that resizes the layout.
                mCurrentView = position;
                ((BaseFragment) mPagerVerifyLv2Adapter.getItem(mCurrentView)).clearScreenData();
                ((BaseFragment) mPagerVerifyLv2Adapter.getItem(mCurrentView)).showKeyBoard();

                if (mPagerVerifyLv2Adapter.getItem(mCurrentView).getClass() == ResetPINMethodFragment.class) {
                    setAdjustPan();
                    showKeyBoard(getCurrentFocus(), false);
                } else
                    setNormalSoftInput();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Every page still held by the adapter gets releasePage, not only the visible one.
        for (int i = 0; i < mPagerVerifyLv2Adapter.getCount(); i++) {
            ((BaseFragment) mPagerVerifyLv2Adapter.getItem(i)).releasePage();
        }
    }

    public void addFragmentToPager(BaseFragment fragment) {

        // The contains check keeps one fragment instance from being added twice; if it is already
        // present, the call only advances. Example: with pages [A, B] and A visible, adding B
        // again leaves two pages and shows B.
        if (!mPagerVerifyLv2Adapter.getArrayFragment().contains(fragment)) {
            mPagerVerifyLv2Adapter.addFragment(fragment);
            mPagerVerifyLv2Adapter.notifyDataSetChanged();
        }
        moveNextView();
    }

    public void moveNextView() {
        // On the last page this does nothing, so a step must add the next page before advancing.
        if (mCurrentView < mPagerVerifyLv2Adapter.getCount() - 1)
            mViewPager.setCurrentItem(mCurrentView + 1);
    }

    public void moveBackView() {
        // On the first page, going back closes the whole flow.
        if (mCurrentView > 0)
            mViewPager.setCurrentItem(mCurrentView - 1);
        else finish();
    }

    public void removeView() {
        // Removes every page after the visible one, from the end backwards so lower indexes stay
        // valid; with 4 pages and page 1 visible, index 3 is removed, then index 2. The adapter is
        // not notified here.
        for (int i = (mPagerVerifyLv2Adapter.getCount() - 1); i > mCurrentView; i--) {
            mPagerVerifyLv2Adapter.removeFragment(i);
        }
    }

    @Override
    public void onBackPressed() {
        if (mCurrentView > 0) {
            ((BaseFragment) mPagerVerifyLv2Adapter.getItem(mCurrentView)).clearScreenData();
            moveBackView();
        } else super.onBackPressed();
    }

    public int getUpdatePinType() {
        return mUpdatePinType;
    }

    public String getCurrentPin() {
        // Replaces null with an empty string and keeps it, so callers can compare without null
        // checks; the other getters below do the same.
        if (mCurrentPin == null)
            mCurrentPin = "";
        return mCurrentPin;
    }

    public void setCurrentPin(String mCurrentPin) {
        this.mCurrentPin = mCurrentPin;
    }

    public String getNewPin() {
        if (mNewPin == null)
            mNewPin = "";
        return mNewPin;
    }

    public void setNewPin(String mNewPin) {
        this.mNewPin = mNewPin;
    }

    public String getUserId_2() {
        if (mUserId == null)
            mUserId = "";
        return mUserId;
    }

    public String getOTPCode() {
        if (mOTPCode == null)
            mOTPCode = "";
        return mOTPCode;
    }

    public void setOTPCode(String mOTPCode) {
        this.mOTPCode = mOTPCode;
    }

    private void setNormalSoftInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setAdjustPan() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
