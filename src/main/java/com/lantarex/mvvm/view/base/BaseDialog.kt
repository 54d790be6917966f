/*
 * Base for data-bound dialog fragments that tie a layout to a view model and send loading and
 * error feedback through the hosting BaseActivity. The lifecycle sets the order: onAttach captures
 * the host, onCreate fetches the view model, onCreateView inflates the layout from getLayoutId,
 * and onViewCreated binds the model under getBindingVariable and may start observers. The
 * keyboard, enable/disable, broadcast and loading helpers forward to the host. They do nothing
 * when the host is not a BaseActivity or after detach.
 */
package com.lantarex.mvvm.view.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.bradevo.R
import com.bradevo.kanoopos.mvvm.view.base.BaseActivity
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils
import com.bradevo.kanoopos.mvvm.viewmodel.BaseViewModel

abstract class BaseDialog<T : ViewDataBinding, V : BaseViewModel> : DialogFragment() {

    protected val mClassName: String = this.javaClass.simpleName
    private var mViewDataBinding: T? = null
    protected var mViewModel: V? = null
        private set
    /**
     * Set only when the hosting context is a BaseActivity, and cleared again in onDetach.
     */
    var mActivity: BaseActivity<*, *>? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves mActivity null, which makes every forwarding helper a no-op.
        if (context is BaseActivity<*, *>) {
            mActivity = context
            mActivity?.onFragmentAttached()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An untitled, translucent theme, so the look comes from the inflated layout and the
        // window settings in onCreateDialog.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
        // Stored once here. onViewCreated and the observers call getViewModel again, and the
        // identity check there compares against that fresh call.
        mViewModel = getViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mViewDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreate, so mViewModel is already set. Setting the lifecycleOwner lets
        // LiveData bound in the layout update the views, and executePendingBindings applies the
        // values before the first draw.
        mViewDataBinding?.setVariable(getBindingVariable(), mViewModel)
        mViewDataBinding?.lifecycleOwner = this
        mViewDataBinding?.executePendingBindings()
        // Observers are registered unless the host is a BaseActivity that shares this view model
        // and observes it already. They are tied to viewLifecycleOwner, so they stop when the
        // dialog's view is destroyed.
        if (mActivity?.getViewModel() !== getViewModel()) setupObservers()
    }

    private fun setupObservers() {

        // true shows the host's loading indicator; false or null hides it.
        getViewModel().mLoading.observe(viewLifecycleOwner, Observer { b ->
            if (b != null && b)
                showLoading()
            else
                hideLoading()
        })

        getViewModel().mMessage.observe(viewLifecycleOwner, Observer { s ->
            if (!TextUtils.isEmpty(s) && context != null)
                CommonUtils.showAlertDialog(context!!, context!!.getString(R.string.title_error), s!!)
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        // Dims the screen behind the dialog to 0.4, sizes the window to its content and centers
        // it.
        val attributes = dialog.window?.attributes
        attributes?.dimAmount = 0.4f // any value from 0.0 to 1.0
        dialog.window?.setAttributes(attributes)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onDetach() {
        // Dropping the host here stops later helper calls from reaching an activity this dialog
        // has left.
        mActivity = null
        super.onDetach()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment already added under the same tag is removed in the same transaction as the
        // new show. The transaction is put on the back stack before show(ft, tag) commits it.
        val ft = manager.beginTransaction()
        val fragment = manager.findFragmentByTag(tag)
        if (fragment != null) {
            ft.remove(fragment)
        }
        ft.addToBackStack(null)
        show(ft, tag)
    }

    protected fun dismissDialog(tag: String) {
        // Dismisses first, then reports the tag to the host. Nothing is reported if the host is
        // already gone.
        dismiss()
        mActivity?.onFragmentDetached(tag)
    }

    private fun showLoading() {
        mActivity?.showLoading()
    }

    private fun hideLoading() {
        mActivity?.hideLoading()
    }

    protected fun hideKeyboard() {
        mActivity?.hideKeyboard()
    }

    abstract fun getLayoutId(): Int

    abstract fun getBindingVariable(): Int

    /**
     * Called in onCreate, onViewCreated and each observer registration. If the host's own
     * getViewModel returns the same instance, onViewCreated treats it as already observed.
     */
    abstract fun getViewModel(): V

    protected fun hideKeyboard(view: View) {
        mActivity?.hideKeyboard(view)
    }

    protected fun showKeyboard(view: View) {
        mActivity?.showKeyBoard(view)
    }

    protected fun disableView(view: View) {
        mActivity?.disableView(view)
    }

    protected fun enableView(view: View) {
        mActivity?.enableView(view)
    }

    protected fun sendBroadcast(action: String) {
        mActivity?.sendBroadcast(action)
    }

    protected fun clearFocusWhenKeyboardHide(view: View) {
        mActivity?.clearFocusWhenKeyboardHide(view)
    }

}
