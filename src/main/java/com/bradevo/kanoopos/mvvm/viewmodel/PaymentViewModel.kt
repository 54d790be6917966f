/*
 * Holds payment-screen state as LiveData and fills it from PaymentRepository calls launched on
 * ioScope, a coroutine scope from BaseViewModel. Each public method starts one request and reports
 * progress and errors through the inherited mLoading, mMessage and mEmpty. Results go into the
 * LiveData fields declared here. Values set on the calling thread use value, while updates inside
 * coroutines use postValue. Both list loaders write the same externalTransactionList, so the
 * response that arrives last decides its contents.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradevo.kanoopos.mvvm.repository.model.ConfirmTransactionModel
import com.bradevo.kanoopos.mvvm.repository.model.ExternalTransactionModel
import com.bradevo.kanoopos.mvvm.repository.model.RequestCheckPaPWK
import com.bradevo.kanoopos.mvvm.repository.model.SuccessModel
import com.bradevo.kanoopos.mvvm.repository.repo.PaymentRepository
import com.bradevo.mvvm.view.base.BaseAdapter

import kotlinx.coroutines.launch

class PaymentViewModel(application: Application) : BaseViewModel(application) {

    val externalQRCodeSD = MutableLiveData<String>()
    val mItemPositionChange = MutableLiveData<Int>()
    private val paymentRepository = PaymentRepository(application)
    /**
     * The list is cleared and refilled in place by both list loaders and is never reassigned here,
     * so anyone holding this reference sees the new items.
     */
    var externalTransactionList: ArrayList<ExternalTransactionModel> = arrayListOf()
    var externalTransactionAdapter: BaseAdapter<ExternalTransactionModel>? = null
    val isLoaded = MutableLiveData<Boolean>()
    val isConfirmed = MutableLiveData<Boolean>()
    var successModel = MutableLiveData<SuccessModel>()
    var confirmTransaction = MutableLiveData<ConfirmTransactionModel>()

    /**
     * Both flags start false so observers get a defined value before any request ends.
     */
    init {
        isLoaded.value = false
        isConfirmed.value = false
    }

    fun getQRExternalSD() {

        // This is set with value rather than postValue, so the method must be called on the main
        // thread.
        mLoading.value = true

        ioScope.launch {

            val response = paymentRepository.getQRExternalSD()

            mLoading.postValue(false)

            if (response.isSuccessful) {
                val qrValue = response.result
                // The string ends in "?amount=" with nothing after it, so a result of "abc" posts
                // "abc?amount=".
                externalQRCodeSD.postValue(qrValue + "?amount=")
            } else {
                mMessage.postValue(response.message)
                // On failure, observers receive an empty string rather than no update.
                externalQRCodeSD.postValue("")
            }

        }

    }

    fun checkPayPWKSDInvoice(request: RequestCheckPaPWK) {

        ioScope.launch {

            val response = paymentRepository.checkPayPWKSDInvoice(request)

            if (response.isSuccessful) {
                // A successful response with a null result posts nothing, while a failure posts
                // null.
                response.result?.let {
                    successModel.postValue(it)
                }


            } else {
                successModel.postValue(null)
            }

        }

    }

    fun getExternalTransactionList(amount: Double?) {

        ioScope.launch {

            val response = paymentRepository.getExternalTransactions(amount)

            if (response.isSuccessful) {

                val transactionList = response.result
                val content = transactionList?.content
                if (content != null) {
                    // Empty content empties the list too, and sets the empty flag below. Null
                    // content changes neither the list nor the flag.
                    externalTransactionList.clear()
                    if (content.isNotEmpty()) {
                        externalTransactionList.addAll(content)
                        mItemPositionChange.postValue(-1)
                        mEmpty.postValue(false)
                    }

                    if (externalTransactionList.size == 0)
                        mEmpty.postValue(true)

                }

            } else {
                mMessage.postValue(response.message)
            }
            // This is set whether or not the call succeeded, so it marks a finished load rather
            // than a successful one.
            isLoaded.postValue(true)

        }

    }

    /**
     * It follows the same flow as getExternalTransactionList but passes no amount, and it writes
     * the same list and flags.
     */
    fun getExternalTransactionListMenu() {

        ioScope.launch {

            val response = paymentRepository.getExternalTransactionsMenu()

            if (response.isSuccessful) {

                val transactionList = response.result
                val content = transactionList?.content
                if (content != null) {
                    externalTransactionList.clear()
                    if (content.isNotEmpty()) {
                        externalTransactionList.addAll(content)
                        mItemPositionChange.postValue(-1)
                        mEmpty.postValue(false)
                    }

                    if (externalTransactionList.size == 0)
                        mEmpty.postValue(true)

                }

            } else {
                mMessage.postValue(response.message)
            }
            isLoaded.postValue(true)

        }

    }

    fun confirmExternalTransaction(transactionId: String) {

        mLoading.value = true

        ioScope.launch {

            val response = paymentRepository.confirmExternalTransactions(transactionId)

            mLoading.postValue(false)

            if (response.isSuccessful) {

                val confirmTxnModel = response.result
                // This is posted even when the result is null.
                confirmTransaction.postValue(confirmTxnModel)


            } else {
                mMessage.postValue(response.message)
            }
            // It becomes true after any response, success or failure, and is never reset to false
            // here.
            isConfirmed.postValue(true)

        }

    }
}
