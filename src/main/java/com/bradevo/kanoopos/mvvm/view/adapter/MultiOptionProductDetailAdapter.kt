package com.bradevo.kanoopos.mvvm.view.adapter

import android.content.Context
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.listener.OnOptionProductDetailClickListener
import com.bradevo.kanoopos.mvvm.repository.model.OptionsProduct
import com.bradevo.mvvm.view.base.BaseAdapter
import kotlinx.android.synthetic.main.item_multi_option_product_detail.view.*

/**
 * One row per multi-choice option (type 2). The binding shows the option name, and the option's
 * values are listed as check boxes whose clicks go straight to the listener.
 */
class MultiOptionProductDetailAdapter(
    val mContext: Context,
    private var mMultiOptionList: ArrayList<OptionsProduct>,
    val listener: OnOptionProductDetailClickListener
) : BaseAdapter<OptionsProduct>(null) {

    override fun getItemForPosition(position: Int): OptionsProduct =
        mMultiOptionList[position]

    override fun getItemCount(): Int =
        mMultiOptionList.size

    override fun getLayoutIdForPosition(position: Int): Int =
        R.layout.item_multi_option_product_detail

    override fun getBindingVariable(): Int =
        2

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItemForPosition(position)
        // The check boxes write isChecked into this option's own values, so the checked state
        // travels with the product.
        holder.itemView.rcv_checkbox_option.adapter =
            CheckBoxOptionProductDetailAdapter(mContext, item.lstAttributeValue, listener)
    }
}
