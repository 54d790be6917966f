/*
 * Lists the choices of a multi-select product option as checkboxes, each label showing the value
 * and, when positive, its price. The ValueOption objects hold the checked state: binding copies
 * item.isChecked into the box, and a user toggle writes it back and then reports it to the
 * listener. The checked-change listener is detached before each programmatic update and on
 * recycling.
 */
package com.bradevo.kanoopos.mvvm.view.adapter

import android.content.Context
import android.graphics.Typeface
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.mvvm.repository.listener.OnOptionProductDetailClickListener
import com.bradevo.kanoopos.mvvm.repository.model.ValueOption
import com.bradevo.kanoopos.utility.CustomTypefaceSpan
import com.bradevo.kanoopos.utility.SimpleSpanBuilder
import com.bradevo.mvvm.view.base.BaseAdapter
import kotlinx.android.synthetic.main.item_checkbox_option_product_detail.view.*

class CheckBoxOptionProductDetailAdapter(
    val mContext: Context,
    private var mOptionList: ArrayList<ValueOption>,
    val listener: OnOptionProductDetailClickListener
) : BaseAdapter<ValueOption>(null) {

    override fun getItemForPosition(position: Int): ValueOption =
        mOptionList[position]

    override fun getItemCount(): Int =
        mOptionList.size

    override fun getLayoutIdForPosition(position: Int): Int =
        R.layout.item_checkbox_option_product_detail

    override fun getBindingVariable(): Int =
        2

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItemForPosition(position)
        holder.itemView.tv_name_multi_option.text = getTextWithStyle(item.valueAttribute, item.priceByAttribute).build()
        // Detach first: setting isChecked below would otherwise fire the listener left from this
        // view's previous item and report a change the user never made.
        holder.itemView.cb_multi_option_product.setOnCheckedChangeListener(null)
        holder.itemView.cb_multi_option_product.isChecked = item.isChecked
        holder.itemView.cb_multi_option_product.setOnCheckedChangeListener { _, isChecked ->
            item.isChecked = isChecked
            listener.onMultiOptionItemClick(item, isChecked)
        }
    }

    override fun onViewRecycled(holder: MyViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.cb_multi_option_product.setOnCheckedChangeListener(null)
    }

    // Label for one option: the value in regular weight, then " - $" and the price to two decimals
    // in bold; e.g. "Cheese" at 1.5 gives "Cheese - $1.50", while a price of 0 or less shows only
    // "Cheese". Both fonts are loaded from assets on every call.
    private fun getTextWithStyle(value: String, price: Double): SimpleSpanBuilder {
        val gilroyRegular = Typeface.createFromAsset(VKRegApplication.instance.assets, "fonts/gilroy_regular.ttf")
        val gilroyMYBold = Typeface.createFromAsset(VKRegApplication.instance.assets, "fonts/gilroy_bold.ttf")
        val formatPrice = String.format("$%.2f", price)
        val ssd = SimpleSpanBuilder()
        ssd.append(value, CustomTypefaceSpan(gilroyRegular))
        if (price > 0) ssd.append(" - $formatPrice", CustomTypefaceSpan(gilroyMYBold))
        return ssd
    }
}
