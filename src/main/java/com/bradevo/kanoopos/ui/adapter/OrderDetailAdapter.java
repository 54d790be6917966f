/*
 * Backs an AdapterView through BaseAdapter with the product lines of one order: quantity, name,
 * joined options, and unit and total price formatted as USD. When the constructor flag is set,
 * each line also shows a menu group, an order date and a completion badge. The list and the flag
 * are fixed at construction. getView reads each row through getItem and reuses a Holder kept in
 * the row's tag. Tapping the badge on a line whose status is not COMPLETE passes that line to the
 * OnCompleteOrderListener.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.OrderDetailProduct;
import com.bradevo.kanoopos.utility.Utils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<OrderDetailProduct> orderDetailProductItems;
    private OnCompleteOrderListener mListener;
    /**
     * When true, rows show the menu group, order date and completion badge; when false, getView
     * leaves the visibility of those views as it is.
     */
    private boolean isExistStudentInfo;
    public OrderDetailAdapter(Context activity, ArrayList<OrderDetailProduct> mItems,
                              boolean isExistStudentInfo, OnCompleteOrderListener mListener) {
        context = activity;
        orderDetailProductItems = mItems;
        this.mListener = mListener;
        this.isExistStudentInfo = isExistStudentInfo;
    }

    @Override
    public int getCount() {

        // A null list reports zero rows instead of throwing.
        if (orderDetailProductItems != null) {
            return orderDetailProductItems.size();
        } else {

            return 0;
        }
    }

    @Override
    public OrderDetailProduct getItem(int position) {
        // Positions outside 0..size-1 give null; with three items, position 3 or -1 returns null,
        // and getView then skips all text binding for that row.
        if ((position < orderDetailProductItems.size()) && position > -1) {
            return orderDetailProductItems.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when the list changes.
        return position;
    }

    /**
     * Caches the row's text views; one instance is created per inflated row and stored in its tag.
     */
    private class Holder {
        TextView tvQuantity;
        TextView tvItemName;
        TextView tvOption;
        TextView tvUnitPrice;
        TextView tvTotalPrice;
        TextView tvMenuGroup;
        TextView tvOrderDate;
        TextView tvCompleteOrder;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a fresh row is inflated; a recycled convertView brings back its Holder through
        // getTag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_detail_item, null);

            holder = new Holder();
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvQuantity = (TextView) convertView.findViewById(R.id.tv_order_quantity);
        holder.tvItemName = (TextView) convertView.findViewById(R.id.tv_order_item);
        holder.tvOption = (TextView) convertView.findViewById(R.id.tv_order_option);
        holder.tvUnitPrice = (TextView) convertView.findViewById(R.id.tv_order_unit_price);
        holder.tvTotalPrice = (TextView) convertView.findViewById(R.id.tv_order_total_price);
        holder.tvMenuGroup = (TextView) convertView.findViewById(R.id.tv_menu_group);
        holder.tvOrderDate = (TextView) convertView.findViewById(R.id.tv_order_date);
        holder.tvCompleteOrder = (TextView) convertView.findViewById(R.id.tv_complete_order_detail_item);
        OrderDetailProduct orderDetailProduct = getItem(position);

        if (orderDetailProduct != null) {
            holder.tvQuantity.setText(String.valueOf(orderDetailProduct.getQuantity()));
            holder.tvItemName.setText(orderDetailProduct.getItemName());
            if(isExistStudentInfo) {
                holder.tvMenuGroup.setVisibility(View.VISIBLE);
                holder.tvOrderDate.setVisibility(View.VISIBLE);
                holder.tvCompleteOrder.setVisibility(View.VISIBLE);
                // Status is matched ignoring case, so "complete" and "COMPLETE" both show the
                // completed badge; only these two values set the badge's background and text.
                if("COMPLETE".equalsIgnoreCase(orderDetailProduct.getStatus())) {
                    holder.tvCompleteOrder.setBackgroundResource(R.drawable.bg_order_detail_completed);
                    holder.tvCompleteOrder.setText(R.string.order_completed);
                } else if ("PENDING".equalsIgnoreCase(orderDetailProduct.getStatus())) {
                    holder.tvCompleteOrder.setBackgroundResource(R.drawable.bg_complete_order_detail);
                    holder.tvCompleteOrder.setText(R.string.txt_complete);
                }
                holder.tvMenuGroup.setText(orderDetailProduct.getMenuGroup());
                holder.tvOrderDate.setText(orderDetailProduct.getOrderDate());
            }

            // Options are joined with a comma and a space, e.g. ["Large", "No ice"] becomes
            // "Large, No ice"; an empty list yields "", which hides the option line below.
            String options = StringUtils.join(orderDetailProduct.getValueOptions(), ", ");

            holder.tvOption.setText(options);
            if(("").equals(options)){
                holder.tvOption.setVisibility(View.GONE);
            }else{
                holder.tvOption.setVisibility(View.VISIBLE);
            }

            holder.tvUnitPrice.setText(Utils.exchangeCurrency(orderDetailProduct.getUnitPrice(), "USD"));
            holder.tvTotalPrice.setText(Utils.exchangeCurrency(orderDetailProduct.getTotalPrice(), "USD"));

            // The row-wide semibold face is set first, then the option, menu group and date views
            // are given the medium italic face.
            Utils.overrideFonts(convertView, "fonts/gilroy_semibold.ttf");
            Utils.overrideFonts(holder.tvOption, "fonts/gilroy_mediumitalic.ttf");
            Utils.overrideFonts(holder.tvMenuGroup, "fonts/gilroy_mediumitalic.ttf");
            Utils.overrideFonts(holder.tvOrderDate, "fonts/gilroy_mediumitalic.ttf");
        }

        holder.tvCompleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on a line that is already COMPLETE are ignored; any other status, including
                // PENDING, is reported to the listener.
                if(!"COMPLETE".equalsIgnoreCase(orderDetailProduct.getStatus())) {
                    mListener.completeOrder(orderDetailProduct);
                }
            }
        });
        return convertView;
    }

    public interface OnCompleteOrderListener {
        void completeOrder(OrderDetailProduct orderDetailProduct);
    }
}
