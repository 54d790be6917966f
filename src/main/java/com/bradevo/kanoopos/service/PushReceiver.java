/*
 * Handles push broadcasts that arrive as Intents, using the same login check and push-type
 * dispatch as FCMIntentService. It wraps the Intent in an ItemData and, depending on the type,
 * posts a notification, sends local broadcasts, logs the merchant out, or does several of these.
 * Unlike that service, it sets the ItemData timestamp only for cash-card and payment-failed
 * pushes. On API 26+ it also registers a separate notification channel for each notification,
 * keyed by the time-derived id.
 */
package com.bradevo.kanoopos.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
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

public class PushReceiver extends BroadcastReceiver {

    public static String regId = "";
    /**
     * Created from the receiving context on first use and reused while this receiver instance
     * lives.
     */
    private LocalBroadcastManager broadcaster;

    /**
     * True only when a session is restored and its username is non-null and non-empty.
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
    public void onReceive(final Context context, Intent intent) {

        if (!checkIsLogin()) {
            return;
        }

        // Here the ItemData is built from the broadcast Intent itself rather than from a message
        // data map.
        ItemData itemData = new ItemData(intent);

        // The current time cut to 32 bits, so it can be negative; it serves as the notification id
        // for every branch.
        int idx = (int) System.currentTimeMillis();

        if (broadcaster == null) {
            broadcaster = LocalBroadcastManager.getInstance(context);
        }
        switch (itemData.getPushType()) {

            case FCMIntentService.PUSH_TYPE_CASH_CARD:
            case FCMIntentService.PUSH_TYPE_PAYMENT_FAILED:

                Utils.sendBroadcast(context, "notification_update_balance");

                // This is the only branch that overwrites the timestamp; other push types keep
                // whatever the ItemData constructor read.
                itemData.setTimeStamp(idx);

                generateFeedNotification(context, itemData, idx);

                Intent intent2 = new Intent("key_success_screen_nfc");
                intent2.putExtra("extra_notification_data", itemData);
                broadcaster.sendBroadcast(intent2);

                break;

            case FCMIntentService.PUSH_TYPE_NEW_ORDER:

                generateFeedNotification(context, itemData, idx);

                broadcaster.sendBroadcast(new Intent("KEY_UPDATE_UNREAD_NOTIFICATIONS"));

                break;

            // The merchant is logged out before the foreground check. The expire screen opens only
            // when the app is not in the background, and the notification is posted either way.
            case FCMIntentService.PUSH_TYPE_LOGGED_OUT: //MERCHANT IS LOGGED_OUT

                ((VKRegApplication) context.getApplicationContext()).logoutMerchant();

                if (!Utils.isAppInBackground(context)) {
                    Utils.goToExpireActivity("logged_out", itemData);
                }

                generateFeedNotification(context, itemData, idx);

                Utils.clearLockScreen(context);

                break;

            case FCMIntentService.PUSH_TYPE_AIRPAY_PAYMENT:

                generateFeedNotification(context, itemData, idx);
                Utils.sendBroadcast(context, "notification_update_balance");

                Intent intent1 = new Intent("KEY_SUCCESS_PAYMENT_AIRPAY");
                intent1.putExtra("extra_notification_data", itemData);
                broadcaster.sendBroadcast(intent1);

                break;

            // Government payments send only the local broadcast, with no system notification.
            case FCMIntentService.PUSH_TYPE_GOVERMENT_PAYMENT:

                Intent intent3 = new Intent("notification_goverment_payment");
                intent3.putExtra("extra_notification_data", itemData);
                broadcaster.sendBroadcast(intent3);

                break;

            // Unlisted and unknown push types only get a notification.
            default:

                generateFeedNotification(context, itemData, idx);

                break;

        }
    }

    /**
     * Gives the launcher intent, or null when there is none or the lookup throws; exceptions are
     * printed and not rethrown.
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
     * Posts one notification under id idx. New-order pushes use the ItemData title unless
     * Utils.isNull rejects it; every other type uses the app name.
     */
    private void generateFeedNotification(Context context, ItemData itemData, int idx) {

        String message = itemData.getMessage();

        Intent intent;

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        String appName = context.getResources().getString(R.string.app_name);
        String titleString = appName;

        if (itemData.getPushType() == FCMIntentService.PUSH_TYPE_NEW_ORDER) {

            String titleBundle = itemData.getTitle();
            if (!Utils.isNull(titleBundle)) {
                titleString = titleBundle;
            }
        }
        intent = intentToStartApp(context);
        if(intent == null){
            intent  = new Intent(context, MerchantHomeActivity.class);
        }

        // The ItemData rides on the tap intent so the launched activity can read it. NEW_TASK
        // allows the start from a receiver context, and CLEAR_TOP reuses an existing instance of
        // the target.
        intent.putExtra("push_type_from_notification", itemData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code is a separate time reading, so each notification keeps its own extras
        // even with FLAG_UPDATE_CURRENT.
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

        if (Build.VERSION.SDK_INT >= 26) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // The channel id comes from idx, so each notification creates its own channel, for
            // example "-1234567". Every channel shows the same app-name label.
            NotificationChannel mChannel = new NotificationChannel(String.valueOf(idx), context.getString(R.string.app_name) /*user visible*/, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            builder.setChannelId(String.valueOf(idx));
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // A second push in the same millisecond gets the same idx and replaces this notification.
        mNotificationManager.notify(idx, builder.build());
    }
}
