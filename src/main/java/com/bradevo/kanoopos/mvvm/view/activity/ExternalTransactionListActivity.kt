package com.bradevo.kanoopos.mvvm.view.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.ContextThemeWrapper

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bradevo.databinding.ExternalTransactionListActivityBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.mvvm.repository.model.ConfirmTransactionModel
import com.bradevo.kanoopos.mvvm.repository.model.ExternalTransactionModel
import com.bradevo.kanoopos.mvvm.view.adapter.ExternalTransactionAdapter
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.viewmodel.PaymentViewModel
import com.bradevo.kanoopos.utility.Utils
import com.bradevo.mvvm.view.base.BaseAdapter

/**
 * The incoming Sand Dollar payments that wait for the merchant's confirmation. From the menu it
 * lists them all; from the receive screen (extra "amount") only those of that amount. Confirming
 * one ends on the success screen (ExternalTransactionListObserver).
 */
class ExternalTransactionListActivity : BaseActivity<ExternalTransactionListActivityBinding, PaymentViewModel>(),
    BaseAdapter.OnItemClickListener<ExternalTransactionModel> {

    override fun getViewModel(): PaymentViewModel {
        return ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.external_transaction_list_activity
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getEnableToolbar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.msg_confirm_payment))
        setDisplayBack(true)

        // The layout attaches the adapter once the first page of the list has come.
        mViewModel?.let {
            it.externalTransactionAdapter = ExternalTransactionAdapter(it.externalTransactionList, this)
        }

        setupObserver()
        getExternalTransactionList()
    }

    private fun setupObserver() {
        // isLoaded is set when the list request ends, whatever its outcome.
        mViewModel?.isLoaded?.observe(this, Observer<Boolean> { isLoaded ->
            if (isLoaded == true) {
                mViewModel?.mLoading?.value = false
            }
        })

        mViewModel?.confirmTransaction?.observe(this, ExternalTransactionListObserver<ConfirmTransactionModel>(this))
    }

    private fun getExternalTransactionList() {
        mViewModel?.mLoading?.value = true
        if (intent.hasExtra("amount")) {
            mViewModel?.getExternalTransactionList(intent.getDoubleExtra("amount", 0.0))
        } else {
            mViewModel?.getExternalTransactionListMenu()
        }
    }

    // The confirm button of a row.
    override fun onItemClick(item: ExternalTransactionModel) {
        showConfirmDialog(item)
    }

    private fun showConfirmDialog(item: ExternalTransactionModel) {
        val alertDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_Dialog))
            .setTitle(getString(R.string.msg_confirm_payment))
            .setMessage(getString(R.string.sd_confirm_transaction_message, Utils.exchangeCurrency(item.amount, "USD"), item.name))
            .setPositiveButton(getString(R.string.txt_confirm)) { _, _ ->
                mViewModel?.confirmExternalTransaction(item.id)
            }
            .setNegativeButton(getString(R.string.cancel), ExternalTransactionListCancelListener)
            .create()
        alertDialog.setOnShowListener(
            PositiveButtonColorListener(ContextCompat.getColor(this, R.color.color_title_main_home_toolbar), alertDialog))
        alertDialog.show()
    }
}
