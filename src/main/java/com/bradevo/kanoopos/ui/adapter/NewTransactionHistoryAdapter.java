/*
 * Renders transaction history rows with an avatar, type, amount, card or party name, a relative
 * date and refund badges. The adapter keeps a reference to the same list it hands to ArrayAdapter,
 * so clearData and setItems change what getItem and getCount read, then notify the view. getView
 * picks the amount text, name and avatar from the row's category code, parses the row's timestamp
 * and may show the refunded badge. Any exception thrown while binding is caught and printed, and
 * the row keeps whatever was set before it.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.item.ItemTransactionHistory;
import com.bradevo.kanoopos.utility.GlideLoader;
import com.bradevo.kanoopos.utility.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class NewTransactionHistoryAdapter extends ArrayAdapter<ItemTransactionHistory> {

    /**
     * This is the same object as the list passed to super, so changing it changes the adapter's
     * data.
     */
    ArrayList<ItemTransactionHistory> mList;

    public NewTransactionHistoryAdapter(Context context, ArrayList<ItemTransactionHistory> list) {
        super(context, R.layout.item_trans_hostory_new, list);
        this.mList = list;
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so to replace the contents call clearData first. Passing null
     * makes addAll throw NullPointerException.
     */
    public void setItems(ArrayList<ItemTransactionHistory> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counting from mList keeps the count in step with clearData and setItems.
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(getContext());

            convertView = mInflater.inflate(R.layout.item_trans_hostory_new, parent, false);

            Holder vh = new Holder();
            vh.civAvatar = convertView.findViewById(R.id.civ_history_avatar);
            vh.tvHistoryType = convertView.findViewById(R.id.tv_history_type);
            vh.tvHistoryAmount = convertView.findViewById(R.id.tv_history_amount);
            vh.tvHistoryKardName = convertView.findViewById(R.id.tv_history_kard_name);
            vh.tvHistoryDate = convertView.findViewById(R.id.tv_history_date);
            vh.llRefunded = convertView.findViewById(R.id.ll_refunded);
            vh.llRefundPending = convertView.findViewById(R.id.ll_refund_pending);
            vh.llRefundRejected = convertView.findViewById(R.id.ll_refund_rejected);


            // Fonts are applied only when a row view is first inflated; recycled views keep them.
            Utils.overrideFonts(convertView.findViewById(R.id.root_list_history_transaction), "fonts/gilroy_medium.ttf");

            convertView.setTag(vh);
        }

        Holder holder = (Holder) convertView.getTag();
        // Amount and date are cleared before the try, so if binding throws, a recycled row does
        // not keep the previous item's amount or date.
        holder.tvHistoryAmount.setText("");
        holder.tvHistoryDate.setText("");
        ItemTransactionHistory itemTransactionHistory = getItem(position);
        try {
            // For an empty avatar URL, any pending Glide request on the view is cleared before the
            // icon is set, so a slow load for the view's earlier item cannot replace it. Several
            // categories below start another load into the same view, which replaces this one.
            if (!itemTransactionHistory.getAvatar().equals("")) {
                Glide.with(getContext())
                        .load(itemTransactionHistory.getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_profile)
                                .error(R.drawable.icon_profile))
                        .into(holder.civAvatar);
            } else {
                Glide.with(getContext()).clear(holder.civAvatar);
                holder.civAvatar.setImageResource(R.drawable.icon_profile);
            }
            String typeRedeem = "";
            holder.tvHistoryType.setText(itemTransactionHistory.getType());
            holder.tvHistoryKardName.setText(itemTransactionHistory.getKardName());
            // All three badges are hidden first. Category 2 and the refund check near the end are
            // the only places that show one again.
            holder.llRefunded.setVisibility(View.GONE);
            holder.llRefundPending.setVisibility(View.GONE);
            holder.llRefundRejected.setVisibility(View.GONE);

            // Branches are tried in order of category code, and each one sets typeRedeem, the text
            // shown as the amount.
            if (itemTransactionHistory.getCategoryCard() == 3) {
                // ordinal suffix for the redeem count
                int redeemTime = itemTransactionHistory.getRedeemTime();
                // Example: redeemTime 1, 2 and 3 give "1st", "2nd" and "3rd"; 0 gives "0"; any
                // other count, such as 4 or 12, takes "th".
                String dayPostFix = "th";
                switch (redeemTime) {
                    case 1:
                        dayPostFix = "st";
                        break;
                    case 2:
                        dayPostFix = "nd";
                        break;
                    case 3:
                        dayPostFix = "rd";
                        break;
                    case 0:
                        dayPostFix = "";
                        break;
                }

                typeRedeem = String.valueOf(itemTransactionHistory.getRedeemTime()) + dayPostFix;
            } else if (itemTransactionHistory.getCategoryCard() == 17
                    || itemTransactionHistory.getCategoryCard() == 16
                    || itemTransactionHistory.getCategoryCard() == 8) {
                typeRedeem = Utils.exchangeCurrency(itemTransactionHistory.getAmountWithFee(), "USD");
            } else if (itemTransactionHistory.getCategoryCard() == 27) {
                typeRedeem = Utils.exchangeCurrency(itemTransactionHistory.getAmountWithFee(), "USD");
                holder.tvHistoryKardName.setText(itemTransactionHistory.getNameSource());
                GlideLoader.loadFullCircleView(getContext(),
                        R.drawable.loading_rect_circle, itemTransactionHistory.getKardImage(), holder.civAvatar);
            } else if (itemTransactionHistory.getCategoryCard() == 12) {
                // Categories 12 and 25 add the total fee to amountWithFee. For example, 10.0 plus
                // 0.5 is formatted as USD from 10.5.
                typeRedeem = Utils.exchangeCurrency(itemTransactionHistory.getAmountWithFee() + itemTransactionHistory.getTotalFee(), "USD");
            } else if (itemTransactionHistory.getCategoryCard() == 18) {
                // Example: a difference of -2.5 formats 2.5 and then gets a leading "-", so the
                // sign appears before the currency text. The staff member's name replaces the card
                // name, and the merchant logo is loaded only when merchantAccountObj is set.
                typeRedeem = Utils.exchangeCurrency(Math.abs(itemTransactionHistory.getDifferencesAmount()), "USD");
                if (itemTransactionHistory.getDifferencesAmount() < 0) {
                    typeRedeem = "-" + typeRedeem;
                }
                holder.tvHistoryKardName.setText(itemTransactionHistory.getStaffFullName());
                if (VKRegApplication.merchantAccountObj != null) {
                    String merchantLogo = VKRegApplication.merchantAccountObj.getMerchantLogo();
                    GlideLoader.loadFullCircleView(getContext(),
                            R.drawable.loading_rect_circle, merchantLogo, holder.civAvatar);
                }
            } else if (itemTransactionHistory.getCategoryCard() == 19 ||
                    itemTransactionHistory.getCategoryCard() == 21) {
                // The point amount text comes ready-made from the item and is shown unchanged.
                typeRedeem = itemTransactionHistory.getTransactionPointAmount(getContext());
            } else if (itemTransactionHistory.getCategoryCard() == 22) {
                // The "system_kk" account type is checked first. Otherwise, when the source id
                // equals the id of merchantAccountObj, the row shows the destination party with a
                // negative amount; in every other case it shows the source party with a positive
                // amount.
                if ("system_kk".equalsIgnoreCase(itemTransactionHistory.getUserAccountType())) {
                    holder.tvHistoryKardName.setText(getContext().getResources().getString(R.string.transaction_kanoo_cash_card));
                    GlideLoader.loadCircleView(getContext(), R.drawable.ic_kanoo, holder.civAvatar, 50);
                    typeRedeem = "-" + Utils.exchangeCurrency(itemTransactionHistory.getRedemptionAmountNumber(), "USD");
                } else if (VKRegApplication.merchantAccountObj.getIdUsers() == itemTransactionHistory.getSourceId()) {
                    holder.tvHistoryKardName.setText(itemTransactionHistory.getNameDest());
                    String merchantLogo = itemTransactionHistory.getImageDest();
                    GlideLoader.loadFullCircleView(getContext(),
                            R.drawable.loading_rect_circle, merchantLogo, holder.civAvatar);
                    typeRedeem = "-" + Utils.exchangeCurrency(itemTransactionHistory.getRedemptionAmountNumber(), "USD");
                } else {
                    holder.tvHistoryKardName.setText(itemTransactionHistory.getNameSource());
                    String merchantLogo = itemTransactionHistory.getImageSource();
                    GlideLoader.loadFullCircleView(getContext(),
                            R.drawable.loading_rect_circle, merchantLogo, holder.civAvatar);
                    typeRedeem = Utils.exchangeCurrency(itemTransactionHistory.getRedemptionAmountNumber(), "USD");
                }
            } else if (itemTransactionHistory.getCategoryCard() == 24 ||
                    itemTransactionHistory.getCategoryCard() == 26) {
                holder.tvHistoryKardName.setText(itemTransactionHistory.getNameSource());
                GlideLoader.loadCircleView(getContext(), R.drawable.icon_profile, holder.civAvatar, 50);
                typeRedeem = Utils.exchangeCurrency(itemTransactionHistory.getAmountWithFee(), "USD");
            } else if (itemTransactionHistory.getCategoryCard() == 25) {
                holder.tvHistoryKardName.setText(itemTransactionHistory.getNameDest());
                GlideLoader.loadCircleView(getContext(), R.drawable.icon_profile, holder.civAvatar, 50);
                typeRedeem = Utils.exchangeCurrency(itemTransactionHistory.getAmountWithFee() + itemTransactionHistory.getTotalFee(), "USD");
            } else if (itemTransactionHistory.getCategoryCard() == 2) {
                // Each status string is compared ignoring case, and at most one badge is shown.
                // Any other status leaves all three hidden here.
                if (itemTransactionHistory.getRefundStatus().equalsIgnoreCase("PENDING")) {
                    holder.llRefundPending.setVisibility(View.VISIBLE);
                } else if (itemTransactionHistory.getRefundStatus().equalsIgnoreCase("REJECTED")) {
                    holder.llRefundRejected.setVisibility(View.VISIBLE);
                } else if (itemTransactionHistory.getRefundStatus().equalsIgnoreCase("APPROVED")) {
                    holder.llRefunded.setVisibility(View.VISIBLE);
                }
                holder.tvHistoryKardName.setText(itemTransactionHistory.getNameSource());
                typeRedeem = Utils.exchangeCurrency(itemTransactionHistory.getRedemptionAmountNumber(), "USD");
            } else {
                typeRedeem = Utils.exchangeCurrency(itemTransactionHistory.getRedemptionAmountNumber(), "USD");
            }
            holder.tvHistoryAmount.setText(typeRedeem);

            // Expects month/day/year with a 12-hour time and an AM/PM marker. The marker is parsed
            // with English symbols.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
            // A timestamp that does not match the pattern throws ParseException, which the catch
            // below handles. The date then stays empty and the refund check after it is skipped.
            Date date = simpleDateFormat.parse(itemTransactionHistory.getDateTimeWithTimezone());
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            Calendar now = Calendar.getInstance();
            String dateTimeFormat;
            // A date with the same year and day of year as the device clock gives "Today at" plus
            // the time, for example "Today at 02:05 PM". Other days show the full month name, a
            // two-digit day, " at " and the time. These display formatters use the default locale,
            // and the time is upper-cased.
            if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
                dateTimeFormat = "Today at " + new SimpleDateFormat("hh:mm aa").format(cal.getTime()).toUpperCase();
            } else {
                dateTimeFormat = new SimpleDateFormat("MMMM dd").format(cal.getTime()) + " at " + new SimpleDateFormat("hh:mm aa").format(cal.getTime()).toUpperCase();
            }
            holder.tvHistoryDate.setText(dateTimeFormat);
            // The refunded badge is also shown for any category when isRefund is "REFUNDED" and
            // the refund status is neither pending nor rejected, all compared ignoring case.
            if ("REFUNDED".equalsIgnoreCase(itemTransactionHistory.getIsRefund()) &&
                    !"PENDING".equalsIgnoreCase(itemTransactionHistory.getRefundStatus()) &&
                    !"REJECTED".equalsIgnoreCase(itemTransactionHistory.getRefundStatus())) {
                holder.llRefunded.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Exceptions are only printed, so getView still returns the view with whatever it held
            // when the exception was thrown.
            e.printStackTrace();
        }

        return convertView;
    }


    /**
     * Holds the child views looked up once per inflated item_trans_hostory_new layout.
     */
    private class Holder {
        CircleImageView civAvatar;
        LinearLayout llRefundPending;
        LinearLayout llRefundRejected;
        LinearLayout llRefunded;
        AutofitTextView tvHistoryType;
        TextView tvHistoryDate;
        AutofitTextView tvHistoryAmount;
        AutofitTextView tvHistoryKardName;
    }
}
