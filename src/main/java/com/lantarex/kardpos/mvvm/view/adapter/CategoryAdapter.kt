/*
 * Shows a list of CategoryModel rows in which tapping a row's name highlights it and passes that
 * category to the click listener. The adapter keeps the highlighted position and its TextView
 * between binds. A tap stores the position, asks for that row to rebind, and restores the old
 * TextView to the plain look. The rebind then applies the highlight and remembers the new
 * TextView. Highlighting happens only while selectedIndex is 1, and setSelected changes that for
 * every row.
 */
package com.lantarex.kardpos.mvvm.view.adapter

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradevo.R
import com.bradevo.kanoopos.mvvm.repository.model.CategoryModel
import com.bradevo.mvvm.view.base.BaseAdapter

import kotlinx.android.synthetic.main.item_category_order.view.*

class CategoryAdapter(
    private var mCategoryList: ArrayList<CategoryModel>,
    private var itemClickListener: IOnClickCategoryItem
) :
    BaseAdapter<CategoryModel>(null) {
    // TextView of the currently highlighted row, kept so that a later tap can restore its plain
    // look without rebinding that row.
    private var singleTextView: TextView? = null
    // Adapter position of the highlighted row, where -1 means no row is highlighted yet.
    private var previousPosition: Int = -1
    private var selectedIndex = 1
    override fun getItemForPosition(position: Int): CategoryModel {
        return mCategoryList[position]
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.item_category_order
    }

    override fun getBindingVariable(): Int {
        return 2
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)


        holder.itemView.tv_category_name.setOnClickListener {
            // The tapped position is recorded first so that the rebind requested next sees this
            // row as selected.
            previousPosition = holder.adapterPosition

            notifyItemChanged(holder.adapterPosition)
            // Reset the previously highlighted item
            singleTextView?.run {
                // This works on the view held from an earlier tap, and the color comes from that
                // view's own context through run.
                setBackgroundItemClick(
                    singleTextView!!,
                    ContextCompat.getColor(context, R.color.black_50),
                    R.drawable.bg_rounded_dash_gap
                )
            }

            itemClickListener.onClickCategoryItem(getItemForPosition(holder.adapterPosition))




        }


        // The recorded row also becomes the new singleTextView. Every other row, and every row
        // while selectedIndex is not 1, gets the plain look, so a recycled view drops an old
        // highlight.
        if (holder.adapterPosition == previousPosition && selectedIndex == 1) {
            singleTextView = holder.itemView.tv_category_name
            setBackgroundItemClick(
                holder.itemView.tv_category_name,
                Color.parseColor("#FFFFFF"),
                R.drawable.background_rounded_button_dark_blue
            )
        } else {
            setBackgroundItemClick(
                holder.itemView.tv_category_name,
                ContextCompat.getColor(holder.itemView.context, R.color.black_50),
                R.drawable.bg_rounded_dash_gap
            )
        }


    }

    // Appends to the current list rather than replacing it, then redraws all rows.
    fun setCategoryList(list: ArrayList<CategoryModel>) {
        mCategoryList.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelected(selectedIndex: Int){
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }
    private fun setBackgroundItemClick(textView: TextView, textColor:Int, resDrawable: Int) {
        textView.run {
            setTextColor(textColor)
            setBackgroundResource(resDrawable)

        }
    }

    interface IOnClickCategoryItem {
        fun onClickCategoryItem(categoryItem: CategoryModel)
    }

}
