/*
 * Shows products with a thumbnail, name and price, and passes taps on a row and on its add button
 * to two separate listeners. Each bind reads the item at the holder's position, shows a
 * struck-through original price only when it is above the discount price, and applies fonts. The
 * backing ArrayList comes from the caller and is changed in place: setProductList appends,
 * refreshData replaces and clearData empties, and each then redraws every row.
 */
package com.lantarex.kardpos.mvvm.view.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View

import com.bradevo.R
import com.bradevo.kanoopos.mvvm.repository.model.ProductListModel
import com.bradevo.kanoopos.utility.GlideLoader
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.mvvm.view.base.BaseAdapter

import kotlinx.android.synthetic.main.item_product_list_order.view.*

class ProductListAdapter(
    var mContext: Context,
    var mProductList: ArrayList<ProductListModel>,
    private var onAddProductListener: IOnCLickAddProduct,
    private var onClickProductListItem: IOnClickProductListItem
) : BaseAdapter<ProductListModel>(null) {

    override fun getItemForPosition(position: Int): ProductListModel {
        return mProductList[position]
    }

    override fun getItemCount(): Int {
        return mProductList.size
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.item_product_list_order
    }

    override fun getBindingVariable(): Int {
        return 2
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The click listeners below capture this item, so a tap reports the product that was bound
        // at this time.
        val item = getItemForPosition(holder.adapterPosition)


        GlideLoader.loadCircleView(
            mContext,
            item.urlImage,
            holder.itemView.imv_thumbnail_product,
            10
        )
        // Show the original price struck through when the item is discounted
        if (item.orig_price > item.discountPrice) {
            holder.itemView.tv_discount_product?.visibility = View.VISIBLE
            holder.itemView.tv_discount_product?.text =
                Utils.exchangeCurrency(item.orig_price, "USD")
            // Assigning the flag this way leaves the strike-through flag as the only paint flag on
            // the view.
            holder.itemView.tv_discount_product?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.itemView.tv_discount_product?.visibility = View.GONE
        }
        // The shown price is always discountPrice with the USD code. For orig_price 10 and
        // discountPrice 8, this shows 8 and the view above shows 10 struck through, while equal
        // prices show one price only.
        holder.itemView.tv_price_product?.text = Utils.exchangeCurrency(item.discountPrice, "USD")
        holder.itemView.tv_name_product?.text = item.title
        holder.itemView.tv_add_product?.setOnClickListener {
            onAddProductListener.onClickAddButton(item)
        }
        holder.itemView.setOnClickListener {
            onClickProductListItem.onCLickProductItem(item)
        }

        Utils.overrideFonts(holder.itemView, "fonts/gilroy_medium.ttf")
        // Applied after the whole-row font so that the add button ends up with the semibold face.
        Utils.overrideFonts(holder.itemView.tv_add_product, "fonts/gilroy_semibold.ttf")
    }


    override fun onViewRecycled(holder: MyViewHolder) {
        super.onViewRecycled(holder)
        // Removes the add button's listener so that a recycled view keeps no reference to its old
        // item until it is bound again.
        holder.itemView.tv_add_product?.setOnClickListener(null)
    }


    fun setProductList(list: ArrayList<ProductListModel>) {
        mProductList.addAll(list)
        notifyDataSetChanged()
    }

    fun refreshData(list: ArrayList<ProductListModel>) {
        // Clearing before adding leaves the list holding exactly the new items.
        if (mProductList.isNotEmpty())
            mProductList.clear()
        mProductList.addAll(list)
        notifyDataSetChanged()
    }
    fun clearData() {
        if (mProductList.isNotEmpty())
            mProductList.clear()
        notifyDataSetChanged()
    }

    interface IOnClickProductListItem {
        fun onCLickProductItem(productListModel: ProductListModel)
    }

    interface IOnCLickAddProduct {
        fun onClickAddButton(productListModel: ProductListModel)
    }

}
