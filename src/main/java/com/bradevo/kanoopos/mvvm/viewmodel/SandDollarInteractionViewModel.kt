/*
 * Requests fee details for paying, loading and withdrawing Sand Dollar through PaymentRepository
 * on ioScope and publishes them as LiveData. All three calls feed one shared mTotalAmount, so
 * whichever response is posted last sets it. Each call sets mLoading with setValue, so it must be
 * made on the main thread, then clears it with postValue when the repository returns. Failures
 * post their message to mMessage.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bradevo.kanoopos.mvvm.repository.model.ItemFeeModel
import com.bradevo.kanoopos.mvvm.repository.model.ItemFeePaymentModel
import com.bradevo.kanoopos.mvvm.repository.model.SuccessModel
import com.bradevo.kanoopos.mvvm.repository.repo.PaymentRepository
import kotlinx.coroutines.launch

class SandDollarInteractionViewModel(application: Application) : BaseViewModel(application) {

    private val paymentRepository: PaymentRepository = PaymentRepository(application)

    /**
     * The setters are private, so callers can observe these LiveData objects but not replace them.
     * This one is filled by both the load and the withdraw lookups.
     */
    var mItemFeeModel = MutableLiveData<ItemFeeModel>()
        private set
    var mItemFeePaymentModel = MutableLiveData<ItemFeePaymentModel>()
        private set
    /**
     * Holds paymentAmount after a pay lookup, or totalAmount after a load or withdraw lookup.
     */
    var mTotalAmount = MutableLiveData<Double>()
        private set
    val mSuccessModel: MutableLiveData<SuccessModel> = MutableLiveData()

    /**
     * If the call succeeds but the result is null, nothing is posted and no message is set, so the
     * previous LiveData values stay in place.
     */
    fun getFeeInfoOfPaySD(merchantLantarexId: String, amount: String) {
        mLoading.value = true
        ioScope.launch {
            val result =
                paymentRepository.getFeeInfoOfPaySandDollar(
                    merchantLantarexId = merchantLantarexId,
                    amount = amount
                )
            mLoading.postValue(false)
            if (result.isSuccessful) {
                val mItemFeePaymentModel = result.result as ItemFeePaymentModel?
                mItemFeePaymentModel?.let {
                    this@SandDollarInteractionViewModel.mItemFeePaymentModel.postValue(it)
                    mTotalAmount.postValue(it.paymentAmount)
                }
            } else {
                mMessage.postValue(result.message)
            }
        }
    }

    /**
     * Takes amount before merchantLantarexId, the reverse of getFeeInfoOfPaySD. The named
     * arguments keep the repository call matched.
     */
    fun getFeeInfoOfLoadSD(amount: String, merchantLantarexId: String) {
        mLoading.value = true
        ioScope.launch {
            val result = paymentRepository.getFeeInfoOfLoadSandDollar(
                amount = amount,
                merchantLantarexId = merchantLantarexId
            )
            mLoading.postValue(false)
            if (result.isSuccessful) {
                val mItemFeeModel = result.result as ItemFeeModel?
                mItemFeeModel?.let {
                    this@SandDollarInteractionViewModel.mItemFeeModel.postValue(it)
                    mTotalAmount.postValue(it.totalAmount)
                }
            } else {
                mMessage.postValue(result.message)
            }
        }
    }

    /**
     * Needs no merchant id. Its result goes into the same mItemFeeModel as a load lookup and
     * replaces it.
     */
    fun getFeeInfoOfWithdrawSD(amount: String) {
        mLoading.value = true
        ioScope.launch {
            val result =
                paymentRepository.getFeeInfoOfWithdrawSandDollar(
                    amount = amount
                )
            mLoading.postValue(false)
            if (result.isSuccessful) {
                val mItemFeeModel = result.result as ItemFeeModel?
                mItemFeeModel?.let {
                    this@SandDollarInteractionViewModel.mItemFeeModel.postValue(it)
                    mTotalAmount.postValue(it.totalAmount)
                }
            } else {
                mMessage.postValue(result.message)
            }
        }
    }
}
