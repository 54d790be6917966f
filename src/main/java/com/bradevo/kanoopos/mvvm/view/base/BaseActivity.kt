/*
 * Base activity for data-bound MVVM screens. It binds the subclass layout either straight as the
 * content view or inside a shared toolbar shell, and it observes the view model's loading and
 * message LiveData to show a progress dialog or an error alert. onCreate sets orientation, context
 * and handler before binding, and it binds before observing. The Handler also drives a 20 s idle
 * timer that opens ScreenSaverActivity once enableScreenSaver is called. The class also offers
 * helpers for toolbar visibility, back-stack-aware back handling, the soft keyboard, local
 * broadcasts and filtering key events from external devices.
 */
package com.bradevo.kanoopos.mvvm.view.base

import android.app.Dialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bradevo.kanoopos.R
import com.bradevo.kanoopos.application.Constant
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.mvvm.viewmodel.BaseViewModel
import com.bradevo.kanoopos.ui.activity.OrdersActivity
import com.bradevo.kanoopos.ui.activity.RedemptionActivity
import com.bradevo.kanoopos.ui.activity.ScreenSaverActivity
import com.bradevo.kanoopos.utility.Utils

import me.grantland.widget.AutofitTextView

abstract class BaseActivity<T : ViewDataBinding, V : BaseViewModel> : androidx.fragment.app.FragmentActivity(),
    BaseFragment.Callback {

    /**
     * Assigned once in performDataBinding and null before onCreate.
     */
    private var mViewDataBinding: T? = null
    /**
     * Resolved from getViewModel() in performDataBinding; an instance that is already set is kept.
     */
    protected var mViewModel: V? = null
        private set

    protected var mContext: Context? = null
        private set

    /**
     * Created in onCreate, so it posts to the main thread's looper; the screen saver timer relies
     * on it.
     */
    protected var mHandler: Handler? = null
        private set

    /**
     * Gates the idle timer; it stays false until enableScreenSaver is called.
     */
    private var mEnableScreenSaver: Boolean = false

    /**
     * Non-null while a loading dialog exists, so showLoading never stacks a second dialog.
     */
    private var mProgressDialog: Dialog? = null

    protected val PAGE_INDEX = 1
    protected val PAGE_SIZE = 20
    protected val PAGE_SIZE_MAX = 50

    /**
     * When false, dispatchKeyEvent consumes keys from devices whose vendor id is non-zero.
     */
    private var allowInputFromExternalDevice: Boolean = false

    /**
     * Idle delay in milliseconds before the screen saver starts (20000 ms = 20 s).
     */
    private val mTimeSaver = 20000
    protected val mClassName: String = this.javaClass.simpleName

    private fun setOrientation() {
        if (Constant.isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    abstract fun getBindingVariable(): Int

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): V
    abstract fun getEnableToolbar(): Boolean

    /**
     * performDataBinding must run before setupObservers, because the observers use this activity
     * as lifecycle owner and show dialogs over the bound content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setOrientation()

        mContext = this
        mHandler = Handler()
        performDataBinding()
        setupObservers()

    }

    override fun onFragmentAttached() {

    }

    override fun onFragmentDetached(tag: String) {
    }

    /**
     * Cancels the pending screen saver launch while paused; it is re-armed only by the next user
     * interaction or by enableScreenSaver.
     */
    override fun onPause() {
        super.onPause()
        if (mEnableScreenSaver) {
            mHandler?.removeCallbacks(mRunnableSaver)
        }
    }

    /**
     * Dismisses the dialog before the window is torn down, so it does not outlive the activity.
     */
    override fun onDestroy() {
        mProgressDialog?.dismiss()
        mProgressDialog = null
        super.onDestroy()
    }

    /**
     * With a toolbar, the DrawerLayout shell becomes the content view and the subclass layout is
     * inflated and attached into its activity_main_content frame; without one, the layout is the
     * whole content view.
     */
    private fun performDataBinding() {

        if (getEnableToolbar()) {
            val view = layoutInflater.inflate(R.layout.activity_main_toolbar_layout, null) as DrawerLayout
            setContentView(view)
            mViewDataBinding = DataBindingUtil.inflate(
                layoutInflater, getLayoutId(),
                findViewById<FrameLayout>(com.bradevo.R.id.activity_main_content), true
            )
            initView()
        } else {
            mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        }

        this.mViewModel = if (mViewModel == null) getViewModel() else mViewModel
        mViewDataBinding?.setVariable(getBindingVariable(), mViewModel)
        // A lifecycle owner is needed for LiveData expressions in the layout to update the views.
        mViewDataBinding?.lifecycleOwner = this
        // Applies the bindings now rather than on the next frame, so views hold view model values
        // as soon as onCreate returns.
        mViewDataBinding?.executePendingBindings()

    }

    private fun setupObservers() {
        // Null is treated like false and hides the dialog.
        getViewModel().mLoading.observe(this, Observer {
            if (it != null && it) {
                showLoading()
            } else {
                hideLoading()
            }

        })

        // Null or empty messages are ignored; any other text opens an alert titled with
        // R.string.title_error.
        getViewModel().mMessage.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                val title = getString(R.string.title_error)
                CommonUtils.showAlertDialog(this, title, it!!)
            }
        })
    }


    private fun initView() {
        // On tablets these two screens keep the shell but hide its toolbar.
        if (Constant.isTablet && (this is RedemptionActivity || this is OrdersActivity)) {
            findViewById<View>(R.id.main_toolbar).visibility = View.GONE
        }
    }

    /**
     * An empty title hides the title view instead of showing blank text; the font is reapplied on
     * every call.
     */
    fun setTitle(title: String) {

        if (!getEnableToolbar()) return

        if (TextUtils.isEmpty(title)) {
            setDisplayTitle(false)
        } else {
            setDisplayTitle(true)
            findViewById<AutofitTextView>(com.bradevo.R.id.main_title_toolbar).text = title
        }

        Utils.overrideFonts(
            findViewById<AutofitTextView>(com.bradevo.R.id.main_title_toolbar),
            "fonts/gilroy_semibold.ttf"
        )

    }

    private fun setDisplayTitle(isShow: Boolean) {
        if (!getEnableToolbar()) return

        findViewById<AutofitTextView>(com.bradevo.R.id.main_title_toolbar)
            .visibility = if (isShow) View.VISIBLE else View.GONE
    }

    protected fun setDisplayHome(isShow: Boolean) {
        if (!getEnableToolbar()) return

        findViewById<ImageView>(com.bradevo.R.id.main_img_home).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    protected fun setDisplayBack(isShow: Boolean) {
        if (!getEnableToolbar()) return

        findViewById<ImageView>(com.bradevo.R.id.main_back_arrow).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    protected fun setDisplayClose(isShow: Boolean) {
        if (!getEnableToolbar()) return

        findViewById<ImageView>(com.bradevo.R.id.main_close).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    protected fun setDisplayOptionMenu(isShow: Boolean) {
        if (!getEnableToolbar()) return

        findViewById<ImageView>(com.bradevo.R.id.main_img_option_menu).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * With exactly one back-stack entry the activity finishes instead of popping to an empty
     * container; otherwise the default handling pops a fragment or finishes.
     */
    private fun executeBack() {
        hideKeyboard()
        if (supportFragmentManager.backStackEntryCount == 1) finish()
        else super.onBackPressed()
    }

    override fun onBackPressed() {
        executeBack()
    }

    /**
     * The View argument is unused; these handlers do nothing when the toolbar shell is not in use.
     */
    fun onClickHome(view: View) {
        if (!getEnableToolbar()) return

        Utils.goToMainActivity(this, "main_menu")
    }

    fun onClickClose(view: View) {
        if (!getEnableToolbar()) return

        executeBack()
    }

    fun onClickBack(view: View) {
        if (!getEnableToolbar()) return

        executeBack()
    }

    /**
     * Requires the toolbar shell, because the option menu image exists only in that layout.
     */
    fun onClickOptionMenuListener(listener: View.OnClickListener) {
        findViewById<ImageView>(com.bradevo.R.id.main_img_option_menu).setOnClickListener(listener)
    }

    fun setEnableOptionMenu(isEnable: Boolean) {
        Utils.enableView(isEnable, findViewById<ImageView>(com.bradevo.R.id.main_img_option_menu))
    }

    //region Handle Screen Saver
    override fun onUserInteraction() {
        // Called on every touch or key event, so each interaction restarts the idle countdown.
        super.onUserInteraction()
        handleScreenSaver()
    }

    fun enableScreenSaver() {
        mEnableScreenSaver = true
        handleScreenSaver()
    }

    fun disableScreenSaver() {
        mEnableScreenSaver = false
    }

    /**
     * Removing before posting keeps at most one pending launch and moves the deadline to 20 s
     * after the latest interaction.
     */
    private fun handleScreenSaver() {
        if (mEnableScreenSaver) {
            mHandler?.removeCallbacks(mRunnableSaver)
            mHandler?.postDelayed(mRunnableSaver, mTimeSaver.toLong())
        }
    }


    /**
     * The flag is checked again because disableScreenSaver does not cancel a launch that is
     * already posted; no launch happens while the app is in the background.
     */
    private val mRunnableSaver = Runnable {
        if (mEnableScreenSaver) {
            if (CommonUtils.isAppInBackground(this)) return@Runnable
            startScreenSaver(this@BaseActivity)
        }
    }

    private fun startScreenSaver(context: Context) {
        val intent = Intent(context, ScreenSaverActivity::class.java)
        context.startActivity(intent)
    }


//endregion

    //region Control Keyboard
    fun hideKeyboard() {
        // Does nothing when no view has focus; otherwise it hides the keyboard from the focused
        // view's window and clears its focus.
        val currentFocus = currentFocus
        currentFocus?.let {
            val systemService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            it.clearFocus()
        }
    }

    fun hideKeyboard(view: View) {
        val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        systemService.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyBoard(view: View) {
        // No-op on tablets, which are expected to use their own input.
        if (Constant.isTablet) return
        view.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showKeyBoardNoTabletPAX(view: View) {
        // Skipped when Utils.isTabletPAX() is true.
        if (Utils.isTabletPAX()) return
        view.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    //endregion

    //region Progress Dialog
    fun showLoading() {
        if (mProgressDialog == null) mProgressDialog = showLoadingDialog()
    }

    fun hideLoading() {
        // The reference is cleared only when the dialog is actually showing.
        if (mProgressDialog != null && (mProgressDialog?.isShowing == true)) {
            mProgressDialog?.dismiss()
            mProgressDialog = null
        }
    }

    private fun showLoadingDialog(): Dialog {
        // A full-screen translucent dialog that the user cannot cancel by back or outside touch;
        // only hideLoading or onDestroy removes it.
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(R.layout.progressdialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()
        return dialog
    }
//endregion


    fun disableView(view: View) {
        // Half transparency marks the view as disabled; enableView restores full opacity.
        view.alpha = 0.5f
        view.isEnabled = false
    }

    fun enableView(view: View) {
        view.alpha = 1f
        view.isEnabled = true
    }

    fun cancelNotification(idNotification: Int) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On API 26 and above the channel whose id is the notification id's string form is deleted
        // as well, so a channel with that id must have been created for this to remove anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.deleteNotificationChannel(idNotification.toString())
        }
        manager.cancel(idNotification)
    }


    fun registerBroadcast(broadcastReceiver: BroadcastReceiver, action: String) {
        // The receiver gets only in-process broadcasts with this exact action; callers must
        // unregister it, typically in the matching lifecycle callback.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver, IntentFilter(action)
        )
    }

    fun unregisterBroadcast(broadcastReceiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    fun sendBroadcast(action: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action))
    }

    fun allowInputFromExternalDevice(enable: Boolean) {
        this.allowInputFromExternalDevice = enable
    }

    /**
     * With the flag off, events with no device or vendor id 0 pass through, while any other vendor
     * id returns true and is consumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (allowInputFromExternalDevice) return super.dispatchKeyEvent(event)

        // Key events from external devices (non-zero vendor id) are swallowed
        val device = event.device ?: return super.dispatchKeyEvent(event)
        return if (device.vendorId == 0) super.dispatchKeyEvent(event) else true
    }

    /**
     * Treats the keyboard as open when the root view height minus the visible frame height is at
     * least 148 dp (100 plus 48 on Lollipop+). At density 2.0 that is 296 px: root 1920 and
     * visible 1100 give 820, so it counts as open.
     */
    fun clearFocusWhenKeyboardHide(view: View) {
        val parentView = findViewById<ViewGroup>(android.R.id.content)
            .getChildAt(0)
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private val rect = Rect()
            private val defaultKeyboardHeightDP = 100
            private val EstimatedKeyboardDP =
                defaultKeyboardHeightDP + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
            private var alreadyOpen = false

            override fun onGlobalLayout() {

                val estimatedKeyboardHeight = TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        EstimatedKeyboardDP.toFloat(),
                        parentView.resources.displayMetrics
                    )
                    .toInt()

                parentView.getWindowVisibleDisplayFrame(rect)

                val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
                val isShown = heightDiff >= estimatedKeyboardHeight

                // Acts only on a change of state, so layout passes with the keyboard still open or
                // still closed do nothing.
                if (isShown == alreadyOpen) {
                    return
                }

                alreadyOpen = isShown

                // Focus is cleared only on the transition to hidden.
                if (!alreadyOpen) {
                    view.clearFocus()
                }

            }
        }

        // Each call adds another listener, and none is removed here.
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

    }

}
