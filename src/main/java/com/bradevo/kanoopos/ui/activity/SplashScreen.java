/*
 * Runs the startup screen: it restores a saved merchant session, sets up a Bluetooth printer on
 * A60 PAX devices, gets a push token, and then either logs the stored merchant in or opens the
 * login screen. onCreate loads the session into VKRegApplication statics and registers for
 * EventBus events. On non-PAX devices it also registers for login and error broadcasts.
 * initOrientation waits one second and then sets isUserExisted and PROGRESS_DURATION; tablets
 * animate a progress bar while phones show a dialog. loginApp fetches the token (Firebase, or
 * Pushy on PAX), processingLogin sends the request, and responseLogin handles the resulting
 * LoginEvent.
 */
package com.bradevo.kanoopos.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.asynctask.BaseTask;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.LoginEvent;
import com.bradevo.kanoopos.item.ItemData;
import com.bradevo.kanoopos.item.MerchantAccountObj;
import com.bradevo.kanoopos.item.VKregisterMerchantSession;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.service.FCMIntentService;
import com.bradevo.kanoopos.service.PushReceiver;
import com.bradevo.kanoopos.system.Device;
import com.bradevo.kanoopos.utility.PrintUtils;
import com.bradevo.kanoopos.utility.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.otto.Subscribe;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.util.exceptions.PushyException;

public class SplashScreen extends BaseFragmentActivity {

    /**
     * Listens for "notification_register_error"; it is only created off PAX devices, so on PAX it
     * stays null.
     */
    private BroadcastReceiver mReceiverError;
    String merchantName;
    /**
     * Push payload from the launching intent, passed on to the animation screen after a successful
     * login; null when the app was not opened from a notification.
     */
    ItemData mPushGCM;
    private ProgressBar mPbSplash;
    private AsyncTask mAsyncTask;
    /**
     * Step counter shared with LandscapeProgressTask; it is reset to 0 only when a successful
     * login is about to leave this screen.
     */
    int progressStatus = 0;
    /**
     * Set after initOrientation's one-second delay; true only when the restored merchant has both
     * an email and a PIN.
     */
    private boolean isUserExisted;
    /**
     * Keeps goToLoginActivity from starting the login screen twice when a failed login, a missing
     * user and the progress task all reach it.
     */
    private boolean isLoginScreenOpening;
    private BroadcastReceiver mReceiverLogin;
    private final int REQUEST_READ_WRITE_EXTERNAL_STORAGE = 123;
    /**
     * Progress bar maximum and the number of steps the progress task counts: 5000 with a stored
     * user, 2000 without.
     */
    private int PROGRESS_DURATION = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().hasExtra("push_type_from_notification")) {
            mPushGCM = (ItemData) getIntent().getSerializableExtra("push_type_from_notification");
        }
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.startup_intro);
        // Must be registered before any login request so responseLogin receives the LoginEvent;
        // onDestroy unregisters it.
        EventBus.getInstance().register(this);
        // Posted so the height is read after layout, when the content view has been measured.
        getWindow().getDecorView().post(() -> VKRegApplication.screenVisibleHeight = getWindow().findViewById(android.R.id.content).getHeight());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Has to run before initOrientation, which reads VKRegApplication.merchantAccountObj
        // filled here.
        upDateFromPreference();
        // initializing device Info
        new Device(this);
        // PAX devices get no broadcast receivers; their token comes from Pushy instead.
        if (!Utils.isDevicePAX()) {
            handleBroadcastLogin();
            handleBroadcastError();
        }
        // On an A60 the printer setup runs first and calls initOrientation itself, either directly
        // or after the permission result.
        if (Utils.isA60Pax()) {
            initPrintBluetooth();
        } else {
            initOrientation();
        }
    }


    public SplashScreen() {
        super();
    }

    /**
     * Initialises the Bluetooth printer once permission is granted, then continues startup.
     */
    private void initPrintBluetooth() {
        // Without permission nothing continues here. Startup resumes from
        // onRequestPermissionsResult (PrintUtils.PERMISSION_CODE): a grant calls this method again,
        // a denial goes on without the printer.
        if (PrintUtils.checkPermission(this)) {//check permission
            boolean available = PrintUtils.initBluetoothPrinter(this);
            if (available) {
                initOrientation();
            } else {
                // A missing printer does not stop startup: closing the error dialog continues with
                // initOrientation.
                Utils.showAlertDialog(this, getResources().getString(R.string.title_error), getResources().getString(R.string.bluetooth_not_available), (dialog, which) -> {
                    initOrientation();
                });
            }
        }
    }

    /**
     * Decides whether a stored user exists and starts either the progress bar or the login.
     */
    private void initOrientation() {
        showLoadingProgress(true);
        // Example: with email and PIN both set, the run sets 5000 steps; if either is empty or no
        // merchant was restored, it sets 2000.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (VKRegApplication.merchantAccountObj != null && !TextUtils.isEmpty(VKRegApplication.merchantAccountObj.getEmailLogin()) && !TextUtils.isEmpty(VKRegApplication.merchantAccountObj.getPinPass())) {
                    isUserExisted = true;
                    PROGRESS_DURATION = 5000;
                } else {
                    isUserExisted = false;
                    PROGRESS_DURATION = 2000;
                }
                // On tablets the progress task's onPreExecute calls loginApp, so both branches end
                // up in loginApp.
                if (Constant.isTablet) {
                    runProgressBar();
                } else {
                    loginApp();
                }
            }
        }, 1000);
    }

    private void showLoadingProgress(boolean flag) {
        // Tablets show the splash bar instead, so the dialog is only used on phones.
        if (!Constant.isTablet) {
            if (flag) {
                showProgressDialog();
            } else {
                dismissProgressDialog();
            }
        }
    }

    public void runProgressBar() {
        mPbSplash = (ProgressBar) findViewById(R.id.pb_splash);
        // The maximum equals the step count, so the bar is full exactly when the task finishes
        // counting.
        mPbSplash.setMax(PROGRESS_DURATION);
        mAsyncTask = new LandscapeProgressTask(mHandler, false);
        mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, PROGRESS_DURATION);
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcast(mReceiverLogin);
        unregisterBroadcast(mReceiverError);
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }


    private void loginApp() {
        if (Utils.isDevicePAX()) {
            checkPermissionWriteStorage();
        } else {
            // If the Firebase token is still empty, nothing continues here; the login resumes when
            // the "notification_start_login" broadcast calls processingLogin.
            FCMIntentService.regId = FirebaseInstanceId.getInstance().getToken();
            if (!TextUtils.isEmpty(FCMIntentService.regId)) {
                processingLogin();
            }
        }
    }

    private void checkPermissionWriteStorage() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Read and write are requested together when write is missing;
            // onRequestPermissionsResult then fetches the token whatever the user answered.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_READ_WRITE_EXTERNAL_STORAGE);
        } else {
            getPushyToken();
        }
    }

    private void getPushyToken() {
        new RegisterForPushNotificationsAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_WRITE_EXTERNAL_STORAGE) {
            // The Pushy token is fetched whether storage access was granted or not.
            getPushyToken();
        } else if (requestCode == PrintUtils.PERMISSION_CODE) {
            // Bluetooth printer permission request
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant re-enters initPrintBluetooth, which now passes its permission check and
                // goes on to initOrientation.
                initPrintBluetooth();
            } else {
                initOrientation();
            }
        }
    }

    private void processingLogin() {
        // The request carries TAG; responseLogin ignores events that checkFilterName rejects.
        if (isUserExisted) {
            LantarexController.login(VKRegApplication.merchantAccountObj.getEmailLogin(), VKRegApplication.merchantAccountObj.getPinPass(), TAG);
        } else {
            // Without stored credentials no request is sent, so the dialog is dismissed before
            // leaving.
            showLoadingProgress(false);
            goToLoginActivity();
        }
    }


    @Subscribe
    public void responseLogin(final LoginEvent event) {
        // Drops LoginEvents that checkFilterName rejects, so only this screen's login response is
        // acted on.
        if (!checkFilterName(event)) {
            return;
        }
        // The event may be posted from a non-UI thread, so the cancel, bar update and navigation
        // run on the UI thread.
        runOnUiThread(() -> {
            // Stops the step counter so the bar does not keep advancing after the answer has
            // arrived.
            if (mAsyncTask != null && !mAsyncTask.isCancelled()) {
                mAsyncTask.cancel(true);
            }
            if (event.getStatus()) {
                if (mPbSplash != null) {
                    completeLandscapeProgressBar();
                }
                // Waits one second so the filled bar is seen, then opens the animation screen with
                // the merchant returned in the event and the push payload.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        progressStatus = 0;
                        MerchantAccountObj detailsObj = (MerchantAccountObj) event.getData();
                        merchantName = detailsObj.getMerchantName();
                        Utils.goToAnimationScreen(SplashScreen.this, detailsObj, mPushGCM);
                        finish();
                    }
                }, 1000);
            } else {
                // A failed login goes to the login screen, which fills the bar first.
                goToLoginActivity();
            }
            showLoadingProgress(false);
        });
    }

    /**
     * move to login screen
     */
    private void goToLoginActivity() {
        if (isLoginScreenOpening) {
            return;
        }
        isLoginScreenOpening = true;
        completeLandscapeProgressBar();
        // Two seconds pass before the login screen opens, giving the filled bar time to show.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                Utils.goToLoginActivity(SplashScreen.this);
                finish();
            }
        }, 2000);
    }

    private void completeLandscapeProgressBar() {
        if (mPbSplash != null) {
            // Posted through mHandler rather than set inline.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    mPbSplash.setProgress(PROGRESS_DURATION);
                }
            });
        }
    }

    private void upDateFromPreference() {
        // The device id is set even when no session was saved; then the merchant statics are left
        // unchanged.
        Constant.deviceId = Utils.getUniqueDeviceID(VKRegApplication.getInstance());
        VKregisterMerchantSession session = VKRegApplication.instance.restoreMerchantSession();
        if (session == null) {
            return;
        }
        MerchantAccountObj obj = new MerchantAccountObj();
        obj.setUsername(session.getUsername());
        obj.setPassword(session.getPassword());
        obj.setIdUsers(session.getUserId());
        obj.setMerchantName(session.getMerchantName());
        obj.setMerchantLogo(session.getMerchantLogo());
        obj.setAddress(session.getLocationAddress());
        obj.setIdKard(session.getKardId());
        obj.setPinPass(session.getPinPass());
        obj.setEmailLogin(session.getEmailLogin());
        obj.setUserId(session.getUserIDLogin());
        VKRegApplication.merchantAccountObj = obj;
        VKRegApplication.uid = session.getUserId();
        VKRegApplication.creatingOrder = false;
    }

    private void handleBroadcastError() {
        mReceiverError = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showRegisterError();
            }
        };
        // Only the matching broadcast reaches this receiver; it shows the retry warning.
        registerBroadcast(mReceiverError, "notification_register_error");
    }

    /**
     * A warning whose retry starts the login again, push token included.
     */
    private void showRegisterError() {
        showLoadingProgress(false);
        Utils.commonDialogMessage(mContext, mContext.getResources().getString(R.string.title_warning), android.R.drawable.ic_dialog_alert, R.string.message_warning, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The retry shows the dialog again and repeats loginApp, including the token
                // fetch.
                showLoadingProgress(true);
                loginApp();
            }
        }, null, null);
    }


    private void handleBroadcastLogin() {
        mReceiverLogin = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                processingLogin();
            }
        };
        // Lets the login continue once the token is available, in the case where loginApp found
        // the Firebase token empty.
        registerBroadcast(mReceiverLogin, "notification_start_login");
    }

    @Override
    protected boolean handleMessage(Message message) {

        return super.handleMessage(message);
    }

    /**
     * Animates the splash bar on tablets and starts the login as it begins; the count runs
     * alongside the login request.
     */
    private class LandscapeProgressTask extends BaseTask {

        public LandscapeProgressTask(Handler handler, boolean cancelable) {
            super(handler, cancelable);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starting the login here means the request and the bar animation run at the same
            // time.
            loginApp();
        }

        @Override
        protected Object doBackgroundWork(Object... params) {
            // Counts one step per pass with a sleep of at least 1 ms, so 5000 steps last at least
            // five seconds; params[0] is PROGRESS_DURATION.
            while (progressStatus < (Integer) params[0]) {
                progressStatus++;
                publishProgress(progressStatus);
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread, where the published step is applied to the bar.
            mPbSplash.setProgress((Integer) values[0]);
        }

        @Override
        protected boolean handleResult(Object result) {

            // Only a screen without a stored user and with a Pushy token goes to login from here;
            // with a stored user, navigation is left to responseLogin.
            if (!isUserExisted && !TextUtils.isEmpty(PushReceiver.regId)) {
                goToLoginActivity();
            }
            return false;
        }

    }

    /**
     * Fetches the Pushy token on PAX devices, then continues to processingLogin or offers a retry.
     */
    private class RegisterForPushNotificationsAsync extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Registration blocks, so it runs in the background. Any failure returns null, and
                // a retry is then offered.
                String deviceToken = Pushy.register(getApplicationContext());
                Log.d("MyApp", "Pushy device token received");
                return deviceToken;
            } catch (PushyException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String deviceToken) {
            if (deviceToken != null) {
                // The token is stored before the login so that handleResult in the progress task
                // can see it.
                PushReceiver.regId = deviceToken;
                processingLogin();
            } else {
                // On a PAX terminal loginApp asks Pushy for the token again.
                showRegisterError();
            }

        }
    }
}
