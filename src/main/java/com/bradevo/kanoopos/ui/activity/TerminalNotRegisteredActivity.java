/*
 * Hosts TerminalNotRegisteredFragment under the home toolbar, titled with the merchant name, and
 * closes itself once terminal registration reports success.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.ui.fragment.TerminalNotRegisteredFragment;

public class TerminalNotRegisteredActivity extends MainHomeToolbarActivity {

    public static final int REQUEST_REGISTER_TERMINAL = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFragment(new TerminalNotRegisteredFragment());

        // Without a merchant account the title falls back to the previous value of the shared
        // static mMainTitle.
        if (VKRegApplication.merchantAccountObj != null) {
            VKRegApplication.mMainTitle = VKRegApplication.merchantAccountObj.getMerchantName();
        }

        setTitle(VKRegApplication.mMainTitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to REQUEST_REGISTER_TERMINAL finishes the activity; cancelled
        // results or other request codes leave it open.
        if(resultCode == RESULT_OK)
        {
            switch(requestCode)
            {
                case REQUEST_REGISTER_TERMINAL:
                    //Close this activity due to
                    //terminal has been registered sucessfully !
                    finish();
                    break;
            }
        }
    }

}
