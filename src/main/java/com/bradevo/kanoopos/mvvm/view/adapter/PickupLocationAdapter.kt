package com.bradevo.kanoopos.mvvm.view.adapter

import androidx.appcompat.widget.AppCompatRadioButton

import com.bradevo.R
import com.bradevo.kanoopos.mvvm.repository.model.PickupLocation
import com.bradevo.mvvm.view.base.BaseAdapter

/**
 * One radio row per pickup location; the binding shows the name. The row whose id matches
 * locationChecked is checked, so the default PickupLocation (id -1) checks the "all" entry.
 */
class PickupLocationAdapter(
    private var mLocationList: ArrayList<PickupLocation>,
    private var locationChecked: PickupLocation,
    private val listener: IOnClickLocationItem
) : BaseAdapter<PickupLocation>(null) {

    override fun getItemForPosition(position: Int): PickupLocation = mLocationList[position]

    override fun getItemCount(): Int = mLocationList.size

    override fun getLayoutIdForPosition(position: Int): Int =
        com.bradevo.kanoopos.R.layout.item_pickup_loaction

    override fun getBindingVariable(): Int = 2

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItemForPosition(position)
        val radioLocation: AppCompatRadioButton = holder.itemView.findViewById(R.id.radio_pickup_location)
        radioLocation.isChecked = item.businessLocationId == locationChecked.businessLocationId
        // The radio button fills the row and takes the tap, so the choice is reported from here.
        radioLocation.setOnClickListener {
            locationChecked = item
            notifyDataSetChanged()
            listener.onClickLocationItem(item)
        }
    }

    interface IOnClickLocationItem {
        fun onClickLocationItem(locationItem: PickupLocation)
    }
}
