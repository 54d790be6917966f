/*
 * Handles incoming Firebase data messages for a logged-in merchant. It wraps the message data in
 * an ItemData, stamps it with a time value, and dispatches on the push type. Most push types post
 * a system notification through generateFeedNotification, and several also send local broadcasts
 * carrying the ItemData to in-process listeners. A logged-out push first ends the merchant
 * session. Messages are dropped when no stored session has a non-empty username, and the static
 * regId is written by the token-refresh service.
 */
package com.bradevo.kanoopos.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.item.ItemData;
import com.bradevo.kanoopos.item.VKregisterMerchantSession;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.bradevo.kanoopos.utility.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMIntentService extends FirebaseMessagingService {
    public final static String SENDER_ID = "174036707778";
    /**
     * Holds the last refreshed token, written by FCMIdService.onTokenRefresh; it is empty until
     * the first refresh in this process.
     */
    public static String regId = "";

    public static final String PAYMENT_ERROR_NOT_ENOUGH_MONEY = "not_enough_money";
    public static final String PAYMENT_ERROR_LIMIT_TRANSACTION = "limit_transaction";

    /**
     * Created on the first message that passes the login check, then reused for every later local
     * broadcast from this instance.
     */
    private LocalBroadcastManager broadcaster;
    public static final String NOTIFICATION_START_LOGIN = "notification_start_login";
    public static final String NOTIFICATION_REGISTER_GCM_ERROR = "notification_register_error";

    /**
     * Push type codes are compared with ItemData.getPushType(); PushReceiver switches on these
     * same constants.
     */
    public final static int PUSH_TYPE_CASH_CARD = 29;
    public final static int PUSH_TYPE_LOGGED_OUT = 35;
    public final static int PUSH_TYPE_PAYMENT_FAILED = 36;
    public final static String ANDROID_ID_NUM = "2";
    public final static int PUSH_TYPE_NEW_ORDER = 56;
    public static final int PUSH_TYPE_AIRPAY_PAYMENT = 44;
    public static final int PUSH_TYPE_GOVERMENT_PAYMENT = 51;
    /**
     * Shared by every notification from this service on API 26+. Later createNotificationChannel
     * calls with this id keep the lights, vibration and importance from the first creation, and
     * only the name and description can change.
     */
    private static final String FEED_CHANNEL_ID = "feed_notifications";


    /**
     * Returns true only when a session can be restored and its username is neither null nor empty;
     * a null session or "" username both give false.
     */
    private boolean checkIsLogin() {
        VKregisterMerchantSession session = VKRegApplication.instance.restoreMerchantSession();
        if (session == null)
            return false;

        String sessionVID = session.getUsername();
        if (sessionVID == null || sessionVID.equals(""))
            return false;

        return true;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Returns before the broadcaster is created, so an unauthenticated message produces no
        // notification and no broadcast.
        if (!checkIsLogin()) {
            return;
        }

        if (broadcaster == null) {
            broadcaster = LocalBroadcastManager.getInstance(this);
        }

        // The ItemData is built from the message's key/value data map, and its push type drives
        // the switch below.
        ItemData data = new ItemData(remoteMessage.getData());

        // This keeps the low 32 bits of the current time in milliseconds, so it can be negative.
        // It serves as the timestamp and the notification id. Two messages in the
        // same millisecond share an id, and the later notification replaces the earlier one.
        int idx = (int) System.currentTimeMillis();
        data.setTimeStamp(idx);

        int pushType = data.getPushType();
        Intent intent;
        switch (pushType) {

            // Cash-card and payment-failed pushes are handled alike: a notification, then a
            // balance-update broadcast, then a local broadcast carrying the data.
            case PUSH_TYPE_CASH_CARD:
            case PUSH_TYPE_PAYMENT_FAILED:

                generateFeedNotification(this, data, idx);
                Utils.sendBroadcast(FCMIntentService.this, "notification_update_balance");

                intent = new Intent("key_success_screen_nfc");
                intent.putExtra("extra_notification_data", data);
                broadcaster.sendBroadcast(intent);

                break;

            case PUSH_TYPE_NEW_ORDER:
                generateFeedNotification(this, data, idx);

                broadcaster.sendBroadcast(new Intent("KEY_UPDATE_UNREAD_NOTIFICATIONS"));

                break;

            // The merchant is logged out before anything else. The expire screen is opened only
            // when the app is in the foreground, and the notification is posted either way.
            case PUSH_TYPE_LOGGED_OUT: //MERCHANT IS LOGGED_OUT

                ((VKRegApplication) getApplication()).logoutMerchant();

                if (!Utils.isAppInBackground(FCMIntentService.this)) {
                    Utils.goToExpireActivity("logged_out", data);
                }

                generateFeedNotification(this, data, idx);

                Utils.clearLockScreen(FCMIntentService.this);

                break;

            case PUSH_TYPE_AIRPAY_PAYMENT:

                generateFeedNotification(this, data, idx);
                Utils.sendBroadcast(FCMIntentService.this, "notification_update_balance");

                intent = new Intent("KEY_SUCCESS_PAYMENT_AIRPAY");
                intent.putExtra("extra_notification_data", data);
                broadcaster.sendBroadcast(intent);

                break;

            // Government payments only send a local broadcast and post no system notification.
            case PUSH_TYPE_GOVERMENT_PAYMENT:

                intent = new Intent("notification_goverment_payment");
                intent.putExtra("extra_notification_data", data);
                broadcaster.sendBroadcast(intent);


                break;

            // Any push type not listed above, including unknown codes, only posts a notification.
            default:

                generateFeedNotification(this, data, idx);

                break;
        }
    }

    /**
     * Returns the package's launcher intent. It returns null when there is none or the lookup
     * throws, and the exception is printed and swallowed.
     */
    private Intent intentToStartApp(Context context) {
        PackageManager pm;
        String package_name;
        pm = context.getPackageManager();
        package_name = context.getPackageName();

        Intent intentToLaunch = null;
        try {

            if (pm != null) {
                intentToLaunch = pm.getLaunchIntentForPackage(package_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return intentToLaunch;
    }

    /**
     * Builds and posts one notification under id idx. The title is the app name, except for
     * new-order pushes whose title Utils.isNull does not reject; the text is the ItemData message.
     */
    private void generateFeedNotification(Context context, ItemData itemData, int idx) {

        String message = itemData.getMessage();

        Intent intent;

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        String appName = context.getResources().getString(R.string.app_name);
        String titleString = appName;

        if (itemData.getPushType() == PUSH_TYPE_NEW_ORDER) {

            String titleBundle = itemData.getTitle();
            if (!Utils.isNull(titleBundle)) {
                titleString = titleBundle;
            }
        }

        // Falls back to MerchantHomeActivity when the package has no launcher intent.
        intent = intentToStartApp(context);
        if(intent == null){
            intent  = new Intent(context, MerchantHomeActivity.class);
        }

        // The whole ItemData travels with the tap intent, so the opened activity can read the
        // push.
        intent.putExtra("push_type_from_notification", itemData);
        // NEW_TASK is required to start an activity from a service context. CLEAR_TOP reuses an
        // existing instance of the target and finishes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code is a fresh time reading, so each notification gets its own
        // PendingIntent. With a repeated request code, FLAG_UPDATE_CURRENT would overwrite the
        // extras of an earlier notification's intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_kanoo_pos_notify)
                .setColor(context.getResources().getColor(R.color.bg_notify))
                .setContentTitle(titleString)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // From API 26 a notification needs a channel, and the channel's importance overrides
        // setPriority. All notifications share one channel named after the app.
        if (Build.VERSION.SDK_INT >= 26) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(FEED_CHANNEL_ID, context.getString(R.string.app_name) /*user visible*/, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            builder.setChannelId(FEED_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // Posting with an id already showing replaces that notification instead of adding a new
        // one.
        mNotificationManager.notify(idx, builder.build());
    }
}
