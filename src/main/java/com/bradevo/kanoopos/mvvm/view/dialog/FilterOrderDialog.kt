package com.bradevo.kanoopos.mvvm.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProviders

import com.bradevo.R
import com.bradevo.databinding.DialogFilterOrderBinding
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.repository.model.FilterOrder
import com.bradevo.kanoopos.mvvm.repository.model.PickupLocation
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.mvvm.viewmodel.OrderViewModel
import com.bradevo.kanoopos.ui.fragment.OrdersFragment
import com.bradevo.kanoopos.utility.Utils
import com.google.android.material.datepicker.MaterialDatePicker
import com.lantarex.mvvm.view.base.BaseDialog

import java.util.Calendar
import java.util.TimeZone

/**
 * Order filter. It edits the copy of the filter passed under OrdersFragment.FILTER_ORDER_DATA
 * through four sub-dialogs, which report back to this dialog through onActivityResult. Apply hands
 * the edited filter to the target fragment the same way; closing drops it.
 */
class FilterOrderDialog : BaseDialog<DialogFilterOrderBinding, OrderViewModel>(), View.OnClickListener {

    companion object {
        const val REQUEST_CODE_DELIVERY_TYPE = 1
        const val REQUEST_CODE_ORDER_STATUS = 2
        const val REQUEST_CODE_ORDER_DATE = 3
        const val REQUEST_CODE_PICKUP_LOCATION = 4
    }

    var mFilterOrder: FilterOrder? = null
    private var tabSelected = ""

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return com.bradevo.kanoopos.R.layout.dialog_filter_order
    }

    override fun getViewModel(): OrderViewModel {
        return ViewModelProviders.of(this).get(OrderViewModel::class.java)
    }

    /**
     * Tablets get the same top-right panel as the sub-dialogs; phones keep BaseDialog's dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (Constant.isTablet) {
            return CommonUtils.onCreateTopRightDialog(requireActivity(), theme, 0.5)
        } else {
            return super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            mFilterOrder = it.getParcelable(OrdersFragment.FILTER_ORDER_DATA)
            tabSelected = it.getString(OrdersFragment.TAB_SELECTED_NAME, "")
        }
        if (mFilterOrder == null) mFilterOrder = FilterOrder()

        // The location sheet opens on the current choice; with none set, the "all" entry (-1).
        mFilterOrder?.businessLocationId?.let {
            mViewModel?.locationChecked = PickupLocation(it, mFilterOrder?.businessLocationText)
        }
        // The list is fetched once here and read when the location row is tapped.
        mViewModel?.getListLocation()

        initView()
    }

    fun initView() {
        requireView().findViewById<ImageView>(R.id.imv_close_dialog).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_delivery_type).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_order_status).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_order_date).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_pickup_location).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_apply_filter).setOnClickListener(this)

        // Empty texts leave the "All" hint showing.
        mFilterOrder?.let {
            requireView().findViewById<TextView>(R.id.tv_delivery_type).text = it.deliveryTypeText
            requireView().findViewById<TextView>(R.id.tv_order_status).text = it.statusText
            requireView().findViewById<TextView>(R.id.tv_pickup_location).text = it.businessLocationText
            if (!it.fromDateText.isNullOrEmpty() && !it.toDateText.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_order_date).text =
                    "${it.fromDateText} - ${it.toDateText}"
            }
        }

        Utils.overrideFonts(requireView(), "fonts/gilroy_regular.ttf")
        Utils.overrideFonts(requireView().findViewById(R.id.tv_title_filter), "fonts/gilroy_bold.ttf")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imv_close_dialog -> dismissDialog("")
            R.id.tv_delivery_type -> showDeliveryTypeDialog()
            R.id.tv_order_status -> showOrderStatusDialog()
            R.id.tv_order_date -> showOrderDateDialog()
            R.id.tv_pickup_location -> showPickupLocationDialog()
            R.id.tv_apply_filter -> {
                val intent = Intent()
                intent.putExtra(OrdersFragment.FILTER_ORDER_DATA, mFilterOrder)
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismissDialog("")
            }
        }
    }

    /**
     * The sub-dialogs go to the same FragmentManager as this dialog, which setTargetFragment
     * requires.
     */
    private fun showDeliveryTypeDialog() {
        val dialog = FilterOrderDeliveryTypeDialog()
        val args = Bundle()
        args.putString("FilterOrderType", mFilterOrder?.deliveryType)
        dialog.arguments = args
        dialog.setTargetFragment(this, REQUEST_CODE_DELIVERY_TYPE)
        dialog.show(parentFragmentManager, dialog.javaClass.simpleName)
    }

    private fun showOrderStatusDialog() {
        val dialog = FilterOrderStatusDialog()
        val args = Bundle()
        args.putString("FilterOrderStatus", mFilterOrder?.status)
        args.putString(OrdersFragment.TAB_SELECTED_NAME, tabSelected)
        dialog.arguments = args
        dialog.setTargetFragment(this, REQUEST_CODE_ORDER_STATUS)
        dialog.show(parentFragmentManager, dialog.javaClass.simpleName)
    }

    /**
     * Tablets use FilterOrderDateDialog as a top-right panel, like the other filters. Phones use a
     * range picker, whose choice FilterOrderDatePickerListener writes straight into mFilterOrder.
     */
    private fun showOrderDateDialog() {
        if (Constant.isTablet) {
            val dialog = FilterOrderDateDialog()
            val args = Bundle()
            mFilterOrder?.fromDate?.let { args.putLong(FilterOrderDateDialog.FROM_DATE, it) }
            mFilterOrder?.toDate?.let { args.putLong(FilterOrderDateDialog.TO_DATE, it) }
            args.putString(FilterOrderDateDialog.FROM_DATE_STRING, mFilterOrder?.fromDateText)
            args.putString(FilterOrderDateDialog.TO_DATE_STRING, mFilterOrder?.toDateText)
            dialog.arguments = args
            dialog.setTargetFragment(this, REQUEST_CODE_ORDER_DATE)
            dialog.show(parentFragmentManager, dialog.javaClass.simpleName)
        } else {
            val transaction = parentFragmentManager.beginTransaction()
            val datePickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
            val datePicker = datePickerBuilder.build()
            datePicker.addOnPositiveButtonClickListener(
                FilterOrderDatePickerListener<Pair<Long, Long>>(transaction, this, datePickerBuilder)
            )
            datePicker.show(transaction, datePicker.toString())
        }
    }

    /**
     * Opens on the list fetched in onViewCreated; before it arrives the list is empty.
     */
    private fun showPickupLocationDialog() {
        val dialog = FilterOrderPickupLocationDialog()
        val args = Bundle()
        args.putParcelableArrayList("FilterOrderLocation", mViewModel?.locationList?.value ?: ArrayList())
        args.putParcelable("LOCATION_CHECKED", mViewModel?.locationChecked ?: PickupLocation())
        dialog.arguments = args
        dialog.setTargetFragment(this, REQUEST_CODE_PICKUP_LOCATION)
        dialog.show(parentFragmentManager, dialog.javaClass.simpleName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_CODE_DELIVERY_TYPE -> {
                mFilterOrder?.deliveryType = data.getStringExtra("FilterOrderType")
                mFilterOrder?.deliveryTypeText = data.getStringExtra("FilterOrderTypeText")
                requireView().findViewById<TextView>(R.id.tv_delivery_type).text = mFilterOrder?.deliveryTypeText
            }
            REQUEST_CODE_ORDER_STATUS -> {
                mFilterOrder?.status = data.getStringExtra("FilterOrderStatus")
                mFilterOrder?.statusText = data.getStringExtra("FilterOrderStatusText")
                requireView().findViewById<TextView>(R.id.tv_order_status).text = mFilterOrder?.statusText
            }
            REQUEST_CODE_ORDER_DATE -> {
                mFilterOrder?.fromDate = data.getLongExtra(FilterOrderDateDialog.FROM_DATE, 0)
                mFilterOrder?.toDate = data.getLongExtra(FilterOrderDateDialog.TO_DATE, 0)
                mFilterOrder?.fromDateText = data.getStringExtra(FilterOrderDateDialog.FROM_DATE_STRING)
                mFilterOrder?.toDateText = data.getStringExtra(FilterOrderDateDialog.TO_DATE_STRING)
                requireView().findViewById<TextView>(R.id.tv_order_date).text =
                    "${mFilterOrder?.fromDateText} - ${mFilterOrder?.toDateText}"
            }
            REQUEST_CODE_PICKUP_LOCATION -> {
                val location = data.getParcelableExtra<PickupLocation>("LOCATION_CHECKED") ?: return
                mViewModel?.locationChecked = location
                mFilterOrder?.businessLocationId = location.businessLocationId
                mFilterOrder?.businessLocationText = location.businessLocation
                requireView().findViewById<TextView>(R.id.tv_pickup_location).text = location.businessLocation
            }
        }
    }

    /**
     * The last second of the day that time falls on, in UTC: the range picker reports each day as
     * UTC midnight, so 00:00 UTC on 3 May gives 23:59:59 UTC on 3 May.
     */
    fun getEndOfToday(time: Long): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = time
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }
}
