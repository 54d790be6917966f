/*
 * Shows one order's details and lets staff act on it: confirm a QR-code pickup, pick up with or
 * without scanning, complete school orders, change the status, and pay or cancel unpaid orders.
 * The order is drawn either from an OrderDetailItem passed in the intent or from a server fetch
 * whose OrderDetailEvent reply arrives on the Otto bus. Each action likewise calls
 * LantarexController and waits for its matching @Subscribe handler, which dismisses the progress
 * dialog and usually refetches. loadOrderDetailList is the one rendering path, and it also
 * broadcasts the order status so the order list can update. A broadcast receiver re-runs getData
 * when another screen reports a change.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.events.CancelOrderByOrderNumberEvent;
import com.bradevo.kanoopos.events.CompleteOrderEvent;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.OrderDetailEvent;
import com.bradevo.kanoopos.events.ProcessQRCodeOrderEvent;
import com.bradevo.kanoopos.events.UpdateOrderStatusEvent;
import com.bradevo.kanoopos.item.OrderDetailItem;
import com.bradevo.kanoopos.item.OrderDetailProduct;
import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnum;
import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnumKt;
import com.bradevo.kanoopos.mvvm.view.dialog.CompleteOrdersDialog;
import com.bradevo.kanoopos.mvvm.view.dialog.OnSelectOptionCallBack;
import com.bradevo.kanoopos.mvvm.view.dialog.OnSelectPickupCallBack;
import com.bradevo.kanoopos.mvvm.view.dialog.PickupBottomSheetDialog;
import com.bradevo.kanoopos.mvvm.view.dialog.SelectOptionBottomSheetDialog;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.ui.adapter.OrderDetailAdapter;
import com.bradevo.kanoopos.utility.GlideLoader;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.expandedlistview.ExpandedListViewNew;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Implements the adapter, dialog and bottom sheet callbacks itself, so every user choice made on
 * this screen ends in one of this activity's methods.
 */
public class OrderDetailActivity extends com.bradevo.kanoopos.ui.activity.MainToolbarActivity implements View.OnClickListener, OrderDetailAdapter.OnCompleteOrderListener, CompleteOrdersDialog.OnCompletedListener, OnSelectOptionCallBack<OrderStatusEnum>, OnSelectPickupCallBack {

    /**
     * Intent extra keys: the order number and QR code are read in onCreate, the consumer name in
     * initUI, and a serialized OrderDetailItem in getData.
     */
    public static String KEY_ORDER_NUMBER = "KEY_ORDER_NUMBER_OrderDetailActivity";
    public static String KEY_ORDER_QRCODE = "KEY_ORDER_QRCODE_OrderDetailActivity";
    public static String KEY_CONSUMER_NAME = "KEY_CONSUMER_NAME_OrderDetailActivity";
    public static String KEY_ITEM_ORDER = "KEY_ITEM_ORDER_OrderDetailActivity";

    private ExpandedListViewNew orderDetailList;
    private View mStaffNoteView;
    private ArrayList<OrderDetailProduct> orderDetailProducts;
    private TextView tvConsumerName, tvOrderNumber, tvFinalTotal, tvPickupDelivery, tvConfirm, tvTotal, tvGiftCard, tvCoupon, tvTax, tvPayOrder, tvCancelOrder, tvStaffNote;
    private TextView tvNote, tvPhoneNumber, tvStudentName, tvStudentClass, tvTitleStudentName, tvTitleStudentClass;
    private ImageView ivPhotoDetail;
    private TextView tvStatusOrder;
    private LinearLayout llPayOrder, llScan, llStoreLocation;
    /**
     * mOrderNumber comes from the intent and is what refetches, status updates, cancelling and
     * pickup use; orderNumber below is taken from the loaded item and is used for per-item
     * completion.
     */
    private String mOrderNumber = "", mQRCode = "", mOrderName = "";
    private String orderNumber = "";
    /**
     * Set once an item completion starts; while true, getData ignores the intent's OrderDetailItem
     * and fetches from the server, so the screen shows the result of the completion instead of the
     * launch snapshot.
     */
    private boolean isCompletingOrder = false;
    private TextView tvAddress, tvOrderType, tvTime, tvStoreLocation, tvLabelTime, tvLabelAddress;

    private SelectOptionBottomSheetDialog mSelectOptionBottomSheetDialog;
    private PickupBottomSheetDialog mPickupBottomSheetDialog;
    private String mOrderUrlPhoto = "";
    /**
     * Last rendered order; onClick reads it, so the clickable actions expect loadOrderDetailList
     * to have run first.
     */
    private OrderDetailItem mOrderDetailItem;
    /**
     * Screen that launched this one, read in getData; executeBack checks it for the notifications
     * screen.
     */
    private String keyScreen = "";

    /**
     * Registers a receiver for "KEY_UPDATE_STATUS_ORDER_IN_DETAIL" that reloads through getData;
     * onDestroy unregisters it.
     */
    private void handleBroadcast() {
        mReceiverUpdateStatus = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getData();
            }
        };
        registerBroadcast(mReceiverUpdateStatus, "KEY_UPDATE_STATUS_ORDER_IN_DETAIL");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setDisplayBack(true);
        setTitle(getString(R.string.title_order_detail));
        // The bus is registered before getData, whose server request answers with an
        // OrderDetailEvent on this bus.
        EventBus.getInstance().register(this);
        mOrderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
        mQRCode = getIntent().getStringExtra(KEY_ORDER_QRCODE);
        initUI();
        getData();
        // The receiver is registered only after the first load, so it only catches updates that
        // come later.
        handleBroadcast();
    }

    private void initUI() {
        View rootView;
        rootView = findViewById(R.id.rl_order_root);

        orderDetailList = (ExpandedListViewNew) findViewById(R.id.order_detail_list);
        orderDetailList.setExpanded(true);
        orderDetailList.setFocusable(false);
        mStaffNoteView = findViewById(R.id.ln_staff_note);
        tvStaffNote = findViewById(R.id.tv_staff_note);
        ivPhotoDetail = findViewById(R.id.iv_photo_detail);
        tvConsumerName = (TextView) findViewById(R.id.order_name);
        tvOrderNumber = (TextView) findViewById(R.id.order_number);
        tvFinalTotal = (TextView) findViewById(R.id.tv_money_sum);
        tvPickupDelivery = (TextView) findViewById(R.id.tv_pickup_delivery);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm_order);
        ivPhotoDetail.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvPickupDelivery.setOnClickListener(this);
        llScan = (LinearLayout) findViewById(R.id.ll_scan_detail);
        llScan.setOnClickListener(this);
        tvStatusOrder = (TextView) findViewById(R.id.txt_order_status);
        tvPhoneNumber = (TextView) findViewById(R.id.phone_number);
        tvNote = (TextView) findViewById(R.id.note);
        tvNote.setMovementMethod(new ScrollingMovementMethod()); // makes the note scrollable
        tvStudentName = (TextView) findViewById(R.id.student_name);
        tvStudentClass = (TextView) findViewById(R.id.tv_class_name);
        tvTitleStudentName = (TextView) findViewById(R.id.tv_student_name);
        tvTitleStudentClass = (TextView) findViewById(R.id.tv_class);
        llPayOrder = (LinearLayout) findViewById(R.id.ln_pay_order);
        tvPayOrder = (TextView) findViewById(R.id.tv_pay_order);
        // The pay and cancel row starts hidden; setStatusUI shows it only for UNPAID orders.
        llPayOrder.setVisibility(View.GONE);
        tvPayOrder.setOnClickListener(this);
        tvCancelOrder = (TextView) findViewById(R.id.tv_cancel_unpaid);
        llStoreLocation = (LinearLayout) findViewById(R.id.ll_store_location);
        tvStoreLocation = (TextView) findViewById(R.id.tv_store_location);
        tvLabelAddress = (TextView) findViewById(R.id.label_address);
        tvLabelTime = (TextView) findViewById(R.id.label_time);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        tvCancelOrder.setOnClickListener(this);
        orderDetailProducts = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer holds the total, gift card, coupon and tax rows; on phones it is appended
        // below the product list.
        View footerView = inflater.inflate(R.layout.order_detail_footer, null, false);
        tvTotal = (TextView) footerView.findViewById(R.id.tv_footer_total);
        tvGiftCard = (TextView) footerView.findViewById(R.id.tv_footer_giftcard);
        tvCoupon = (TextView) footerView.findViewById(R.id.tv_footer_coupon);
        tvTax = (TextView) footerView.findViewById(R.id.tv_footer_tax);
        if (!Constant.isTablet) {
            orderDetailList.addFooterView(footerView);
        } else {
            // tablet layout shows the totals inline instead of in a list footer
            tvTotal = (TextView) findViewById(R.id.tv_footer_total);
            tvGiftCard = (TextView) findViewById(R.id.tv_footer_giftcard);
            tvCoupon = (TextView) findViewById(R.id.tv_footer_coupon);
            tvTax = (TextView) findViewById(R.id.tv_footer_tax);
        }

        mOrderName = getIntent().getStringExtra(KEY_CONSUMER_NAME);

        initBottomSheetDialogs();

        // The single fields below are set after the root and footer calls, so the regular font is
        // the one they end with.
        Utils.overrideFonts(rootView, Constant.isTablet ? "fonts/gilroy_semibold.ttf" : "fonts/gilroy_bold.ttf");
        Utils.overrideFonts(footerView, "fonts/gilroy_semibold.ttf");
        Utils.overrideFonts(findViewById(R.id.rl_total), "fonts/gilroy_extrabold.ttf");

        Utils.overrideFonts(tvPhoneNumber, "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(tvOrderNumber, "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(tvStudentName, "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(tvStudentClass, "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(tvStaffNote, "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(tvNote, "fonts/gilroy_regular.ttf");

        Utils.overrideFonts(tvTime, "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(tvAddress, "fonts/gilroy_regular.ttf");
        Utils.overrideFonts(tvStoreLocation, "fonts/gilroy_regular.ttf");
    }

    private void initBottomSheetDialogs() {
        // Both bottom sheets are built once and reused; their selections come back through
        // onOptionSelected, onSelectScanToPickup and onSelectPickupWithoutScan.
        mSelectOptionBottomSheetDialog = SelectOptionBottomSheetDialog.Companion.newInstance(mContext.getString(R.string.update_status), null);
        mSelectOptionBottomSheetDialog.setSelectOptionCallback(this);
        mPickupBottomSheetDialog = new PickupBottomSheetDialog();
        mPickupBottomSheetDialog.setSelectOptionCallback(this);
    }

    private void getData() {
        // Uses the intent's OrderDetailItem only when the extra exists, is really an
        // OrderDetailItem and no item completion has started; any other case, including an extra
        // of another type, fetches by mOrderNumber.
        if (getIntent().hasExtra(KEY_ITEM_ORDER) && !isCompletingOrder && getIntent().getSerializableExtra(KEY_ITEM_ORDER) instanceof OrderDetailItem) {
            OrderDetailItem orderDetailItem = (OrderDetailItem) getIntent().getSerializableExtra(KEY_ITEM_ORDER);
            orderNumber = orderDetailItem.getOrderNumber();
            loadOrderDetailList(orderDetailItem);
        } else {
            loadDataOrder(mOrderNumber);
        }
        // keyScreen is refreshed on each call but only read by executeBack.
        if (getIntent().hasExtra(Constant.KEY_SCREEN)) {
            keyScreen = getIntent().getStringExtra(Constant.KEY_SCREEN);
        }
    }

    /**
     * Shows the progress dialog before the request; each reply handler dismisses it.
     */
    private void loadDataOrder(String orderNumber) {
        commonShowProgressDialog();
        LantarexController.getDetailOrder(orderNumber, "", "", TAG);
    }

    @Subscribe
    public void responseGetOrderDetail(final OrderDetailEvent event) {
        // Replies that fail checkFilterName are dropped before any UI work.
        if (!checkFilterName(event)) return;
        // Views are touched only on the UI thread, so the handler posts its work there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getStatus()) {
                    // A successful reply without an item leaves the current screen unchanged but
                    // still dismisses the dialog.
                    if (event.getOrderDetailItem() != null) {
                        loadOrderDetailList(event.getOrderDetailItem());
                    }

                } else {
                    showAlertDialogError(event.getErrorMessage());
                }
                commonDismissProgressDialog();
            }
        });
    }

    private void loadOrderDetailList(OrderDetailItem item) {
        mOrderDetailItem = item;
        // Every render tells the order list the current status through
        // "KEY_UPDATE_STATUS_ORDER_IN_LIST".
        Utils.sendBroadcastUpdateStatusOrder(mContext, "KEY_UPDATE_STATUS_ORDER_IN_LIST", item.getOrderStatusEnum());

        // Action views are hidden first so a re-render starts clean; setStatusUI and
        // setViewConfirm then show the ones that fit the new status.
        tvPickupDelivery.setVisibility(View.GONE);
        llScan.setVisibility(View.GONE);
        llPayOrder.setVisibility(View.GONE);

        orderNumber = item.getOrderNumber();
        // The consumer name from the intent wins over the receiver name unless Utils.isNull
        // reports it empty.
        tvConsumerName.setText(Utils.isNull(mOrderName) ? item.getReceiverName() : mOrderName);
        tvOrderNumber.setText(item.getOrderNumber());
        tvPhoneNumber.setText(item.getReceiverPhone());

        tvOrderType.setText(getResources().getString(OrderStatusEnumKt.getTitleByDeliveryType(item)));
        tvOrderType.setTextColor(getResources().getColor(OrderStatusEnumKt.getColorByDeliveryType(item)));

        llStoreLocation.setVisibility(item.isDeliveryMethod() ? View.VISIBLE : View.GONE);

        tvTime.setText(item.getDeliveryDate());
        // Delivery orders show the receiver address and put the store in its own row; pickup
        // orders put the store location in the address row, and the store row stays hidden because
        // it is shown only for delivery.
        if (item.isDeliveryMethod()) {
            tvLabelAddress.setText(getString(R.string.order_list_delivery_address));
            tvAddress.setText(item.getReceiverAddress());

            tvLabelTime.setText(getString(R.string.order_list_delivery_time));
            tvStoreLocation.setText(item.getBusinessLocation());
        } else if (item.isPickupMethod()) {
            tvLabelAddress.setText(getString(R.string.order_store_location));
            tvAddress.setText(item.getBusinessLocation());

            tvLabelTime.setText(getString(R.string.order_list_pickup_time));
        }

        // The checkout note is shown only when it is neither the literal text "null" nor blank, so
        // "  " stays hidden; the call expects a non-null note.
        if (!item.getCheckoutNote().equalsIgnoreCase("null") && !TextUtils.isEmpty(item.getCheckoutNote().trim())) {
            tvNote.setText(item.getCheckoutNote());
            tvNote.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_note).setVisibility(View.VISIBLE);

        }
        // Student name and class rows appear only for orders with student info, and each only when
        // its own value is non-empty.
        if (item.isExistStudentInfo() && !TextUtils.isEmpty(item.getStudentName())) {
            tvTitleStudentName.setVisibility(View.VISIBLE);
            tvStudentName.setVisibility(View.VISIBLE);
            tvStudentName.setText(item.getStudentName());
        }
        if (item.isExistStudentInfo() && !TextUtils.isEmpty(item.getStudentClass())) {
            tvStudentClass.setVisibility(View.VISIBLE);
            tvTitleStudentClass.setVisibility(View.VISIBLE);
            tvStudentClass.setText(item.getStudentClass());
        }

        setStatusUI(item);
        // setViewConfirm runs after setStatusUI and only when the order came in through the
        // intent, so it overrides the scan, pickup and pay visibility setStatusUI just set.
        if (getIntent().hasExtra(KEY_ITEM_ORDER))
            setViewConfirm(item);
        showPhotoAndNote(item);

        tvTotal.setText(Utils.exchangeCurrency(item.getTotal(), "USD"));
        // Gift card and coupon are deductions, so they get a leading minus; every amount is
        // formatted as USD.
        tvGiftCard.setText("-" + Utils.exchangeCurrency(item.getGiftCard(), "USD"));
        tvCoupon.setText("-" + Utils.exchangeCurrency(item.getCoupon(), "USD"));
        tvTax.setText(Utils.exchangeCurrency(item.getTax(), "USD"));
        tvFinalTotal.setText(Utils.exchangeCurrency(item.getFinalTotal(), "USD"));

        orderDetailProducts = item.getOrderDetailProducts();
        // A new adapter is built on each render with this activity as its OnCompleteOrderListener,
        // so per-item completion comes back through completeOrder(OrderDetailProduct).
        OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(this, orderDetailProducts, item.isExistStudentInfo(), this);
        orderDetailList.setAdapter(orderDetailAdapter);
    }

    private void showPhotoAndNote(OrderDetailItem detailItem) {
        String itemNote = detailItem.getNote();
        mOrderUrlPhoto = detailItem.getUrlPhoto();
        // The staff note block appears when there is a note, a photo or both; each part inside it
        // is shown only if its own value is present.
        if (!Utils.isNull(itemNote) || !Utils.isNull(mOrderUrlPhoto)) {
            mStaffNoteView.setVisibility(View.VISIBLE);
            mStaffNoteView.setEnabled(true);
            if (!Utils.isNull(itemNote)) {
                tvStaffNote.setVisibility(View.VISIBLE);
                tvStaffNote.setText(itemNote);
            }
            if (!Utils.isNull(mOrderUrlPhoto)) {
                ivPhotoDetail.setVisibility(View.VISIBLE);
                ivPhotoDetail.setEnabled(true);
                // mOrderUrlPhoto stays in a field because the zoom action in onClick reuses it.
                GlideLoader.loadView(mContext, mOrderUrlPhoto, ivPhotoDetail);
            }
        }
    }

    private void setStatusUI(OrderDetailItem item) {
        OrderStatusEnum status = item.getOrderStatusEnum();
        int status_text = OrderStatusEnumKt.getText(status);
        int status_color = OrderStatusEnumKt.getColor(status);

        tvStatusOrder.setText(mContext.getResources().getString(status_text).toUpperCase());
        tvStatusOrder.setTextColor(mContext.getResources().getColor(status_color));
        // The status label is reset to disabled with no arrow on each render, then re-enabled with
        // a down arrow only when availableToUpdateStatus allows a change.
        tvStatusOrder.setEnabled(false);
        tvStatusOrder.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (OrderStatusEnumKt.availableToUpdateStatus(item)) {
            tvStatusOrder.setEnabled(true);
            tvStatusOrder.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_icon, 0);
            tvStatusOrder.setOnClickListener(view -> {
                showBottomSheetUpdateStatus(item);
            });
        }

        if (OrderStatusEnum.UNPAID == item.getOrderStatusEnum()) {
            llPayOrder.setVisibility(View.VISIBLE);
        }

        if (OrderStatusEnumKt.visiblePickup(item)) {
            tvPickupDelivery.setVisibility(View.VISIBLE);
            // The pickup button is enabled only for READY orders; school orders relabel it
            // "complete" and always enable it.
            boolean isEnable = OrderStatusEnum.READY == status;

            if (item.isExistStudentInfo()) {
                tvPickupDelivery.setText(mContext.getString(R.string.complete));
                isEnable = true;
            }
            Utils.enableView(isEnable, tvPickupDelivery);
        }
    }

    private void showBottomSheetUpdateStatus(OrderDetailItem item) {
        if (getFragmentManager() != null) {
            // The sheet lists only the statuses nextAvailableOptions returns for the current
            // status; the choice comes back through onOptionSelected.
            mSelectOptionBottomSheetDialog.setOptions(OrderStatusEnumKt.nextAvailableOptions(item.getOrderStatusEnum()));
            mSelectOptionBottomSheetDialog.show(getSupportFragmentManager(), mSelectOptionBottomSheetDialog.getTag());
        }
    }


    private void processOrder() {
        commonShowProgressDialog();
        // Sends both the QR code and the order number read from the intent; the reply arrives as a
        // ProcessQRCodeOrderEvent.
        LantarexController.proccessQRCodeOrder(mQRCode, mOrderNumber, TAG);
    }

    private void setViewConfirm(OrderDetailItem detailItem) {
        llScan.setVisibility(View.GONE);
        tvPickupDelivery.setVisibility(View.GONE);
        llPayOrder.setVisibility(View.GONE);
        // The confirm button shows for any PICKUP order, matched case-insensitively, that is not
        // COMPLETED; scan, pickup and pay are hidden in this mode.
        if (OrderStatusEnum.COMPLETED != detailItem.getOrderStatusEnum() && "PICKUP".equalsIgnoreCase(detailItem.getDeliverOption())) {
            tvConfirm.setVisibility(View.VISIBLE);
        } else {
            tvConfirm.setVisibility(View.GONE);
        }
    }

    private void goToScanActivity(String orderNumber, int requestCode) {
        Utils.goToScanActivity(this, orderNumber, requestCode);
    }

    private void cancelUnpaidOrder(final String orderNumber) {
        // Cancelling needs a second confirmation; only "yes" sends the request, "no" just closes
        // the dialog.
        Utils.showAlertDialog(this, getString(R.string.txt_cancel_unpaid_order_title), getString(R.string.txt_cancel_unpaid_order_warning), getString(R.string.button_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commonShowProgressDialog();
                LantarexController.cancelOrderByOrderNumber(orderNumber, TAG);
            }
        }, getString(R.string.button_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Subscribe
    public void proccessQRCodeOrder(final ProcessQRCodeOrderEvent event) {
        if (!checkFilterName(event)) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    // On success the balance and the order list are told the order is completed,
                    // then the detail is refetched from the server.
                    sendBroadcast("notification_update_balance");
                    Utils.sendBroadcastUpdateStatusOrder(mContext, "KEY_UPDATE_STATUS_ORDER_IN_LIST", OrderStatusEnum.COMPLETED);
                    loadDataOrder(mOrderNumber);
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.order_complete_with_ex_mark), Toast.LENGTH_SHORT).show();
                } else {
                    showAlertDialogError(event.getErrorMessage());
                }
            }
        });
    }

    @Subscribe
    public void completeOrder(final CompleteOrderEvent event) {
        if (!checkFilterName(event)) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    // Only the list is told the order is completed; getData reloads the detail,
                    // and because isCompletingOrder is set it refetches from the server.
                    Utils.sendBroadcastUpdateStatusOrder(mContext, "KEY_UPDATE_STATUS_ORDER_IN_LIST", OrderStatusEnum.COMPLETED);
                    getData();
                } else {
                    showAlertDialogError(event.getErrorMessage());
                }
            }
        });
    }

    private BroadcastReceiver mReceiverUpdateStatus;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in onCreate and handleBroadcast.
        unregisterBroadcast(mReceiverUpdateStatus);
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo_detail:
                Utils.zoomImageFromThumb(this, ivPhotoDetail, mOrderUrlPhoto);
                break;
            case R.id.tv_pickup_delivery:
            // The pickup button and the scan row share one action: school orders open
            // CompleteOrdersDialog, others open the pickup sheet.
            case R.id.ll_scan_detail:
                if (mOrderDetailItem.isExistStudentInfo()) {
                    completeSchoolOrder(mOrderDetailItem.getOrderNumber());
                } else {
                    showBottomSheetPickup();
                }
                break;
            case R.id.tv_confirm_order:
                commonShowProgressDialog();
                // The reply to the QR confirmation is handled by
                // proccessQRCodeOrder(ProcessQRCodeOrderEvent).
                processOrder();
                break;
            case R.id.tv_pay_order:
                // The amount is "$" plus the raw final total, not run through exchangeCurrency
                // like the totals; 200 is the request code passed to the payment screen.
                String money = "$" + mOrderDetailItem.getFinalTotal();
                Utils.openPaymentScreen(this, mOrderDetailItem.getOrderNumber(), money, TAG, 200);
                break;
            case R.id.tv_cancel_unpaid:
                // Uses the intent's order number, the same one the refetch after cancelling uses.
                cancelUnpaidOrder(mOrderNumber);
                break;
            default:
                break;
        }
    }

    private void showBottomSheetPickup() {
        if (getFragmentManager() != null) {
            mPickupBottomSheetDialog.show(getSupportFragmentManager(), mPickupBottomSheetDialog.getTag());
        }
    }

    @Override
    public void completeOrder(OrderDetailProduct product) {
        // Set before the request so getData, run after CompleteOrderEvent, fetches from the server
        // instead of reusing the intent item.
        isCompletingOrder = true;
        commonShowProgressDialog();
        // Sends orderNumber taken from the rendered item together with the product's item id.
        LantarexController.completedOrderDetail(orderNumber, product.getOrderItemId(), TAG);
    }

    @Override
    public void onOptionSelected(OrderStatusEnum value) {
        updateOrderStatus(value);
    }

    private void updateOrderStatus(OrderStatusEnum orderStatus) {
        commonShowProgressDialog();
        // Sends the status as mapped by OrderStatusEnumKt.value; the reply is handled by
        // updateOrderStatus(UpdateOrderStatusEvent).
        LantarexController.updateOrderStatus(mOrderNumber, OrderStatusEnumKt.value(orderStatus), TAG);
    }

    @Subscribe
    public void updateOrderStatus(final UpdateOrderStatusEvent event) {
        if (!checkFilterName(event)) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    loadDataOrder(mOrderNumber);
                } else {
                    // Even on failure the order is refetched when the event's isReloadData flag is
                    // set, and the error is shown after that.
                    if (event.isReloadData())
                        loadDataOrder(mOrderNumber);
                    showAlertDialogError(event.getErrorMessage());
                }
            }
        });
    }

    @Subscribe
    public void cancelOrderByOrderNumber(final CancelOrderByOrderNumberEvent event) {
        if (!checkFilterName(event)) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    // Refetches to show the new state and tells the list the order is CANCELLED;
                    // the centered toast gets 3500 as its duration.
                    loadDataOrder(mOrderNumber);
                    Utils.sendBroadcastUpdateStatusOrder(mContext, "KEY_UPDATE_STATUS_ORDER_IN_LIST", OrderStatusEnum.CANCELLED);
                    Utils.showToastCenterAlign(mContext, mContext.getResources().getString(R.string.message_order_cancelled), 3500);
                } else {
                    showAlertDialogError(event.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void onSelectScanToPickup() {
        // Each pickup choice hands over the intent's order number; the scan variant starts from
        // this activity, the other from mContext.
        Utils.goToScanActivity(OrderDetailActivity.this, mOrderNumber);
    }

    @Override
    public void onSelectPickupWithoutScan() {
        Utils.goToWithoutScanning(mContext, mOrderNumber);
    }

    public void completeSchoolOrder(String orderNumber) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        CompleteOrdersDialog dialog = new CompleteOrdersDialog(orderNumber, this);
        // The dialog is tagged with its class name and reports back through onCompleted.
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }

    @Override
    public void onCompleted() {
        // Mirrors a successful QR confirmation: a balance update broadcast, a refetch and the same
        // toast.
        sendBroadcast("notification_update_balance");
        loadDataOrder(mOrderNumber);
        Toast.makeText(mContext, mContext.getResources().getString(R.string.order_complete_with_ex_mark), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void executeBack() {
        // When launched from the notifications screen, back returns RESULT_OK to the caller and
        // closes; otherwise the toolbar's default back runs.
        if (keyScreen.equalsIgnoreCase("KEY_NOTIFICATIONS_SCREEN")) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.executeBack();
        }
    }
}
