/*
 * Shows the cart's products in a list and turns each row's taps and quantity edits into calls on
 * an IOnClickListener; the adapter reads the passed list directly and never changes its size
 * itself. Image, delete, minus and plus taps each pass the bound item straight to the listener,
 * while the quantity field commits only when it loses focus. Each row also gets its own
 * NoteAdapter over the item's notes.
 */
package com.bradevo.kanoopos.mvvm.view.adapter

import android.text.TextUtils
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel
import com.bradevo.mvvm.view.base.BaseAdapter
import kotlinx.android.synthetic.main.item_buy_product_list.view.*
import org.apache.commons.lang3.math.NumberUtils

class CartAdapter(private val mCart: ArrayList<ProductDetailModel>, private val clickListener: IOnClickListener) :
    BaseAdapter<ProductDetailModel>(null) {
    override fun getItemForPosition(position: Int): ProductDetailModel =
        mCart[position]

    override fun getItemCount(): Int = mCart.size

    override fun getLayoutIdForPosition(position: Int): Int =
        R.layout.item_buy_product_list

    override fun getBindingVariable(): Int =
        2

    /**
     * Listeners are set again on every bind, so a recycled row always reports the item it now
     * shows.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItemForPosition(position)
        holder.itemView.imv_product.setOnClickListener {
            // The position is the one captured at bind time; it goes stale if the list changes
            // without a rebind.
            clickListener.onOpenProductDetail(item, position)
        }
        holder.itemView.cart_img_delete.setOnClickListener {
            clickListener.onItemDelete(item)
        }
        holder.itemView.cart_img_minus_quantity.setOnClickListener {
            clickListener.onMinusClick(item)
        }
        holder.itemView.cart_img_plus_quantity.setOnClickListener {
            clickListener.onPlusClick(item)
        }
        clearFocusWhenKeyboardHide(holder.itemView.cart_edt_quantity_product)
        // Commit the typed quantity once the field loses focus; an empty field keeps the current count
        holder.itemView.cart_edt_quantity_product.setOnFocusChangeListener { view, b ->
            if (!b) {
                hideKeyboard(view)
                // When the field is left empty, or holds no whole number that fits an Int, the
                // current totalProductTemporary is re-sent, so the callback still fires with the
                // unchanged count. A typed value is stored on the item before the callback.
                view.cart_edt_quantity_product.text.toString().trim().apply {
                    // For example, typing " 12 " trims to "12", sets totalProductTemporary to 12
                    // and reports 12; typing "1.5" fails toIntOrNull and reports the old count.
                    val count = if (TextUtils.isEmpty(this) || this.toIntOrNull() == null) {
                        item.totalProductTemporary.toString()
                    } else {
                        item.totalProductTemporary = this.toInt()
                        this
                    }
                    if (NumberUtils.isNumber(count)) {
                        clickListener.onSelectedCountChange(
                            item,
                            count.toInt()
                        )
                    }
                }
            }
        }
        holder.itemView.rcv_note.apply {
            // A fresh NoteAdapter is built on each bind, so the nested list matches the current
            // item.
            adapter = NoteAdapter(item.note)
        }
    }

    interface IOnClickListener {
        fun onPlusClick(product: ProductDetailModel)
        fun onMinusClick(product: ProductDetailModel)
        fun onSelectedCountChange(product: ProductDetailModel, countChange: Int)
        fun onItemDelete(product: ProductDetailModel)
        fun onOpenProductDetail(product: ProductDetailModel, position: Int)
    }
}
