/*
 * Builds rows for a list of features. Each row gets a fixed height from the constructor and the
 * feature's name and icon, and is faded when the feature's value is not "1". Tapping a row passes
 * its ItemFeature to the listener given at construction. The fields are protected so that
 * HomeSubItemAdapter reuses the list, height and listener with its own row layout.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.ItemFeature;
import com.bradevo.kanoopos.utility.Utils;

import java.util.ArrayList;

public class HomeItemAdapter extends BaseAdapter {

    /**
     * Created once and refilled in place by changeList.
     */
    protected ArrayList<ItemFeature> list = new ArrayList<>();
    protected Context mContext;
    protected int HEIGHT_ITEM;
    protected OnClickItemListener listener;

    public HomeItemAdapter(Context mContext, int heightItemAdapter, OnClickItemListener listener) {
        this.mContext = mContext;
        HEIGHT_ITEM = heightItemAdapter;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public void changeList(ArrayList<ItemFeature> list) {
        // Copies the caller's items into the adapter's own list, so later changes to the caller's
        // list do not show until changeList runs again.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_home_adapter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.lnRoot = (LinearLayout) convertView.findViewById(R.id.ln_root);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            // Fonts are applied only when a row is first inflated; reused rows keep them.
            Utils.overrideFonts(convertView, "fonts/gilroy_semibold.ttf");
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();

        // The height is set on every bind and overrides the layout's own value, so all rows match
        // HEIGHT_ITEM.
        LinearLayout.LayoutParams LayoutParams2 = (LinearLayout.LayoutParams) viewHolder.lnRoot.getLayoutParams();
        LayoutParams2.height = HEIGHT_ITEM;
        viewHolder.lnRoot.setLayoutParams(LayoutParams2);

        final ItemFeature itemFeature = list.get(position);

        viewHolder.name.setText(itemFeature.getName());
        viewHolder.image.setImageResource(itemFeature.getImage());

        // features whose value is not "1" are shown faded
        if (!"1".equalsIgnoreCase(itemFeature.getValue()))
            viewHolder.lnRoot.setAlpha(0.5f);
        else
            viewHolder.lnRoot.setAlpha(1f);

        // The listener is set on every bind, so a reused row reports the item now bound to it;
        // faded rows still deliver clicks.
        viewHolder.lnRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickItem(itemFeature);
            }
        });

        return convertView;
    }

    class ViewHolder {

        LinearLayout lnRoot;

        TextView name;
        ImageView image;
        /**
         * Filled only by HomeSubItemAdapter for its count badge; this class never sets it.
         */
        TextView total;
    }

    public interface OnClickItemListener {
        void onClickItem(ItemFeature itemFeature);
    }
}
