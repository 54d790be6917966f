/*
 * Displays the result of a completed cash adjustment: the difference and reason strings plus the
 * CashAdjustInfo passed by TerminalCashAdjustConfirmActivity under its keys, with the manager name
 * taken from that object. The merchant logo, when present, is loaded into the round image. Both
 * the close icon and the back button go to the main activity instead of returning to the
 * confirmation screen.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.item.CashAdjustInfo;
import com.bradevo.kanoopos.utility.GlideLoader;
import com.bradevo.kanoopos.utility.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.grantland.widget.AutofitTextView;

public class TerminalCashAdjustSuccessActivity extends BaseFragmentActivity implements View.OnClickListener {

    private View rootView;
    private ImageView ivClose;

    private AutofitTextView tvDifferences, tvReason, tvManagerName;
    private CircleImageView cvImageManager;

    private String mDifferences, mAdjustReason;
    private CashAdjustInfo mCashAdjustInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.terminal_cash_adjust_success_activity);

        // Views are looked up before initData fills them.
        initUI();
        initData();
    }

    private void initData() {

        mDifferences = getIntent().getStringExtra(TerminalCashAdjustConfirmActivity.KEY_DIFFERENCES);
        mAdjustReason = getIntent().getStringExtra(TerminalCashAdjustConfirmActivity.KEY_REASON);
        // The object arrives in serialized form and is cast back, so the confirm screen must put a
        // CashAdjustInfo under KEY_DATA.
        mCashAdjustInfo = (CashAdjustInfo) getIntent().getSerializableExtra(TerminalCashAdjustConfirmActivity.KEY_DATA);

        tvManagerName.setText(mCashAdjustInfo.getManagerName());
        tvReason.setText(mAdjustReason);
        tvDifferences.setText(mDifferences);
    }

    private void initUI() {
        rootView = findViewById(R.id.root_view);
        ivClose = (ImageView) findViewById(R.id.iv_close);

        tvDifferences = findViewById(R.id.tv_differences);
        tvReason = findViewById(R.id.tv_reason);

        tvManagerName = findViewById(R.id.tv_store_manager);
        cvImageManager = findViewById(R.id.civ_manager);

        // Glide is asked to load only when a logo reference exists; otherwise the image keeps what
        // the layout gives it.
        if(VKRegApplication.merchantAccountObj.getMerchantLogo() != null) {
            GlideLoader.loadView(this, VKRegApplication.merchantAccountObj.getMerchantLogo(), cvImageManager);
        }

        ivClose.setOnClickListener(this);

        Utils.overrideFonts(rootView, "fonts/gilroy_medium.ttf");
        Utils.overrideFonts(findViewById(R.id.tv_type), "fonts/gilroy_regularitalic.ttf");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                Utils.goToMainActivity(mContext);
                break;

            default: break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs and Back always goes
        // through goToMainActivity.
        Utils.goToMainActivity(mContext);
    }
}
