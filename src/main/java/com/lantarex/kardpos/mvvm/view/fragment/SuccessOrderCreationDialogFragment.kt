package com.lantarex.kardpos.mvvm.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.bradevo.R
import com.bradevo.databinding.DialogSuccessOrderCreationBinding
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel
import com.lantarex.mvvm.view.base.BaseDialog

/**
 * Tells that the order was created. It cannot be cancelled: its only way out is the back to
 * homepage button, which goes to the host when the host implements ISuccessOrderCreationClick.
 */
class SuccessOrderCreationDialogFragment : BaseDialog<DialogSuccessOrderCreationBinding, OrderCreationViewModel>(),
    View.OnClickListener {

    private var mSuccessOrderCreationClick: ISuccessOrderCreationClick? = null

    override fun getLayoutId() = R.layout.dialog_success_order_creation

    override fun getBindingVariable() = 1

    /**
     * Scoped to the activity, as the host's order is the one that was created.
     */
    override fun getViewModel(): OrderCreationViewModel = ViewModelProviders.of(requireActivity()).get(OrderCreationViewModel::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ISuccessOrderCreationClick) {
            mSuccessOrderCreationClick = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        view.findViewById<TextView>(R.id.tv_back_to_homepage).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_back_to_homepage -> {
                dismissDialog("tv_back_to_homepage")
                mSuccessOrderCreationClick?.onBackToHomeClick()
            }
        }
    }

    override fun onDetach() {
        mSuccessOrderCreationClick = null
        super.onDetach()
    }

    interface ISuccessOrderCreationClick {
        fun onBackToHomeClick()
    }
}
