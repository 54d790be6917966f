/*
 * Provides the shared base for the app's fragment activities: an orientation lock, a logged-out
 * check on resume, an idle screen saver, a reusable progress dialog, a message handler, navigation
 * and local-broadcast helpers, and filtering of hardware key events. Subclasses post what codes to
 * mHandler, which passes them to handleMessage through a weak reference so a queued message does
 * not keep a destroyed activity alive. Network calls are tagged with TAG, and checkFilterName lets
 * a subclass drop bus events meant for another screen. The screen-saver timer runs only after
 * enableScreenSaver. It restarts on resume and on every user interaction and is cancelled on
 * pause.
 */
package com.bradevo.kanoopos.ui.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.BaseEvent;
import com.bradevo.kanoopos.utility.Utils;

import java.lang.ref.WeakReference;

public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Request code used by the navigateTo overloads that take none, so any result comes back to
     * onActivityResult with this value.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;

    // Context of UI thread.
    protected Context mContext;

    // Dialog to show busy during network request.
    protected Dialog mProgress;

    protected UIHandler mHandler;

    /**
     * Off by default, so key events from external devices are dropped until a subclass opts in.
     */
    private boolean allowInputFromExternalDevice = false;

    /**
     * Holds the simple name of the runtime subclass, such as "CloseOutConfirmActivity", and serves
     * as the request tag that checkFilterName matches against.
     */
    protected final String TAG = getClass().getSimpleName();

    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ExpireActivity is not locked here. Every other screen is locked to landscape on tablets
        // and to portrait on phones.
        if (!(this instanceof ExpireActivity)) {
            if (Constant.isTablet) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        mContext = this;
        mHandler = new UIHandler(this);
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onStart() {
        super.onStart();
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending saver while paused, and onResume re-arms it through
        // handleScreenSaver.
        if (enableScreenSaver) {
            mHandlerSaver.removeCallbacks(mRunnableSaver);
        }
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy stops a showing dialog from outliving its window.
        dismissProgressDialog();
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();

        handleScreenSaver();

        // The splash, screen-saver, close-out success and expire screens skip the session check.
        // Every other screen treats a uid of -1 together with a null merchant account as logged
        // out.
        if (!(this instanceof SplashScreen) &&
                !(this instanceof ScreenSaverActivity) &&
                !(this instanceof CloseOutSuccessActivity) &&
                !(this instanceof ExpireActivity)) {
            if (VKRegApplication.uid == -1L && VKRegApplication.merchantAccountObj == null) {
                Utils.handleTimeOutAndLoggedOut(
                        mContext.getResources().getString(R.string.logged_out_title),
                        mContext.getResources().getString(R.string.logged_out_message), BaseFragmentActivity.this);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key press restarts the 20 s idle countdown.
        handleScreenSaver();
    }

    // ---------------------------------------------------------------------------------------------
    // Screen saver handler
    // ---------------------------------------------------------------------------------------------

    private final int timeSaver = 20 * 1000; // 20s
    /**
     * Created with the no-arg constructor, so the saver runnable runs on the looper of the thread
     * that constructs the activity.
     */
    private Handler mHandlerSaver = new Handler();
    private boolean enableScreenSaver = false;
    private Runnable mRunnableSaver = new Runnable() {
        @Override
        public void run() {
            // Both conditions are rechecked when the runnable runs, so a disable after posting, or
            // the app moving to the background, stops the saver from starting.
            if (enableScreenSaver && !Utils.isAppInBackground(mContext)) {
                Utils.startScreenSaver(mContext);
            }
        }
    };

    private void handleScreenSaver() {
        if (enableScreenSaver) {
            // Removing before posting keeps at most one saver pending, so the countdown always
            // measures 20 000 ms from the latest call, not the first.
            mHandlerSaver.removeCallbacks(mRunnableSaver);
            mHandlerSaver.postDelayed(mRunnableSaver, timeSaver);
        }
    }

    public void enableScreenSaver() {
        enableScreenSaver = true;
        // Arms the countdown at once instead of waiting for the next interaction or resume.
        handleScreenSaver();
    }

    public void disableScreenSaver() {
        // Any runnable already posted stays queued, but its run-time check of this flag keeps it
        // from starting the saver.
        enableScreenSaver = false;
    }

    // ---------------------------------------------------------------------------------------------

    // Handle UI thread message.
    protected boolean handleMessage(Message msg) {

        // Returns true when the message is consumed; false lets UIHandler pass it on to Handler's
        // default handling. Codes 0 and 1 show and hide the progress dialog, 85 hides it and
        // reports the Exception carried in obj, and -2 shows a generic toast.
        switch (msg.what) {
            case 0:
                showProgressDialog();
                return true;
            case 1:
                dismissProgressDialog();
                return true;
            case 85: {
                dismissProgressDialog();
                // For this code obj must hold an Exception, or the cast throws.
                Exception e = (Exception) msg.obj;
                Utils.handleException(mContext, e);
                return true;
            }
            // Don't know why error
            case -2:
                Toast.makeText(BaseFragmentActivity.this, getString(R.string.unknown_problem),
                        Toast.LENGTH_SHORT).show();
                return true;
            default:
                break;
        }

        return false;
    }

    // ---------------------------------------------------------------------------------------------

    public void showProgressDialog() {

        // The dialog is built lazily and reused until it is dismissed. It is full-screen,
        // translucent and not cancelable, so back does not close it.
        if (mProgress == null) {
            mProgress = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            mProgress.setContentView(R.layout.progressdialog);
            mProgress.setCancelable(false);
        }
        mProgress.show();
    }

    // ---------------------------------------------------------------------------------------------

    public void dismissProgressDialog() {
        // Clearing the reference after dismissing makes the next show build a fresh dialog. A
        // dialog that exists but is not showing is kept.
        if ((mProgress != null) && (mProgress.isShowing())) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    // ---------------------------------------------------------------------------------------------

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int strId) {
        Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------------------------------------
    // Navigation
    // ---------------------------------------------------------------------------------------------

    protected void navigateTo(Class<?> cls) {
        // Uses startActivityForResult even for plain navigation, so the caller can still receive a
        // result under DEFAULT_REQUEST_CODE.
        startActivityForResult(new Intent(this, cls), DEFAULT_REQUEST_CODE);
    }

    // ---------------------------------------------------------------------------------------------

    protected void navigateTo(Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    // ---------------------------------------------------------------------------------------------

    protected void navigateTo(Intent intent) {
        // A null intent is ignored without any error.
        if (intent != null)
            startActivityForResult(intent, DEFAULT_REQUEST_CODE);
    }

    protected void navigateTo(Intent intent, int requestCode) {
        if (intent != null)
            startActivityForResult(intent, requestCode);
    }

    // ---------------------------------------------------------------------------------------------

    protected void cancelNotification(int notificationId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8.0 and later it also deletes the channel whose id is the notification id as
        // a string; for example, id 7 removes channel "7".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.deleteNotificationChannel(String.valueOf(notificationId));
        }

        nm.cancel(notificationId);
    }

    // ---------------------------------------------------------------------------------------------
    // Broadcast
    // ---------------------------------------------------------------------------------------------

    protected void registerBroadcast(BroadcastReceiver broadcastReceiver, String action) {
        // Local broadcasts stay inside this app's process, and receivers registered here must be
        // released with unregisterBroadcast.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.registerReceiver(broadcastReceiver, new IntentFilter(action));
    }

    // ---------------------------------------------------------------------------------------------

    protected void unregisterBroadcast(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.unregisterReceiver(broadcastReceiver);
    }

    // ---------------------------------------------------------------------------------------------

    protected void sendBroadcast(String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.sendBroadcast(intent);
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Ignore input of external devices
     *
     * @param isAllow
     */
    public void allowInputFromExternalDevice(boolean isAllow) {
        allowInputFromExternalDevice = isAllow;
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Ignore input of external devices
     *
     * @param event
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true marks an event as consumed. Unless external input is allowed, only events
        // with no device, or from a device whose vendor id is 0, reach normal dispatch, and keys
        // from any other device are swallowed.
        if (allowInputFromExternalDevice) {
            return super.dispatchKeyEvent(event);
        } else if (event.getDevice() == null) {
            return super.dispatchKeyEvent(event);
        } else if (event.getDevice().getVendorId() == 0) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    // ---------------------------------------------------------------------------------------------

    protected void showKeyBoard(View editText, boolean isShow) {
        // On tablets the method returns before changing focus or the soft keyboard.
        if (Constant.isTablet) return;
        // Focus is requested first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        if (isShow) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
        }
    }

    protected void showKeyBoardNoTabletPAX(View editText, boolean isShow) {
        // Behaves like showKeyBoard, except the early return depends on Utils.isTabletPAX()
        // instead of Constant.isTablet.
        if (Utils.isTabletPAX()) return;
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        if (isShow) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
        }
    }

    protected boolean checkFilterName(BaseEvent event) {
        // Compares the event's filter name with this screen's TAG, ignoring case. A null filter
        // name gives false.
        return TAG.equalsIgnoreCase(event.getFilterName());
    }

    protected void showAlertDialogDefault() {
        Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.title_error),
                mContext.getResources().getString(R.string.error_message));
    }

    public void showAlertDialogAndResumeScreenSaver(String title, String message) {
        // Tapping the dialog's button turns the screen saver back on and restarts its countdown,
        // then closes the dialog.
        Utils.showAlertDialog(mContext, title, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                enableScreenSaver();
                dialog.dismiss();
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Handlers
    // ---------------------------------------------------------------------------------------------

    static class UIHandler extends Handler {

        /**
         * Held weakly so a message still queued after the activity is destroyed does not keep it
         * from being garbage-collected.
         */
        private WeakReference<BaseFragmentActivity> mReference;

        public UIHandler(BaseFragmentActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragmentActivity activity = getReference();
            // Falls back to Handler's default handling when the activity is gone or when
            // handleMessage returns false.
            if (activity != null && activity.handleMessage(msg)) {
                return;
            }
            super.handleMessage(msg);
        }

        public BaseFragmentActivity getReference() {
            // Returns null when either the reference or the activity it points to is gone.
            return mReference != null ? mReference.get() : null;
        }
    }

    /**
     * The empty default lets subclasses register themselves as a click listener and override this
     * only when they handle clicks.
     */
    @Override
    public void onClick(View view) { }
}
