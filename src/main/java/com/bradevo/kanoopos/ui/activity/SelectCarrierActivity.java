/*
 * Carrier picker for top-ups. Tapping one of the two carrier rows opens SelectMethodActivity with
 * that carrier's code as an extra. The activity registers with the app's EventBus when it is
 * created and unregisters in onDestroy, so the registration lasts for its whole lifetime.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.utility.Utils;

public class SelectCarrierActivity extends MainToolbarActivity implements View.OnClickListener {

    /**
     * Extra key that SelectMethodActivity reads to learn the chosen carrier.
     */
    public static final String KEY_TYPE_CARRIER = "key_type_carrier";
    private RelativeLayout rlRoot;
    private RelativeLayout rlBTCTopUp;
    private RelativeLayout rlALIVTopUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_carrier);
        // Matched by the unregister call in onDestroy.
        EventBus.getInstance().register(this);

        setContentView(R.layout.activity_select_carrier);
        setDisplayBack(true);
        this.setDisplayHome(true);
        this.setTitle(this.getString(R.string.title_select_carrier_activity));
        initView();
    }

    private void initView() {
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        rlBTCTopUp = (RelativeLayout) findViewById(R.id.rl_btc_top_up);
        rlALIVTopUp = (RelativeLayout) findViewById(R.id.rl_aliv_top_up);
        rlBTCTopUp.setOnClickListener(this);
        rlALIVTopUp.setOnClickListener(this);
        Utils.overrideFonts(rlRoot, "fonts/gilroy_medium.ttf");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_btc_top_up:
                // The "BTC" and "ALIV" codes are compared by SelectMethodActivity to choose its
                // title and logo.
                goToSelectMethodActivity("BTC");
                break;
            case R.id.rl_aliv_top_up:
                goToSelectMethodActivity("ALIV");
                break;
        }
    }

    private void goToSelectMethodActivity(String type) {
        Intent intent = new Intent(this, SelectMethodActivity.class);
        intent.putExtra(KEY_TYPE_CARRIER, type);
        // Started without a result, so this picker stays on the back stack under the method
        // screen.
        startActivity(intent);
    }
}
