/*
 * Base for screens that need a logged-in user: if VKRegApplication.uid is -1 at creation, it opens
 * SplashScreen with NEW_TASK and CLEAR_TOP and finishes itself.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bradevo.kanoopos.application.VKRegApplication;

public abstract class BaseLoginCompleteActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (VKRegApplication.uid == -1L) {
            Intent intent = new Intent(this, SplashScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
