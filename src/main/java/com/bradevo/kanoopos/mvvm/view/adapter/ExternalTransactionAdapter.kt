/*
 * Lists external transactions, showing each amount as a USD figure and its creation time, with a
 * confirm button that hands the row's transaction to the optional click listener.
 */
package com.bradevo.kanoopos.mvvm.view.adapter

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.model.ExternalTransactionModel
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.mvvm.view.base.BaseAdapter
import kotlinx.android.synthetic.main.external_transaction_item.view.*

class ExternalTransactionAdapter(
    private val externalTransList: ArrayList<ExternalTransactionModel>,
    private val itemClickListener: BaseAdapter.OnItemClickListener<ExternalTransactionModel>?
) :
    BaseAdapter<ExternalTransactionModel>(itemClickListener) {

    override fun getItemForPosition(position: Int): ExternalTransactionModel =
        externalTransList[position]

    override fun getItemCount(): Int = externalTransList.size

    override fun getLayoutIdForPosition(position: Int): Int =
        R.layout.external_transaction_item

    override fun getBindingVariable(): Int =
        1

    // super.onBindViewHolder is not called here; holder.bind(item) runs last, after the text
    // fields are set.
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = getItemForPosition(position)
        holder.itemView.tv_amount.text = Utils.exchangeCurrency(item.amount, "USD")
        // The pattern gives day, short month name, year, then 12-hour time with an AM/PM marker.
        holder.itemView.tv_date_time.text = Utils.formatDateTime(item.dateCreated, "dd MMM, yyyy, hh:mm aa")
        holder.itemView.tv_confirm.setOnClickListener {
            // With a null listener the tap does nothing.
            itemClickListener?.onItemClick(item)
        }
        holder.bind(item)
    }
}
