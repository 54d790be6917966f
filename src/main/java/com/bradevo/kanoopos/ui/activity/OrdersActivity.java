/*
 * Hosts OrdersFragment under the main toolbar and defines order-status and delivery-type codes as
 * strings. initView attaches the fragment, reuses the merchant name as the title and shows home
 * and back buttons. Tablets get a header-background toolbar with white title and back icon, while
 * phones only shift the back icon. The home button returns to the main menu and pops the home
 * fragment's sub-menu.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.ui.fragment.OrdersFragment;
import com.bradevo.kanoopos.utility.Utils;

public class OrdersActivity extends MainToolbarActivity {

    /**
     * Status codes are strings, with "All" as a non-numeric filter value beside the numeric ones.
     */
    public static final String ORDER_STATUS_CODE_PREPARING = "11";
    public static final String ORDER_STATUS_CODE_READY = "12";
    public static final String ORDER_STATUS_CODE_SHIPPING = "13";
    public static final String ORDER_STATUS_CODE_NEW = "1";
    public static final String ORDER_STATUS_CODE_CANCELLED = "7";
    public static final String ORDER_STATUS_CODE_COMPLETED = "2";
    public static final String ORDER_STATUS_CODE_REFUND_PENDING = "4"; // refund pending
    public static final String ORDER_STATUS_CODE_REFUND_APPROVED = "5"; // refund approved
    public static final String ORDER_STATUS_CODE_REFUND_REJECTED = "6"; // refund rejected
    public static final String ORDER_STATUS_CODE_UNPAID = "8"; // Unpaid
    public static final String ORDER_STATUS_CODE_ALL = "All"; // All

    /**
     * Delivery type codes; "3" is the all-types value and "5" is pay-now.
     */
    public static final String DELIVERY_TYPE_PICKUP = "1";
    public static final String DELIVERY_TYPE_DELIVERY = "2";
    public static final String DELIVERY_TYPE_ALL = "3";
    public static final String DELIVERY_TYPE_PAYNOW = "5";

    private OrdersFragment ordersFragment = new OrdersFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setFragment(ordersFragment);
        setTitle(VKRegApplication.mMainTitle);
        setDisplayHome(true);
        setDisplayBack(true);
        // Tablets set the header background, a white title and a white back icon and remove the
        // filter icon's end margin; phones only get a start margin of 5 on the back icon.
        if(Constant.isTablet){
            findViewById(R.id.main_toolbar).setBackground(getResources().getDrawable(R.drawable.header_background));
            ((TextView)findViewById(R.id.main_title_toolbar)).setTextColor(getResources().getColor(R.color.white));
            getIvMainBack().setBackground(getResources().getDrawable(R.drawable.btn_back_white));
            getIvMainBack().setColorFilter(getResources().getColor(R.color.white));
            setMarginEndFilterIcon(0);
        } else{
            setMarginStartBackIcon(5);
        }

    }

    @Override
    public void onClickHome(View v) {
        // Goes to the main activity with "main_menu", then resets the home fragment's sub-menu
        // through the static field that MerchantHomeActivity.onCreate sets.
        Utils.goToMainActivity(mContext, "main_menu");
        MerchantHomeActivity.mMerchantHomeNewFragment.backSubMenu();
    }
}
