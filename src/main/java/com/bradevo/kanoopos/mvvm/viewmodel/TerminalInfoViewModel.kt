/*
 * Loads terminal details and deregisters a terminal by id through the terminal repository,
 * reporting results on LiveData the screen observes. Each method sets loading on the caller's
 * thread and runs the request in ioScope. It clears loading before examining the response, then
 * posts either the result or the error message. After a successful deregistration, the merchant
 * user is logged out and then logout is posted true.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.mvvm.repository.model.TerminalModel
import com.bradevo.kanoopos.mvvm.repository.repo.LoginRepository
import com.bradevo.kanoopos.mvvm.repository.repo.TerminalRepository
import com.bradevo.kanoopos.service.FCMIntentService

import kotlinx.coroutines.launch

class TerminalInfoViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Starts false and becomes true only after a successful deregistration.
     */
    val logout = MutableLiveData<Boolean>().apply {
        value = false
    }

    val terminal = MutableLiveData<TerminalModel>()
    private val terminalRepository = TerminalRepository(application)
    private val loginRepository = LoginRepository(application)

    fun getTerminalInfo(terminalId: String) {
        mLoading.value = true
        ioScope.launch {
            val response = terminalRepository.getTerminalInfo(terminalId)
            mLoading.postValue(false)
            // On success only terminal changes, and mMessage is posted only on failure.
            if (response.isSuccessful) {
                terminal.postValue(response.result)
            } else mMessage.postValue(response.message)

        }
    }

    fun deregisterTerminal(terminalId: String) {
        mLoading.value = true
        ioScope.launch {
            val response = terminalRepository.deregisterTerminal(terminalId)
            mLoading.postValue(false)
            if (response.isSuccessful) {
                // The logout call's result is not examined. The logout LiveData is posted true as
                // soon as this call returns, whatever it returned.
                loginRepository.logout(
                    VKRegApplication.merchantAccountObj.userId.toString(),
                    "",
                    FCMIntentService.regId, "2"
                )
                logout.postValue(true)
            } else
                mMessage.postValue(response.message)

        }
    }


}
