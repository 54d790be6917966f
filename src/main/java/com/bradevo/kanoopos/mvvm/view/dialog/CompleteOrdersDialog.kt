package com.bradevo.kanoopos.mvvm.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bradevo.R
import com.bradevo.databinding.DialogCompleteOrdersBinding
import com.bradevo.kanoopos.mvvm.viewmodel.OrderViewModel
import com.bradevo.kanoopos.utility.Utils
import com.lantarex.mvvm.view.base.BaseDialog

/**
 * Asks to complete a school order. Complete sends the order number through OrderViewModel; once
 * the server accepts it the dialog closes and the listener hears onCompleted. A failure leaves the
 * dialog open and BaseDialog shows the message. The order number travels in the arguments, so a
 * dialog the system re-creates keeps it; such a dialog has no listener.
 */
class CompleteOrdersDialog() : BaseDialog<DialogCompleteOrdersBinding, OrderViewModel>(), View.OnClickListener {

    private var mOnCompletedListener: OnCompletedListener? = null

    private val orderNumber: String
        get() = requireArguments().getString(KEY_ORDER_NUMBER, "")

    constructor(orderNumber: String, onCompletedListener: OnCompletedListener) : this() {
        arguments = Bundle().apply { putString(KEY_ORDER_NUMBER, orderNumber) }
        mOnCompletedListener = onCompletedListener
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return com.bradevo.kanoopos.R.layout.dialog_complete_orders
    }

    override fun getViewModel(): OrderViewModel {
        return ViewModelProviders.of(this).get(OrderViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // statusOrderCompletion starts false, so only a completed request gets past the check.
        mViewModel?.statusOrderCompletion?.observe(viewLifecycleOwner, Observer { completed ->
            if (completed != null && completed) {
                dismissDialog("")
                mOnCompletedListener?.onCompleted()
            }
        })
    }

    fun initView() {
        requireView().findViewById<TextView>(R.id.tv_complete_order_message).text =
            getString(com.bradevo.kanoopos.R.string.txt_complete_order_message, orderNumber)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_complete).setOnClickListener(this)

        Utils.overrideFonts(requireView(), "fonts/gilroy_regular.ttf")
        Utils.overrideFonts(requireView().findViewById(R.id.tv_complete_order_title), "fonts/gilroy_bold.ttf")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> dismissDialog("")
            R.id.tv_complete -> mViewModel?.completeOrder(orderNumber)
        }
    }

    interface OnCompletedListener {
        fun onCompleted()
    }

    companion object {
        private const val KEY_ORDER_NUMBER = "order_number"
    }
}
