/*
 * Handles order completion and loading of pickup locations for the current merchant through
 * OrdersRepository, running each call in an ioScope coroutine. Successful results go to LiveData
 * fields, and failure messages go to mMessage.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.mvvm.repository.model.PickupLocation
import com.bradevo.kanoopos.mvvm.repository.repo.OrdersRepository

import kotlinx.coroutines.launch

class OrderViewModel(application: Application) : BaseViewModel(application) {

    private val ordersRepository: OrdersRepository = OrdersRepository(application)
    val statusOrderCompletion = MutableLiveData<Boolean>().apply {
        value = false
    }
    val locationList = MutableLiveData<ArrayList<PickupLocation>>()
    /**
     * A default-constructed PickupLocation until a caller assigns one.
     */
    var locationChecked= PickupLocation()

    fun completeOrder(orderNumber: String) {
        ioScope.launch {
            val response = ordersRepository.completeOrder(orderNumber)
            when {
                response.isSuccessful -> {
                    // This is only ever set to true; a failed completion leaves the flag unchanged
                    // and reports through mMessage instead.
                    statusOrderCompletion.postValue(true)
                }
                else -> {
                    mMessage.postValue(response.message)
                }
            }
        }
    }

    fun getListLocation(){
        ioScope.launch {
            // The merchant id is read from the application-wide merchant account each time the
            // coroutine runs.
            val idKanooMerchant=VKRegApplication.merchantAccountObj.idUsersMerchant
            val response = ordersRepository.getLocation(idKanooMerchant)
            when {
                response.isSuccessful -> {
                    // When the successful response has a null result, locationList is left
                    // unchanged and no message is posted.
                    response.result?.let { list->
                        // Prepend an "all locations" entry with id -1
                        list.add(0, PickupLocation(-1, VKRegApplication.instance.getString(R.string.txt_all)))
                        locationList.postValue(list)
                    }
                }
                else -> {
                    mMessage.postValue(response.message)
                }
            }
        }
    }

}
