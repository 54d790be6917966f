/*
 * Entry activity that starts Crashlytics through Fabric and then immediately forwards. A
 * "push_type_from_notification" extra sends the extra on to NotificationActivity; otherwise
 * SplashScreen opens with the task cleared. Both branches call finish(), so this activity never
 * stays on the back stack.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class LauncherActivity extends BaseFragmentActivity {
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        if(getIntent().getSerializableExtra("push_type_from_notification")!=null){
            Intent intent=new Intent(this,NotificationActivity.class);
            // The extra is copied unchanged, so NotificationActivity must read it under the same
            // key.
            intent.putExtra("push_type_from_notification",getIntent().getSerializableExtra("push_type_from_notification"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }else {
            Intent intent=new Intent(this,SplashScreen.class);
            // CLEAR_TASK together with NEW_TASK removes any activities already in the task, so the
            // splash screen starts a fresh stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }


    }
}
