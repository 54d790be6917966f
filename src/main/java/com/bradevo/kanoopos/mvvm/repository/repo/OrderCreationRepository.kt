/*
 * Fetches catalogue and customer data from the remote service and submits orders, all from
 * coroutines. Each method sends one orderCreationService request inside the inherited apiCall
 * wrapper, awaits its deferred result and returns the resulting ApiResponse. The category, product
 * list, product detail and submit methods also fill a missing message from the status code, so
 * callers get text to show; the two customer methods return the response as it came.
 */
package com.bradevo.kanoopos.mvvm.repository.repo

import android.app.Application
import com.bradevo.kanoopos.mvvm.repository.api.ApiClient
import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.base.BaseRepository
import com.bradevo.kanoopos.mvvm.repository.model.CategoryList
import com.bradevo.kanoopos.mvvm.repository.model.CustomerModel
import com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel
import com.bradevo.kanoopos.mvvm.repository.model.ProductListByCategoryModel
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.lantarex.kardpos.mvvm.repository.model.OrderCreationModel

class OrderCreationRepository(application: Application) : BaseRepository(application) {

    suspend fun getCategoryOrder(
        pageNumber: Int, pageSize: Int, fkUser: Long,
    ): ApiResponse<CategoryList> {
        val response = apiCall {
            ApiClient.orderCreationService.getCategoryOrderAsync(pageNumber, pageSize, fkUser)
                .await()
        }
        // Only a null message is replaced, so a message already set is kept; the text comes from
        // the status code through the same mapping used for order submission.
        if (response.message == null) {
            response.message = CommonUtils.handleSubmitOrderStatusCode(response.statusCode)
        }
        return response
    }

    suspend fun getProductListOrder(
        categoryId: Int,
        keyword: String,
        pageNumber: Int,
        pageSize: Int,
        fkUser: Long,
    ): ApiResponse<ProductListByCategoryModel> {
        val response = apiCall {
            ApiClient.orderCreationService.getProductListByCategoryAsync(
                categoryId,
                keyword,
                pageNumber,
                pageSize,
                fkUser
            ).await()
        }
        if (response.message == null) {
            response.message = CommonUtils.handleSubmitOrderStatusCode(response.statusCode)
        }
        return response
    }

    /**
     * The one string is passed on unchanged, whether it holds a product id or a barcode.
     */
    suspend fun getProductDetailOrder(productIdOrBarCode: String): ApiResponse<ProductDetailModel> {
        val response = apiCall {
            ApiClient.orderCreationService.getProductDetailAsync(productIdOrBarCode).await()
        }
        if (response.message == null) {
            response.message = CommonUtils.handleSubmitOrderStatusCode(response.statusCode)
        }
        return response
    }

    /**
     * No fallback message is set here, so message may stay null.
     */
    suspend fun searchCustomer(phone: String): ApiResponse<ArrayList<CustomerModel>> {
        return apiCall {
            ApiClient.orderCreationService.searchCustomer(phone).await()
        }
    }

    suspend fun createCustomer(
        firstName: String,
        lastName: String,
        phone: String
    ): ApiResponse<CustomerModel> {
        return apiCall {
            ApiClient.orderCreationService.createCustomerAsync(firstName, lastName, phone).await()
        }
    }

    /**
     * The whole order model goes out as the request, and the result type is Any, so the payload
     * has no typed shape here.
     */
    suspend fun submitOrder(orderValue: OrderCreationModel): ApiResponse<Any> {
        val response = apiCall {
            ApiClient.orderCreationService.submitOrderAsync(orderValue).await()
        }
        if (response.message == null) {
            response.message = CommonUtils.handleSubmitOrderStatusCode(response.statusCode)
        }
        return response
    }
}
