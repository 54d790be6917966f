/*
 * Shows a payment-method dialog backed by OrderCreationViewModel and reports the chosen method to
 * a listener. A caller creates the fragment and registers an IOpenPaymentMethodDialog through
 * setOpenPaymentMethodListener. It may also set SHOW_ONLY_PAY_WITH_QR in the arguments.
 * onViewCreated wires the close and QR views to onClick, which always dismisses the dialog and,
 * for the QR view, then forwards PAY_WITH_QR_CODE.
 */
package com.bradevo.kanoopos.mvvm.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders

import com.bradevo.R
import com.bradevo.databinding.DialogCompleteOrdersBinding
import com.bradevo.kanoopos.mvvm.viewmodel.OrderCreationViewModel
import com.lantarex.mvvm.view.base.BaseDialog

class PaymentMethodOrderDialogFragment:
    BaseDialog<DialogCompleteOrdersBinding,OrderCreationViewModel>(), View.OnClickListener {

    companion object{
        const val PAY_WITH_CASH = "PAY_WITH_CASH"
        const val PAY_WITH_CARD = "PAY_WITH_CARD"
        const val PAY_WITH_QR_CODE = "PAY_WITH_QR_CODE"
        const val SHOW_ONLY_PAY_WITH_QR = "SHOW_ONLY_PAY_WITH_QR"
    }

    /**
     * Stays null until a listener is set; clicks still dismiss the dialog but report nothing.
     */
    private var mOpenPaymentMethodListener: IOpenPaymentMethodDialog ?= null

    fun setOpenPaymentMethodListener(mIOpenPaymentMethodDialog: IOpenPaymentMethodDialog)
    {
        this.mOpenPaymentMethodListener = mIOpenPaymentMethodDialog
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return com.bradevo.kanoopos.R.layout.dialog_payment_method_order
    }

    override fun getViewModel(): OrderCreationViewModel {
        return ViewModelProviders.of(this).get(OrderCreationViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap outside the dialog also dismisses it, as well as the close icon.
        dialog?.setCanceledOnTouchOutside(true)

        initView()
    }

    fun initView()
    {
        requireView().findViewById<ImageView>(R.id.imv_close_dialog).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.view_pay_with_qr).setOnClickListener(this)

        // If there are no arguments, or the flag is absent or false, the pay-later view stays
        // visible.
        arguments?.let {
            if(it.getBoolean(SHOW_ONLY_PAY_WITH_QR))
            {
                requireView().findViewById<ConstraintLayout>(R.id.view_pay_later).visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so the click is ignored.
        when(v?.id){
            requireView().findViewById<ImageView>(R.id.imv_close_dialog).id -> dismissDialog("")

            requireView().findViewById<ConstraintLayout>(R.id.view_pay_with_qr).id -> {
                // The dialog is dismissed first and the listener is called afterwards, with
                // PAY_WITH_QR_CODE as its flag.
                dismissDialog("")
                mOpenPaymentMethodListener?.processPaymentMethod(PAY_WITH_QR_CODE)
            }
        }
    }

    /**
     * The caller implements this; of the PAY_WITH_ constants, only PAY_WITH_QR_CODE is sent from
     * this dialog.
     */
    public interface IOpenPaymentMethodDialog{
        fun processPaymentMethod(flag: String)
    }
}
