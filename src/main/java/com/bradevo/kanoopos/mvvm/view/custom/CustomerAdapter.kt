/*
 * ArrayAdapter that renders CustomerModel rows through data binding. Rows, count and items all
 * come from mListCustomer, which addList replaces wholesale before notifying the view. The list
 * handed to the constructor only reaches the ArrayAdapter base. Drop-down rows take the same
 * binding path as the closed view.
 */
package com.bradevo.kanoopos.mvvm.view.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.bradevo.databinding.CustomerSimpleListItemBinding
import com.bradevo.kanoopos.mvvm.repository.model.CustomerModel
import com.bradevo.kanoopos.utility.Utils

class CustomerAdapter(context: Context, val list: ArrayList<CustomerModel>) : ArrayAdapter<CustomerModel>(context, 0, list) {

    private val mInflater = LayoutInflater.from(context)

    var mListCustomer = ArrayList<CustomerModel>()

    fun addList(list: ArrayList<CustomerModel>) {
        mListCustomer.clear()
        mListCustomer.addAll(list)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A recycled row carries its binding in the view tag, so the binding is reused instead of
        // inflated again; a fresh binding stores itself in the tag for next time.
        val binding: CustomerSimpleListItemBinding = (convertView?.tag as? CustomerSimpleListItemBinding
                ?: CustomerSimpleListItemBinding.inflate(mInflater)).also {
            it.root.tag = it
        }

        binding.viewModel = mListCustomer[position]
        binding.executePendingBindings()
        Utils.overrideFonts(binding.root, "fonts/gilroy_regular.ttf")

        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    override fun getItem(position: Int): CustomerModel {
        return mListCustomer[position]
    }

    override fun getCount(): Int {
        return if (mListCustomer.isEmpty())
            0
        else
            mListCustomer.size
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0.
        return 0
    }

}
