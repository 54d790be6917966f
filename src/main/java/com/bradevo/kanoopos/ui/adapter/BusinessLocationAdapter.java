/*
 * Feeds a spinner-style list of business locations in which position 0 is a placeholder row. That
 * row cannot be selected and is drawn in a placeholder colour with an italic font, while the other
 * rows show the address in the summary colour. The drop-down rows and the closed view are both
 * built by getView, so they look the same.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.BusinessLocationItem;
import com.bradevo.kanoopos.utility.Utils;

import java.util.List;

public class BusinessLocationAdapter extends ArrayAdapter {

    private final LayoutInflater mInflater;
    private final int mResource;

    private List<BusinessLocationItem> mLocationItems;
    private Context mContext;

    public BusinessLocationAdapter(@NonNull Context context, @LayoutRes int resource, List arrayLocation) {
        super(context, resource, arrayLocation);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        // The raw list is cast without a check; its elements must be BusinessLocationItem, or
        // later reads fail with ClassCastException.
        this.mLocationItems = (List<BusinessLocationItem>) arrayLocation;
    }

    @Override
    public int getCount() {
        if (mLocationItems != null)
            return mLocationItems.size();
        else
            return 0;
    }

    @Override
    public BusinessLocationItem getItem(int position) {
        // A negative position or one past the end returns null instead of throwing, and getView
        // then leaves the row text unchanged.
        if (position < mLocationItems.size() && position > -1)
            return mLocationItems.get(position);
        else
            return null;
    }

    public int getLocationId(int position) {
        // Returns -1 for out-of-range positions, matching getItem's bounds.
        if (position < mLocationItems.size() && position > -1)
            return mLocationItems.get(position).getId();
        else
            return -1;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the placeholder at position 0 is disabled.
        return position != 0;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
            holder = new Holder();
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvLocationName = (TextView) convertView.findViewById(R.id.tv_business_location_name);

        BusinessLocationItem locationItem = getItem(position);
        if (locationItem != null) {
            holder.tvLocationName.setText(locationItem.getAddress());
        }

        // Font and colour are set again on every bind because row views are reused; without the
        // else branch, a reused placeholder row would keep the placeholder colour on a real
        // location.
        Utils.overrideFonts(convertView,"fonts/gilroy_regular.ttf");

        if(position == 0){
            holder.tvLocationName.setTextColor(Utils.getColorDrawble(mContext,R.color.color_placeholder_location));
            Utils.overrideFonts(holder.tvLocationName,"fonts/gilroy_regularitalic.ttf");
        }else {
            holder.tvLocationName.setTextColor(Utils.getColorDrawble(mContext,R.color.color_summary_text));
        }

        return convertView;
    }

    private class Holder {
        private TextView tvLocationName;
    }
}
