/*
 * Gives subclasses a shared toolkit: a weakly referencing UIHandler that turns a few message codes
 * into progress-dialog, error and alert handling, a retained fragment found by tag for keeping
 * objects, LocalBroadcastManager helpers, alert dialogs and soft-keyboard control. onCreate sets
 * mContext, mHandler and mRetainedFragment, so it must run before the handler, the saved-object
 * helpers or the keyboard-by-view helper are used. Subclasses override handleMessage to add their
 * own codes, returning true for those they consume. The onClick, releasePage, clearScreenData and
 * showKeyBoard hooks are empty here; subclasses such as ConfirmPINFragment override them.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.BaseEvent;
import com.bradevo.kanoopos.utility.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import android.text.TextUtils;

public class BaseFragment extends Fragment implements View.OnClickListener {

    private static final String RETAINED_FRAGMENT_TAG = "retained_fragment";
    /**
     * Simple name of the runtime subclass, so each subclass gets its own value; checkFilterName
     * compares incoming event filter names against it.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Object store shared through the fragment manager under RETAINED_FRAGMENT_TAG; every
     * BaseFragment in the same manager resolves the same instance.
     */
    private RetainedFragment mRetainedFragment;
    protected Context mContext;
    protected Dialog mProgress;
    protected UIHandler mHandler;
    /**
     * Paging defaults: page 1, 20 items per page. Neither field is read in this class.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    protected boolean isLoadingMore;
    /**
     * Holds the last dialog built by showAlertDialog(Context, ...), so isShowingDialog can report
     * whether it is still visible.
     */
    private AlertDialog alertDialog;

    public BaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is captured once here. showKeyBoard(View, boolean) and the exception path in
        // handleMessage read it later.
        mContext = getContext();
        mHandler = new UIHandler(this);
        // Reuse the retained fragment if one is already registered under the tag; otherwise add a
        // new one. commit() runs later, but the local reference can be used at once by
        // putSavedObject and getSavedObject.
        mRetainedFragment = (RetainedFragment) this.getFragmentManager()
                .findFragmentByTag(RETAINED_FRAGMENT_TAG);
        if (mRetainedFragment == null) {
            mRetainedFragment = new RetainedFragment();
            getFragmentManager().beginTransaction().add(mRetainedFragment, RETAINED_FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving the fragment.
        dismissProgressDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Returns true when the code is consumed, so UIHandler stops there; false sends the message on
     * to Handler's default handling. Code 85 expects msg.obj to be an Exception, and the cast
     * throws if it is anything else.
     */
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                showProgressDialog();
                return true;

            case 1:
                dismissProgressDialog();
                return true;

            case 85:
                dismissProgressDialog();
                Utils.handleException(mContext, (Exception) msg.obj);
                return true;

            case -2:
                showAlertDialogDefault();
                return true;

            default:
                break;
        }

        return false;
    }

    /**
     * Built lazily with a translucent full-screen theme and the progressdialog layout, and made
     * non-cancelable so back does not close it; the same instance is reused while it exists.
     */
    public void showProgressDialog() {
        if (this.mProgress == null) {
            this.mProgress = new Dialog(this.getActivity(),
                    android.R.style.Theme_Translucent_NoTitleBar);
            this.mProgress.setContentView(R.layout.progressdialog);
            this.mProgress.setCancelable(false);
        }
        mProgress.show();
    }

    /**
     * Only a visible dialog is dismissed and dropped. A dialog that was created but is hidden
     * stays in mProgress, and showProgressDialog shows it again.
     */
    public void dismissProgressDialog() {
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
                mProgress = null;
            }
        }
    }

    /**
     * Both helpers go through mRetainedFragment, so they need onCreate to have run first.
     */
    protected final void putSavedObject(String key, Object object) {
        mRetainedFragment.putObject(key, object);
    }

    protected final Object getSavedObject(String key) {
        return mRetainedFragment.getObject(key);
    }

    protected boolean checkFilterName(BaseEvent event) {
        return TAG.equalsIgnoreCase(event.getFilterName());
    }

    /**
     * All actions go into one IntentFilter, so a single registration covers the whole list; pass
     * the same receiver to unregisterBroadcast to remove it.
     */
    protected void registerBroadcast(BroadcastReceiver receiver, ArrayList<String> actionList) {
        IntentFilter filter = new IntentFilter();

        for (String action : actionList) {
            filter.addAction(action);
        }

        // LocalBroadcastManager delivers only within this app process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    protected void registerBroadcast(BroadcastReceiver receiver, String action) {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter(action));
    }

    protected void unregisterBroadcast(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    protected void sendBroadcast(String action) {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(action));
    }

    protected void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {

    }

    public void releasePage() {

    }

    public void clearScreenData() {

    }

    /**
     * These alert variants differ only in the title resource; the no-title variant passes an empty
     * title.
     */
    protected void showAlertDialogDefault() {
        Utils.showAlertDialog(getContext(), getContext().getResources().getString(R.string.title_error),
                getContext().getResources().getString(R.string.error_message));
    }

    protected void showAlertDialogError(String message) {
        Utils.showAlertDialog(getContext(), getContext().getResources().getString(R.string.title_error),
                message);
    }

    protected void showAlertDialogErrorNoTitle(String message) {
        Utils.showAlertDialog(getContext(), "", message);
    }

    protected void showAlertDialogWarning(String message) {
        Utils.showAlertDialog(getContext(), getContext().getResources().getString(R.string.title_warning),
                message);
    }

    protected void showAlertDialogInfo(String message) {
        Utils.showAlertDialog(getContext(), getContext().getResources().getString(R.string.title_info),
                message);
    }

    /**
     * Does nothing on tablets (Constant.isTablet). Otherwise it forces the activity window's
     * soft-input mode to always visible or always hidden.
     */
    protected void showKeyboard(boolean isShow) {
        if (Constant.isTablet) {
            return;
        }
        if (isShow)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        else
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected void showKeyboard(FragmentActivity activity, boolean isShow) {
        if (Constant.isTablet) {
            return;
        }
        if (isShow)
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        else
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Focus is requested first so the input method has a target; on hide, focus is cleared as
     * well. Reads mContext, so onCreate must have run.
     */
    protected void showKeyBoard(View view, boolean isShow) {
        if (Constant.isTablet) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow)
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }



    // A static class that extends Handler is an optional way to avoid leaks in Android.
    static class UIHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a destroyed fragment alive. Messages
         * that arrive after the fragment has been collected or detached (no activity) skip it and
         * go to Handler's default handling.
         */
        private WeakReference<BaseFragment> mReference;

        public UIHandler(BaseFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment reference = getReference();

            if (reference != null && reference.getActivity() != null) {
                if (reference.handleMessage(msg)) {
                    return;
                }
            }

            super.handleMessage(msg);
        }

        public BaseFragment getReference() {
            if (mReference != null) {
                return mReference.get();
            }

            return null;
        }
    }

    public void showKeyBoard() {

    }

    /**
     * Returns without showing anything for a null or empty message. The title is set only when
     * non-empty and uses the medium font. The single OK button runs the given listener, and the
     * dialog cannot be cancelled.
     */
    protected void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener onclickForEventButton) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        Typeface typeFaceMedium = Typeface.createFromAsset(VKRegApplication.instance.getAssets(), "fonts/gilroy_medium.ttf");

        Context wrapper = new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_Dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
        if (title != null && !title.equals("")) {
            builder.setTitle(Utils.typeface(typeFaceMedium, title));
        }

        builder.setMessage(message)
                .setPositiveButton(getString(R.string.literal_ok), onclickForEventButton);
        builder.setCancelable(false);

        alertDialog = builder.create();

        // Fonts are applied after show() because AlertDialog creates its message view and buttons
        // only when shown; before that, getButton returns null.
        alertDialog.show();

        alertDialog.getWindow().getAttributes();
        TextView textView = alertDialog.findViewById(android.R.id.message);

        // fontRegular first holds the semibold path for the OK button, then the regular path for
        // the message text.
        String fontRegular = "fonts/gilroy_semibold.ttf";

        Button btnOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Utils.overrideFonts(btnOk, fontRegular);
        fontRegular = "fonts/gilroy_regular.ttf";
        Utils.overrideFonts(textView, fontRegular);
    }

    protected boolean isShowingDialog() {
        if (alertDialog != null) {
            return alertDialog.isShowing();
        }
        return false;
    }
}
