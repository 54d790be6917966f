package com.bradevo.kanoopos.mvvm.view.activity

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bradevo.databinding.ActivitySettingOnOffPrintBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.viewmodel.PrintViewModel
import com.bradevo.kanoopos.utility.Utils

import kotlinx.android.synthetic.main.activity_setting_on_off_print.*

class AutoPrintSettingActivity : BaseActivity<ActivitySettingOnOffPrintBinding, PrintViewModel>() {
    override fun getBindingVariable(): Int = 1
    override fun getEnableToolbar(): Boolean = true
    override fun getLayoutId(): Int = R.layout.activity_setting_on_off_print
    override fun getViewModel(): PrintViewModel {
        return ViewModelProviders.of(this).get(PrintViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDisplayBack(true)
        setTitle(getString(R.string.notif_title_auto_print))
        Utils.overrideFonts(tv_title_fingerprint, "fonts/gilroy_medium.ttf")
        // The binding does not bind the switch. It shows the last known flag until the stored
        // setting arrives, then follows autoPrint.
        switch_print.isChecked = Constant.isAutoPrint
        mViewModel?.autoPrint?.observe(this, Observer { autoPrint ->
            if (autoPrint != null) {
                switch_print.isChecked = autoPrint == Constant.AUTO_PRINT_ON
            }
        })
        mViewModel?.getAutoPrintSetting()
        // A click listener fires only on user taps, so setting the switch in code sends nothing.
        switch_print.setOnClickListener {
            getViewModel().setAutoPrintSetting(if (switch_print.isChecked) Constant.AUTO_PRINT_ON else AUTO_PRINT_OFF)
        }
    }

    companion object {
        const val AUTO_PRINT_OFF = 0
    }
}
