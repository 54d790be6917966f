/*
 * Shows the closing dialog for a session or account state named by the KEY_TYPE_EXPIRE string
 * extra. When the intent carries notification data, it also cancels the notification that launched
 * the screen. handleExpire compares the type case-insensitively against six constants. Timeout,
 * logout, deactivation and location mismatch change application data and then hand off to
 * Utils.handleTimeOutAndLoggedOut, force update shows an update dialog, and server maintenance
 * shows an alert that closes this screen. The static isOpening flag is reset in onDestroy.
 */
package com.bradevo.kanoopos.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.application.VKregisterProperties;
import com.bradevo.kanoopos.item.ItemData;
import com.bradevo.kanoopos.utility.Utils;

public class ExpireActivity extends BaseFragmentActivity {
    public static final String KEY_TYPE_EXPIRE = "key_type_expire";
    public static final String TYPE_SESSION_TIMEOUT = "session_timeout";
    public static final String TYPE_LOGGED_OUT = "logged_out";
    public static final String TYPE_FORCE_UPDATE = "force_update";
    public static final String TYPE_DEACTIVATED = "deactivated_merchant";
    public static final String TYPE_NOT_MATCH_LOCATION = "not_match_location";
    public static final String TYPE_SERVER_MAINTENANCE = "type_server_maintenance";
    /**
     * Static, so one value is shared by every instance; this class only ever sets it to false, in
     * onDestroy.
     */
    public static boolean isOpening;
    private ItemData mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expired);
        getData();
    }

    private void getData() {
        // The two extras are checked independently, so one intent can both show an expiry dialog
        // and cancel a notification.
        if (getIntent().hasExtra(KEY_TYPE_EXPIRE)) {
            String type = getIntent().getStringExtra(KEY_TYPE_EXPIRE);
            handleExpire(type);
        }
        if(getIntent().hasExtra("extra_notification_data")){
            // The null check guards the cast and the getTimeStamp call.
            if(getIntent().getSerializableExtra("extra_notification_data")!=null) {
                mItem = (ItemData) getIntent().getSerializableExtra("extra_notification_data");
                // The item's timestamp is the value handed to cancelNotification to pick the
                // notification.
                cancelNotification(mItem.getTimeStamp());
            }
        }
    }

    private void handleExpire(String type) {
        // A missing or empty type shows nothing.
        if (TextUtils.isEmpty(type)) return;
        if (TYPE_SESSION_TIMEOUT.equalsIgnoreCase(type)) {
            // Timeout, deactivation and location mismatch call clearDataWithoutUserIdLogin, while
            // the logged-out case calls logoutMerchant instead.
            VKRegApplication.getInstance().clearDataWithoutUserIdLogin();
            Utils.handleTimeOutAndLoggedOut(
                    mContext.getResources().getString(R.string.session_timeout_title),
                    mContext.getResources().getString(R.string.session_timeout_message),
                    this);
        } else if (TYPE_LOGGED_OUT.equalsIgnoreCase(type)) {
            VKRegApplication.getInstance().logoutMerchant();
            Utils.handleTimeOutAndLoggedOut(
                    mContext.getResources().getString(R.string.logged_out_title),
                    mContext.getResources().getString(R.string.logged_out_message),
                    this);
        } else if (TYPE_FORCE_UPDATE.equalsIgnoreCase(type)) {
            String message = mContext.getResources().getString(R.string.force_update_message);
            // On a device where Utils.isDevicePAX is true, a different message is shown, and the
            // button exits the app instead of opening a link.
            if(Utils.isDevicePAX()){
                message = mContext.getResources().getString(R.string.msg_upgrade_version_pax);
            }
            final String title = mContext.getResources().getString(R.string.force_update_title);
            // The positive button's listener is replaced in onShow. A button listener supplied
            // through an AlertDialog dismisses the dialog on click, but one set directly on the
            // button does not, so the dialog stays open after the click.
            Utils.showUpdateAlertDialog(this, title, message, new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button b = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!Utils.isDevicePAX()){
                                Intent updateApp = new Intent(Intent.ACTION_VIEW, Uri.parse(VKregisterProperties.LINK_BUILD));
                                startActivity(updateApp);
                            } else {
                                Utils.exitApp(ExpireActivity.this);
                            }
                        }
                    });
                }
            });
        } else if (TYPE_DEACTIVATED.equalsIgnoreCase(type)) {
            VKRegApplication.getInstance().clearDataWithoutUserIdLogin();
            // The message depends on whether VKRegApplication.creatingOrder is set when the event
            // arrives.
            if (VKRegApplication.creatingOrder) {
                Utils.handleTimeOutAndLoggedOut(
                        mContext.getResources().getString(R.string.deactivated_merchant_title),
                        mContext.getResources().getString(R.string.error_product_not_found),
                        this);
            } else {
                Utils.handleTimeOutAndLoggedOut(
                        "",
                        mContext.getResources().getString(R.string.deactivated_merchant_message),
                        this);
            }
        } else if (TYPE_NOT_MATCH_LOCATION.equalsIgnoreCase(type)) {
            VKRegApplication.getInstance().clearDataWithoutUserIdLogin();
            Utils.handleTimeOutAndLoggedOut(
                    "",
                    mContext.getResources().getString(R.string.error_unauthorized),
                    this);
        } else if(TYPE_SERVER_MAINTENANCE.equalsIgnoreCase(type)) {
            // Maintenance is the only case that leaves stored data untouched; pressing the dialog
            // button just finishes this screen.
            Utils.showAlertDialog(mContext,
                    mContext.getResources().getString(R.string.server_maintaining_title),
                    mContext.getResources().getString(R.string.server_maintaining_message),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        isOpening = false;
        super.onDestroy();
    }
}
