/*
 * Shared base for the view models: it holds the loading, empty, success and message LiveData that
 * subclasses post to. It also holds two coroutine scopes built on one Job, so clearing the view
 * model cancels work in both.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseViewModel(
    application: Application
) : AndroidViewModel(application) {

    val mRequestSuccess = MutableLiveData<Boolean>().apply { value = false }
    val mEmpty = MutableLiveData<Boolean>().apply { value = false }
    val mLoading = MutableLiveData<Boolean>().apply { value = false }
    val mMessage = MutableLiveData<String>()


    private var viewModelJob = Job()
    private val ioContext = viewModelJob + Dispatchers.IO
    private val uiContext = viewModelJob + Dispatchers.Main

    val ioScope = CoroutineScope(ioContext)
    val uiScope = CoroutineScope(uiContext)

    override fun onCleared() {
        super.onCleared()
        // Cancelling the shared Job stops any coroutine still running in ioScope or uiScope.
        viewModelJob.cancel()
    }
}
