/*
 * Lists a merchant's transaction history in a ListView, giving each row an avatar, name,
 * description, content and time, and grouping rows under day headers. Utils.compareDateOnly
 * compares each row's date only with the row before it, so rows of one day share a header only
 * when they sit next to each other in the list. Views are inflated once and reused through a
 * ViewHolder stored as the view's tag.
 */
package com.bradevo.kanoopos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.ItemMerchantHistory;
import com.bradevo.kanoopos.utility.UILImageUtils;
import com.bradevo.kanoopos.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MerchantHistoryAdapter extends ArrayAdapter<ItemMerchantHistory> {

    /**
     * Both formatters are shared by every getView call and use US English. The first gives the
     * full month name and a two-digit day; the second gives a 12-hour time with an AM/PM marker.
     */
    SimpleDateFormat dateOnlyFormatter = new SimpleDateFormat("MMMM dd", Locale.US);
    SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm aa", Locale.US);

    public MerchantHistoryAdapter(Context context, List<ItemMerchantHistory> data) {
        super(context, R.layout.merchant_transaction_history_item, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(getContext());

            convertView = mInflater.inflate(R.layout.merchant_transaction_history_item, parent, false);

            ViewHolder vh = new ViewHolder();
            vh.avatar = (ImageView) convertView.findViewById(R.id.image_avatar);
            vh.name = (TextView) convertView.findViewById(R.id.txt_name);
            vh.desc = (TextView) convertView.findViewById(R.id.txt_desc);
            vh.content = (TextView) convertView.findViewById(R.id.txt_content);
            vh.time = (TextView) convertView.findViewById(R.id.txt_time);
            vh.header = convertView.findViewById(R.id.header_container);
            vh.headerDate = (TextView) convertView.findViewById(R.id.txt_header_date);

            // Storing the holder as the tag lets the getTag call below work the same for new and
            // recycled views.
            convertView.setTag(vh);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        ItemMerchantHistory item = getItem(position);

        if(!item.getImage().isEmpty()) {
            UILImageUtils.loadImage(holder.avatar,
                    item.getImage(),
                    1,
                    0, 0,
                    0, 0, 0, 0);
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous item's avatar
            // when this item has no image.
            holder.avatar.setImageDrawable(null);
        }
        holder.name.setText(item.getName());
        holder.content.setText(item.getContent());
        holder.desc.setText(item.getDesc());

        // The current date is taken on each call so that the today check on the first row uses the
        // current day.
        Date newDate = new Date();
        Date messageDate = new Date(item.getDateTime());

        holder.time.setText(timeFormatter.format(messageDate));

        // A date header is shown on the first row and wherever the day changes
        if (position < 1) {
            // Only the first row can get the today prefix. Example: a first row dated today reads
            // as the today string, then ", ", then month and day; an earlier date shows month and
            // day alone.
            String headerDate = "";
            if (Utils.compareDateOnly(messageDate, newDate) == 0) {
                headerDate = getContext().getResources().getString(R.string.literal_today);
                headerDate += ", ";
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(messageDate);
            headerDate += dateOnlyFormatter.format(messageDate);
            holder.headerDate.setText(headerDate);
            holder.header.setVisibility(View.VISIBLE);
        } else {
            // Example: rows at 09:00 and 17:00 on the same day give compareDateOnly 0, so the
            // second row's header is hidden; a row from the next day returns nonzero and shows its
            // own header.
            Date previousItemDate = new Date(getItem(position - 1).getDateTime());
            int timeResult = Utils.compareDateOnly(messageDate, previousItemDate);
            if (timeResult != 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(messageDate);
                holder.headerDate.setText(dateOnlyFormatter.format(messageDate));
                holder.header.setVisibility(View.VISIBLE);
            } else {
                // Hiding must be explicit because a recycled view may still show a header from the
                // row it held before.
                holder.header.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Holds the child views looked up for one inflated row. header is the container whose
     * visibility is toggled, and headerDate is the text inside it.
     */
    class ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView desc;
        public TextView content;
        public TextView time;
        public View header;
        public TextView headerDate;
    }
}
