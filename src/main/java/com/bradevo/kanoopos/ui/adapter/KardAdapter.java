/*
 * Shows a list of cards as rows inflated from item_kard, each with a fixed balance title, a
 * thumbnail loaded through GlideLoader and a price line. onBindViewHolder picks where the price
 * comes from using flags on each KardResponse. The list and Context given to the constructor are
 * kept and read on every bind.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.utility.GlideLoader;
import com.bradevo.kanoopos.utility.Utils;

import java.util.List;

public class KardAdapter extends RecyclerView.Adapter<KardAdapter.KardViewHolder> {

    private Context mContext;
    private List<KardResponse> data;

    public KardAdapter(List<KardResponse> mCardBase, Context mContext) {
        this.data = mCardBase;
        this.mContext = mContext;
    }

    @Override
    public KardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself when it lays
        // it out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kard, parent, false);
        return new KardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KardViewHolder holder, int position) {
        KardResponse data = this.data.get(position);

        holder.txtTitleRedeem.setText(mContext.getResources().getString(R.string.gift_card_balance));
        GlideLoader.loadView(mContext, data.getImgThumbnail(), holder.imgKard);
        // A gift flag of 1 shows the certificate value. Otherwise, category 2, or campaign type 8
        // with activeFunkKard 1, has purchaseValue parsed into a number. Every other card shows
        // the purchaseValue text unchanged.
        if(data.getIsGiftKard() == 1) {
            holder.txtPriceKard.setText(Utils.exchangeCurrency(data.getCertValue(), "USD"));
        } else {
            if (data.getCategoryCard() == 2 || (data.getCampaignType() == 8 && data.getActiveFunkKard() == 1)) {
                // Example: purchase value "$12.50" is handed to Utils.removeCurrency with "$", the
                // remainder is parsed by Double.valueOf to 12.5 and then formatted as USD; text
                // that is still not numeric makes Double.valueOf throw NumberFormatException.
                String purchaseValue = Utils.removeCurrency(data.getPurchaseValue(), "$");
                double price = Double.valueOf(purchaseValue);
                holder.txtPriceKard.setText(Utils.exchangeCurrency(price, "USD"));
            } else {
                holder.txtPriceKard.setText(data.getPurchaseValue());
            }
        }

        // Fonts are set on every bind rather than once per holder, so each rebound row gets them
        // again.
        Utils.overrideFonts(holder.txtTitleRedeem, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(holder.txtPriceKard, "fonts/gilroy_bold.ttf");

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView requests no rows.
        return data != null ? data.size() : 0;
    }

    /**
     * Caches the three child views of item_kard once per inflated row, so binding does no lookups.
     */
    static class KardViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgKard;
        private TextView txtPriceKard, txtTitleRedeem;

        KardViewHolder(View v) {
            super(v);

            this.imgKard = v.findViewById(R.id.itemKard_img_giftkard);
            this.txtPriceKard = v.findViewById(R.id.itemKard_ringup_kard_money);
            this.txtTitleRedeem = v.findViewById(R.id.itemKard_txt_redeem_title);
        }
    }
}
