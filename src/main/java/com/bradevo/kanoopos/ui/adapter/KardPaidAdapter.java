/*
 * Shows paid or linked payment sources as item_kard rows, filling the same row in one of two ways
 * in onBindViewHolder. A row whose KardResponse has an account type gets a built-in drawable, a
 * matching title and a masked number or wallet address. A row without one gets the card thumbnail,
 * an optional merchant name and a balance or price. The list and Context given to the constructor
 * are kept and read on every bind.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.utility.GlideLoader;
import com.bradevo.kanoopos.utility.Utils;

import java.util.List;

public class KardPaidAdapter extends RecyclerView.Adapter<KardPaidAdapter.KardViewHolder> {

    private Context mContext;
    private List<KardResponse> data;

    public KardPaidAdapter(List<KardResponse> mCardBase, Context mContext) {
        this.data = mCardBase;
        this.mContext = mContext;
    }

    @Override
    public KardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kard, parent, false);
        return new KardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KardViewHolder holder, int position) {
        KardResponse data = this.data.get(position);
        // This is set first as a default. The account-type branches below replace it, and a
        // non-empty account type that matches none of them keeps this title.
        holder.txtTitleRedeem.setText(mContext.getResources().getString(R.string.redemptioncode_balance_title));
        if(!TextUtils.isEmpty(data.getAccountType())){
            // "KK", "CC" and "BA" are matched case-sensitively, while "MASTER_KK" and "ETH" ignore
            // case. So "kk" matches no branch, starts no image load and keeps the default title.
            if(data.getAccountType().equals("KK")) {
                Glide.with(holder.itemView)
                        .load(R.drawable.bg_kashkard_green)
                        .into(holder.imgKard);
                holder.txtTitleRedeem.setText(mContext.getResources().getString(R.string.cash_card_number));
            } else if(data.getAccountType().equals("CC")){
                Glide.with(holder.itemView)
                        .load(R.drawable.bg_credit_kard)
                        .into(holder.imgKard);
                holder.txtTitleRedeem.setText(mContext.getResources().getString(R.string.credit_card_number));
            } else if(data.getAccountType().equals("BA")){
                Glide.with(holder.itemView)
                        .load(R.drawable.bg_bank_card)
                        .into(holder.imgKard);
                holder.txtTitleRedeem.setText(mContext.getResources().getString(R.string.bank_account_number));
            } else if(data.getAccountType().equalsIgnoreCase("MASTER_KK")){
                Glide.with(holder.itemView)
                        .load(R.drawable.card_master)
                        .into(holder.imgKard);
                holder.txtTitleRedeem.setText(mContext.getResources().getString(R.string.master_cash_card_number));
            } else if(data.getAccountType().equalsIgnoreCase("ETH")){
                Glide.with(holder.itemView)
                        .load(R.drawable.bg_eth_card)
                        .into(holder.imgKard);
                holder.txtTitleRedeem.setText(mContext.getResources().getString(R.string.eth_card_address));
            }
            // The name line is hidden for every account-type row, but its text is still set to the
            // card type.
            holder.txtRingUpNameKard.setVisibility(View.GONE);
            holder.txtRingUpNameKard.setText(data.getCardType());

            // Example: last4 "4321" shows as "xxxx xxxx xxxx 4321", while any casing of "ETH"
            // shows the full wallet address instead.
            if(data.getAccountType().equalsIgnoreCase("ETH")){
                holder.txtPriceKard.setText(data.getWalletAddress());
            } else {
                holder.txtPriceKard.setText("xxxx xxxx xxxx " +data.getLast4());
            }
        } else {
            // The name line's visibility is set in both cases below because holders are reused
            // across the two branches, and an account-type row leaves it hidden.
            GlideLoader.loadView(mContext, data.getImgThumbnail(), holder.imgKard);
            if (!TextUtils.isEmpty(data.getMerchantName())) {
                holder.txtRingUpNameKard.setVisibility(View.VISIBLE);
                holder.txtRingUpNameKard.setText(data.getMerchantName());
            } else {
                holder.txtRingUpNameKard.setVisibility(View.GONE);
            }

            // A gift flag of 1 or 2 shows balanceAfter, read straight from the field. Other cards
            // follow the KardAdapter price rules: category 2, or campaign type 8 with
            // activeFunkKard 1, parses purchaseValue after Utils.removeCurrency is given "$", and
            // a non-numeric remainder makes Double.valueOf throw NumberFormatException.
            if(data.getIsGiftKard() == 1 || data.getIsGiftKard() == 2) {
                holder.txtPriceKard.setText(Utils.exchangeCurrency(data.balanceAfter, "USD"));
            } else {
                if (data.getCategoryCard() == 2 || (data.getCampaignType() == 8 && data.getActiveFunkKard() == 1)) {
                    String purchaseValue = Utils.removeCurrency(data.getPurchaseValue(), "$");
                    double price = Double.valueOf(purchaseValue);
                    holder.txtPriceKard.setText(Utils.exchangeCurrency(price, "USD"));
                } else {
                    holder.txtPriceKard.setText(data.getPurchaseValue());
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return data != null ? data.size() : 0;
    }

    /**
     * Looks up the row's child views once per inflated item_kard layout so that binding can reuse
     * them.
     */
    static class KardViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgKard;
        private TextView txtRingUpNameKard, txtPriceKard, txtTitleRedeem;
        private LinearLayout lnInfo;

        KardViewHolder(View v) {
            super(v);

            this.imgKard = v.findViewById(R.id.itemKard_img_giftkard);
            this.txtRingUpNameKard = v.findViewById(R.id.itemKard_ringup_namekard);
            this.txtPriceKard = v.findViewById(R.id.itemKard_ringup_kard_money);
            this.lnInfo = v.findViewById(R.id.ln_info);
            this.txtTitleRedeem = v.findViewById(R.id.itemKard_txt_redeem_title);

        }
    }
}
