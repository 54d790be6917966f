package com.bradevo.kanoopos.mvvm.view.adapter

import android.content.Context
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.model.Options
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.mvvm.view.base.BaseAdapter
import kotlinx.android.synthetic.main.item_option.view.*

/**
 * Radio rows of a choice list. The option equal to mSelected is shown checked, and a tap on the
 * row or on its radio goes to the listener.
 */
class OptionsAdapter<T>(
    val mContext: Context,
    private var mSelected: Options<T>?,
    private val listener: OnItemClickListener<Options<T>>
) : BaseAdapter<Options<T>>(listener) {

    private var mOptionList: ArrayList<Options<T>> = ArrayList()

    fun initList(list: ArrayList<Options<T>>) {
        mOptionList = list
        notifyDataSetChanged()
    }

    override fun getItemForPosition(position: Int): Options<T> =
        mOptionList[position]

    override fun getItemCount(): Int =
        mOptionList.size

    override fun getLayoutIdForPosition(position: Int): Int =
        R.layout.item_option

    override fun getBindingVariable(): Int =
        2

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItemForPosition(position)
        holder.itemView.radio_option.text = item.valueDisplay
        holder.itemView.radio_option.isChecked = item == mSelected
        // The radio consumes its own taps, so it marks the choice and reports it like the row.
        holder.itemView.radio_option.setOnClickListener {
            mSelected = item
            notifyDataSetChanged()
            listener.onItemClick(item)
        }
        Utils.overrideFonts(holder.itemView.radio_option, "fonts/gilroy_regular.ttf")
    }
}
