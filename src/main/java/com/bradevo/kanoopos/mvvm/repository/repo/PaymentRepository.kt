/*
 * Wraps the payment service's QR-code, external-transaction, fee-lookup and invoice-check calls
 * for callers that run in coroutines. Each method passes apiCall from BaseRepository a block that
 * awaits one paymentService request, then returns the ApiResponse it gets back. When that response
 * carries no message, the method sets one from the status code. QR and transaction-list calls use
 * CommonUtils.getCommonErrorMessage, confirmation uses Utils.getErrorConfirmMessage, and fee and
 * invoice checks use Utils.getStatusCodeAsMessage. Calls keep no state between them, so they can
 * be made in any order.
 */
package com.bradevo.kanoopos.mvvm.repository.repo

import android.app.Application

import com.bradevo.kanoopos.mvvm.repository.api.ApiClient
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.base.BaseRepository
import com.bradevo.kanoopos.mvvm.repository.model.ConfirmTransactionModel
import com.bradevo.kanoopos.mvvm.repository.model.ExternalTransactionList
import com.bradevo.kanoopos.mvvm.repository.model.ItemFeeModel
import com.bradevo.kanoopos.mvvm.repository.model.ItemFeePaymentModel
import com.bradevo.kanoopos.mvvm.repository.model.RequestCheckPaPWK
import com.bradevo.kanoopos.mvvm.repository.model.SuccessModel
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.utility.Utils

class PaymentRepository(application: Application) : BaseRepository(application) {
    suspend fun getQRExternalSD(): ApiResponse<String> {
        val response = apiCall { ApiClient.paymentService.getQRCodeExternalSD().await() }
        // A message already present on the response is kept. Only a null message gets the fallback
        // text, which is chosen by statusCode.
        if (response.message == null) response.message = CommonUtils.getCommonErrorMessage(response.statusCode)
        return response
    }

    /**
     * A null amount is passed unchanged to getExternalTransaction.
     */
    suspend fun getExternalTransactions(amount: Double?): ApiResponse<ExternalTransactionList> {
        val response = apiCall { ApiClient.paymentService.getExternalTransaction(amount).await() }
        if (response.message == null) response.message = CommonUtils.getCommonErrorMessage(response.statusCode)
        return response
    }

    suspend fun getExternalTransactionsMenu(): ApiResponse<ExternalTransactionList> {
        val response = apiCall { ApiClient.paymentService.getExternalTransactionMenu().await() }
        if (response.message == null) response.message = CommonUtils.getCommonErrorMessage(response.statusCode)
        return response
    }

    suspend fun confirmExternalTransactions(transactionId: String): ApiResponse<ConfirmTransactionModel> {
        val response = apiCall { ApiClient.paymentService.confirmExternalTransaction(transactionId).await() }
        // Confirmation failures get their text from a separate lookup, so the same status code can
        // read differently here than on the list calls.
        if (response.message == null) response.message = Utils.getErrorConfirmMessage(response.statusCode)
        return response
    }

    suspend fun getFeeInfoOfPaySandDollar(merchantLantarexId: String, amount: String): ApiResponse<ItemFeePaymentModel> {
        // The merchant id comes first and the amount second here. The load variant below takes
        // them in the opposite order, so check the order when calling.
        val response = apiCall { ApiClient.paymentService.getFeeInforPaySandDollar(merchantLantarexId, amount).await() }
        if (response.message == null) response.message = Utils.getStatusCodeAsMessage(response.statusCode)
        return response
    }
    suspend fun getFeeInfoOfLoadSandDollar(amount: String, merchantLantarexId: String): ApiResponse<ItemFeeModel> {
        val response = apiCall { ApiClient.paymentService.getFeeInforLoadSandDollar(amount, merchantLantarexId).await() }
        if (response.message == null) response.message = Utils.getStatusCodeAsMessage(response.statusCode)
        return response
    }
    suspend fun getFeeInfoOfWithdrawSandDollar(amount: String): ApiResponse<ItemFeeModel> {
        val response = apiCall { ApiClient.paymentService.getFeeInforWithdrawSandDollar(amount).await() }
        if (response.message == null) response.message = Utils.getStatusCodeAsMessage(response.statusCode)
        return response
    }

    suspend fun checkPayPWKSDInvoice(requestCheckPaPWK: RequestCheckPaPWK?): ApiResponse<SuccessModel> {
        // requestCheckPaPWK is nullable but must not be null. The !! throws a NullPointerException
        // inside the block given to apiCall, before any request is sent.
        val response = apiCall { ApiClient.paymentService.checkPayPWKSDInvoice(requestCheckPaPWK!!.invoiceId, requestCheckPaPWK.accessToken).await() }
        if (response.message == null) response.message = Utils.getStatusCodeAsMessage(response.statusCode)
        return response
    }
}
