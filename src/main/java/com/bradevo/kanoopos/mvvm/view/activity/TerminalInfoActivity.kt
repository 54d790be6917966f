/*
 * Shows the current device's terminal details and lets the user deregister it after confirming a
 * PIN. onCreate reads the launching screen from the intent, asks the view model for terminal info
 * by device id, then observes the terminal and logout LiveData. Each non-null terminal value saves
 * the name for the deregister dialog and picks which rows are shown, based on user type and the
 * launching screen. Deregistering goes from a tap, to the dialog, to the PIN screen, to
 * onActivityResult calling deregisterTerminal. A true logout value then clears the session and
 * moves to login.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bradevo.databinding.TerminalInfoActivityBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.viewmodel.TerminalInfoViewModel
import com.bradevo.kanoopos.utility.Utils

import kotlinx.android.synthetic.main.dialog_deregister_termainal.*
import kotlinx.android.synthetic.main.terminal_info_activity.*

class TerminalInfoActivity : BaseActivity<TerminalInfoActivityBinding, TerminalInfoViewModel>(),
    View.OnClickListener {
    // Simple class name of the launching screen, taken from the KEY_SHOW_FROM_ACTIVITY extra;
    // stays null without the extra, which leaves every row visible.
    var activityStartfrom: String? = null
    // Inserted into the deregister dialog text; stays "N/A" until a terminal value with a non-null
    // terminalName arrives.
    var terminalName: String = "N/A"
    override fun getBindingVariable(): Int = 1

    override fun getEnableToolbar(): Boolean = true

    override fun getLayoutId(): Int = R.layout.terminal_info_activity

    override fun getViewModel(): TerminalInfoViewModel {
        return ViewModelProviders.of(this).get(TerminalInfoViewModel::class.java)
    }

// --	LIFE CYCLE
// region LIFE CYCLE -------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDisplayBack(true)
        setTitle(getString(R.string.title_terminal_info))
        // initUI runs before setupObserver, so activityStartfrom is already read when a terminal
        // value reaches setVisibility.
        initUI()
        setupObserver()
    }

    // endregion ------------------------------------------------------------------------------------
// --	METHODs
// region METHOD -----------------------------------------------------------------------------------
    private fun initUI() {
        tv_deregister_terminal?.setOnClickListener(this)
        Utils.overrideFonts(findViewById<View>(R.id.root_view), "fonts/gilroy_regular.ttf")
        Utils.overrideFonts(tv_merchant_name, "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(tv_terminal_name, "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(tv_terminal_id, "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(tv_phone, "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(tv_address, "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(tv_version, "fonts/gilroy_semibold.ttf")
        activityStartfrom = intent.getStringExtra(KEY_SHOW_FROM_ACTIVITY)
        tv_version.text = "Version: 1.3.5.15"
        // The result is not returned here; it comes back through the terminal LiveData observed in
        // setupObserver.
        mViewModel?.getTerminalInfo(Constant.deviceId)


    }

    // endregion ------------------------------------------------------------------------------------
    private fun setupObserver() {
        // Despite its name, areaList is the terminal value. Null values are skipped, so the rows
        // keep their layout state.
        mViewModel?.terminal?.observe(this@TerminalInfoActivity, Observer { areaList ->
            if (areaList != null) {
                if(areaList.terminalName!=null) {
                    terminalName = areaList.terminalName
                }
                setVisibility(activityStartfrom)
            }
        })
        // Only true triggers logout; false is ignored.
        mViewModel?.logout
            ?.observe(this@TerminalInfoActivity, Observer<Boolean> { aBoolean ->
                aBoolean?.let {
                    if (it) handleLogout()
                } ?: throw NullPointerException()
            })
    }

    // Clears the session, opens login, and finishes this screen so Back cannot return to it.
    private fun handleLogout() {
        Utils.handleLogout(this)
        Utils.goToLoginActivity(activity = this@TerminalInfoActivity)
        finish()
    }

    // Shows every row first, then hides rows by rule. For example, userType 2 opened from
    // MerchantLoginActivity hides deregister (by both rules), address and phone, while merchant,
    // terminal and terminal id stay visible.
    private fun setVisibility(activityStartfrom: String?) {
        view_merchant_name!!.visibility = View.VISIBLE
        view_terminal!!.visibility = View.VISIBLE
        view_terminal_id!!.visibility = View.VISIBLE
        view_address!!.visibility = View.VISIBLE
        tv_deregister_terminal!!.visibility = View.VISIBLE
        view_phone!!.visibility = View.VISIBLE
        //hide deregister for user type 2
        if (VKRegApplication.userType == 2) {
            tv_deregister_terminal!!.visibility = View.GONE
        }
        //hide address,deregister and phone if Terminal information on Merchant Login
        if (MerchantLoginActivity::class.java.simpleName.equals(activityStartfrom)) {
            view_address!!.visibility = View.GONE
            tv_deregister_terminal!!.visibility = View.GONE
            view_phone!!.visibility = View.GONE
        }
    }

    // A new dialog is built on each tap. Cancel only dismisses it. Deregister leaves it open and
    // starts the PIN screen in mode 2, whose result comes back in onActivityResult.
    private fun showDialogDeregister() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_deregister_termainal)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        Utils.overrideFonts(dialog.root_view_register, "fonts/gilroy_regular.ttf")
        Utils.overrideFonts(dialog.tv_name_merchant_confirm_deregister, "fonts/gilroy_semibold.ttf")
        val text =
            String.format(mContext!!.getString(R.string.format_display_merchant_name_deregister_dialog), terminalName)
        dialog.tv_name_merchant_confirm_deregister.text = text
        dialog.tv_name_merchant_confirm_deregister.visibility = View.VISIBLE
        dialog.tv_cancel.setOnClickListener { dialog.dismiss() }
        dialog.tv_deregister.setOnClickListener {
            Utils.openPINConfirmation(
                activity = this@TerminalInfoActivity,
                mIntent = REQUEST_CONFIRM_PIN,
                mode = 2
            )
        }

        dialog.show()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_deregister_terminal) {
            showDialogDeregister()
        }
    }

    // Deregistration is requested only when the PIN screen returns RESULT_OK for
    // REQUEST_CONFIRM_PIN; cancelling or other request codes change nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CONFIRM_PIN && resultCode == Activity.RESULT_OK) {
            mViewModel?.deregisterTerminal(Constant.deviceId)
        }
    }

    companion object {
        var REQUEST_CONFIRM_PIN = 1001
        /**
         * Extra key that callers fill with the launching screen's simple class name.
         */
        const val KEY_SHOW_FROM_ACTIVITY = "show_from_activity"
    }
}
