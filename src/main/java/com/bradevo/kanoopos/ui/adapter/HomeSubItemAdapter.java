/*
 * Variant of the feature adapter that draws rows without an icon and can put a badge with the
 * number of new orders on the orders-list entry. Items come from changeListChild, whose
 * ItemFeatureChild elements go into the inherited ItemFeature list. setTotalNewOrders updates the
 * count and redraws. Row height, fading and click handling follow the parent's rules.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.ItemFeature;
import com.bradevo.kanoopos.item.ItemFeatureChild;
import com.bradevo.kanoopos.utility.Utils;

import java.util.ArrayList;

public class HomeSubItemAdapter extends HomeItemAdapter {

    /**
     * Zero keeps the badge hidden; only positive values show it.
     */
    private int totalNewOrders = 0;

    public HomeSubItemAdapter(Context mContext, int heightItemAdapter, OnClickItemListener listener) {
        super(mContext, heightItemAdapter, listener);
    }

    public void changeListChild(ArrayList<ItemFeatureChild> list) {
        this.list.clear();
        // Replaces the inherited list's contents in place, the same way changeList does.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setTotalNewOrders(int total) {
        this.totalNewOrders = total;
        // Redraws every row so the badge on the orders entry shows the new count at once.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_home_sub_adapter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.lnRoot = (LinearLayout) convertView.findViewById(R.id.ln_root);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.total = (TextView) convertView.findViewById(R.id.tv_count);
            Utils.overrideFonts(convertView, "fonts/gilroy_semibold.ttf");
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();

        LinearLayout.LayoutParams LayoutParams2 = (LinearLayout.LayoutParams) viewHolder.lnRoot.getLayoutParams();
        LayoutParams2.height = HEIGHT_ITEM;
        viewHolder.lnRoot.setLayoutParams(LayoutParams2);
        final ItemFeature itemFeature = list.get(position);

        viewHolder.name.setText(itemFeature.getName());

        if (!"1".equalsIgnoreCase(itemFeature.getValue()))
            viewHolder.lnRoot.setAlpha(0.5f);
        else
            viewHolder.lnRoot.setAlpha(1f);

        // badge with the count of new orders, capped for display above 99
        viewHolder.total.setVisibility(View.GONE);
        // The badge is hidden first on every bind so reused rows don't keep it, and it is shown
        // only for the code "merchantfeatures.orders.orderslist" (ignoring case) with a positive
        // count. Example: a count of 5 shows "5", while 150 shows the R.string.display_max_total
        // text. getCode must not return null here.
        if (itemFeature.getCode().equalsIgnoreCase("merchantfeatures.orders.orderslist") && totalNewOrders > 0) {
            viewHolder.total.setVisibility(View.VISIBLE);
            String total = String.valueOf(totalNewOrders);
            if (totalNewOrders > 99)
                total = mContext.getResources().getString(R.string.display_max_total);
            viewHolder.total.setText(total);
        }

        viewHolder.lnRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickItem(itemFeature);
            }
        });
        return convertView;
    }
}
