/*
 * Offers two top-up methods for the carrier passed in by SelectCarrierActivity. The carrier code
 * sets the title and logo and is handed on to whichever screen is opened next. Minutes opens the
 * amount-entry screen, and phone plan opens the redemption screen in scan-code mode.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.utility.Utils;

public class SelectMethodActivity extends MainToolbarActivity implements View.OnClickListener {

    private LinearLayout rlPhonePlan;
    private LinearLayout rlMinutes;
    private ImageView ivLogo;
    /**
     * Stays null when no carrier extra was sent. Every check below treats null like any carrier
     * other than "ALIV".
     */
    private String typeTopUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_method_activity);
        setDisplayBack(true);
        setDisplayTitle(true);
        if (getIntent().hasExtra(SelectCarrierActivity.KEY_TYPE_CARRIER)) {
            typeTopUp = getIntent().getStringExtra(SelectCarrierActivity.KEY_TYPE_CARRIER);
        }
        initView();
        // Must come after initView, which assigns ivLogo.
        initLogo();
    }

    private void initLogo() {
        // Only "ALIV" gets its own logo; any other value, including null, shows the BTC logo.
        if ("ALIV".equals(typeTopUp)) {
            ivLogo.setImageResource(R.drawable.logo_aliv_top_up);
        }
        else {
            ivLogo.setImageResource(R.drawable.logo_btc_top_up);
        }
    }

    private void initView() {
        rlMinutes = (LinearLayout) findViewById(R.id.ll_minutes);
        rlPhonePlan = (LinearLayout) findViewById(R.id.ll_phone_plan);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);

        rlMinutes.setOnClickListener(this);
        rlPhonePlan.setOnClickListener(this);
        if ("ALIV".equals(typeTopUp)) {
            this.setTitle(this.getString(R.string.title_top_up_aliv));
        }
        else {
            this.setTitle(this.getString(R.string.title_top_up_btc));
        }
     Utils.overrideFonts(rlMinutes, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(rlPhonePlan, "fonts/gilroy_medium.ttf");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_minutes:
                // The carrier code travels with the numeric argument to the amount screen.
                Utils.openEnterAmountScreen(this, 7, typeTopUp);
                break;
            case R.id.ll_phone_plan:
                // The redemption screen opens in SCANCODE mode with the same carrier code.
                Utils.openRedemptionScreen(this, RedemptionActivity.RedemptionActivityEnum.SCANCODE, typeTopUp, 14);
                break;
        }
    }
}
