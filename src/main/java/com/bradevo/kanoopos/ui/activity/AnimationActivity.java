/*
 * Plays a one-shot login GIF with the merchant name shown over it, then moves to the next screen
 * once the animation ends. onCreate reads the launch extras first because getData sets
 * isTerminalRegistered, and both the terminal lookup and the final routing read that flag. A
 * registered terminal starts a LantarexController lookup tagged with this activity's TAG and,
 * after the GIF, opens MerchantHomeActivity. Otherwise TerminalNotRegisteredActivity opens. Back
 * presses are ignored so the animation cannot be skipped.
 */
package com.bradevo.kanoopos.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.item.ItemData;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.utility.Utils;

import me.grantland.widget.AutofitTextView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AnimationActivity extends BaseFragmentActivity {

    public static final String KEY_NAME_MERCHANT       = "key_name_merchant";
    public static final String KEY_REGISTER_TERMINAL   = "key_register_terminal";

    private GifImageView        imgAnimation;
    private AutofitTextView     tvName;
    private boolean             isTerminalRegistered;


    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animation);

        imgAnimation = findViewById(R.id.img_animation);
        tvName = findViewById(R.id.tv_name_store_animation);
        Utils.overrideFonts(tvName, "fonts/gilroy_semibold.ttf");

        getData();
        getTerminalInfo();

        try {
            // Tablets get the landscape variant, which matches the landscape orientation lock that
            // BaseFragmentActivity applies on tablets.
            GifDrawable gifDrawable = Constant.isTablet ?
                    new GifDrawable(getResources(), R.drawable.login_animation_landscape) :
                    new GifDrawable(getResources(), R.drawable.login_animation);
            // With a loop count of 1 the GIF plays through once, so the completion listener drives
            // navigation a single time.
            gifDrawable.setLoopCount(1);
            imgAnimation.setImageDrawable(gifDrawable);
            gifDrawable.addAnimationListener((loopNumber) -> handleGifFinish());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // ---------------------------------------------------------------------------------------------

    private void getTerminalInfo() {
        if (isTerminalRegistered) {
            LantarexController.getTerminalByTerminalId(Constant.deviceId, TAG);
        }
    }

    // ---------------------------------------------------------------------------------------------

    private void getData() {
        // If the extra is present but null, the layout's default text stays in place.
        if (getIntent().hasExtra(KEY_NAME_MERCHANT) && getIntent().getStringExtra(KEY_NAME_MERCHANT) != null) {
            tvName.setText(getIntent().getStringExtra(KEY_NAME_MERCHANT));
        }
        // Defaults to false when the extra is missing, which routes the user to
        // TerminalNotRegisteredActivity after the animation.
        isTerminalRegistered = getIntent().getBooleanExtra(KEY_REGISTER_TERMINAL, false);
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
    }

    // ---------------------------------------------------------------------------------------------

    private void handleGifFinish() {
        if (isTerminalRegistered) {
            Intent intent = new Intent(this, MerchantHomeActivity.class);
            // The notification payload is forwarded only when it is present and non-null, and it
            // must be an ItemData or the cast throws.
            if (getIntent().hasExtra("push_type_from_notification") &&
                    getIntent().getSerializableExtra("push_type_from_notification") != null) {
                intent.putExtra("push_type_from_notification",
                        (ItemData) getIntent().getSerializableExtra("push_type_from_notification"));
            }
            startActivity(intent);
        } else {
            startActivity(new Intent(this, TerminalNotRegisteredActivity.class));
        }
        // Finishing removes this screen from the back stack, so leaving the next screen does not
        // replay the animation.
        finish();
    }

}
