/*
 * Plays an intro in which two code panels slide off screen after about one second, then requests
 * camera permission. When permission is granted, RedemptionActivity puts a ScanCodeFragment in
 * place; when it is refused, a toast is shown. A short AsyncTask waits in the background and
 * starts both animations on the main thread, and the end of the downward animation triggers the
 * permission step.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.ui.activity.RedemptionActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Objects;

@SuppressLint("ValidFragment")
public class SlideOpenCameraFragment extends BaseFragment {

    View parent;

    private Animation swipeAnimationTop = null;
    private Animation swipeAnimationDown = null;

    private LinearLayout lyCodeAbow, lyCodeBelow;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.slide_open_camera, container, false);
        innitControl(parent);
        return parent;
    }

    private void innitControl(View parent) {
        lyCodeAbow = parent.findViewById(R.id.layout_scancode_abow);
        lyCodeBelow = parent.findViewById(R.id.layout_scancode_below);

        // Each animation hides its panel when it ends, so the panels stay gone after sliding out.
        swipeAnimationTop = AnimationUtils.loadAnimation(parent.getContext(), R.anim.slide_kard_out_to_top);
        swipeAnimationTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lyCodeAbow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        swipeAnimationDown = AnimationUtils.loadAnimation(parent.getContext(), R.anim.slide_kard_out_to_down);
        swipeAnimationDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lyCodeBelow.setVisibility(View.GONE);
                // Runs only after the lower panel finishes. The context is cast to
                // RedemptionActivity, so the fragment must live there, and the new
                // ScanCodeFragment gets no arguments, so its scan input type stays 0.
                new RxPermissions(Objects.requireNonNull(getActivity())).request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        ((RedemptionActivity)parent.getContext()).mainPutFragment(new ScanCodeFragment(), "ScanCodeFragment");
                    } else {
                        Toast.makeText(parent.getContext(), "Please grant camera permission to use the Barcode Scanner", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Starts the delay that leads to the animations; both animations are loaded above, before
        // this point.
        new LockKeyPadOperation().execute("");
    }

    private class LockKeyPadOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Two 500 ms sleeps, about one second in total; an interrupt cuts short only the
            // current sleep.
            for(int i=0; i<2;i++) {
                try {
                    Thread.sleep(500);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, which is why the view animations start here
            // rather than in doInBackground.
            lyCodeAbow.startAnimation(swipeAnimationTop);
            lyCodeBelow.startAnimation(swipeAnimationDown);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }
}
