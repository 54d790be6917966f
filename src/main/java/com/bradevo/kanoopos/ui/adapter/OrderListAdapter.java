/*
 * Binds a RecyclerView list of orders, each row showing receiver, order number, date, a status
 * badge, delivery or pickup details, and buttons for scan, cancel and pay. The adapter keeps the
 * caller's list reference and the current tab's OrderTypeEnum. setItems appends, clearList
 * empties, and updateStatusItem and removeItem edit in place, each refreshing the whole list.
 * onBindViewHolder first resets recyclable state, then shows or enables parts according to the
 * order's status and type. Every user action goes to the OnClickScanListener with the order and,
 * for most actions, its position.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.OrderItem;
import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnum;
import com.bradevo.kanoopos.mvvm.repository.model.OrderStatusEnumKt;
import com.bradevo.kanoopos.mvvm.repository.model.OrderTypeEnum;
import com.bradevo.kanoopos.utility.OnSingleClickListener;
import com.bradevo.kanoopos.utility.Utils;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.Holder> {

    private Context context;
    private ArrayList<OrderItem> orderItems;
    private OnClickScanListener mListener;
    /**
     * The tab being shown; only the UNPAID value changes binding, by hiding the status badge on
     * unpaid orders.
     */
    private OrderTypeEnum paymentStatus;

    public OrderListAdapter(Context activity,
                            ArrayList<OrderItem> items,
                            OrderTypeEnum paymentStatus,
                            OnClickScanListener listener) {
        context = activity;
        orderItems = items;
        this.paymentStatus = paymentStatus;
        mListener = listener;

    }

    /**
     * Appends to the existing rows rather than replacing them, so a full reload needs clearList
     * first.
     */
    public void setItems(ArrayList<OrderItem> list) {
        orderItems.addAll(list);
        notifyDataSetChanged();
    }

    public void clearList() {
        if (orderItems != null) {
            orderItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Row count that treats a null list as 0.
     */
    public int getCount() {
        if (orderItems != null) {
            return orderItems.size();
        }
        return 0;
    }

    /**
     * Only stores the new tab; rows already bound keep their look until they are rebound, e.g.
     * after notifyDataSetChanged.
     */
    public void changeNameTab(OrderTypeEnum status) {
        paymentStatus = status;
    }

    /**
     * An out-of-range position, including -1, yields a new empty OrderItem instead of null.
     */
    public OrderItem getItem(int position) {
        if ((position < orderItems.size()) && position > -1) {
            return orderItems.get(position);
        }
        return new OrderItem();
    }

    /**
     * Changes the status on the stored item itself and redraws every row; an out-of-range position
     * is ignored.
     */
    public void updateStatusItem(int position, String status) {
        if ((position < orderItems.size()) && position > -1) {
            OrderItem item = orderItems.get(position);
            item.setStatus(status);
            notifyDataSetChanged();
        }
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes one order and rebinds all rows, which also refreshes the positions captured by each
     * row's click handlers.
     */
    public void removeItem(int position) {
        if ((position < orderItems.size()) && position > -1) {
            orderItems.remove(position);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public OrderListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListAdapter.Holder holder, int position) {
        // Uses the holder's current adapter position; if that is -1, getItem's fallback binds an
        // empty order.
        final int pos = holder.getAdapterPosition();
        final OrderItem orderItem = getItem(pos);

        holder.tvOrderName.setText(orderItem.getReceiverName());
        holder.tvOrderDate.setText(orderItem.getOrderDate());
        holder.tvOrderNumber.setText(orderItem.getOrderNumber());
        holder.tvPhoneNumber.setText(orderItem.getReceiverPhone());

        // Rows are recycled, so the scan button, its text, the pay panel and the status badge go
        // back to their defaults before this order's rules apply; scanDefaultText restores the
        // label that a student-info order may have replaced.
        holder.btnScan.setVisibility(View.GONE);
        holder.btnScan.setText(holder.scanDefaultText);
        holder.lnPayOrder.setVisibility(View.GONE);
        holder.tvStatusOrder.setVisibility(View.VISIBLE);

        // status
        OrderStatusEnum status = orderItem.getOrderStatusEnum();

        // The enum helpers map the status to string and color resource ids; the text is shown
        // upper-cased.
        int statusText = OrderStatusEnumKt.getText(status);
        int statusColorRes = OrderStatusEnumKt.getColor(status);

        // The badge starts disabled and without an icon; only orders the helper allows to update
        // get the arrow and a click handler.
        holder.tvStatusOrder.setEnabled(false);
        holder.tvStatusOrder.setText(context.getResources().getString(statusText).toUpperCase());
        holder.tvStatusOrder.setTextColor(context.getResources().getColor(statusColorRes));
        holder.tvStatusOrder.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (OrderStatusEnumKt.availableToUpdateStatus(orderItem)) {
            holder.tvStatusOrder.setEnabled(true);
            holder.tvStatusOrder.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.arrow_down_icon, 0);
            holder.tvStatusOrder.setOnClickListener(
                    v -> mListener.onClickUpdateStatus(orderItem, pos));
        }

        // Unpaid orders show the pay panel; on the UNPAID tab the badge is also hidden, so the row
        // there shows the pay panel without the status text.
        if (OrderStatusEnum.UNPAID == orderItem.getOrderStatusEnum()) {
            holder.lnPayOrder.setVisibility(View.VISIBLE);
            if (paymentStatus == OrderTypeEnum.UNPAID) {
                holder.tvStatusOrder.setVisibility(View.GONE);
            }
        }

        // The scan button is enabled only for READY orders, unless the order has student info,
        // which enables it in any status and relabels it complete; e.g. a non-READY order with
        // student info shows an enabled complete button.
        if (OrderStatusEnumKt.visiblePickup(orderItem)) {
            holder.btnScan.setVisibility(View.VISIBLE);
            boolean isEnabled = (OrderStatusEnum.READY == status);
            if (orderItem.isExistStudentInfo()) {
                isEnabled = true;
                holder.btnScan.setText(context.getString(R.string.complete));
            }
            Utils.enableView(isEnabled, holder.btnScan);
        }

        // The store location row appears only for delivery orders; for pickup, the business
        // location goes into the address field under the store label.
        holder.llStoreLocation.setVisibility(orderItem.isDeliveryType() ? View.VISIBLE : View.GONE);

        // The delivery date is trimmed for both order types and shown under whichever time label
        // is set below.
        holder.tvDeliveryTime.setText(orderItem.getDeliveryDate().trim());

        if (orderItem.isDeliveryType()) {
            holder.tvDeliveryAddressLabel.setText(R.string.order_list_delivery_address);
            holder.tvDeliveryTimeLabel.setText(R.string.order_list_delivery_time);
            holder.tvDeliveryAddress.setText(orderItem.getReceiverAddress().trim());
            holder.tvStoreLocation.setText(orderItem.getBusinessLocation());
        } else {
            holder.tvDeliveryAddressLabel.setText(R.string.order_store_location);
            holder.tvDeliveryTimeLabel.setText(R.string.order_list_pickup_time);
            holder.tvDeliveryAddress.setText(orderItem.getBusinessLocation());
        }

        // The button and its surrounding layout both start pickup for this order and position.
        holder.btnScan.setOnClickListener(v -> mListener.onClickPickup(orderItem, pos));
        holder.lnScan.setOnClickListener(v -> mListener.onClickPickup(orderItem, pos));
        holder.btnCancelOrder.setOnClickListener(v -> mListener.onClickCancel(orderItem));
        holder.btnPayOrder.setOnClickListener(v -> mListener.onClickPayOrder(orderItem, pos));
        // Whole-row taps go through OnSingleClickListener before opening the order.
        holder.rootView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mListener.onClickItemOrder(orderItem, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderItems.size();
    }

    /**
     * Callbacks for row actions; the positions passed are those captured when the row was bound.
     */
    public interface OnClickScanListener {
        void onClickPickup(OrderItem orderItem, int position);

        void onClickCancel(OrderItem orderItem);

        void onClickItemOrder(OrderItem orderItem, int position);

        void onClickUpdateStatus(OrderItem orderItem, int position);

        void onClickPayOrder(OrderItem orderItem, int position);
    }

    /**
     * Looks up each row's views once per inflated layout.
     */
    static class Holder extends RecyclerView.ViewHolder {

        View rootView;
        TextView tvOrderName;
        TextView tvOrderDate;
        AutofitTextView tvOrderNumber;
        TextView tvPhoneNumber;
        TextView tvStatusOrder;
        Button btnScan;
        CharSequence scanDefaultText;
        LinearLayout llStoreLocation;
        LinearLayout llDeliveryAddress;
        LinearLayout lnScan;
        LinearLayout lnPayOrder;

        TextView tvDeliveryAddressLabel;
        TextView tvDeliveryAddress;

        TextView tvDeliveryTimeLabel;
        TextView tvDeliveryTime;

        TextView tvStoreLocation;

        Button btnCancelOrder;
        Button btnPayOrder;

        public Holder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_oder_list);
            tvOrderName = itemView.findViewById(R.id.order_name);
            tvPhoneNumber = itemView.findViewById(R.id.phone_number);
            tvOrderDate = itemView.findViewById(R.id.order_date);
            tvOrderNumber = itemView.findViewById(R.id.order_number);
            tvStatusOrder = itemView.findViewById(R.id.txt_order_status);
            btnScan = itemView.findViewById(R.id.btn_scan);
            // The label from the layout is saved so binding can restore it after the row showed
            // the complete label.
            scanDefaultText = btnScan.getText();
            llDeliveryAddress = itemView.findViewById(R.id.ll_delivery_address);
            llStoreLocation = itemView.findViewById(R.id.ll_store_location);
            lnScan = itemView.findViewById(R.id.ll_scan);
            lnPayOrder = itemView.findViewById(R.id.ln_pay_order);

            tvDeliveryAddressLabel = itemView.findViewById(R.id.tv_delivery_address_label);
            tvDeliveryAddress = itemView.findViewById(R.id.tv_delivery_address);

            tvDeliveryTimeLabel = itemView.findViewById(R.id.tv_delivery_time_label);
            tvDeliveryTime = itemView.findViewById(R.id.tv_delivery_time);

            tvStoreLocation = itemView.findViewById(R.id.tv_store_location);

            btnCancelOrder = itemView.findViewById(R.id.btn_cancel_order);
            btnPayOrder = itemView.findViewById(R.id.btn_pay_order);
            // The bold face is applied to the whole row first, then the listed views are given
            // regular, semibold or medium faces.
            Utils.overrideFonts(itemView, "fonts/gilroy_bold.ttf");
            Utils.overrideFonts(tvPhoneNumber, "fonts/gilroy_regular.ttf");
            Utils.overrideFonts(tvOrderDate, "fonts/gilroy_regular.ttf");
            Utils.overrideFonts(tvOrderNumber, "fonts/gilroy_regular.ttf");
            Utils.overrideFonts(tvStatusOrder, "fonts/gilroy_semibold.ttf");
            Utils.overrideFonts(tvDeliveryAddress, "fonts/gilroy_regular.ttf");
            Utils.overrideFonts(tvDeliveryTime, "fonts/gilroy_regular.ttf");
            Utils.overrideFonts(tvStoreLocation, "fonts/gilroy_regular.ttf");
            Utils.overrideFonts(btnScan, "fonts/gilroy_medium.ttf");
            Utils.overrideFonts(btnCancelOrder, "fonts/gilroy_medium.ttf");
            Utils.overrideFonts(btnPayOrder, "fonts/gilroy_medium.ttf");
        }
    }
}
