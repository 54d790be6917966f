/*
 * Requests the credit card fee for an amount and merchant, always passing the fixed type "CC", and
 * supplies a message when the response lacks one.
 */
package com.bradevo.kanoopos.mvvm.repository.repo

import android.app.Application

import com.bradevo.kanoopos.mvvm.repository.api.ApiClient
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.base.BaseRepository
import com.bradevo.kanoopos.mvvm.repository.model.FeeModel
import com.bradevo.kanoopos.mvvm.view.utils.MessageUtils

class FeeRepository(application: Application): BaseRepository(application) {

    suspend fun getCreditCardFee(amount: Double, merchantId: String): ApiResponse<FeeModel> {
        return apiCall { ApiClient.feeService.getCreditCardFee("CC", amount, merchantId).await() }.apply {
            // Only a null message is replaced, and it comes from MessageUtils rather than the base
            // class lookup.
            if(this.message == null) {
                this.message = MessageUtils.getMessageFromStatusCode(this.statusCode)
            }
        }
    }


}
