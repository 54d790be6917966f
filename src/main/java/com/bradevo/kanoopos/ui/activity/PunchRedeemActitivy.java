/*
 * Shows the result of recording a punch on a punch card. initView binds the views, reads the punch
 * and gift-card extras, sizes the rating bar to rows of five stars and fills in the card image,
 * name and detail. initData then shows the recorded punch, adds a gift-card message once the
 * required count is reached, and animates the rating. initView must run first because initData
 * reads the items it loads.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.item.ItemGiftKardRedeem;
import com.bradevo.kanoopos.item.PunchCardItem;
import com.bradevo.kanoopos.utility.GlideLoader;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.PuchRatingBar;

public class PunchRedeemActitivy extends BaseLoginCompleteActivity {
    public static final String EXT_GIFT_KARD_ITEM = "extrasGiftKarditem";

    public static final String EXT_PUNCH_RESPONSE_ITEM = "extrasPunchitem";

    /**
     * Stars per row of the rating bar; used to work out how many rows are needed.
     */
    private static final int MAX_STARS_PER_LINE = 5;
    private PunchCardItem mPunchCardItem;
    private ItemGiftKardRedeem mGiftKard;

    private ImageView mPunchImage, imageBack;
    private TextView mPunchName, mPunchDetail, txtSuccess, txtPunchRecorded, txtGiftKard;
    private PuchRatingBar mPunchRating;
    /**
     * Set at the end of initData; it decides whether the finish button returns to the main screen
     * or just closes.
     */
    private boolean isSuccessful;
    private Button btnFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_punch_detail);
        initView();
        initData();

    }

    private void initView() {
        mPunchImage = (ImageView) findViewById(R.id.punch_detail_kard_image);
        mPunchName = (TextView) findViewById(R.id.punch_detail_info_kard_name);
        mPunchDetail = (TextView) findViewById(R.id.punch_detail_info_kard_detail);
        mPunchRating = (PuchRatingBar) findViewById(R.id.punch_detail_rating);
        txtSuccess = (TextView) findViewById(R.id.txt_sucess);

        txtPunchRecorded = (TextView) findViewById(R.id.txt_punch_recorded);
        txtGiftKard = (TextView) findViewById(R.id.txt_giftkard);

        btnFinish = (Button) findViewById(R.id.btn_finish);
        imageBack = (ImageView) findViewById(R.id.punch_detail_menu_back);

        imageBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isSuccessful) {
                    Utils.backToMainScreen(PunchRedeemActitivy.this);
                } else {
                    finish();
                }
            }
        });

        mPunchCardItem = (PunchCardItem) getIntent().getParcelableExtra(EXT_PUNCH_RESPONSE_ITEM);
        mGiftKard = (ItemGiftKardRedeem) getIntent().getSerializableExtra(EXT_GIFT_KARD_ITEM);

        // Ceiling division: 12 required buys give 12 % 5 = 2 > 0, so 12 / 5 + 1 = 3 rows; 10 give
        // exactly 2 rows; 0 give 0 rows.
        int maxLines = (mGiftKard.getRequireBuy()) % MAX_STARS_PER_LINE > 0 ?
                (mGiftKard.getRequireBuy() / MAX_STARS_PER_LINE + 1) : (mGiftKard.getRequireBuy() / MAX_STARS_PER_LINE);

        mPunchRating.setMaxLines(maxLines);

        RelativeLayout.LayoutParams rearrangeRLParameters = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // One top-menu-bar height per star row, e.g. 3 rows give three bar heights.
        rearrangeRLParameters.topMargin = (int) (maxLines * getResources().getDimension(R.dimen.top_menu_bar_height));

        GlideLoader.loadView(mContext, mGiftKard.getImgCard(), mPunchImage);
        mPunchName.setText(mGiftKard.getMerchantName());
        mPunchDetail.setText(mGiftKard.getCampaignDetail());
        // Starts with zero of requireBuy stars filled; initData raises the rating once the punch
        // count is known.
        mPunchRating.setRating(0, mGiftKard.getRequireBuy());

    }

    private void initData() {
        txtSuccess.setVisibility(View.VISIBLE);
        int punchRecorded = mPunchCardItem.getPunchRecorded();
        // With zero punches recorded, the punch text, gift text, rating update and animation are
        // all skipped, but the success label is still shown and isSuccessful is still set.
        if (punchRecorded > 0) {
            String punchString = String.format(getString(R.string.txt_punch_kard_punch_recorded), Utils.ordinal(punchRecorded));
            txtPunchRecorded.setText(punchString);
            txtPunchRecorded.setVisibility(View.VISIBLE);

            // The gift-card message appears once punches reach or pass the requirement, e.g. 10 of
            // 10 or 11 of 10.
            if (punchRecorded >= mGiftKard.getRequireBuy()) {
                String giftKardString = String.format(getString(R.string.txt_giftcard_has_been_sent), mGiftKard.getPurchase_value());
                txtGiftKard.setText(giftKardString);
                txtGiftKard.setVisibility(View.VISIBLE);
            }

            mPunchRating.setRating(punchRecorded, mGiftKard.getRequireBuy());

            // Starts the animation 300 ms later on a Handler tied to the main looper, after the
            // new rating has been applied.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPunchRating.setAnimation(true);
                }
            }, 300);
        }

        isSuccessful = true;
    }


    /**
     * The hardware Back key always just finishes, even after success, unlike the finish button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
