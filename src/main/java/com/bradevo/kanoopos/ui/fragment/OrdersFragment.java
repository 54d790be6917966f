/*
 * Shows a paginated list of orders split into pickup, delivery, unpaid and all tabs, with a search
 * box and a filter dialog, and lets the user act on single orders (detail, pickup, status change,
 * cancel, pay). Tab changes, refresh, scrolling, search and filter results all set the shared
 * state (tabSelected, mFilterOrder, keyword and the inherited pageIndex), then call
 * getOrderList(OrderTypeEnum), which sends the request through LantarexController. The reply
 * arrives on the Otto bus in getOrderList(GetOrderListEvent), which fills the adapter on the UI
 * thread. Row actions store the row in mCurrentPosition first, so later callbacks, bus events and
 * broadcasts know which row to change. Bus registration and the broadcast receiver are set up in
 * onCreateView and released in onDestroyView.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.events.CancelOrderByOrderNumberEvent;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GetOrderListEvent;
import com.bradevo.kanoopos.events.UpdateOrderStatusEvent;
import com.bradevo.kanoopos.item.OrderItem;
import com.bradevo.kanoopos.item.UpdateOrderStatusRes;
import com.bradevo.kanoopos.mvvm.repository.model.FilterOrder;
import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnum;
import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnumKt;
import com.bradevo.kanoopos.mvvm.repository.model.OrderTypeEnum;
import com.bradevo.kanoopos.mvvm.repository.model.PaymentStatusEnum;
import com.bradevo.kanoopos.mvvm.view.dialog.CompleteOrdersDialog;
import com.bradevo.kanoopos.mvvm.view.dialog.FilterOrderDialog;
import com.bradevo.kanoopos.mvvm.view.dialog.OnSelectOptionCallBack;
import com.bradevo.kanoopos.mvvm.view.dialog.OnSelectPickupCallBack;
import com.bradevo.kanoopos.mvvm.view.dialog.PickupBottomSheetDialog;
import com.bradevo.kanoopos.mvvm.view.dialog.SelectOptionBottomSheetDialog;
import com.bradevo.kanoopos.mvvm.view.utils.StringExtKt;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.ui.activity.OrderDetailActivity;
import com.bradevo.kanoopos.ui.adapter.OrderListAdapter;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.NavigationStateRelativeLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class OrdersFragment extends BaseFragment implements View.OnClickListener, OrderListAdapter.OnClickScanListener,
        CompleteOrdersDialog.OnCompletedListener, OnSelectOptionCallBack<OrderStatusEnum>, OnSelectPickupCallBack {

    /**
     * Passed to the payment screen as its request code; onActivityResult below acts only on
     * REQUEST_CODE_FILTER_ORDER.
     */
    public static final int REQUEST_CODE_UNPAID_ORDER = 200;
    /**
     * Target request code for the filter dialog; the list reloads only when this code comes back
     * with RESULT_OK.
     */
    public static final int REQUEST_CODE_FILTER_ORDER = 6023;
    /**
     * Same key is used for the FilterOrder parcelable in the dialog arguments and in the result
     * intent read by onActivityResult.
     */
    public static final String FILTER_ORDER_DATA = "FILTER_ORDER_DATA";
    /**
     * The tab goes to the filter dialog as the enum's name() string.
     */
    public static final String TAB_SELECTED_NAME = "TAB_SELECTED_NAME";
    private OrderListAdapter mAdapter;

    private View mRootView;
    private NavigationStateRelativeLayout nsrPickup, nsrDelivery, nsrUnpaid, nsrAll;
    private TextView tvPickup, tvDelivery, tvUnpaid, tvAllOrder;
    private RecyclerView mListView;
    private SwipeRefreshLayout mSwipeRefreshView;
    private TextView tvNoOrdersFound;
    private Context mContext;

    /**
     * Row last acted on, -1 until an item callback sets it; updateOrderStatus, the pickup choices
     * and updateOrderStatusLocal all resolve their order through
     * mAdapter.getItem(mCurrentPosition).
     */
    private int mCurrentPosition = -1;

    /**
     * Starts as an empty list handed to the adapter; each response replaces it with that page's
     * list.
     */
    private ArrayList<OrderItem> orderItems = new ArrayList<>();
    private BroadcastReceiver mReceiverUpdateStatus;
    /**
     * A LinearLayoutManager on phones and a two-column GridLayoutManager on tablets; the scroll
     * listener casts it to find the last visible row.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Decides the delivery type and payment status sent with every request, and the tab name given
     * to the adapter.
     */
    private OrderTypeEnum tabSelected = OrderTypeEnum.ALL;
    /**
     * Filter chosen in the filter dialog; tab clicks replace it with a new empty FilterOrder, and
     * the getters below fall back to defaults for fields left null.
     */
    private FilterOrder mFilterOrder = new FilterOrder();

    private EditText edtSearch;
    /**
     * Trimmed search text, kept up to date on every edit but sent only with the next request; it
     * stays null until the first edit or reset.
     */
    private String keyword;
    private ImageView ivClearSearch;
    private ImageView ivFilter;

    /**
     * Builds a receiver for status changes made on other screens and registers it through the
     * inherited registerBroadcast; the status in the KEY_STATUS extra updates the current row
     * locally, with no reload.
     */
    private void handleBroadcast() {
        mReceiverUpdateStatus = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Intents without the status extra are ignored.
                if (intent != null && intent.hasExtra("KEY_STATUS")) {
                    updateOrderStatusLocal(intent.getStringExtra("KEY_STATUS"));
                }
            }

        };
        registerBroadcast(mReceiverUpdateStatus, "KEY_UPDATE_STATUS_ORDER_IN_LIST");
    }

    /**
     * Both bottom sheets are created once and reused for every row; their choices come back to
     * this fragment's callbacks.
     */
    private SelectOptionBottomSheetDialog mSelectOptionBottomSheetDialog;
    private PickupBottomSheetDialog mPickupBottomSheetDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUI must run before changeTab, because changeTab uses the tab views and the adapter;
        // changeTab(ALL) then sends the request for the first page.
        View v = inflater.inflate(R.layout.orders_fragment, container, false);
        mContext = getActivity();
        initUI(v);
        initBottomSheetDialogs();
        changeTab(OrderTypeEnum.ALL);
        handleBroadcast();
        // Turns on the @Subscribe handlers below; onDestroyView unregisters them.
        EventBus.getInstance().register(this);
        // mRootView is the root_view child found in initUI, so fonts are applied from there down.
        Utils.overrideFonts(mRootView, "fonts/gilroy_semibold.ttf");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // edtSearch already exists here because onCreateView has run initUI.
        resizeIconSearch();
    }

    private void initBottomSheetDialogs() {
        // The title is fixed here; the options are set for each row in onClickUpdateStatus.
        mSelectOptionBottomSheetDialog = SelectOptionBottomSheetDialog.Companion.newInstance(mContext.getString(R.string.update_status), null);
        mSelectOptionBottomSheetDialog.setSelectOptionCallback(this);

        mPickupBottomSheetDialog = new PickupBottomSheetDialog();
        mPickupBottomSheetDialog.setSelectOptionCallback(this);
    }

    private void initUI(View v) {
        //SwipeRefresh

        mSwipeRefreshView = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_view);

        mListView = (RecyclerView) v.findViewById(R.id.order_list);
        tvPickup = (TextView) v.findViewById(R.id.tv_order_pickup);
        tvDelivery = (TextView) v.findViewById(R.id.tv_order_delivery);
        tvUnpaid = (TextView) v.findViewById(R.id.tv_order_unpaid);
        tvAllOrder = (TextView) v.findViewById(R.id.tv_order_all);
        tvNoOrdersFound = v.findViewById(R.id.tv_no_orders_found);
        mRootView = v.findViewById(R.id.root_view);
        nsrPickup = (NavigationStateRelativeLayout) v.findViewById(R.id.nsr_order_pickup);
        nsrDelivery = (NavigationStateRelativeLayout) v.findViewById(R.id.nsr_order_delivery);
        nsrUnpaid = (NavigationStateRelativeLayout) v.findViewById(R.id.nsr_order_unpaid);
        nsrAll = (NavigationStateRelativeLayout) v.findViewById(R.id.nsr_order_all);
        ivFilter = (ImageView) v.findViewById(R.id.im_filter);
        ivClearSearch = (ImageView) v.findViewById(R.id.iv_clear_search);

        layoutManager = new LinearLayoutManager(mContext);
        // Tablets hide the back arrow and show orders in two columns.
        if (Constant.isTablet) {
            //hide back arrow
            ImageView imBackArrow = v.findViewById(R.id.main_back_arrow);
            imBackArrow.setVisibility(View.GONE);
            layoutManager = new GridLayoutManager(mContext, 2);
        }

        v.findViewById(R.id.main_back_arrow).setOnClickListener(this);
        nsrPickup.setOnClickListener(this);
        nsrDelivery.setOnClickListener(this);
        nsrUnpaid.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        ivClearSearch.setOnClickListener(this);

        mAdapter = new OrderListAdapter(mContext, orderItems, tabSelected, this);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(layoutManager);
        nsrAll.setOnClickListener(this);

        // Loads the next page once scrolling stops with the last adapter item visible, and only
        // while isLoadingMore says the previous page was full. For example, with a page size of 20
        // and 20 rows, a last visible position of 19 meets 19 >= 20 - 1, so page 2 is requested.
        mListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // GridLayoutManager extends LinearLayoutManager, so this cast works on both device
                // types; the tablet branch repeats it on the grid type.
                int lastInScreen = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                //check tablet
                if (Constant.isTablet) {
                    lastInScreen = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastInScreen >= mAdapter.getCount() - 1) && isLoadingMore) {
                    // Cleared before the request so further idle events can't ask for the same
                    // page again; the response sets it again.
                    isLoadingMore = false;
                    pageIndex++;
                    getOrderList(tabSelected);
                }
            }

        });
        //SwipeRefreshLayout
        mSwipeRefreshView.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once because getOrderList shows its own progress
            // dialog; page 1 makes the response clear the list.
            mSwipeRefreshView.setRefreshing(false);
            pageIndex = 1;
            getOrderList(tabSelected);
        });
        edtSearch = v.findViewById(R.id.edt_search);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the clear button tracks the text here; the search itself is sent from the
                // editor action below.
                keyword = edtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ivClearSearch.setVisibility(View.GONE);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Any editor action (actionId is not checked) hides the keyboard and reloads from page 1
        // with the current keyword.
        edtSearch.setOnEditorActionListener((v1, actionId, event) -> {
            showKeyBoard(edtSearch, false);
            pageIndex = 1;
            getOrderList(tabSelected);
            return true;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterBroadcast(mReceiverUpdateStatus);
        EventBus.getInstance().unregister(this);
    }

    /**
     * Arguments 1 to 4 highlight pickup, delivery, unpaid and all; every label is reset to the
     * device's base colour first, so any other value leaves none highlighted.
     */
    private void setColorSelected(int selectedTab) {
        int color;
        if (Constant.isTablet) {
            color = R.color.redeem_now_tab_text;
        } else {
            color = R.color.black_85;
        }
        tvPickup.setTextColor(getResources().getColor(color));
        tvDelivery.setTextColor(getResources().getColor(color));
        tvUnpaid.setTextColor(getResources().getColor(color));
        tvAllOrder.setTextColor(getResources().getColor(color));
        switch (selectedTab) {
            case 1:
                tvPickup.setTextColor(getResources().getColor(R.color.color_title_main_home_toolbar));
                break;
            case 2:
                tvDelivery.setTextColor(getResources().getColor(R.color.color_title_main_home_toolbar));
                break;
            case 3:
                tvUnpaid.setTextColor(getResources().getColor(R.color.color_title_main_home_toolbar));
                break;
            case 4:
                tvAllOrder.setTextColor(getResources().getColor(R.color.color_title_main_home_toolbar));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click clears the filter and search before switching, so a new tab always starts
        // unfiltered.
        switch (v.getId()) {
            case R.id.main_back_arrow:
                getActivity().finish();
                break;
            case R.id.nsr_order_pickup:
                resetFilterOrder();
                changeTab(OrderTypeEnum.PICKUP);
                break;
            case R.id.nsr_order_delivery:
                resetFilterOrder();
                changeTab(OrderTypeEnum.DELIVERY);
                break;
            case R.id.nsr_order_unpaid:
                resetFilterOrder();
                changeTab(OrderTypeEnum.UNPAID);
                break;
            case R.id.nsr_order_all:
                resetFilterOrder();
                changeTab(OrderTypeEnum.ALL);
                break;
            case R.id.im_filter:
                handleClickFilter();
                break;
            case R.id.iv_clear_search:
                // The cleared text sets keyword to empty through the text watcher, but the list
                // keeps its rows until the next search, refresh or tab change.
                edtSearch.setText("");
                ivClearSearch.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * setBounds takes pixels, so 30dp is turned into pixels by the screen density; at density 2.0
     * the icon is 60 by 60 pixels.
     */
    private void resizeIconSearch() {
        //Scale search icon to 30dp
        float densityMultiplier = getResources().getDisplayMetrics().density;
        Drawable searchIcon = getResources().getDrawable(R.drawable.icon_search_on_topbar);
        int h = Math.round(30.0f * densityMultiplier);
        int w = Math.round(30.0f * densityMultiplier);
        searchIcon.setBounds(0, 0, w, h);
        edtSearch.setCompoundDrawables(searchIcon, null, null, null);
    }

    private void resetFilterOrder() {
        mFilterOrder = new FilterOrder();
        keyword = "";
        // Setting the text also fires the text watcher, which sets keyword again from the empty
        // text and hides the clear button.
        edtSearch.setText("");
    }

    /**
     * The request is sent before the tab views are updated; pageIndex 1 makes the response clear
     * the old list.
     */
    public void changeTab(OrderTypeEnum tabSelected) {
        this.tabSelected = tabSelected;
        pageIndex = 1;
        getOrderList(tabSelected);
        switch (tabSelected) {
            case PICKUP:
                nsrPickup.setChecked(true);
                nsrDelivery.setChecked(false);
                nsrUnpaid.setChecked(false);
                nsrAll.setChecked(false);
                setColorSelected(1);
                break;
            case DELIVERY:
                nsrPickup.setChecked(false);
                nsrDelivery.setChecked(true);
                nsrUnpaid.setChecked(false);
                nsrAll.setChecked(false);
                setColorSelected(2);
                break;
            case UNPAID:
                nsrPickup.setChecked(false);
                nsrDelivery.setChecked(false);
                nsrUnpaid.setChecked(true);
                nsrAll.setChecked(false);
                setColorSelected(3);
                break;
            case ALL:
                nsrPickup.setChecked(false);
                nsrDelivery.setChecked(false);
                nsrUnpaid.setChecked(false);
                nsrAll.setChecked(true);
                setColorSelected(4);
                break;
        }

    }

    /**
     * PICKUP sends "1" and DELIVERY "2". ALL sends the filter's delivery type when one is set.
     * Every other case, UNPAID included, sends "3".
     */
    private String getDeliveryType() {
        if (tabSelected == OrderTypeEnum.PICKUP) {
            return "1";
        } else if (tabSelected == OrderTypeEnum.DELIVERY) {
            return "2";
        } else if (tabSelected == OrderTypeEnum.ALL && mFilterOrder.getDeliveryType() != null) {
            return mFilterOrder.getDeliveryType();
        }
        return "3";
    }

    /**
     * The UNPAID tab always sends "8". On other tabs the filter's status is sent unless it is
     * empty or "All" (any case), and an empty string is sent otherwise.
     */
    private String getPaymentStatus() {
        if (tabSelected == OrderTypeEnum.UNPAID) {
            return "8";
        } else if (mFilterOrder != null && !TextUtils.isEmpty(mFilterOrder.getStatus()) && !"All".equalsIgnoreCase(mFilterOrder.getStatus())) {
            return mFilterOrder.getStatus();
        }
        return "";
    }

    /**
     * -1 is sent when no location filter is set; the date getters below follow the same rule.
     */
    private long getLocationId() {
        if (mFilterOrder != null && mFilterOrder.getBusinessLocationId() != null) {
            return mFilterOrder.getBusinessLocationId();
        }
        return -1;
    }

    private long getFromDate() {
        if (mFilterOrder != null && mFilterOrder.getFromDate() != null) {
            return mFilterOrder.getFromDate();
        }
        return -1;
    }

    private long getToDate() {
        if (mFilterOrder != null && mFilterOrder.getToDate() != null) {
            return mFilterOrder.getToDate();
        }
        return -1;
    }

    /**
     * Each request is built from the current tab, filter, keyword and page; TAG is sent with it,
     * and the reply comes back as a GetOrderListEvent.
     */
    private void getOrderList(OrderTypeEnum tabSelected) {
        this.tabSelected = tabSelected;
        showProgressDialog();

        LantarexController.getOrderList(getDeliveryType(), getPaymentStatus(), keyword, getLocationId(), getFromDate(), getToDate(), pageIndex, pageSize, TAG);
    }

    @Subscribe
    public void getOrderList(final GetOrderListEvent event) {
        // Events that fail the inherited checkFilterName check are dropped.
        if (!checkFilterName(event)) return;

        // The bus calls this on the thread that posted the event, so adapter and view changes are
        // moved to the UI thread.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (event.getStatus()) {
                    //clear data adapter when refresh
                    if (pageIndex == 1) {
                        mAdapter.clearList();
                        mAdapter.changeNameTab(tabSelected);
                        mListView.setAdapter(mAdapter);
                    }
                    // A full page means more may follow; a shorter one ends paging. With a page
                    // size of 20, a reply of 7 orders sets isLoadingMore to false.
                    if (event.getOrderList().size() == pageSize) {
                        isLoadingMore = true;
                    } else {
                        isLoadingMore = false;
                    }

                    orderItems = event.getOrderList();
                    mAdapter.setItems(orderItems);
                    // The "no orders" label shows only when page 1 comes back empty; an empty
                    // later page keeps the rows already shown.
                    tvNoOrdersFound.setVisibility((pageIndex > 1 || (orderItems != null && orderItems.size() > 0)) ? View.GONE : View.VISIBLE);
                } else {
                    showAlertDialogError(event.getErrorMessage());
                }
                // The progress dialog is dismissed on both success and error.
                dismissProgressDialog();
            }
        });
    }

    private void goToScanActivity(OrderItem orderItem, int position, int requestCode) {
        this.mCurrentPosition = position;

        Utils.goToScanActivity(mContext, orderItem.getOrderNumber(), requestCode);
    }

    @Override
    public void onClickItemOrder(OrderItem orderItem, final int position) {
        // Stored so a status broadcast from the detail screen can update this row.
        this.mCurrentPosition = position;
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.KEY_ORDER_NUMBER, orderItem.getOrderNumber());
        intent.putExtra(OrderDetailActivity.KEY_ORDER_QRCODE, orderItem.getQrCode());
        intent.putExtra(OrderDetailActivity.KEY_CONSUMER_NAME, orderItem.getReceiverName());
        startActivity(intent);
    }

    @Override
    public void onClickPickup(OrderItem orderItem, int position) {
        // With no fragment manager (for example once detached), the tap does nothing.
        if (getFragmentManager() == null) return;
        mCurrentPosition = position;
        // Orders with student info are completed through CompleteOrdersDialog, which calls back
        // onCompleted. Others open the pickup sheet, whose choice arrives in onSelectScanToPickup
        // or onSelectPickupWithoutScan.
        if (orderItem.isExistStudentInfo()) {
            completeSchoolOrder(orderItem.getOrderNumber());
        } else {
            mPickupBottomSheetDialog.show(getFragmentManager(), mPickupBottomSheetDialog.getTag());
        }
    }

    @Override
    public void onClickUpdateStatus(OrderItem orderItem, int position) {
        if (getFragmentManager() == null) return;
        mCurrentPosition = position;
        // The sheet offers only the statuses reachable from this order's current status.
        mSelectOptionBottomSheetDialog.setOptions(OrderStatusEnumKt.nextAvailableOptions(orderItem.getOrderStatusEnum()));
        mSelectOptionBottomSheetDialog.show(getFragmentManager(), mSelectOptionBottomSheetDialog.getTag());
    }

    @Override
    public void onClickCancel(OrderItem orderItem) {
        // "Yes" shows progress and sends the cancel request, answered by
        // cancelOrderByOrderNumber(event); "No" only closes the dialog.
        Utils.showAlertDialog(getContext(), getString(R.string.txt_cancel_unpaid_order_title),
                getString(R.string.txt_cancel_unpaid_order_warning),
                getString(R.string.button_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showProgressDialog();
                        LantarexController.cancelOrderByOrderNumber(orderItem.getOrderNumber(), TAG);
                    }
                },
                getString(R.string.button_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }


    @Subscribe
    public void cancelOrderByOrderNumber(final CancelOrderByOrderNumberEvent event) {
        if (!checkFilterName(event)) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getStatus()) {
                    // After a cancel, the list reloads from page 1 on the all-orders tab; the
                    // filter is not reset on this path.
                    changeTab(OrderTypeEnum.ALL);
                    Utils.showToastCenterAlign(mContext, mContext.getResources().getString(R.string.message_order_cancelled), 3500);
                } else {
                    showAlertDialogError(event.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void onClickPayOrder(OrderItem orderItem, int position) {
        mCurrentPosition = position;
        // The row is stored before the payment screen opens, like the other row actions.
        Utils.openPaymentScreen(getActivity(), orderItem.getOrderNumber(), orderItem.getOrderAmount(), TAG, REQUEST_CODE_UNPAID_ORDER);
    }

    @Override
    public void onOptionSelected(OrderStatusEnum orderStatusEnum) {
        updateOrderStatus(orderStatusEnum);
    }

    private void updateOrderStatus(OrderStatusEnum orderStatusEnum) {
        showProgressDialog();
        // Uses the row stored by onClickUpdateStatus, so that must run before an option is picked.
        LantarexController.updateOrderStatus(mAdapter.getItem(mCurrentPosition).getOrderNumber(), OrderStatusEnumKt.value(orderStatusEnum), TAG);
    }

    @Subscribe
    public void updateOrderStatus(final UpdateOrderStatusEvent event) {
        if (!checkFilterName(event)) return;

        requireActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismissProgressDialog();
                if (event.getStatus()) {
                    // On success the returned new status is written into the stored row in place,
                    // with no reload.
                    UpdateOrderStatusRes updateOrderStatusRes = (UpdateOrderStatusRes) event.getData();
                    String status = updateOrderStatusRes.getNewStatus();
                    mAdapter.updateStatusItem(mCurrentPosition, status);
                } else {
                    // If the failure event asks for it, the current tab reloads from page 1 before
                    // the error is shown.
                    if (event.isReloadData()) {
                        changeTab(tabSelected);
                    }
                    showAlertDialogError(event.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void onSelectScanToPickup() {
        // Both pickup choices act on the order of the row stored by onClickPickup.
        Utils.goToScanActivity(mContext, mAdapter.getItem(mCurrentPosition).getOrderNumber());
    }

    @Override
    public void onSelectPickupWithoutScan() {
        Utils.goToWithoutScanning(mContext, mAdapter.getItem(mCurrentPosition).getOrderNumber());
    }

    /**
     * On the all tab the row's status is just updated. On other tabs a completed, cancelled or
     * refund status jumps to the all tab, and any other status updates the row in place. The
     * string is parsed with PaymentStatusEnum.UNKNOWN as the second argument.
     */
    private void updateOrderStatusLocal(String status) {
        OrderStatusEnum orderStatusEnum = StringExtKt.parseToOrderStatusEnum(status, PaymentStatusEnum.UNKNOWN);
        if (tabSelected == OrderTypeEnum.ALL) {
            mAdapter.updateStatusItem(mCurrentPosition, status);
        } else if (orderStatusEnum == OrderStatusEnum.COMPLETED ||
                orderStatusEnum == OrderStatusEnum.CANCELLED ||
                orderStatusEnum == OrderStatusEnum.REFUND_APPROVED ||
                orderStatusEnum == OrderStatusEnum.REFUND_PENDING ||
                orderStatusEnum == OrderStatusEnum.REFUND_REJECTED) {
            // performClick goes through onClick, so the filter and search are reset and the all
            // tab reloads from page 1.
            nsrAll.performClick();
        } else {
            mAdapter.updateStatusItem(mCurrentPosition, status);
        }
    }

    public void completeSchoolOrder(String orderNumber) {
        // The dialog is shown with the activity's support fragment manager, not the fragment's
        // own.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        CompleteOrdersDialog completeOrdersDialog = new CompleteOrdersDialog(orderNumber, this);

        completeOrdersDialog.show(fm, completeOrdersDialog.getClass().getSimpleName());
    }

    @Override
    public void onCompleted() {
        // Handled like a broadcast with the completed status, so a non-all tab switches to the all
        // tab.
        updateOrderStatusLocal(OrderStatusEnumKt.value(OrderStatusEnum.COMPLETED));
    }


    /**
     * The dialog gets a copy of the current filter and the tab name. Its target is this fragment
     * with REQUEST_CODE_FILTER_ORDER, so the chosen filter returns through onActivityResult.
     */
    public void handleClickFilter() {
        FilterOrderDialog filterOrderDialog = new FilterOrderDialog();
        Bundle args = new Bundle();
        args.putParcelable(FILTER_ORDER_DATA, createFilterOrder());
        args.putString(TAB_SELECTED_NAME, tabSelected.name());
        filterOrderDialog.setArguments(args);
        filterOrderDialog.setTargetFragment(this, REQUEST_CODE_FILTER_ORDER);
        filterOrderDialog.show(getFragmentManager().beginTransaction(), "FilterOrder");
    }

    private FilterOrder createFilterOrder() {
        // Every value and display text is copied into a new FilterOrder, so the dialog gets its
        // own object rather than mFilterOrder itself.
        FilterOrder filterOrder = new FilterOrder();
        filterOrder.setDeliveryType(mFilterOrder.getDeliveryType());
        filterOrder.setStatus(mFilterOrder.getStatus());
        filterOrder.setToDate(mFilterOrder.getToDate());
        filterOrder.setFromDate(mFilterOrder.getFromDate());
        filterOrder.setBusinessLocationId(mFilterOrder.getBusinessLocationId());
        filterOrder.setStatusText(mFilterOrder.getStatusText());

        filterOrder.setDeliveryTypeText(mFilterOrder.getDeliveryTypeText());
        filterOrder.setFromDateText(mFilterOrder.getFromDateText());
        filterOrder.setToDateText(mFilterOrder.getToDateText());
        filterOrder.setBusinessLocationText(mFilterOrder.getBusinessLocationText());
        return filterOrder;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed filter result is used: it replaces mFilterOrder, and the list reloads
        // from page 1 with the same tab and keyword.
        if (REQUEST_CODE_FILTER_ORDER == requestCode && Activity.RESULT_OK == resultCode) {
            pageIndex = 1;
            mFilterOrder = data.getParcelableExtra(FILTER_ORDER_DATA);
            getOrderList(tabSelected);
        }
    }
}
