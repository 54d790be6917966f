/*
 * A two-step merchant sign-in screen. The user first types a numeric user ID, which the view model
 * checks. Then the user types a six-digit PIN, and the sixth digit starts either a login or, in
 * manager close-out mode, a staff permission check. Results come back through LiveData observers
 * registered in onCreate, and each observer swaps the visible panels, the spinner and the focus.
 * The visibility of ll_pin_code and the isLogin flag together decide what back navigation does,
 * while the shared Constant.isCloseOutAsManager flag switches texts and buttons to the close-out
 * variant.
 */
package com.bradevo.kanoopos.mvvm.view.activity

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bradevo.databinding.UseridLoginActivityBinding
import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.application.VKRegApplication
import com.bradevo.kanoopos.item.MerchantAccountObj
import com.bradevo.kanoopos.mvvm.repository.model.KountModel
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.viewmodel.LoginViewModel
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity
import com.bradevo.kanoopos.utility.OnSingleClickListener
import com.bradevo.kanoopos.utility.Utils
import com.kount.api.analytics.AnalyticsCollector

class MerchantLoginActivity : BaseActivity<UseridLoginActivityBinding, LoginViewModel>() {

    /**
     * Cached user ID field, assigned in initUI. The listeners and validateUserId dereference it,
     * so initUI must run before them.
     */
    private var edtUserId: EditText? = null
    /**
     * The six PIN digit TextViews, collected in order tv_pin_1 to tv_pin_6 by initUI.
     */
    private var mArrayPin: ArrayList<TextView>? = null
    /**
     * The six PIN dots. Index i stands for digit i+1, and the PIN watcher recolours them on every
     * change.
     */
    private var mArrayDot: ArrayList<ImageView>? = null
    /**
     * True from the moment a login request is sent until it fails. While it is true, back does not
     * return to the user ID step.
     */
    private var isLogin = false

    /**
     * A single click handler shared by all clickable views, dispatching on the view id.
     */
    private val mOnSingleClick = object : OnSingleClickListener() {

        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.iv_back -> {
                    processBack()
                }

                R.id.iv_back_top -> {
                    handleIconBackOnTop()
                }

                R.id.tv_forgot_pin -> {
                    // Opens the PIN update screen with mode 2 and whatever user ID is currently
                    // typed.
                    Utils.openUpdatePINScreen(this@MerchantLoginActivity, 2, edtUserId?.text.toString())

                }

                R.id.iv_terminal_info -> {
                    goToTerminalInfoScreen()
                }

                R.id.iv_login_next -> {
                    validateUserId()
                }

                R.id.ll_pin_code -> {
                    // The PIN EditText has no visible box of its own, so tapping the digit row
                    // raises the keyboard for it.
                    showKeyBoardNoTabletPAX(findViewById<EditText>(R.id.edt_pin) as View)
                }
            }
        }
    }



    override fun getViewModel(): LoginViewModel {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }

    override fun getEnableToolbar(): Boolean {
        return false
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.userid_login_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must be cached before observers can touch them, so UI setup comes before observer
        // setup.
        initUI()
        setupObserver()
    }

    private fun initUI() {
        edtUserId = findViewById<EditText>(R.id.edt_login_user_id)
        // Starts disabled. The user ID watcher enables it once the field holds any text.
        disableView(findViewById<ImageView>(R.id.iv_login_next))
        findViewById<View>(R.id.progressBar_login).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_forgot_pin).paintFlags =
            Paint.UNDERLINE_TEXT_FLAG

        findViewById<EditText>(R.id.edt_login_user_id).requestFocus()
        findViewById<TextView>(R.id.tv_forgot_pin).setOnClickListener(mOnSingleClick)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(mOnSingleClick)
        findViewById<ImageView>(R.id.iv_back_top).setOnClickListener(mOnSingleClick)
        findViewById<ImageView>(R.id.iv_terminal_info)?.setOnClickListener(mOnSingleClick)
        findViewById<ImageView>(R.id.iv_login_next).setOnClickListener(mOnSingleClick)
        findViewById<LinearLayout>(R.id.ll_pin_code).setOnClickListener(mOnSingleClick)
        mArrayPin = ArrayList()
        mArrayPin!!.add(findViewById<TextView>(R.id.tv_pin_1) as TextView)
        mArrayPin!!.add(findViewById<TextView>(R.id.tv_pin_2) as TextView)
        mArrayPin!!.add(findViewById<TextView>(R.id.tv_pin_3) as TextView)
        mArrayPin!!.add(findViewById<TextView>(R.id.tv_pin_4) as TextView)
        mArrayPin!!.add(findViewById<TextView>(R.id.tv_pin_5) as TextView)
        mArrayPin!!.add(findViewById<TextView>(R.id.tv_pin_6) as TextView)
        mArrayDot = ArrayList()
        mArrayDot!!.add(findViewById<ImageView>(R.id.img_dot_1) as ImageView)
        mArrayDot!!.add(findViewById<ImageView>(R.id.img_dot_2) as ImageView)
        mArrayDot!!.add(findViewById<ImageView>(R.id.img_dot_3) as ImageView)
        mArrayDot!!.add(findViewById<ImageView>(R.id.img_dot_4) as ImageView)
        mArrayDot!!.add(findViewById<ImageView>(R.id.img_dot_5) as ImageView)
        mArrayDot!!.add(findViewById<ImageView>(R.id.img_dot_6) as ImageView)

        handleListener()

        // A stored user ID of -1 means none is known. Otherwise it is prefilled, and since
        // handleListener already ran, setText also fires the user ID watcher.
        if (VKRegApplication.merchantAccountObj != null && VKRegApplication.merchantAccountObj.getUserId() != -1L) {


            edtUserId?.setText(VKRegApplication.merchantAccountObj.getUserId().toString())
            enableView(findViewById<ImageView>(R.id.iv_login_next))
        }
        Utils.overrideFonts(findViewById(R.id.ll_root), "fonts/gilroy_medium.ttf")
        Utils.overrideFonts(findViewById<TextView>(R.id.tv_user_id_pin), "fonts/gilroy_semibold.ttf")
        Utils.overrideFonts(
            findViewById<TextView>(R.id.login_status_message),
            "fonts/gilroy_regularitalic.ttf"
        )
        Utils.overrideFonts(findViewById(R.id.tv_forgot_pin), "fonts/gilroy_regularitalic.ttf")
        // Runs last so that the close-out texts override the default ones set above.
        initCloseOutScreenUI()
    }

    private fun handleListener() {

        findViewById<EditText>(R.id.edt_pin).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val string = s.toString()

                // Example: with "123" typed, dots 3 to 5 turn blue here and dots 0 to 2 turn white
                // below. An empty PIN leaves all six blue.
                for (i in string.length until 6) {
                    mArrayDot!![i].setImageResource(R.drawable.blue_dot)
                }

                for (i in 0 until string.length) {
                    mArrayDot!![i].setImageResource(R.drawable.white_dot)
                }

                // There is no submit button; reaching six digits sends the request right away, in
                // a path chosen by close-out mode.
                if (string.length == 6) {
                    if (Constant.isCloseOutAsManager) {
                        callCheckPermissionAPI()
                    } else {
                        callLoginAPI()
                    }
                }
            }
        })
        // Any editor action, such as Done or Enter, submits the user ID. Returning true consumes
        // the event.
        edtUserId?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                validateUserId()
                return true
            }
        })
        edtUserId?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val lengthUserID = s.toString().length
                if (lengthUserID > 0) {
                    enableView(findViewById<ImageView>(R.id.iv_login_next))
                } else {
                    disableView(findViewById<ImageView>(R.id.iv_login_next))
                }
            }
        })


        // Tapping the field moves the cursor to the end of the typed ID.
        edtUserId?.setOnClickListener { view -> edtUserId?.setSelection(edtUserId?.text!!.length) }
    }

    private fun setupObserver() {
        // A true result moves on to the PIN step, and a false result unlocks the user ID step for
        // another try.
        mViewModel?.validateUserId?.observe(this, Observer { isValidUserId ->
            if (isValidUserId) {
                nextToPin()
            } else {
                hideProgressValidateUserId()
            }
        })

        // On a failed login the PIN is cleared, which re-fires the PIN watcher with length 0 and
        // turns all dots blue again.
        mViewModel?.login?.observe(this, Observer { isLogin ->
            if (isLogin) {
                doLoginSuccess(VKRegApplication.merchantAccountObj)
            } else {
                findViewById<EditText>(R.id.edt_pin).setText("")
                hideProgressLogin()
            }
        })

        // Result of the close-out permission check. On refusal the PIN is cleared and the spinner
        // hidden so the user can retry.
        mViewModel?.isAllowed?.observe(this, Observer { isAllowed ->
            if (isAllowed) {
                handleCloseOut()
            } else {
                findViewById<EditText>(R.id.edt_pin).setText("")
                findViewById<View>(R.id.progressBar_login).visibility = View.INVISIBLE
            }
        })

        // When the credentials belong to staff, an error dialog is shown. Its button runs the same
        // action as the top back icon.
        mViewModel?.isStaff?.observe(this, Observer { isStaff ->
            if (isStaff) {
                Utils.showAlertDialog(
                    this@MerchantLoginActivity,
                    resources.getString(R.string.title_error),
                    resources.getString(R.string.error_permission_to_close_out),
                    DialogInterface.OnClickListener { dialog, which ->
                        handleIconBackOnTop()
                    })
            }
        })
    }

    private fun showProgressValidateUserId() {
        // Locks the arrow and the field while validation is pending.
        findViewById<ImageView>(R.id.iv_login_next).isEnabled = false
        findViewById<View>(R.id.edt_login_user_id).isFocusable = false
        findViewById<View>(R.id.progressBar_login).visibility = View.VISIBLE
    }

    private fun hideProgressValidateUserId() {
        findViewById<ImageView>(R.id.iv_login_next).isEnabled = true
        // Setting focusable-in-touch-mode to true also makes the view focusable again, undoing
        // showProgressValidateUserId.
        findViewById<View>(R.id.edt_login_user_id).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.edt_login_user_id).requestFocus()
        findViewById<View>(R.id.progressBar_login).visibility = View.INVISIBLE
    }

    private fun showProgressLogin() {
        // Read by processBack, handleIconBackOnTop and initCloseOutScreenUI to tell whether a
        // login is in flight.
        isLogin = true
        findViewById<View>(R.id.progressBar_login).visibility = View.VISIBLE
    }

    private fun hideProgressLogin() {
        isLogin = false
        findViewById<View>(R.id.progressBar_login).visibility = View.INVISIBLE
    }


    private fun validateUserId() {

        // On tablets the soft keyboard is hidden before validation starts.
        if (Constant.isTablet) {
            hideKeyboard()
        }
        val userId = edtUserId!!.text.toString()
        if (userId.isNotEmpty()) {
            showProgressValidateUserId()
            // The field must hold digits that fit in a Long; otherwise parseLong throws
            // NumberFormatException.
            mViewModel?.validateUserId(java.lang.Long.parseLong(edtUserId!!.text.toString()))
        }
    }

    private fun goToTerminalInfoScreen() {
        Utils.goToTerminalInformation(mContext)
    }

    private fun processBack() {
        // From the PIN step with no login pending, back goes to the user ID step, and from the
        // user ID step it does the default back. When neither holds, for example with both panels
        // hidden after a successful login, back does nothing.
        if (findViewById<LinearLayout>(R.id.ll_pin_code).visibility == View.VISIBLE && !isLogin) {
            backToUserId()
        } else if (findViewById<LinearLayout>(R.id.ll_login_user_id).visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        processBack()
    }

    private fun backToUserId() {
        // Clearing the PIN re-fires its watcher, so the dots reset to blue.
        findViewById<EditText>(R.id.edt_pin).text.clear()
        edtUserId?.text?.clear()
        findViewById<TextView>(R.id.tv_user_id_pin).text = resources.getString(R.string.login_hint_user_id)
        findViewById<TextView>(R.id.login_status_message).text = resources.getString(R.string.sign_in_message)

        findViewById<LinearLayout>(R.id.ll_login_user_id).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_pin_code).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_status_login).visibility = View.GONE

        findViewById<EditText>(R.id.edt_login_user_id).requestFocus()
        edtUserId?.setSelection(edtUserId!!.text.length)
        // Reapplies the close-out texts over the default ones just set.
        initCloseOutScreenUI()
    }

    private fun nextToPin() {
        hideProgressValidateUserId()
        findViewById<TextView>(R.id.tv_user_id_pin).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_login_user_id).visibility = View.GONE

        // Shows either the found-account animation or, in close-out mode, only the spinner during
        // the 1000 ms pause before the PIN panel appears.
        handleCaseShowAnimation()
        mHandler?.postDelayed({
            findViewById<TextView>(R.id.tv_user_id_pin).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_user_id_pin).text = resources.getString(R.string.sign_in_pin)
            findViewById<TextView>(R.id.login_status_message).text = resources.getString(R.string.sign_in_pin_message)
            findViewById<LinearLayout>(R.id.ll_pin_code).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_status_login).visibility = View.GONE
            // The PIN field must be focusable in touch mode before requestFocus can give it focus.
            findViewById<EditText>(R.id.edt_pin).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.edt_pin).requestFocus()

            showKeyBoardNoTabletPAX(findViewById<EditText>(R.id.edt_pin) as View)
            initCloseOutScreenUI()
        }, 1000)
    }

    private fun showAnimationSuccess() {
        findViewById<ImageView>(R.id.iv_status_login).visibility = View.VISIBLE
        findViewById<TextView>(R.id.login_status_message).text = resources.getString(R.string.sign_in_found_account)
        val animDownTopper = AnimationUtils.loadAnimation(this, R.anim.slide_down_to_top)
        val animZoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out)
        // Passing false lets each child animation keep its own interpolator.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(animDownTopper)
        // The zoom begins 300 ms after the slide ends. For example, a 500 ms slide gives an offset
        // of 800 ms. fillAfter keeps the icon in its final state.
        animZoomOut.startOffset = animDownTopper.duration + 300
        animationSet.addAnimation(animZoomOut)
        animationSet.fillAfter = true
        findViewById<ImageView>(R.id.iv_status_login).startAnimation(animationSet)
    }

    private fun doLoginSuccess(merchantAccount: MerchantAccountObj) {
        findViewById<View>(R.id.progressBar_login).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_user_id_pin).visibility = View.GONE
        findViewById<TextView>(R.id.login_status_message).text = resources.getString(R.string.sign_in_success)
        findViewById<LinearLayout>(R.id.ll_login_user_id).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_status_login).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_pin_code).visibility = View.GONE
        val animDownTopper = AnimationUtils.loadAnimation(this, R.anim.slide_down_to_top)
        findViewById<ImageView>(R.id.iv_status_login).startAnimation(animDownTopper)

        // Waits 1000 ms so the slide animation is visible, then opens the next screen and finishes
        // this one.
        mHandler?.postDelayed({
            Utils.goToAnimationScreen(this@MerchantLoginActivity, merchantAccount)
            finish()
        }, 1000)

        // Runs right away, not after the delay, so the merchant ID request starts while the
        // animation plays.
        setKount()
    }

    private fun setKount() {
        // Start Kount
        getViewModel().getMerchantID()

        // The observer is attached after the request, and LiveData hands its latest value to a
        // newly active observer. Analytics are only set up once a non-null model arrives.
        getViewModel().responseKountModel.observe(this, Observer<KountModel?> { kountModel ->
            if (kountModel != null) {
                AnalyticsCollector.setMerchantId(kountModel.merchantId)
                AnalyticsCollector.collectAnalytics(true)
                // Environment is chosen by the build type
                when ("Pro") {
                    "Pro" -> AnalyticsCollector.setEnvironment(2)
                    else -> AnalyticsCollector.setEnvironment(1)
                }
                AnalyticsCollector.trackLoginEvent(true)
            }
        })
    }

    /**
     * Handle with Close Out Screen UI
     */
    private fun initCloseOutScreenUI() {
        // True while the PIN step is showing with no login pending. In that case the manager ID
        // heading is not applied, so the PIN step keeps its own heading.
        val isGoToolBar = findViewById<LinearLayout>(R.id.ll_pin_code).visibility == View.VISIBLE && !isLogin

        if (Constant.isCloseOutAsManager) {
            // In close-out mode any prefilled user ID is cleared, and forgot-PIN, terminal info
            // and the lower back icon are hidden in favour of the top back icon.
            edtUserId?.text?.clear()
            findViewById<TextView>(R.id.tv_forgot_pin).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_terminal_info).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_back_top).visibility = View.VISIBLE
            findViewById<TextView>(R.id.login_status_message).text = getString(R.string.pin_note)
            if (!isGoToolBar) {
                findViewById<TextView>(R.id.tv_user_id_pin).text = getText(R.string.txt_manager_id)
                findViewById<TextView>(R.id.login_status_message).text = getText(R.string.txt_enter_your_manager_id)
            }
            findViewById<View>(R.id.progressBar_login).visibility = View.INVISIBLE
        }
    }

    /**
     * This is the process handle click on back
     */
    fun handleIconBackOnTop() {
        // Uses the same condition as processBack. Otherwise it reports RESULT_OK to the caller and
        // closes the screen.
        if (findViewById<LinearLayout>(R.id.ll_pin_code).visibility == View.VISIBLE && !isLogin) {
            processBack()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Handle showing animation
     */
    private fun handleCaseShowAnimation() {
        // In close-out mode no success animation runs; only the spinner shows until the PIN panel
        // appears.
        if (Constant.isCloseOutAsManager) {
            findViewById<View>(R.id.progressBar_login).visibility = View.VISIBLE
        } else {
            showAnimationSuccess()
        }
    }

    /**
     * call Login API
     */
    private fun callLoginAPI() {
        // A login needs a stored login email. Without one no request is sent and the spinner stays
        // hidden.
        if (VKRegApplication.merchantAccountObj != null && !TextUtils.isEmpty(VKRegApplication.merchantAccountObj.getEmailLogin())) {
            showProgressLogin()
            val email = VKRegApplication.merchantAccountObj?.getEmailLogin()
            email?.let {
                mViewModel?.loginApp(it, findViewById<EditText>(R.id.edt_pin).text.toString())
            }
        }
    }

    /**
     * Call Check Permission API
     */
    private fun callCheckPermissionAPI() {
        findViewById<View>(R.id.progressBar_login).visibility = View.VISIBLE
        val email = VKRegApplication.merchantAccountObj?.getEmailLogin()
        // Sends the stored email and the entered PIN. The answer arrives through the isAllowed and
        // isStaff observers.
        email?.let { mViewModel?.checkPermissionStaff(it, findViewById<EditText>(R.id.edt_pin).text.toString()) }
    }

    /**
     * This is process Handle Close out
     */
    private fun handleCloseOut() {
        // Resets the flag first, then logs out, finishes the home activity through its static
        // instance, restarts this activity with the same intent, opens the close-out success
        // screen and finishes.
        Constant.isCloseOutAsManager = false
        findViewById<EditText>(R.id.edt_pin).text.clear()
        Utils.handleLogout(this)
        MerchantHomeActivity.getInstance().finish()
        startActivity(intent)
        Utils.openSuccessCloseOut(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared flag so that a later opening of this screen starts in normal login
        // mode.
        Constant.isCloseOutAsManager = false
    }

}
