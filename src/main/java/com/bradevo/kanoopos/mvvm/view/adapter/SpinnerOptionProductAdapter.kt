/*
 * Supplies spinner rows for a list of ValueOption, using the same custom layout for the closed
 * spinner and for its dropdown. Rows follow the view holder pattern: the two text views are looked
 * up once and kept in the row's tag. Each bind shows the value name in the regular font and, only
 * for a positive price, a bold " - $price" suffix.
 */
package com.bradevo.kanoopos.mvvm.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.mvvm.repository.model.ValueOption
import com.bradevo.kanoopos.utility.CustomTypefaceSpan
import com.bradevo.kanoopos.utility.SimpleSpanBuilder

import java.util.ArrayList

class SpinnerOptionProductAdapter(
    var mContext: Context, private var mLayoutId: Int, private var mDataList: ArrayList<ValueOption>
) :
    ArrayAdapter<ValueOption>(mContext, mLayoutId, mDataList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    /**
     * Dropdown entries share the same binding as the closed view, so both show the name and the
     * price suffix.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getCount(): Int {
        return mDataList.size
    }

    /**
     * Kept in the row's tag so a reused row skips findViewById.
     */
    class ViewHolder {
        lateinit var tvName: TextView
        lateinit var tvPriceValue: TextView
    }

    private fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row: View
        val viewHolder: ViewHolder
        // A row is inflated only when no convertView is offered; otherwise the holder in its tag
        // is reused, which requires each recycled row to come from this method.
        if (convertView == null) {
            val inflater: LayoutInflater =
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(mLayoutId, parent, false)
            viewHolder = ViewHolder()
            viewHolder.tvName = row.findViewById(R.id.tv_name_spinner_text)
            viewHolder.tvPriceValue = row.findViewById(R.id.tv_price_value_spinner)
            row.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
            row = convertView
        }
        val obj = mDataList[position]

        viewHolder.tvName.text = getTextWithStyle(obj.valueAttribute).build()
        // Both branches set visibility because a reused row keeps the state of its last value; a
        // zero or negative price hides the price view.
        if (obj.priceByAttribute > 0 ){
            viewHolder.tvPriceValue.visibility = View.VISIBLE
            viewHolder.tvPriceValue.text = getTextWithBoldStyle(obj.priceByAttribute).build()
        }else{
            viewHolder.tvPriceValue.visibility = View.GONE
        }

        return row
    }

    private fun getTextWithStyle(value: String): SimpleSpanBuilder {
        val type = VKRegApplication.instance
        // The typeface is loaded from assets on every call, so once for each bound row.
        val font = Typeface.createFromAsset(type.assets, "fonts/gilroy_regular.ttf")
        val ssb = SimpleSpanBuilder()
        ssb.append(value, CustomTypefaceSpan(font))
        return ssb
    }

    private fun getTextWithBoldStyle(price: Double): SimpleSpanBuilder {
        val type = VKRegApplication.instance
        val font = Typeface.createFromAsset(type.assets, "fonts/gilroy_bold.ttf")
        // Two decimals with a literal dollar sign: 2.5 becomes $2.50, shown after the name as " -
        // $2.50".
        val priceMod = String.format("$%.2f", price)
        val ssb = SimpleSpanBuilder()
        ssb.append(" - $priceMod", CustomTypefaceSpan(font))
        return ssb
    }
}
