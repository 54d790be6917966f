/*
 * Lists gift card numbers for printing, showing only the last four characters of each with a
 * position label that starts at 1. Data arrives through setData, which swaps in the list and
 * refreshes; until then the count is zero.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.utility.Utils;

import java.util.List;

public class GiftCardNumberAdapter extends RecyclerView.Adapter<GiftCardNumberAdapter.ViewHolder> {

    private List<String> mList;
    private Context context;

    public GiftCardNumberAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        // The caller's list is kept by reference, so its later changes show after the next
        // refresh.
        this.mList = data;
        notifyDataSetChanged();
    }

    @Override
    public GiftCardNumberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_card_number_print,
                parent, false);
        return new GiftCardNumberAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GiftCardNumberAdapter.ViewHolder holder, int position) {
        // A single card needs no position, so the label is hidden; with two or more cards, every
        // row shows it.
        if (mList.size() == 1) {
            holder.tvPosition.setVisibility(View.GONE);
        } else {
            holder.tvPosition.setVisibility(View.VISIBLE);
        }

        // The label uses position + 1, so the first row reads 1.
        holder.tvPosition.setText(String.format(context.getString(R.string.label_position_gift_card), String.valueOf(position + 1)));

        String giftCardValue = mList.get(position);

        // Each value must be at least four characters long, or substring throws; for
        // "1234567890123456" the row shows "3456".
        holder.tvGiftCardNumber.setText(giftCardValue.substring(giftCardValue.length() - 4));

        Utils.overrideFonts(holder.rootView,"fonts/gilroy_semibold.ttf");

    }

    @Override
    public int getItemCount() {
        if (mList != null)
            return mList.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvGiftCardNumber, tvPosition;
        private View rootView;


        private ViewHolder(View itemView) {
            super(itemView);
            tvGiftCardNumber = itemView.findViewById(R.id.tv_gift_card_number);
            tvPosition = itemView.findViewById(R.id.tv_position);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }
}
