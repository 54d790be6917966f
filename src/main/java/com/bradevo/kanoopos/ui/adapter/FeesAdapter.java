/*
 * Binds fee rows into a RecyclerView; each row shows a type label, the amount formatted without a
 * sign and a fixed "B$" label. A separator line appears only on VAT and discount rows. In the
 * default font mode, the label is bolded by row position. In SD mode, set through the
 * three-argument constructor, the amount moves to a second text view and the label is bolded by
 * the item's own flag.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.DataFees;
import com.bradevo.kanoopos.utility.Utils;

import java.util.ArrayList;

public class FeesAdapter extends RecyclerView.Adapter<FeesAdapter.ViewHolder> {

    private ArrayList<DataFees> mList;
    private Context mContext;
    /**
     * False unless the three-argument constructor sets it.
     */
    private boolean isSDType;

    public FeesAdapter(ArrayList<DataFees> list, Context context) {
        mList = list;
        mContext = context;
    }

    public FeesAdapter(ArrayList<DataFees> list, Context context, boolean isSDType) {
        mList = list;
        mContext = context;
        this.isSDType = isSDType;
    }

    @NonNull
    @Override
    public FeesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fees,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeesAdapter.ViewHolder holder, int position) {
        DataFees data = mList.get(position);
        // getFees must return text that Double.parseDouble accepts, or binding throws
        // NumberFormatException.
        holder.tvFee.setText(Utils.exchangeCurrencyWithoutSign(Double.parseDouble(data.getFees())));
        holder.tvCurrency.setText("B$");
        holder.tvFeesType.setText(data.getFeesType());
        // The line is hidden unless the type equals R.string.txt_vat ignoring case, or contains
        // R.string.discount with matching case.
        if (!data.getFeesType().equalsIgnoreCase(mContext.getString(R.string.txt_vat))
                && !data.getFeesType().contains(mContext.getString(R.string.discount))) {
            holder.imgFeeLine.setVisibility(View.GONE);
        } else
            holder.imgFeeLine.setVisibility(View.VISIBLE);

        // In SD mode, tvFee is hidden and tvFeeSD carries the same value, always in bold.
        if (isSDType) {
            holder.tvFee.setVisibility(View.GONE);
            holder.tvFeeSD.setVisibility(View.VISIBLE);
            holder.tvFeeSD.setText(Utils.exchangeCurrencyWithoutSign(Double.parseDouble(data.getFees())));
            setFontSD(holder, data.isGilroyBold());
        } else {
            setFont(position, holder);
        }

    }

    @Override
    public int getItemCount() {
        if (mList == null) return 0;
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFeesType, tvCurrency, tvFee,tvFeeSD;
        ImageView imgFeeLine;
        ConstraintLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);

            tvFeesType = itemView.findViewById(R.id.tv_fee_type);
            tvCurrency = itemView.findViewById(R.id.tv_currency);
            tvFee = itemView.findViewById(R.id.tv_fee);
            tvFeeSD = itemView.findViewById(R.id.tv_fee_sd);
            imgFeeLine = itemView.findViewById(R.id.imv_fee_line);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }

    private void setFont(int position, ViewHolder viewHolder) {
        Utils.overrideFonts(viewHolder.rootView, "fonts/gilroy_regular.ttf");

        // Fixed positions get a bold label: with six rows, rows 0, 4 and 5 are bold and rows 1 to
        // 3 are regular. The whole row is reset to regular first because holders are reused.
        if (position == 0 || position == 4 || position == 5)
            Utils.overrideFonts(viewHolder.tvFeesType, "fonts/gilroy_bold.ttf");
        else
            Utils.overrideFonts(viewHolder.tvFeesType, "fonts/gilroy_regular.ttf");

    }

    private void setFontSD(ViewHolder viewHolder,boolean isBold) {
        Utils.overrideFonts(viewHolder.tvFeeSD,"fonts/gilroy_bold.ttf");
        if (isBold)
            Utils.overrideFonts(viewHolder.tvFeesType, "fonts/gilroy_bold.ttf");
        else
            Utils.overrideFonts(viewHolder.tvFeesType, "fonts/gilroy_regular.ttf");

    }

}
