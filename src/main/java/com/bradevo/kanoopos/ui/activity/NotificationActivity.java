/*
 * Entry point for tapped push notifications: when a home screen is alive it hands the intent to
 * MerchantHomeActivity.processingNotification, otherwise it restarts the app at SplashScreen
 * carrying the same payload.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bradevo.kanoopos.item.ItemData;

public class NotificationActivity extends BaseFragmentActivity {
    private ItemData mPushGCM = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            if (getIntent().hasExtra(MerchantHomeActivity.PUSH_TYPE_FROM_NOTIFICATION)) {
                mPushGCM = (ItemData) getIntent().getSerializableExtra(MerchantHomeActivity.PUSH_TYPE_FROM_NOTIFICATION);
                if (mPushGCM != null && MerchantHomeActivity.getInstance() != null) {
                    // processingNotification finishes this activity itself in each push-type
                    // branch, unless an exception interrupts it first.
                    MerchantHomeActivity.getInstance().processingNotification(this, getIntent());
                } else {
                    Intent newIntent = new Intent(this, SplashScreen.class);
                    newIntent.putExtra(MerchantHomeActivity.PUSH_TYPE_FROM_NOTIFICATION, mPushGCM);
                    // Clearing the task makes SplashScreen the only activity, started fresh with
                    // the payload.
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(newIntent);
                    finish();
                }
            }
        }
    }
}
