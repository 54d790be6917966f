/*
 * Shows the order-complete screen, whose close icon just finishes it; the payment_complete view
 * gets the Gilroy semibold font and, on tablets only, complete_order also gets the regular italic
 * font.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.utility.Utils;

public class OrderSuccessActivity extends AppCompatActivity {
    private ImageView ivClose;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);

        ivClose = findViewById(R.id.image_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Utils.overrideFonts(findViewById(R.id.payment_complete), "fonts/gilroy_semibold.ttf");
        // On phones complete_order keeps the font set by its layout.
        if(Constant.isTablet){
            Utils.overrideFonts(findViewById(R.id.complete_order), "fonts/gilroy_regularitalic.ttf");
        }
    }
}
