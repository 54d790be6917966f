/*
 * Builds one shared Retrofit client on first use and serves each API service interface from it.
 * Every service property is lazy and delegates to the private client. Touching any service
 * therefore reads VKregisterProperties.BASE_URL once and builds the OkHttp stack. After that the
 * base URL stays fixed for the life of the process. Requests pass through AuthInterceptor, bodies
 * are converted with Gson, and coroutine call adapters are registered.
 */
package com.bradevo.kanoopos.mvvm.repository.api

import com.bradevo.kanoopos.application.VKregisterProperties
import com.bradevo.kanoopos.mvvm.repository.api.service.ICountriesCodeService
import com.bradevo.kanoopos.mvvm.repository.api.service.IFeeService
import com.bradevo.kanoopos.mvvm.repository.api.service.ILoginService
import com.bradevo.kanoopos.mvvm.repository.api.service.INotificationsService
import com.bradevo.kanoopos.mvvm.repository.api.service.IOrderCreationService
import com.bradevo.kanoopos.mvvm.repository.api.service.IOrderService
import com.bradevo.kanoopos.mvvm.repository.api.service.IPaymentService
import com.bradevo.kanoopos.mvvm.repository.api.service.IPrintService
import com.bradevo.kanoopos.mvvm.repository.api.service.IQRCodeService
import com.bradevo.kanoopos.mvvm.repository.api.service.IRefundService
import com.bradevo.kanoopos.mvvm.repository.api.service.ITerminalService

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Seconds, used for both the connect and read timeouts, so each stage of a stalled request
     * fails after 30 s.
     */
    private const val timeOut = 30L

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses build only one Retrofit.
     * A later change to BASE_URL is never picked up.
     */
    private val client by lazy { getClient(getBaseUrl()) }

    /**
     * Retrofit.create returns a proxy, and the lazy delegate caches it so repeated access reuses
     * the same instance.
     */
    val loginService: ILoginService by lazy {
        client.create(ILoginService::class.java)
    }

    val terminalService: ITerminalService by lazy {
        client.create(ITerminalService::class.java)
    }

    val qrCodeService: IQRCodeService by lazy {
        client.create(IQRCodeService::class.java)
    }

    val countriesCodeService: ICountriesCodeService by lazy {
        client.create(ICountriesCodeService::class.java)
    }

    val orderService: IOrderService by lazy {
        client.create(IOrderService::class.java)
    }

    val paymentService: IPaymentService by lazy {
        client.create(IPaymentService::class.java)
    }

    val orderCreationService: IOrderCreationService by lazy {
        client.create(IOrderCreationService::class.java)
    }

    val refundService: IRefundService by lazy {
        client.create(IRefundService::class.java)
    }
    val notificationsService: INotificationsService by lazy {
        client.create(INotificationsService::class.java)
    }

    val feeService: IFeeService by lazy {
        client.create(IFeeService::class.java)
    }

    val printService: IPrintService by lazy {
        client.create(IPrintService::class.java)
    }

    private fun getBaseUrl(): String {
        return VKregisterProperties.BASE_URL
    }

    private fun getClient(url: String): Retrofit {

        // addInterceptor registers an application interceptor, so AuthInterceptor runs once per
        // call, outside OkHttp's redirect and retry handling.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(timeOut, TimeUnit.SECONDS)
            .readTimeout(timeOut, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor())
            .build()

        // Retrofit's baseUrl rejects a URL that is not absolute, or one that has a path without a
        // trailing slash, throwing on the first service access.
        return Retrofit.Builder()
            .baseUrl(url)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }


}
