/*
 * Shows a searchable list of country calling codes, keeping two lists: countriesCodeList holds
 * every country added, and countriesCodeSearchList holds the rows currently shown. Item count,
 * item lookup and binding all read the shown list. The Filter from getFilter matches against the
 * full list and swaps the shown list when results are published. Each row shows a flag, a
 * formatted name with its two-letter code and the calling code, and a tap passes that row's
 * CountryCode to the optional listener.
 */
package com.lantarex.mvvm.view.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import com.bradevo.R
import com.bradevo.kanoopos.mvvm.repository.model.CountryCode
import com.bradevo.kanoopos.utility.GlideLoader
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.mvvm.view.base.BaseAdapter

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

class CountriesCodeAdapter(
    val mContext: Context,
    private val itemClickListener: BaseAdapter.OnItemClickListener<CountryCode>?,
) : BaseAdapter<CountryCode>(itemClickListener), Filterable {

    /**
     * Full set of countries. Only addList grows it, and filtering reads from it but never changes
     * it.
     */
    var countriesCodeList: ArrayList<CountryCode> = arrayListOf()
    /**
     * Rows currently displayed. publishResults replaces this reference instead of editing the list
     * in place.
     */
    var countriesCodeSearchList: ArrayList<CountryCode> = arrayListOf()
    override fun getBindingVariable(): Int = 1


    /**
     * Appends to both lists, so items already present stay and duplicates are kept. An active
     * filter is not reapplied, so the new rows show even if they don't match the query.
     */
    fun addList(countryCodeList: ArrayList<CountryCode>) {
        countriesCodeList.addAll(countryCodeList)
        countriesCodeSearchList.addAll(countryCodeList)
        notifyDataSetChanged()
    }

    /**
     * Empties only the displayed list. countriesCodeList keeps its items, so a later blank query
     * brings them all back.
     */
    fun clearData() {
        countriesCodeSearchList.clear()
        notifyDataSetChanged()

    }


    override fun getItemForPosition(position: Int): CountryCode {
        return countriesCodeSearchList[position]
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.item_countries_code
    }


    override fun getItemCount(): Int {
        return countriesCodeSearchList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        Utils.overrideFonts(holder.itemView, "fonts/gilroy_regular.ttf")

        val item = countriesCodeSearchList[position]
        GlideLoader.loadView(mContext, item?.flag, holder.itemView?.findViewById<CircleImageView>(R.id.iv_country_flag))
        val tvCountryName = holder.itemView.findViewById<TextView>(R.id.tv_country_name)

        val string = mContext.getString(R.string.txt_country_name)
        val s = String.format(string, item.name, item.alpha2Code)
        tvCountryName.text = s
        val tvCountryCode = holder.itemView.findViewById<TextView>(R.id.tv_country_code)
        tvCountryCode.text = item.callingCodes
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(item) }

        // Separator line after the last favorite entry
        if (position + 1 < countriesCodeSearchList.size) {
            // Each branch sets the visibility explicitly because row views are recycled. Example:
            // favorites at 0 and 1 followed by a plain row at 2 put a line under row 1 only, and
            // the last row never gets one. favorite must be non-null for this row and the next.
            if (item.favorite!!) {
                if (!countriesCodeSearchList[position + 1].favorite!!) {
                    val ivLine = holder.itemView.findViewById<ImageView>(R.id.iv_line)
                    ivLine.visibility = View.VISIBLE
                } else
                    holder.itemView.findViewById<ImageView>(R.id.iv_line).visibility = View.GONE
            } else
                holder.itemView.findViewById<ImageView>(R.id.iv_line).visibility = View.GONE
        } else
            holder.itemView.findViewById<ImageView>(R.id.iv_line).visibility = View.GONE
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter runs this on a background thread, so it only collects matches; the
             * adapter's lists change in publishResults on the main thread.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val value = getFilteredResults(charSequence)
                val filterResults = FilterResults()
                filterResults.values = value
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // A blank or whitespace-only query shows a copy of the full list and discards the
                // matches computed for it. Any other query shows the filtered list.
                countriesCodeSearchList =
                    if (TextUtils.isEmpty(charSequence.toString().trim()))
                        ArrayList(countriesCodeList)
                    else
                        filterResults.values as ArrayList<CountryCode>
                notifyDataSetChanged()
            }
        }
    }

    // Matches by country name, "(alpha2)" code or calling code
    fun getFilteredResults(charSequence: CharSequence): ArrayList<CountryCode> {
        // Case-insensitive substring test in the default locale, keeping the order of
        // countriesCodeList. Wrapping the code in parentheses lets a query like "(us" match
        // alpha2Code "US", and "44" matches any calling code containing 44. name and callingCodes
        // must be non-null for every country.
        val list = ArrayList<CountryCode>()
        countriesCodeList.forEach {
            val value = "(" + it.alpha2Code + ")"
            if (it.name?.lowercase(Locale.getDefault())!!.contains(charSequence.toString().lowercase(Locale.getDefault()))
                || value.lowercase(Locale.getDefault()).contains(charSequence.toString().lowercase(Locale.getDefault()))
                || it.callingCodes?.lowercase(Locale.getDefault())!!
                    .contains(charSequence.toString().lowercase(Locale.getDefault()))
            ) {
                list.add(it)
            }
        }
        return list
    }


}
