/*
 * Shows one thumbnail per MerchantPeopleNearByItem, inflated from merchant_people_near_thumb. Each
 * item's image URL is loaded through UILImageUtils, with R.drawable.icon_kard as the last
 * argument. The Holder kept in each view's tag lets recycled views skip findViewById on later
 * calls.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.MerchantPeopleNearByItem;
import com.bradevo.kanoopos.utility.UILImageUtils;

import java.util.List;

public class MerchantPeopleNearByAdapter extends ArrayAdapter<MerchantPeopleNearByItem> {

    public MerchantPeopleNearByAdapter(Context context, List<MerchantPeopleNearByItem> listPeople) {
        super(context, R.layout.merchant_people_near_thumb, listPeople);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            convertView = mInflater.inflate(R.layout.merchant_people_near_thumb, parent, false);

            holder = new Holder();
            holder.kardThumb = (ImageView) convertView.findViewById(R.id.kard_thumb);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MerchantPeopleNearByItem item = getItem(position);

        // When getItem returns null, no load is started, so a recycled view keeps the image from
        // its previous item.
        if(item != null) {
            UILImageUtils.loadImage(holder.kardThumb,
                    item.getImageUrl(),
                    1,
                    0, 0,
                    0, 0, 0,
                    R.drawable.icon_kard);
        }

        return convertView;
    }

    /**
     * Holds the one ImageView that getView rebinds for each position.
     */
    private class Holder {
        ImageView kardThumb;
    }
}
