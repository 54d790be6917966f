/*
 * Shows the notification settings screen with one switch for new-order notifications. It first
 * sets the view model's switch state from the app-wide flag, then asks for the stored settings.
 * Each tap sends the new switch state as 1 or 0.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.bradevo.databinding.ActivityUserSetttingsBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel

import kotlinx.android.synthetic.main.activity_user_setttings.*

class UserSettingsActivity : BaseActivity<ActivityUserSetttingsBinding, NotificationsViewModel>() {
    override fun getBindingVariable(): Int = 1
    override fun getEnableToolbar(): Boolean = true
    override fun getLayoutId(): Int = R.layout.activity_user_setttings
    override fun getViewModel(): NotificationsViewModel {
        return ViewModelProviders.of(this).get(NotificationsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDisplayBack(true)
        setTitle(getString(R.string.title_notification_settings))
        // Only a flag equal to 1 shows the switch as on; any other value shows it off.
        mViewModel?.isTurnOnNewOrderSetting?.postValue(
            VKRegApplication.enableReceiveNotiNewOrder == RECEIVE_NOTI_NEW_ORDER_ON
        )
        mViewModel?.getUserSettings()
        // A switch toggles before its click listener runs, so isChecked is already the new state.
        switch_new_orders.setOnClickListener { getViewModel().putUserSettings(if (switch_new_orders.isChecked) 1 else 0) }
    }

    companion object{
        /**
         * Same 1/0 encoding the switch sends through putUserSettings.
         */
        const val RECEIVE_NOTI_NEW_ORDER_ON =1
        const val RECEIVE_NOTI_NEW_ORDER_OFF =0
    }
}
