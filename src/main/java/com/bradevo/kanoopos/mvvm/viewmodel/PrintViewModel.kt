/*
 * Fetches and saves the auto-print setting through PrintRepository on ioScope, publishes the
 * result as LiveData and mirrors it into the global Constant.isAutoPrint flag. Each call raises
 * mLoading at once, clears it with postValue when the repository returns, and posts a failed
 * result's message to mMessage.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.repository.model.PrintModel
import com.bradevo.kanoopos.mvvm.repository.repo.PrintRepository
import kotlinx.coroutines.launch

class PrintViewModel(application: Application) : BaseViewModel(application) {

    private val printRepository: PrintRepository = PrintRepository(application)
    var autoPrint: MutableLiveData<Int?> = MutableLiveData(null)
    /**
     * Starts false and is only ever posted true, so it stays true after the first successful load.
     */
    var getAutoPrintSuccess: MutableLiveData<Boolean?> = MutableLiveData(false)

    /**
     * Only a successful response with a non-null value updates autoPrint, sets getAutoPrintSuccess
     * and changes Constant.isAutoPrint; otherwise both LiveData keep their earlier values.
     */
    fun getAutoPrintSetting() {
        mLoading.value = true
        ioScope.launch {
            val result = printRepository.getAutoPrintSetting()
            mLoading.postValue(false)
            if (result.isSuccessful) {
                val mApiResult = result.result as PrintModel?
                mApiResult?.value?.let { autoPrint ->
                    this@PrintViewModel.autoPrint.postValue(autoPrint.toInt())
                    getAutoPrintSuccess.postValue(true)
                    Constant.isAutoPrint = autoPrint.toInt() == Constant.AUTO_PRINT_ON
                }
            } else {
                mMessage.postValue(result.message)
            }
        }
    }

    /**
     * The global flag follows the value the server sends back, not the argument, and the autoPrint
     * LiveData is left unchanged.
     */
    fun setAutoPrintSetting(autoPrint: Int) {
        mLoading.value = true
        ioScope.launch {
            val result = printRepository.setAutoPrintSetting(autoPrint)
            mLoading.postValue(false)
            if (result.isSuccessful) {
                val mApiResult = result.result as PrintModel?
                mApiResult?.value?.let {
                    Constant.isAutoPrint = it.toInt() == Constant.AUTO_PRINT_ON
                }
            } else {
                mMessage.postValue(result.message)
            }
        }
    }
}
