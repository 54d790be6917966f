/*
 * Hosts EnterAmountFragment and passes it the amount type and the optional carrier type from the
 * launching intent. It also titles the screen by amount type and sets the toolbar to show a back
 * button and hide the remaining balance.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.ui.fragment.EnterAmountFragment;

public class EnterAmountActivity extends MainHomeToolbarActivity {
    //1. Variable
    public static final String AMOUNT_TYPE = "AMOUNT_TYPE";
    public static final String KEY_TYPE_CARRIER = "key_type_carrier";
    private String typeCarrier;

    //1.1 implement method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData places the fragment and sets the title before initView configures the toolbar.
        initData();
        initView();

    }

    //1.2 private method
    private void initView() {
        setDisplayBack(true);
        setDisplayBalanceRemaining(false);
        setBalanceRemaining(MerchantHomeActivity.getCashBalance());
    }

    private void initData() {
        // A missing extra defaults to 0, which matches no case below, so the title stays
        // unchanged.
        int typeAmount = getIntent().getIntExtra(AMOUNT_TYPE,0);
        // typeCarrier stays null when the extra is absent, and that null is passed to the fragment
        // as is.
        if (getIntent().hasExtra(KEY_TYPE_CARRIER)) {
            typeCarrier = getIntent().getStringExtra(KEY_TYPE_CARRIER);
        }
        EnterAmountFragment fragment = new EnterAmountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AMOUNT_TYPE,typeAmount);
        bundle.putString(KEY_TYPE_CARRIER,typeCarrier);
        fragment.setArguments(bundle);
        setFragment(fragment);

        switch (typeAmount){
            case 2: // redemption
                setTitle(VKRegApplication.mMainTitle);
                break;
            case 7: // top-up
                setTitle(getString(R.string.topup_title));
                break;
        }
    }

    //2. Override Method
    @Override
    protected void onResume() {
        super.onResume();
        // The screen saver is re-enabled on every resume, including returns from other screens.
        enableScreenSaver();
    }
}
