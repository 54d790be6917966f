/*
 * Hosts the payment screen. initData reads the launching intent, chooses between paying an
 * existing unpaid order and paying a newly built one, and passes the chosen values to a
 * PaymentFragment through its arguments bundle. onCreate calls initData before initView, so the
 * fragment is set before the toolbar title, back button and cash balance are configured.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;

import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.item.ItemPaymentData;
import com.bradevo.kanoopos.item.OrderItem;
import com.bradevo.kanoopos.ui.fragment.OrdersFragment;
import com.bradevo.kanoopos.ui.fragment.PaymentFragment;
import com.lantarex.kardpos.mvvm.repository.model.OrderCreationModel;

public class PaymentActivity extends MainHomeToolbarActivity {
    /**
     * Holds the simple class name of the launching screen; initData compares it without regard to
     * case.
     */
    public final static String KEY_FROM = "KEY_FROM";
    public final static String KEY_PAYMENT_DATA = "KEY_PAYMENT_DATA";
    public final static String KEY_UNPAID_ORDER ="KEY_UNPAID_ORDER";
    public final static String KEY_TOTAL_CREATE_ORDER ="KEY_TOTAL_CREATE_ORDER";
    public final static String KEY_UNPAID_ORDER_AMOUNT ="KEY_UNPAID_ORDER_AMOUNT";

    public OrderItem mOrderItem;
    ItemPaymentData mData;
    /**
     * Starts empty, so a launch without the KEY_FROM extra falls into the new-order branch of
     * initData.
     */
    public String keyFrom = "";
    public String mOrderNumber;
    public OrderCreationModel creationModel;
    public double totalCreationOrder = 0;
    public String totalAmount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        enableScreenSaver();
    }

    private void initView() {
        setTitle(VKRegApplication.mMainTitle);
        setDisplayBack(true);
        setDisplayBalanceRemaining(false);
        setBalanceRemaining(MerchantHomeActivity.getCashBalance());
    }

    private void initData() {
        // Read under a literal key that is not one of the constants above; it stays null when the
        // extra is absent and is not passed to the fragment.
        creationModel = getIntent().getParcelableExtra("KEY_ORDER_CREATION_DATA");

        if (getIntent().hasExtra(KEY_FROM)) {
            keyFrom = getIntent().getStringExtra(KEY_FROM);
        }
        // A launch from OrdersFragment or OrderDetailActivity means an existing unpaid order, so
        // its number and amount are read; any other source supplies a new-order total and payment
        // data.
        if (OrdersFragment.class.getSimpleName().equalsIgnoreCase(keyFrom)
                || OrderDetailActivity.class.getSimpleName().equalsIgnoreCase(keyFrom)) {
            mOrderNumber = (String) getIntent().getSerializableExtra(KEY_UNPAID_ORDER);
            totalAmount = (String) getIntent().getSerializableExtra(KEY_UNPAID_ORDER_AMOUNT);
        }else {
            totalCreationOrder = getIntent().getDoubleExtra(KEY_TOTAL_CREATE_ORDER, 0.0);
            mData = (ItemPaymentData) getIntent().getSerializableExtra(KEY_PAYMENT_DATA);
        }

        // All three values are put in the bundle whichever branch ran, so the fragment gets either
        // a null mData, or a null mOrderNumber with an empty totalAmount; totalCreationOrder stays
        // only on this activity.
        PaymentFragment fragment = new PaymentFragment();
        Bundle data = new Bundle();
        data.putSerializable(KEY_PAYMENT_DATA, mData);
        data.putSerializable(KEY_UNPAID_ORDER, mOrderNumber);
        data.putSerializable(KEY_UNPAID_ORDER_AMOUNT, totalAmount);
        fragment.setArguments(data);
        setFragment(fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
