/*
 * Shows one row per OptionsProduct in a list, each with the product option's name and a spinner of
 * its attribute values. Each bind builds a new SpinnerOptionProductAdapter over the item's own
 * value list and moves the spinner to the value last marked checked. Every spinner selection is
 * written back into that same list and passed to the listener. Recycling a row detaches its
 * spinner listener.
 */
package com.bradevo.kanoopos.mvvm.view.adapter

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.bradevo.R
import com.bradevo.kanoopos.mvvm.repository.listener.OnOptionProductDetailClickListener
import com.bradevo.kanoopos.mvvm.repository.model.OptionsProduct
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.mvvm.view.base.BaseAdapter

import java.util.ArrayList

class SingleOptionProductDetailAdapter(
    var mContext: Context,
    var mSingleOptionList: ArrayList<OptionsProduct>,
    private var listener: OnOptionProductDetailClickListener
) :
    BaseAdapter<OptionsProduct>(null) {
    /**
     * Index shown in the row's spinner, reset and recomputed on every bind, so it never carries
     * over between rows.
     */
    private var posSelection = 0


    override fun getItemForPosition(position: Int): OptionsProduct = mSingleOptionList[position]

    override fun getBindingVariable(): Int = 2

    override fun getLayoutIdForPosition(position: Int): Int =
        com.bradevo.kanoopos.R.layout.item_single_option_product_detail

    override fun getItemCount(): Int = mSingleOptionList.size


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItemForPosition(position)
        val tvName: TextView = holder.itemView.findViewById(R.id.tv_name_option_product)
        tvName.text = item.name
        // The spinner adapter wraps the item's own value list, so the checked flags set by the
        // listener below change the item's data directly.
        val adapter = SpinnerOptionProductAdapter(mContext, com.bradevo.kanoopos.R.layout.item_spinner_text, item.lstAttributeValue)
        val spinner: Spinner = holder.itemView.findViewById(R.id.spinner_item)
        spinner.adapter  = adapter

        // The listener is attached before setSelection, so the restored selection can also reach
        // it.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View?,
                position: Int,
                id: Long
            ) {
                // Only sets the picked value's flag and never clears others; the whole list and
                // the index go to the listener.
                item.lstAttributeValue[position].isChecked = true
                listener.onSingleOptionItemClick(item.lstAttributeValue, position)
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }
        // The last checked value wins, and with none checked the first value is shown; flags
        // false, true, true give index 2.
        posSelection = 0
        for (x in item.lstAttributeValue) {
            if (x.isChecked) {
                posSelection = item.lstAttributeValue.indexOf(x)
            }
        }
        spinner.setSelection(posSelection)
        // Tapping anywhere in the row opens the spinner
        val toucheableRegion: LinearLayout = holder.itemView.findViewById(R.id.ln_spinner)
        toucheableRegion.setOnClickListener {
            spinner.performClick()
        }

        Utils.overrideFonts(tvName, "fonts/gilroy_bold.ttf")
    }

    /**
     * Clears the listener so a reused row stops reporting selections for the item it held before.
     */
    override fun onViewRecycled(holder: MyViewHolder) {
        super.onViewRecycled(holder)
        val spinner: Spinner = holder.itemView.findViewById(R.id.spinner_item)
        spinner.onItemSelectedListener = null
    }

}
