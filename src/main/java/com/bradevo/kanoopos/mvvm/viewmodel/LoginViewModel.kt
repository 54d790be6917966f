/*
 * Runs login-related repository calls in ioScope coroutines and reports each outcome through the
 * LiveData fields declared here. Every call follows the same path: request, then on success set a
 * flag or value, and on failure post the response message to mMessage. Results are sent with
 * postValue because they are produced inside the launched coroutine. checkPermissionStaff sets two
 * flags from one response, so observers should read isAllowed and isStaff together.
 */
package com.bradevo.kanoopos.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.bradevo.kanoopos.mvvm.repository.model.KountModel
import com.bradevo.kanoopos.mvvm.repository.repo.LoginRepository

import kotlinx.coroutines.launch

class LoginViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Starts false; loginApp sets it true on success and false on failure.
     */
    val login = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Shares its name with the validateUserId function; inside that function's coroutine the plain
     * name and the this@LoginViewModel form both refer to this property.
     */
    val validateUserId = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Set by checkPermissionStaff: true only when the permission request succeeds.
     */
    val isAllowed = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Only meaningful after a failed permission check; a successful check leaves its previous
     * value unchanged.
     */
    val isStaff = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Stays null until getMerchantID succeeds, and is posted null again if a successful response
     * carries a null result.
     */
    val responseKountModel = MutableLiveData<KountModel?>().apply {
        value = null
    }

    private val loginRepository: LoginRepository = LoginRepository(application)

    fun validateUserId(userId: Long) {
        ioScope.launch {
            val response = loginRepository.validateUserId(userId)
            when {
                response.isSuccessful -> {
                    validateUserId.postValue(true)
                }
                else -> {
                    this@LoginViewModel.validateUserId.postValue(false)
                    mMessage.postValue(response.message)
                }
            }
        }
    }
    fun loginApp(email: String, pin: String) {
        ioScope.launch {
            val response = loginRepository.loginApp(email, pin)
            when {
                response.isSuccessful -> {
                    login.postValue(true)
                }
                else -> {
                    login.postValue(false)
                    mMessage.postValue(response.message)
                }
            }
        }
    }

    fun checkPermissionStaff(usid: String, pin: String){
        ioScope.launch {
            val response = loginRepository.checkPermissionStaff(usid, pin)
            when {
                response.isSuccessful -> {
                    isAllowed.postValue(true)
                }
                else ->{
                    isAllowed.postValue(false)
                    // A denied closeout permission marks the user as staff instead of showing an error
                    val tractionFailed = "closeout_permission_denied"
                    // The comparison ignores case, so "CLOSEOUT_PERMISSION_DENIED" also sets
                    // isStaff true and posts no message.
                    if(tractionFailed.equals(response.statusCode, true)){
                        isStaff.postValue(true)
                    } else {
                        isStaff.postValue(false)
                        mMessage.postValue(response.message)
                    }
                }
            }
        }
    }

    fun getMerchantID() {
        // Turned on before the coroutine starts and turned off as soon as any response returns,
        // whether it succeeded or failed.
        mLoading.setValue(true)
        ioScope.launch {
            val response = loginRepository.getKountInfo()
            mLoading.postValue(false)
            when {
                response.isSuccessful -> {
                    responseKountModel.postValue(response.result)
                }
                else -> {
                    mMessage.postValue(response.message)
                }
            }
        }
    }

}
