/*
 * Declares the Retrofit calls used while building an order. They cover listing categories and the
 * products within a category, looking up a product by code, finding or creating a customer, and
 * submitting the finished order. Listings are paged by pageNumber and pageSize and scoped to the
 * merchant's fkUser.
 */
package com.bradevo.kanoopos.mvvm.repository.api.service

import com.bradevo.kanoopos.mvvm.repository.api.ApiResponse
import com.bradevo.kanoopos.mvvm.repository.model.CategoryList
import com.bradevo.kanoopos.mvvm.repository.model.CustomerModel
import com.bradevo.kanoopos.mvvm.repository.model.ProductDetailModel
import com.bradevo.kanoopos.mvvm.repository.model.ProductListByCategoryModel
import com.lantarex.kardpos.mvvm.repository.model.OrderCreationModel

import java.util.ArrayList

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IOrderCreationService {

    @GET("lantarex/product-categories")
    fun getCategoryOrderAsync(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("fkUser") fkUser: Long
    ): Deferred<Response<ApiResponse<CategoryList>>>

    /**
     * keyword is non-null. An empty string is still sent, as "keyword=".
     */
    @GET("lantarex/v1/products/by-category")
    fun getProductListByCategoryAsync(
        @Query("categoryId") categoryId: Int,
        @Query("keyword") keyword: String,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("fkUser") fkUser: Long
    ): Deferred<Response<ApiResponse<ProductListByCategoryModel>>>

    /**
     * The single form field code carries the value given as productIdOrBarCode, sent as a POST
     * form rather than a query.
     */
    @POST("lantarex/v1/products/scan")
    @FormUrlEncoded
    fun getProductDetailAsync(
        @Field("code") productIdOrBarCode: String
    ): Deferred<Response<ApiResponse<ProductDetailModel>>>


    /**
     * The phone number goes in the query string, and the reply can list several matching
     * customers.
     */
    @GET("lantarex/v1/accounts/info")
    fun searchCustomer(
        @Query("phone") phone: String
    ): Deferred<Response<ApiResponse<ArrayList<CustomerModel>>>>


    /**
     * The whole order object becomes the request body through the configured converter. The
     * reply's data is left untyped as Any.
     */
    @POST("lantarex/v1/merchant/create-order")
    fun submitOrderAsync(
        @Body orderValue: OrderCreationModel
    ): Deferred<Response<ApiResponse<Any>>>


    /**
     * The leading slash resolves this path from the host root, so it ignores any path in the base
     * URL.
     */
    @POST("/lantarex/merchant/customers")
    @FormUrlEncoded
    fun createCustomerAsync(
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("phone") phone: String
    ): Deferred<Response<ApiResponse<CustomerModel>>>
}
