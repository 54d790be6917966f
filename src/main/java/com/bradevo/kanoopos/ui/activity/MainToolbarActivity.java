/*
 * Wraps each screen's layout in a shared drawer-and-toolbar layout and gives subclasses toolbar
 * controls, back navigation, a progress dialog, alert helpers and local broadcasts. Content is
 * installed through setContentView or a setFragment variant, and only then does initView look up
 * the toolbar views, so the toolbar setters must run after one of those calls. When enabled, an
 * idle timer runs the screen saver after twenty seconds without user interaction; it is restarted
 * on resume and on each interaction, and cancelled on pause. Key events from external devices are
 * swallowed unless a subclass allows them.
 */
package com.bradevo.kanoopos.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.events.BaseEvent;
import com.bradevo.kanoopos.utility.PauseHandler;
import com.bradevo.kanoopos.utility.Utils;

import java.lang.ref.WeakReference;

public class MainToolbarActivity extends AppCompatActivity {

    /**
     * Uses the runtime subclass's simple name, so checkFilterName matches events addressed to the
     * concrete screen, not to this base class.
     */
    protected final String TAG = getClass().getSimpleName();
    private ImageView ivMainClose;
    private ImageView ivMainBack;
    private ImageView ivMainHome;
    private TextView tvMainTitle;
    private ImageView ivOptionMenu;
    protected Context mContext;
    /**
     * While false, dispatchKeyEvent consumes key events from any device that reports a non-zero
     * vendor id.
     */
    private boolean allowInputFromExternalDevice = false;

    /**
     * The m handler.
     */
    protected UIHandler mHandler = new UIHandler(this);
    /**
     * The m progress.
     */
    protected Dialog mProgress;

    private Handler mHandlerSaver = new Handler();
    /**
     * Idle timeout in milliseconds: twenty seconds without interaction before the screen saver
     * starts.
     */
    private final int timeSaver = 20000;
    private boolean enableScreenSaver = false;

    /**
     * Rechecks the flag because disableScreenSaver leaves an already posted run queued, so a late
     * run after disabling does nothing; it also does nothing while Utils reports the app in the
     * background.
     */
    private Runnable mRunnableSaver = new Runnable() {
        @Override
        public void run() {
            if (enableScreenSaver && !Utils.isAppInBackground(mContext)) {
                // timeout, start screen saver
                Utils.startScreenSaver(mContext);
            }
        }
    };

    /**
     * Handle message.
     *
     * @param msg
     *            the msg
     */
    protected void handleMessage(Message msg) {
        // Subclasses override this to act on messages that UIHandler forwards while the activity
        // can still be reached.
        int what = msg.what;
    }

    /**
     * Static handler to prevent memory leak incurred when using non-static inner
     * class.
     */
    static class UIHandler extends PauseHandler {
        /**
         * The m ref.
         */
        WeakReference<MainToolbarActivity> mRef;

        /**
         * Instantiates a new uI handler.
         *
         * @param activity
         *            the activity
         */
        public UIHandler(MainToolbarActivity activity) {
            // Holds the activity weakly, so messages still queued do not keep a destroyed activity
            // alive.
            mRef = new WeakReference<MainToolbarActivity>(activity);
        }

        @Override
        protected void processMessage(Message msg) {
            if (mRef != null) {
                // If the activity has been collected, the message is dropped instead of
                // dispatched.
                MainToolbarActivity activity = mRef.get();
                if (activity != null) {
                    activity.handleMessage(msg);
                }
            }
        }

        @Override
        protected boolean storeMessage(Message message) {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first because the dialog, alert and dp-conversion helpers read mContext.
        mContext = this;
        // Orientation is not locked on Android 8.0
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // allow to reverse landscape
            if (Constant.isTablet) {
                // Skipped on API level 26, where no orientation is requested; otherwise tablets
                // get sensor landscape (either landscape direction) and phones are fixed to
                // portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (enableScreenSaver) {
            // Cancels the pending countdown so the screen saver cannot start while the activity is
            // paused; onResume posts it again.
            mHandlerSaver.removeCallbacks(mRunnableSaver);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the idle countdown each time the screen returns to the foreground.
        handleScreenSaver();

        // Both a uid of -1 and a null merchant account mean no session, so Utils shows the
        // logged-out message with this activity.
        if (VKRegApplication.uid == -1 && VKRegApplication.merchantAccountObj == null) {
            Utils.handleTimeOutAndLoggedOut(
                    mContext.getResources().getString(R.string.logged_out_title),
                    mContext.getResources().getString(R.string.logged_out_message), this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removed whatever the flag's value, so no queued run can fire after the activity is gone.
        mHandlerSaver.removeCallbacks(mRunnableSaver);

        // The dismissal is posted through mHandler, so it runs after this call returns rather than
        // inside it.
        commonDismissProgressDialog(); // make sure the waiting dialog is gone

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key press pushes the screen-saver deadline back by the full timeout.
        handleScreenSaver();
    }

    private void handleScreenSaver() {
        if (enableScreenSaver) {
            // Removing before posting keeps at most one countdown queued; an interaction at 5
            // seconds moves the deadline from 20 to 25 seconds.
            mHandlerSaver.removeCallbacks(mRunnableSaver);
            mHandlerSaver.postDelayed(mRunnableSaver, timeSaver);
        }
    }

    public void enableScreenSaver() {
        enableScreenSaver = true;
        handleScreenSaver();
    }

    public void disableScreenSaver() {
        // Only clears the flag; a queued run stays queued but exits at its flag check.
        enableScreenSaver = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The shared layout is inflated first so the subclass layout can be placed inside its
        // content frame before the whole tree is installed.
        DrawerLayout fullView = (DrawerLayout) getLayoutInflater().inflate(
                R.layout.activity_main_toolbar_layout, null);

        FrameLayout activityContainer = ((FrameLayout) fullView
                .findViewById(R.id.activity_main_content));
        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        // Calls the superclass version directly, because calling this override would wrap the
        // layout again.
        super.setContentView(fullView);
        // Runs after the tree is attached, since findViewById only sees views that are in the
        // activity's content.
        initView();
    }

    /**
     * Set Fragments.
     *
     */
    protected void setFragment(Fragment frag) {
        // Replaces any earlier content with a fresh shared layout and adds the fragment with its
        // own back-stack entry, so after one call the count is 1 and executeBack finishes the
        // activity.
        super.setContentView(R.layout.activity_main_toolbar_layout);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_main_content, frag).addToBackStack(null).commit();
        initView();

    }

    /**
     * Set Fragments.
     *
     */
    protected void setFragment(android.app.Fragment frag) {
        // Uses the framework fragment manager and no back-stack entry, so the support back-stack
        // count that executeBack checks does not include this fragment.
        super.setContentView(R.layout.activity_main_toolbar_layout);
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_main_content, frag);
        transaction.commit();
        initView();
    }

    /**
     * set Fragment v4
     *
     * @param fragment Your fragment.
     * @param tag      String.
     */
    protected void setFragment(Fragment fragment, String tag) {
        super.setContentView(R.layout.activity_main_toolbar_layout);
        // The tag lets the fragment be found later by tag through the support fragment manager.
        getSupportFragmentManager().beginTransaction().add(R.id.activity_main_content, fragment, tag).addToBackStack(null).commit();
        initView();

    }

    /**
     * Add fragment to the back stack.
     *
     */
    protected void addFragment(Fragment frag) {

        // Does not reset the content, so setContentView or setFragment must already have installed
        // the shared layout that holds the container.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_main_content, frag).addToBackStack(null).commit();
    }

    /**
     * Init View: find the toolbar views.
     *
     */
    private void initView() {
        if (Constant.isTablet) {
            // On tablets the redemption screen's toolbar is hidden, but its views are still looked
            // up below so the setters keep working.
            if ((this instanceof RedemptionActivity)) {
                // Hide the toolbar for redemption on tablets
                View viewToolbar = findViewById(R.id.main_toolbar);
                viewToolbar.setVisibility(View.GONE);
            }
        }


        // These fields stay null until initView runs, so a toolbar setter called before the
        // content is set throws.
        ivMainClose = (ImageView) findViewById(R.id.main_close);
        ivMainBack = (ImageView) findViewById(R.id.main_back_arrow);
        ivMainHome = (ImageView) findViewById(R.id.main_img_home);
        tvMainTitle = (TextView) findViewById(R.id.main_title_toolbar);
        ivOptionMenu = (ImageView) findViewById(R.id.main_img_option_menu);

    }

    /**
     * Set the toolbar title; hides it when empty.
     *
     */
    protected void setTitle(String title) {
        // A null or empty title hides the view; the font is applied in either case.
        if (TextUtils.isEmpty(title)) {
            setDisplayTitle(false);
        } else {
            setDisplayTitle(true);
            tvMainTitle.setText(title);
        }
        Utils.overrideFonts(tvMainTitle, "fonts/gilroy_semibold.ttf");

    }

    /**
     * Set Display Title.
     *
     *
     */
    protected void setDisplayTitle(boolean isDisplay) {
        tvMainTitle.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
    }

    /**
     * Set Display Home.
     *
     *
     */
    protected void setDisplayHome(boolean isDisplay) {
        ivMainHome.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
    }

    /**
     * Set Display Filter.
     *
     *
     */
    protected void setDisplayFilter(boolean isDisplay) {
        // The filter icon is looked up on each call instead of being kept in a field.
        findViewById(R.id.main_filter).setVisibility(isDisplay ? View.VISIBLE : View.GONE);
    }

    /**
     * Set Display Back.
     *
     *
     */
    protected void setDisplayBack(boolean isDisplay) {
        ivMainBack.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
    }

    /**
     * Set Display Close.
     *
     *
     */
    protected void setDisplayClose(boolean isDisplay) {
        ivMainClose.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
    }

    /**
     * Set Option Menu.
     *
     *
     */
    protected void setDisplayOptionMenu(boolean isDisplay) {
        ivOptionMenu.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
    }

    /**
     * set Enable OptionMenu.
     *
     */
    public void setEnableOptionMenu(Boolean isEnable) {
        Utils.enableView(!isEnable, ivOptionMenu);
    }

    protected void setMarginStartBackIcon(int marginDp) {
        // The cast requires the back arrow's parent to be a RelativeLayout; the margin is given in
        // dp and converted to pixels for the device.
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) ivMainBack
                .getLayoutParams();
        if (layoutparams != null) {
            layoutparams.setMarginStart(Utils.dp2px(mContext, marginDp));
        }
        ivMainBack.setLayoutParams(layoutparams);
    }

    protected void setMarginEndFilterIcon(int marginDp) {
        ImageView ivFilter = (ImageView) findViewById(R.id.main_filter);
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) ivFilter
                .getLayoutParams();
        if (layoutparams != null) {
            layoutparams.setMarginEnd(Utils.dp2px(mContext, marginDp));
        }
        ivFilter.setLayoutParams(layoutparams);
    }

    /**
     * Execute back.
     *
     *
     */
    protected void executeBack() {
        // The keyboard is hidden first so it does not stay open over the previous screen or after
        // the activity closes.
        MainToolbarActivity.hideKeyboard(this);
        // A count of 1 means only the fragment added by setFragment remains, and popping it would
        // leave an empty container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back goes the same way as the toolbar's back and close buttons.
        executeBack();
    }

    /**
     * On click home listener.
     *
     *
     */
    public void onClickHome(View v) {
        Utils.goToMainActivity(mContext, "main_menu");
    }

    /**
     * On click filter listener.
     *
     *
     */
    public void onClickFilter(View v) {
        Utils.goToMainActivity(mContext, "main_menu");
    }

    /**
     * On click close listener.
     *
     *
     */
    public void onClickClose(View v) {
        executeBack();
    }

    /**
     * On click back listener.
     *
     *
     */
    public void onClickBack(View v) {
        executeBack();
    }

    /**
     * On click option menu listener.
     *
     *
     */
    public void onClickOptionMenuListener(View.OnClickListener onClickListener) {
        ivOptionMenu.setOnClickListener(onClickListener);
    }

    public void allowInputFromExternalDevice(boolean allow) {
        allowInputFromExternalDevice = allow;
    }

    public ImageView getIvMainBack() {
        return ivMainBack;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Events pass when input is allowed, when no device is attached to the event, or when the
        // device's vendor id is 0; for any other source true is returned, so the key counts as
        // handled and reaches no view.
        if (allowInputFromExternalDevice) {
            return super.dispatchKeyEvent(event);
        } else {
            if (event.getDevice() == null) {
                return super.dispatchKeyEvent(event);
            } else {
                if (event.getDevice().getVendorId() == 0) {
                    return super.dispatchKeyEvent(event);
                }
            }
            return true;
        }
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View currentFocusedView = activity.getCurrentFocus();
        // With nothing focused, a new unattached View is used so there is still a view to ask for
        // a window token.
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * Common Show ProgressDialog.
     *
     *
     */
    public void commonShowProgressDialog() {
        // Posted through mHandler rather than shown at once, and skipped when the activity is
        // finishing, so no dialog is opened on a closing window.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // create the progress dialog if it doesn't exist yet.
                // If it already exists, we'll just show it.
                if (isFinishing()) {
                    return;
                }
                // One dialog is created on first use and reused; it cannot be cancelled, so back
                // does not dismiss it and only commonDismissProgressDialog closes it.
                if (mProgress == null) {
                    mProgress = new Dialog(MainToolbarActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                    mProgress.setContentView(R.layout.progressdialog);
                    mProgress.setCancelable(false);

                }
                mProgress.show();
            }
        });
    }

    /**
     * Common DismissProgressDialog.
     *
     *
     */
    public void commonDismissProgressDialog() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mProgress != null && mProgress.isShowing()) {
                    mProgress.dismiss();
                    // Cleared so the next show builds a new dialog instead of reusing a dismissed
                    // one.
                    mProgress = null;
                }
            }
        });
    }

    protected boolean checkFilterName(BaseEvent baseEvent) {
        // Compared without regard to case, so a filter name that differs from TAG only in case
        // still matches.
        return TAG.equalsIgnoreCase(baseEvent.getFilterName());
    }

    protected void showAlertDialogDefault() {
        Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.title_error),
                mContext.getResources().getString(R.string.error_message));
    }

    protected void showAlertDialogError(String msg) {
        Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.title_error),
                msg);
    }

    protected void showAlertDialogErrorNoTitle(String msg) {
        // Passes an empty string as the title.
        Utils.showAlertDialog(mContext, "",
                msg);
    }

    protected void showAlertDialogWarning(String msg) {
        Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.title_warning),
                msg);
    }

    protected void showAlertDialogInfo(String msg) {
        Utils.showAlertDialog(mContext, mContext.getResources().getString(R.string.title_info),
                msg);
    }

    protected void registerBroadcast(BroadcastReceiver mBReceiver, String name) {
        // Registering...
        LocalBroadcastManager.getInstance(this).registerReceiver(mBReceiver,
                new IntentFilter(name));
    }

    protected void unregisterBroadcast(BroadcastReceiver mBReceiver) {
        // Unregistering...
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBReceiver);
    }

    protected void sendBroadcast(String name) {
        // Sending....
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(name));
    }

    protected void showKeyBoard(View mEdt, boolean isShow) {
        // No soft keyboard handling on tablets
        if (Constant.isTablet) {
            return;
        }

        mEdt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        if (isShow) {
            imm.showSoftInput(mEdt, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(mEdt.getWindowToken(), 0);
            // Focus is cleared after hiding, so the field no longer holds input focus.
            mEdt.clearFocus();
        }
    }

    @Override
    public void sendBroadcast(Intent intent) {
        // Sending....
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void showAlertDialogAndResumeScreenSaver(String title, String msg) {
        Utils.showAlertDialog(mContext, title, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Pressing the dialog button turns the screen saver back on and starts a fresh
                // countdown before the dialog closes.
                enableScreenSaver();
                dialogInterface.dismiss();
            }
        });
    }
}
