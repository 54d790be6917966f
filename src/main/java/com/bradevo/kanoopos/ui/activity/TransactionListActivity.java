/*
 * Hosts a RedeemNowFragment under the home toolbar with a back button, titled with the shared
 * VKRegApplication.mMainTitle value read at creation.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;

import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.ui.fragment.RedeemNowFragment;

public class TransactionListActivity extends MainHomeToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(RedeemNowFragment.newInstance());
        setDisplayBack(true);
        setTitle(VKRegApplication.mMainTitle);
    }
}
