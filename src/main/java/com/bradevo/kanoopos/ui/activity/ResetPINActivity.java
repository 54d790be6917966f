/*
 * Screen for choosing how a PIN reset is sent, by email or by phone number. A spinner lists the
 * two methods. Its selection listener switches between the email field and the phone field and
 * updates the label and hint text to match. The back arrow closes the screen. Views are looked up
 * in initView before initEvent attaches the listeners, because those listeners use the looked-up
 * views.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.utility.Utils;

import java.util.ArrayList;

public class ResetPINActivity extends BaseFragmentActivity {

    private Spinner spMethod;
    /**
     * Spinner entries, filled in initEvent. Their order fixes which position means which method.
     */
    private ArrayList<String> methods = new ArrayList<>();
    private EditText edtPhone;
    private EditText edtEmail;
    private LinearLayout llPhoneNumber;
    private ImageView ivBack;
    private TextView tvMethod;
    private TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pin_activity);
        initView();
        setFont();
    }

    private void initView() {
        spMethod = (Spinner) findViewById(R.id.sp_change_pin_method);
        ivBack = (ImageView) findViewById(R.id.main_back_arrow);
        tvMethod = (TextView) findViewById(R.id.tv_title_method_selected);
        tvMessage = (TextView) findViewById(R.id.tv_message_change_pin);
        edtPhone = (EditText) findViewById(R.id.edt_input_phone_number);
        edtEmail = (EditText) findViewById(R.id.edt_input_email);
        llPhoneNumber = (LinearLayout) findViewById(R.id.ll_input_phone_number);
        // Runs only after every view field is assigned, because the selection listener and the
        // back arrow use them.
        initEvent();
    }

    private void setFont() {
        Utils.overrideFonts(findViewById(R.id.root_change_pin), "fonts/gilroy_medium.ttf");
        // Applied after the font for the whole root, so the message and the spinner get their own
        // faces.
        Utils.overrideFonts(tvMessage, "fonts/gilroy_regularitalic.ttf");
        Utils.overrideFonts(spMethod, "fonts/gilroy_regular.ttf");
    }

    private void initEvent() {

        // position 0 shows the email input, position 1 the phone number input
        methods.add(getResources().getString(R.string.password_reset_use_email));
        methods.add(getResources().getString(R.string.password_reset_use_phone_number));

        // Uses a plain one-line list item, so each spinner row shows only the method string.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, methods);
        spMethod.setAdapter(arrayAdapter);
        // The spinner also reports its first selection, position 0, after layout, so the email
        // state is set up without any user tap.
        spMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == 0) {
                    edtEmail.setVisibility(View.VISIBLE);
                    llPhoneNumber.setVisibility(View.GONE);
                    tvMethod.setText(getString(R.string.email));
                    tvMessage.setText(getString(R.string.title_method_change_pin_email));
                }
                else {
                    llPhoneNumber.setVisibility(View.VISIBLE);
                    edtEmail.setVisibility(View.GONE);
                    tvMethod.setText(getString(R.string.phone_number));
                    tvMessage.setText(getString(R.string.title_method_change_pin_phone));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Closing the activity is the only back action this screen takes.
        ivBack.setOnClickListener(v->{
            finish();
        });
    }
}
