/*
 * Hosts the merchant home screen: it shows MerchantHomeNewFragment under a toolbar with cash-out,
 * NFC and notification-bell controls, and routes push payloads, broadcasts and event-bus replies
 * into that screen. onCreate sends a device with no user id or merchant account back to
 * LauncherActivity; otherwise it registers the event bus and four receivers, which onDestroy
 * undoes behind the isRegistered guard. The terminal cash balance is requested through
 * LantarexController and comes back as a GetStoreTerminalCashEvent, which fills the static
 * mCashBalance read by getCashBalance. A static instance reference lets NotificationActivity hand
 * push intents to the live home screen.
 */
package com.bradevo.kanoopos.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.asynctask.BaseTask;
import com.bradevo.kanoopos.asynctask.GetDiscountTask;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GetStoreTerminalCashEvent;
import com.bradevo.kanoopos.events.GetTerminalEvent;
import com.bradevo.kanoopos.item.ItemData;
import com.bradevo.kanoopos.item.ItemFeature;
import com.bradevo.kanoopos.item.ItemFeatureChild;
import com.bradevo.kanoopos.mvvm.view.utils.CommonUtils;
import com.bradevo.kanoopos.mvvm.viewmodel.NotificationsViewModel;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.ui.fragment.MerchantHomeNewFragment;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Objects;

public class MerchantHomeActivity extends MainHomeToolbarActivity {

    /**
     * Intent extra key holding a serializable ItemData push payload; NotificationActivity reads
     * and forwards under the same key.
     */
    public static final String PUSH_TYPE_FROM_NOTIFICATION = "push_type_from_notification";

    /**
     * Assigned in onCreate; onDestroy resets it to null while it still refers to that instance.
     */
    private static MerchantHomeActivity mHomeActivity;
    private ItemData pushGCM = null;
    /**
     * Static so getCashBalance can return the last successfully fetched terminal balance without
     * an instance; it is 0 until the first successful reply and keeps its old value when a fetch
     * fails.
     */
    private static double mCashBalance;
    /**
     * Read by onKeyDown: true makes Back show the exit dialog, false passes Back to the fragment's
     * onClickBack; nothing in this class changes it.
     */
    public static boolean isHome = true;
    private BaseTask mAsyncTask;
    AlertDialog dialogNFC;
    private NotificationsViewModel mViewModel;
    private NfcAdapter nfcAdapter;
    private String mMenu;
    /**
     * GetDiscountTask is given this handler, so the messages it receives are dispatched to
     * handleMessage.
     */
    private Handler mHandler = new Handler(this::handleMessage);
    /**
     * Set only at the end of the successful onCreate path, so an instance that returned early to
     * LauncherActivity skips every unregister call in onDestroy.
     */
    private boolean isRegistered = false;
    public static boolean isDelay = true;
    /**
     * Static so other screens, such as OrdersActivity, can call into the home fragment; each
     * onCreate replaces it with a fresh fragment.
     */
    public static MerchantHomeNewFragment mMerchantHomeNewFragment;

    public static MerchantHomeActivity getInstance() {
        return mHomeActivity;
    }


    /**
     * Finishes the caller only when it is a NotificationActivity; when onCreate passes this
     * activity itself, nothing is finished.
     */
    private void finishActivity(Context context) {
        if (context instanceof NotificationActivity) {
            ((NotificationActivity) context).finish();
        }
    }

    /**
     * Reads the ItemData under PUSH_TYPE_FROM_NOTIFICATION and picks an action by push type: 29
     * and 44 open the success screen from different payload fields, 35 goes to the expiry screen
     * with "logged_out", 56 opens the notifications list, and any other type only finishes the
     * caller. A null intent, a missing extra or a null payload does nothing; an exception from any
     * handler is swallowed, which also skips finishActivity.
     */
    public void processingNotification(Context context, Intent intent) {
        if (intent != null) {
            if (intent.hasExtra(PUSH_TYPE_FROM_NOTIFICATION)) {
                pushGCM = (ItemData) intent.getSerializableExtra(PUSH_TYPE_FROM_NOTIFICATION);

                if (pushGCM != null) {
                    try {
                        int pushType = pushGCM.getPushType();
                        // Case order has no effect: every branch ends in break, so default still
                        // only catches types other than 29, 35, 44 and 56.
                        switch (pushType) {
                            case 29:
                                Utils.openSuccessScreen(this, pushGCM.getLogo(), pushGCM.getNameUserKanoo(), String.valueOf(pushGCM.getMoneySpent()),
                                        String.valueOf(pushGCM.getFee()), pushGCM.getLast4(), pushGCM.getCreatedDate(),
                                        pushGCM.getReferenceId(), 1);
                                finishActivity(context);
                                break;
                            case 35:
                                Utils.goToExpireActivity("logged_out");
                                finishActivity(context);
                                break;
                            case 44:
                                // Unlike type 29, the last-four, date and reference arguments are
                                // empty strings and the whole payload is passed as an extra
                                // argument.
                                Utils.openSuccessScreen(this, pushGCM.getImageMedium(), pushGCM.getKardName(), String.valueOf(pushGCM.getTotalAmount()),
                                        String.valueOf(pushGCM.getFee()), "", "",
                                        "", 1, pushGCM);
                                finishActivity(context);
                                break;
                            default:
                                finishActivity(context);
                                break;
                            case 56:
                                CommonUtils.INSTANCE.openNotificationsList(this, pushGCM);
                                finishActivity(context);
                                break;
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                }

            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published first so NotificationActivity can reach this screen through getInstance;
        // onDestroy clears it.
        mHomeActivity = this;
        mMerchantHomeNewFragment = new MerchantHomeNewFragment();
        // The view model must exist before getStatusNotificationSettings and
        // getUnreadNotificationsNumber, which return without doing anything while it is null.
        mViewModel = ViewModelProviders.of(this).get(NotificationsViewModel.class);
        setFragment(mMerchantHomeNewFragment);

        setDisplayCashOut(true);
        setDisplayNFC(true);
        setDisplayBalanceRemaining(false);
        setDisplayUserInfo(this, true);
        setDisplayNotificationBell(true);
        getStatusNotificationSettings();

        setListenerCashOut(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCashOut();
            }
        });
        setListenerNFC(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNFCScreen();
            }
        });

        // Only the write permission is checked, but read and write are requested together under
        // request code 0.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, 0);
        }

        // With uid -1 or no merchant account the screen hands off to LauncherActivity and returns
        // before any receiver or event-bus registration, leaving isRegistered false.
        if (VKRegApplication.uid == -1 || VKRegApplication.merchantAccountObj == null) {
            navigateTo(LauncherActivity.class);
            finish();
            return;
        }

        // Pull out the NFC adapter to get things rolling
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // Registered before updateBalance sends its request, so the @Subscribe handlers below are
        // in place when replies are posted.
        EventBus.getInstance().register(MerchantHomeActivity.this);

        // Handles a push carried by the launching intent; passing this activity means
        // finishActivity leaves it open.
        processingNotification(this, getIntent());

        // Always true here because of the early return above; the merchant name becomes the shared
        // main title that OrdersActivity also shows.
        if (VKRegApplication.merchantAccountObj != null) {
            VKRegApplication.mMainTitle = VKRegApplication.merchantAccountObj.getMerchantName();

        }
        setTitle(VKRegApplication.mMainTitle);
        double discount = VKRegApplication.merchantAccountObj.getCustomerDiscount();
        // A discount of -1 starts a GetDiscountTask for this uid; messages sent to mHandler come
        // back through handleMessage.
        if (discount == -1) {
            mAsyncTask = new GetDiscountTask(mHandler);
            mAsyncTask.execute(VKRegApplication.uid);
        }
        updateBalance();
        // The NFC receiver uses the system adapter-state action so the toolbar icon follows the
        // user toggling NFC; the other three are registered through registerBroadcast by action
        // name.
        registerReceiver(mReceiver, new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
        registerBroadcast(mUpdateTerminalStoreCashReceiver, "notification_update_balance");
        registerBroadcast(mGovermentPayment, "notification_goverment_payment");
        registerBroadcast(mUpdateUnreadNotifications, "KEY_UPDATE_UNREAD_NOTIFICATIONS");
        isRegistered = true;

        // Runs last, so when the lock preference is on the PIN screen opens over a home screen
        // whose setup has finished.
        lockScreen();
    }


    /**
     * PAX devices always get the active icon; otherwise no adapter gives inactive, an enabled
     * adapter active, and a present but disabled adapter ends with the warning icon because the
     * second check overwrites the first.
     */
    private void checkNFC() {
        if (Utils.isDevicePAX()) {
            ((ImageView) getViewOnToolbar(R.id.main_img_nfc)).setImageResource(R.drawable.icon_nfc_active_3x);
        } else {
            if (nfcAdapter == null) {
                ((ImageView) getViewOnToolbar(R.id.main_img_nfc)).setImageResource(R.drawable.icon_nfc_inactive_3x);
            } else {
                ((ImageView) getViewOnToolbar(R.id.main_img_nfc)).setImageResource(R.drawable.icon_nfc_active_3x);
            }

            if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
                ((ImageView) getViewOnToolbar(R.id.main_img_nfc)).setImageResource(R.drawable.icon_nfc_active_warning_3x);
            }
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
                checkNFC();
            }
        }
    };

    /**
     * Each "notification_update_balance" broadcast re-fetches the balance, showing the progress
     * dialog again.
     */
    BroadcastReceiver mUpdateTerminalStoreCashReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBalance();
        }
    };

    BroadcastReceiver mGovermentPayment = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without the extra are ignored; the payload is forwarded to the main
            // screen under "key_menu_goverment".
            if (intent.hasExtra("extra_notification_data")) {
                ItemData pushGCM = (ItemData) intent.getSerializableExtra("extra_notification_data");
                Utils.goToMainActivity(MerchantHomeActivity.this, "key_menu_goverment", pushGCM);
            }
        }

    };

    /**
     * Each KEY_UPDATE_UNREAD_NOTIFICATIONS broadcast refreshes both the bell count and the
     * fragment's new-order count.
     */
    BroadcastReceiver mUpdateUnreadNotifications = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getUnreadNotificationsNumber();

            mMerchantHomeNewFragment.getNewOrderNumber();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume so the NFC icon, the agency logo and the unread count reflect
        // changes made on other screens.
        checkNFC();
        getTerminalInfo();
        getUnreadNotificationsNumber();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A "key_menu" extra is stored in mMenu, a "key_menu_goverment" intent goes straight to
        // navigateGovermentPayment, and any other intent clears mMenu.
        if (intent.hasExtra("key_menu")) {
            mMenu = intent.getStringExtra("key_menu");
        } else if (intent.hasExtra("key_menu_goverment")) {
            // requireNonNull throws NullPointerException when the intent carries no ItemData under
            // "main_menu_goverment".
            ItemData pushGCM = (ItemData) Objects.requireNonNull(intent.getSerializableExtra("main_menu_goverment"));
            navigateGovermentPayment(pushGCM);
        } else {
            mMenu = null;
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes a dialog from showNFCDialog so it does not stay attached once the activity leaves
        // the foreground.
        if (dialogNFC != null && dialogNFC.isShowing()) {
            dialogNFC.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older instance's destruction from clearing a newer instance
        // already published by its own onCreate.
        if (mHomeActivity == this) {
            mHomeActivity = null;
        }
        // Receivers and the event bus are only registered for a logged-in merchant
        if (!isRegistered) {
            return;
        }
        unregisterReceiver(mReceiver);
        unregisterBroadcast(mUpdateTerminalStoreCashReceiver);
        unregisterBroadcast(mGovermentPayment);
        unregisterBroadcast(mUpdateUnreadNotifications);
        EventBus.getInstance().unregister(MerchantHomeActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: at the home level it asks to exit, otherwise the fragment steps
        // back. Other keys return false and are left unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MerchantHomeActivity.isHome) {
                showExitDialog();
            } else {
                mMerchantHomeNewFragment.onClickBack();
            }
            return true;
        }

        return false;
    }


    /**
     * Yes finishes this activity; No only closes the dialog.
     */
    public void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_screen_dlg_exit_title)
                .setMessage(R.string.main_screen_dlg_exit_msg)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        MerchantHomeActivity.this.finish();
                    }
                })
                .setNegativeButton(getString(android.R.string.no), null).create().show();
    }

    public void onClickCashOut() {
        Intent intent = new Intent(this, CloseOutConfirmActivity.class);
        startActivity(intent);
    }

    /**
     * Shown when an adapter exists but is switched off; OK opens the system NFC settings, Cancel
     * only dismisses.
     */
    private void openNFCDisabledDialog() {
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(R.string.nfc_is_disabled)
                .setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.literal_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public boolean handleMessage(Message arg0) {
        // What 42 dismisses the progress dialog and logs out through Utils.handleLogout; every
        // other message falls back to the superclass.
        switch (arg0.what) {
            case 42:
                commonDismissProgressDialog();
                Utils.handleLogout(this);
                return true;

            default:
                return super.handleMessage(arg0);
        }
    }

    /**
     * Kept in dialogNFC so onPause can dismiss it; a second call replaces the reference.
     */
    public void showNFCDialog(int id) {
        dialogNFC = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(id)
                .setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialogNFC.show();
    }

    /**
     * The "merchantfeatures.kanoo_payments.pay" child of the payments feature is passed to
     * Utils.isFeatureDisabled, which can stop here. PAX devices then open PaymentNFCActivity
     * directly; other devices open it only when an adapter exists and is enabled, otherwise the
     * matching dialog is shown.
     */
    public void openNFCScreen() {
        ItemFeature itemFeature = VKRegApplication.mapFeatures.get("merchantfeatures.kanoo_payments");
        // When the parent feature is absent from mapFeatures, itemFeature stays null and null is
        // what reaches isFeatureDisabled.
        if (itemFeature != null)
            itemFeature = getChildrenItem(itemFeature.getChildren());
        if (Utils.isFeatureDisabled(itemFeature, mContext)) {
            return;
        }


        if (Utils.isDevicePAX()) {
            Intent intent = new Intent(this, PaymentNFCActivity.class);
            startActivity(intent);
        } else {
            if (nfcAdapter == null) {
                showNFCDialog(R.string.not_support_nfc);
            } else if (!nfcAdapter.isEnabled()) {
                openNFCDisabledDialog();
            } else {
                Intent intent = new Intent(this, PaymentNFCActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Linear scan returning the first child whose code matches case-insensitively, so
     * "MERCHANTFEATURES.KANOO_PAYMENTS.PAY" also matches; an empty list or no match gives null.
     */
    private ItemFeature getChildrenItem(ArrayList<ItemFeatureChild> childList) {
        if (childList.size() == 0) return null;
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).getCode().equalsIgnoreCase("merchantfeatures.kanoo_payments.pay")) {
                return childList.get(i);
            }
        }

        return null;
    }

    private void updateBalance() {
        // Shows the progress dialog before the request; onGetTerminalStoreCash dismisses it when
        // the reply arrives, whether it succeeded or failed.
        commonShowProgressDialog();
        LantarexController.getStoreTerminalCash(TAG);
    }

    private void navigateGovermentPayment(ItemData pushGCM) {
        // Option 1 opens external SD receive, option 2 the redemption screen in SCANCODE mode with
        // the amount as text; any other option does nothing.
        if (pushGCM.getOption() == 1) {
            Utils.openExternalSDReceive(this, pushGCM);
        } else if (pushGCM.getOption() == 2) {
            Utils.openRedemptionScreen(MerchantHomeActivity.this,
                    RedemptionActivity.RedemptionActivityEnum.SCANCODE, String.valueOf(pushGCM.getAmount()),
                    33, pushGCM);
        }

    }

    public static double getCashBalance() {
        return mCashBalance;
    }

    @Subscribe
    public void onGetTerminalStoreCash(final GetStoreTerminalCashEvent event) {
        // Events that fail checkFilterName are dropped before any UI work.
        if (!checkFilterName(event)) {
            return;
        }
        // Hops to the UI thread whatever thread posted the event, since the dialog and toolbar
        // balance are updated here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                commonDismissProgressDialog();
                if (event.getStatus()) {
                    // Only a successful reply updates the cached balance; a failure shows the
                    // error and leaves mCashBalance unchanged.
                    mCashBalance = event.getTerminalCashInfo().getBalanceTerminal();
                    setBalanceRemaining(mCashBalance);
                } else {
                    showAlertDialogError(event.getErrorMessage());

                }
            }
        });
    }

    private void lockScreen() {
        // The same constant names both the preferences file and the boolean key; an absent key
        // reads as false, so no PIN screen opens.
        SharedPreferences mSharedPreference = mContext.getSharedPreferences(Constant.KEY_LOCK_SCREEN_PREF, Context.MODE_PRIVATE);
        if (mSharedPreference.getBoolean(Constant.KEY_LOCK_SCREEN_PREF, false)) {
            Utils.openPINConfirmation(this, 0);
        }
    }

    private void getTerminalInfo() {
        // Requests this device's terminal; getTerminalResponse handles the reply by refreshing the
        // fragment's agency logo.
        LantarexController.getTerminalByTerminalId(Constant.deviceId, TAG);
    }

    @Subscribe
    public void getTerminalResponse(final GetTerminalEvent event) {
        if (!checkFilterName(event)) {
            return;
        }
        runOnUiThread(() -> mMerchantHomeNewFragment.setAgencyLogo());
    }

    private void getUnreadNotificationsNumber() {
        if (mViewModel == null) return;
        // Requests the unread count with type 56, then observes the update flag for this
        // activity's lifecycle; a false flag changes nothing.
        mViewModel.getNumberUnreadOfNotification(56);
        mViewModel.isUpdateUnreadNotificationsNumber().observe(this, isUpdate -> {
            if (!isUpdate) return;

            setDisplayUnreadNumber(false);

            // Counts above 99 show the display_max_total string, 1 to 99 show the number (7 gives
            // "7"), and 0 or less leaves the text unset after setDisplayUnreadNumber(false).
            if (Constant.numNotificationUnread > 99) {
                setUnreadNumber(mContext.getResources().getString(R.string.display_max_total));
            } else if (Constant.numNotificationUnread > 0) {
                setUnreadNumber(String.valueOf(Constant.numNotificationUnread));
            }
        });
    }

    private void getStatusNotificationSettings() {
        if (mViewModel == null) return;
        mViewModel.getUserSettings();

    }

    @Override
    public void setDisplaySubMenu(Context context, String title, boolean visibility) {
        super.setDisplaySubMenu(context, title, visibility);
    }

    /**
     * The toolbar's sub-menu back button is forwarded to the home fragment's backSubMenu.
     */
    @Override
    public void onClickBackMenu(View v) {
        mMerchantHomeNewFragment.backSubMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setDisplayCashOut(boolean visibility) {
        super.setDisplayCashOut(visibility);
    }

    @Override
    public void setDisplayNFC(boolean visibility) {
        super.setDisplayNFC(visibility);
    }
}
