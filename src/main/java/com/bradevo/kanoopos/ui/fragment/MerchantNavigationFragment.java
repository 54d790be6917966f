/*
 * Builds the merchant's side navigation menu. It fills in the logo and name from the app-wide
 * merchant account and shows one of two coupon items, depending on whether an RTUI merchant id is
 * present. Each click goes through onClick, which highlights the item through reset, records it in
 * mCurrentSelectedId and asks the listener to close the menu. For most items it then posts the
 * listener's navigation call on mHandler after DELAY_NAVIGATION milliseconds. Tapping the item
 * that is already selected only re-highlights it and closes the menu. Apart from logout, the
 * listener callbacks run only after setListener has supplied a listener.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.bradevo.kanoopos.utility.UILImageUtils;
import com.bradevo.kanoopos.widget.NavigationStateRelativeLayout;

public class MerchantNavigationFragment extends BaseFragment{
    /**
     * Milliseconds each delayed navigation callback waits after closeMenu has been requested.
     */
    private static final int DELAY_NAVIGATION = 400;
    /**
     * lyCouponVisible points at whichever of the coupon builder or RTUI coupon item stays visible,
     * so resetAllChecked can clear it without knowing which one it is.
     */
    private NavigationStateRelativeLayout lyLogOut, lyCouponBuilder, lyRTUICoupon, lyCouponVisible;
    private NavigationStateRelativeLayout lyHome, lyRedeemNow, lyAbout, lyOrders;
    private TextView userProfileName;
    private ImageView userAvatar;

    private IMerchantNaviFragment mListener;
    /**
     * Id of the item that last navigated; a tap on this same id closes the menu instead of
     * navigating again.
     */
    private int mCurrentSelectedId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.merchant_navigation_fragment, container, false);

        lyLogOut = (NavigationStateRelativeLayout) v.findViewById(R.id.home_navigation_home_logout);
        lyCouponBuilder = (NavigationStateRelativeLayout) v.findViewById(R.id.home_navigation_home_coupon_builder);
        userAvatar = (ImageView) v.findViewById(R.id.home_navigation_profile_avatar);
        userProfileName = (TextView) v.findViewById(R.id.home_navigation_profile_name);
        
        lyRedeemNow = (NavigationStateRelativeLayout) v.findViewById(R.id.home_navigation_home_redeem_now);
        lyHome = (NavigationStateRelativeLayout) v.findViewById(R.id.home_navigation_home_home);
        lyRTUICoupon = (NavigationStateRelativeLayout) v.findViewById(R.id.home_navigation_home_rtui_coupon);
        lyAbout = (NavigationStateRelativeLayout) v.findViewById(R.id.home_navigation_home_about);
        lyOrders = (NavigationStateRelativeLayout) v.findViewById(R.id.home_navigation_home_orders);
        // With no merchant account, the avatar and name keep whatever the layout supplies.
        if (VKRegApplication.merchantAccountObj != null){
            int logoSize = getMerchantLogoSize();
            // The logo is requested as a logoSize by logoSize square, taken from a dimension
            // resource in pixels.
            UILImageUtils.loadImage(userAvatar, VKRegApplication.merchantAccountObj.getMerchantLogo(),
                    logoSize, logoSize,4,0, 0, 0, 0, 0);
            userProfileName.setText(VKRegApplication.merchantAccountObj.getFname() + " " + VKRegApplication.merchantAccountObj.getLname());
        }
        

        // Every item routes its clicks to this fragment's onClick, which branches on the view id.
        lyLogOut.setOnClickListener(this);
        lyCouponBuilder.setOnClickListener(this);
        lyRedeemNow.setOnClickListener(this);
        lyHome.setOnClickListener(this);
        lyRTUICoupon.setOnClickListener(this);
        lyAbout.setOnClickListener(this);
        lyOrders.setOnClickListener(this);


        // If the account exists and its RTUI merchant id is null or empty, the builder is kept and
        // the RTUI item hidden. Otherwise, including when there is no account at all, the builder
        // is hidden and the RTUI item shown.
        if (VKRegApplication.merchantAccountObj != null
                && (VKRegApplication.merchantAccountObj.getMerchantIdFromRTUI() == null ||
            		VKRegApplication.merchantAccountObj.getMerchantIdFromRTUI().isEmpty())){
            lyRTUICoupon.setVisibility(View.GONE);
            lyCouponVisible = lyCouponBuilder;
        } else {
            lyCouponBuilder.setVisibility(View.GONE);
            lyRTUICoupon.setVisibility(View.VISIBLE);
            lyCouponVisible = lyRTUICoupon;
        }

        lyRedeemNow.setChecked(true);
        mCurrentSelectedId = R.id.home_navigation_home_home;
        return v;
    }

    public void setListener(IMerchantNaviFragment mListener) {
        this.mListener = mListener;
    }

    private int getMerchantLogoSize() {
        return getResources().getDimensionPixelSize(R.dimen.dimen_70_140);
    }

    /**
     * Clears every highlight, then checks only the item for resourceId; about and logout are set
     * unchecked, so they never stay highlighted.
     */
    private void reset(int resourceId) {
        resetAllChecked();
        switch (resourceId) {
            case R.id.home_navigation_home_about:
                lyAbout.setChecked(false);
                break;
            case R.id.home_navigation_home_coupon_builder:
                lyCouponBuilder.setChecked(true);
                break;
            case R.id.home_navigation_home_home:
                lyHome.setChecked(true);
                break;
            case R.id.home_navigation_home_logout:
                lyLogOut.setChecked(false);
                break;
            case R.id.home_navigation_home_orders:
                lyOrders.setChecked(true);
                break;
            case R.id.home_navigation_home_redeem_now:
                lyRedeemNow.setChecked(true);
                break;
            case R.id.home_navigation_home_rtui_coupon:
            	lyRTUICoupon.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void resetAllChecked() {
    	// Only the visible coupon item is cleared, because the hidden one cannot be tapped and so
    	// is never checked.
    	lyCouponVisible.setChecked(false);
        lyRedeemNow.setChecked(false);
        lyLogOut.setChecked(false);
        lyAbout.setChecked(false);
        lyHome.setChecked(false);
        lyOrders.setChecked(false);
    }

    @Override
    public void onClick(View v) {
    	// Example: with Orders selected, tapping Orders again re-checks Orders and calls
    	// closeMenu, but doOrders is not called again.
    	if (mCurrentSelectedId == v.getId()) {
            reset(v.getId());
            if (mListener != null) {
                mListener.closeMenu();
            }
            return;
        }
        switch (v.getId()) {
            // About neither changes the selection nor closes the menu; doAbout runs at once.
            case R.id.home_navigation_home_about:
                if (mListener != null) {
                    mListener.doAbout();
                }
                break;
            case R.id.home_navigation_home_coupon_builder:
                reset(v.getId());
                mCurrentSelectedId = v.getId();
                if (mListener != null) {
                    mListener.closeMenu();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads mListener when it runs, after the delay, not when
                            // it was posted.
                            mListener.doCouponBuilder();
                        }
                    }, DELAY_NAVIGATION);
                }
                break;
            case R.id.home_navigation_home_home:
                reset(v.getId());
                mCurrentSelectedId = v.getId();
                if (mListener != null) {
                    mListener.closeMenu();

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListener.doHome();
                        }
                    }, DELAY_NAVIGATION);
                }
                break;
            // Logout closes the menu and calls doLogOut at once, with no delay and no change to
            // the selection.
            case R.id.home_navigation_home_logout:
                mListener.closeMenu();
                mListener.doLogOut();
                break;
            case R.id.home_navigation_home_orders:
                reset(v.getId());
                mCurrentSelectedId = v.getId();
                if (mListener != null) {
                    mListener.closeMenu();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListener.doOrders();
                        }
                    }, DELAY_NAVIGATION);
                }
                break;
            case R.id.home_navigation_home_redeem_now:
                reset(v.getId());
                mCurrentSelectedId = v.getId();
                if (mListener != null) {
                    mListener.closeMenu();
                    // MerchantHomeActivity.isDelay is a static flag. While it is false, redeem-now
                    // navigates immediately and then sets it, so every later redeem-now is delayed
                    // like the other items.
                    if (MerchantHomeActivity.isDelay){
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListener.doRedeemNow();
                            }
                        }, DELAY_NAVIGATION);
                    }else{
                        mListener.doRedeemNow();
                        MerchantHomeActivity.isDelay = true;
                    }
                }
                break;
            case R.id.home_navigation_home_rtui_coupon:
            	reset(v.getId());
                mCurrentSelectedId = v.getId();
                if (mListener != null) {
                    mListener.closeMenu();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListener.doRTUICoupon();
                        }
                    }, DELAY_NAVIGATION);
                }
            	break;
            default:
                // Ids not handled here fall through to BaseFragment's click handling.
                super.onClick(v);
                break;
        }
    }

    /**
     * Simulates a tap on the redeem-now item, so it goes through onClick exactly like a user tap,
     * including the same-selection check.
     */
    public void onClickHome(){
        lyRedeemNow.performClick();
    }
    /**
     * Simulates a tap on the orders item through onClick.
     */
    public void onClickOrders(){
        lyOrders.performClick();
    }

    /**
     * Callbacks the host implements; closeMenu is requested before every navigation callback
     * except doAbout.
     */
    public interface IMerchantNaviFragment {
        void doHome();

        void doRedeemNow();

        void doLogOut();

        void doAbout();

        void doCouponBuilder();

        void doOrders();

        void doRTUICoupon();

        void closeMenu();
    }
}
