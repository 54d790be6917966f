/*
 * Full-screen animation that stays up until the user touches the screen or presses a key. A
 * background thread checks every 100 ms and restarts the drawable's animation on the UI thread
 * whenever it has stopped. Destroying the activity interrupts that thread.
 */
package com.bradevo.kanoopos.ui.activity;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.widget.ImageView;

import com.bradevo.kanoopos.R;

public class ScreenSaverActivity extends BaseFragmentActivity {

    private Animatable animatable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_saver);
        ImageView imageView = (ImageView) findViewById(R.id.img_screen_saver);
         // The layout's image drawable must implement Animatable, or this cast throws.
         animatable = (Animatable) imageView.getDrawable();
        animatable.start();
        mCheckAnimationThread.start();
    }

    // Restarts the animation whenever it has stopped
    Thread mCheckAnimationThread = new Thread() {

        @Override
        public void run() {
            try {
                while (true) {
                    // The sleep is also where an interrupt from onDestroy arrives; it ends the
                    // loop through the catch below.
                    sleep(100);
                    // The check and restart run on the UI thread because the drawable belongs to
                    // the view.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!animatable.isRunning()) {
                                animatable.start();
                            }
                        }
                    });
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCheckAnimationThread.interrupt();
    }

    @Override
    public void onUserInteraction() {
        // Any touch or key press closes the screen saver.
        finish();
    }
}
