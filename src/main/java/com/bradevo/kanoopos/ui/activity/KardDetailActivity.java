/*
 * Shows the detail screen for one kard. onCreate reads a serialized KardResponse from the
 * launching intent, puts it in a KardFragment's arguments under "item_kard", and adds that
 * fragment to startup_root on a fresh start. onViewClick passes clicks on to whatever fragment
 * sits in that container, if it implements ViewClickable. Back clears the shared
 * Constant.LIST_KARD and finishes with a slide animation; when the back stack holds more than one
 * entry, it also restarts MerchantHomeActivity in a new task.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.ui.fragment.KardFragment;
import com.bradevo.kanoopos.ui.fragment.ViewClickable;

public class KardDetailActivity extends BaseFragmentActivity implements ViewClickable {
    /**
     * Intent extra key under which callers pass the KardResponse; onCreate reads it back and
     * re-wraps it under a different key, "item_kard", for the fragment.
     */
    public static final String EXT_KARD_ITEM = "ext_kard_item";

    private FragmentTransaction fmTransaction;
    private FragmentManager fmManager;
    private KardResponse mData;


    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringup_redeem_activity);
        fmManager = getSupportFragmentManager();
        // If the extra is absent this is null, and the fragment still receives a null "item_kard"
        // argument.
        mData = (KardResponse) getIntent().getSerializableExtra(EXT_KARD_ITEM);
        KardFragment mFragment = new KardFragment();
        Bundle bun = new Bundle();
        bun.putSerializable("item_kard", mData);
        mFragment.setArguments(bun);
        // Added only when there is no saved state, because after recreation the fragment manager
        // restores the fragment it already held; adding again would stack a second copy.
        if (savedInstanceState == null) {
            putFragment(mFragment);
        }
    }

    /**
     * Navigate to specific page.
     *
     * @param fragment the view will be navigate to.
     */
    public void putFragment(Fragment fragment) {
        fmTransaction = fmManager.beginTransaction();
        // Only the enter (push_left_in) and pop-exit (push_right_out) slots are animated; the two
        // zeros mean no animation for exit and pop-enter.
        fmTransaction.setCustomAnimations(R.anim.push_left_in,
                0,
                0,
                R.anim.push_right_out);
        fmTransaction.add(R.id.startup_root,
                fragment);
        // Each added fragment becomes one back stack entry, which onBackPressed counts to decide
        // whether to relaunch the home screen.
        fmTransaction.addToBackStack(null);
        fmTransaction.commit();
    }

    /**
     * Finish activity
     */
    public void finishActivity() {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_from_left,
                R.anim.anim_slide_out_to_right);
    }

    /*
     * (non-Javadoc)
     * @see com.bradevo.kanoopos.ui.activity.BaseFragmentActivity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        Constant.LIST_KARD.clear();
        finishActivity();
        // Runs after finish() has been requested, since finish does not return early; with two or
        // more entries the home activity is still started.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            Intent in = new Intent(KardDetailActivity.this, MerchantHomeActivity.class);
            // These flags clear the existing task, so MerchantHomeActivity becomes the only
            // activity in a new task.
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.bradevo.kanoopos.ui.fragment.ViewClickable#onViewClick(android.view.View)
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
        try {
            // Finds the fragment currently shown in startup_root, which is the most recently added
            // one.
            Fragment fr = fmManager.findFragmentById(R.id.startup_root);
            if (fr instanceof ViewClickable) {
                ((ViewClickable) fr).onViewClick(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
