/*
 * Requests the manager QR payload from the server when the screen opens and draws it into an
 * ImageView. The request carries TAG, and the result arrives as a GenerateQRCodeManagerEvent on
 * the shared EventBus, so the activity registers before sending and unregisters in onDestroy. A
 * progress dialog stays up from the request until the response is handled.
 */
package com.bradevo.kanoopos.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.events.EventBus;
import com.bradevo.kanoopos.events.GenerateQRCodeManagerEvent;
import com.bradevo.kanoopos.request.LantarexController;
import com.bradevo.kanoopos.utility.Utils;
import com.squareup.otto.Subscribe;

public class GenerateQRActivity extends MainToolbarActivity {
    private ImageView ivQRCode;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before getQRCodeManager runs, so a reply cannot arrive before this
        // subscriber is on the bus.
        EventBus.getInstance().register(this);
        setContentView(R.layout.activity_generate_qr);
        setTitle(getString(R.string.title_generate_qrcode));
        setDisplayBack(true);
        initUI();
        getQRCodeManager();
    }

    private void getQRCodeManager() {
        commonShowProgressDialog();
        LantarexController.generateQRCodeManager(TAG);
    }

    @Subscribe
    public void generateQRCodeManagerResponse(final GenerateQRCodeManagerEvent event) {
        // Events that fail checkFilterName are ignored, and the progress dialog stays up for them.
        if (!super.checkFilterName(event)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getStatus()) {
                    // The event data is turned into text with toString and encoded; if
                    // createQRCode returns null, the image is left unchanged.
                    Bitmap qrCode = Utils.createQRCode(event.getData().toString());
                    if (qrCode != null)
                        ivQRCode.setImageBitmap(qrCode);
                } else {
                    showAlertDialogError(event.getErrorMessage());
                }
                // The progress dialog is dismissed on both success and failure.
                commonDismissProgressDialog();
            }
        });
    }

    private void initUI() {
        rootView = findViewById(R.id.root_view);
        ivQRCode = (ImageView) findViewById(R.id.img_qrcode);
        Utils.overrideFonts(rootView, "fonts/gilroy_medium.ttf");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }
}
