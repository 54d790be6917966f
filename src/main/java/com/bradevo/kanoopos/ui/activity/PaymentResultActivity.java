/*
 * Opened from a notification. It reads the ItemData extra, cancels the notification keyed by the
 * item's timestamp, and adds a KardSuccessFragment whose arguments hold the amount spent and the
 * whole item. If the extra is missing, it shows an error toast and leaves the layout empty.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.ItemData;
import com.bradevo.kanoopos.ui.fragment.KardSuccessFragment;
import com.bradevo.kanoopos.utility.Utils;

public class PaymentResultActivity extends BaseFragmentActivity {

    private FragmentManager fmManager;
    private FragmentTransaction fmTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringup_redeem_activity);
        fmManager = getSupportFragmentManager();
        ItemData itemData = (ItemData) getIntent().getSerializableExtra("push_type_from_notification");
        // Returns after the toast without finishing, so the activity stays open with no fragment
        // in it.
        if (itemData == null) {
            Utils.showToast(this, R.string.error_message);
            return;
        } else {
            cancelNotification(itemData.getTimeStamp());
            KardSuccessFragment ringupFragment = new KardSuccessFragment();
            Bundle data = new Bundle();
            data.putDouble("RingUp_Money_Buy", itemData.getMoneySpent());
            data.putSerializable("push_data", itemData);
            ringupFragment.setArguments(data);
            // Adds only on first creation; after recreation the fragment manager restores the
            // fragment it already holds, and adding it again would stack a duplicate.
            if (savedInstanceState == null) {
                putFragment(ringupFragment);
            }
        }
    }

    /**
     * Adds rather than replaces, and puts the fragment on the back stack, so the first Back pops
     * the fragment and leaves the container empty.
     */
    public void putFragment(Fragment fragment) {
        fmTransaction = fmManager.beginTransaction();
        fmTransaction.setCustomAnimations(R.anim.push_left_in, 0, 0, R.anim.push_right_out);
        fmTransaction.add(R.id.startup_root, fragment);
        fmTransaction.addToBackStack(null);
        fmTransaction.commit();

    }

}
