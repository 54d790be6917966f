/*
 * Hosts RegisterTerminalFragment, passing on the mode from the launching intent, and titles the
 * toolbar with the merchant name when a merchant account is loaded.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;

import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.ui.fragment.RegisterTerminalFragment;

public class RegisterTerminalActivity extends MainHomeToolbarActivity {

    public static String KEY_MODE = "key_mode";
    /**
     * Mode values the fragment reads from its KEY_MODE argument.
     */
    public static int MODE_REGISTER_TERMINAL = 1;
    public static int MODE_UPDATE_TERMINAL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        // With no mode extra the fragment gets 0, which is neither the register mode nor the
        // update mode.
        int mode = getIntent().getIntExtra(KEY_MODE, 0);
        RegisterTerminalFragment registerTerminalFragment = new RegisterTerminalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MODE, mode);
        registerTerminalFragment.setArguments(bundle);
        setFragment(registerTerminalFragment);
    }

    private void initView() {
        // Without a merchant account, the shared title keeps whatever value it already had.
        if (VKRegApplication.merchantAccountObj != null) {
            VKRegApplication.mMainTitle = VKRegApplication.merchantAccountObj.getMerchantName();
        }
        setTitle(VKRegApplication.mMainTitle);
        setDisplayBack(true);
    }
}
