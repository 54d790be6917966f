/*
 * Shows the NFC payment-request fragment with a close button and waits for a broadcast registered
 * under KEY_SUCCESS_NFC. When that broadcast carries notification data, the activity either just
 * finishes (app in background) or returns to the main screen and opens the success screen with the
 * transaction's details. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.ItemData;
import com.bradevo.kanoopos.ui.fragment.PaymentNFCFragment;
import com.bradevo.kanoopos.utility.Utils;

public class PaymentNFCActivity extends MainToolbarActivity {
    /**
     * Broadcast action name that the receiver is registered for.
     */
    public final static String KEY_SUCCESS_NFC = "key_success_screen_nfc";
    private BroadcastReceiver mBroadcast;
    private ItemData mItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(PaymentNFCFragment.newInstance());
        setTitle(getString(R.string.request_payment_title));
        setDisplayClose(true);
        initBroadcast();
        enableScreenSaver();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no broadcast reaches the receiver of a destroyed
        // activity.
        unregisterBroadcast(mBroadcast);
        super.onDestroy();
    }

    private void initBroadcast() {
        mBroadcast = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts without this extra are ignored, and the screen stays open.
                if (intent.hasExtra("extra_notification_data")) {

                    if (Utils.isAppInBackground(PaymentNFCActivity.this)) {
                        PaymentNFCActivity.this.finish();

                    } else {
                        mItem = (ItemData) intent.getSerializableExtra("extra_notification_data");
                        Utils.backToMainScreen(PaymentNFCActivity.this);
                        // Money spent and fee are turned into strings with String.valueOf; type
                        // code 1 is passed along with the full ItemData.
                        Utils.openSuccessScreen(PaymentNFCActivity.this,
                                mItem.getLogo(),
                                mItem.getNameUserKanoo(),
                                String.valueOf(mItem.getMoneySpent()),
                                String.valueOf(mItem.getFee()),
                                mItem.getLast4(),
                                mItem.getCreatedDate(),
                                mItem.getReferenceId(),
                                1,
                                mItem);
                    }
                }
            }
        };
        registerBroadcast(mBroadcast, KEY_SUCCESS_NFC);
    }
}
