/*
 * Runs a ZBar camera scanner inside the fragment and passes each non-null decoded text to the
 * listener given to setQRCodeResultListener. The scanner view is built once per fragment view with
 * a custom finder overlay. It starts on resume and stops on pause, after a result, and while an
 * error dialog is shown. switchCamera toggles the camera id between 0 and 1 and saves it in shared
 * preferences. On PAX devices the id is loaded before setup, except that for scan input type 33
 * the device model chooses the camera. Without the camera feature, a dialog is shown instead of
 * the scanner.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.ui.activity.RedemptionActivity;
import com.bradevo.kanoopos.utility.Utils;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class ScanCodeFragment extends BaseFragment implements ZBarScannerView.ResultHandler {
    private ZBarScannerView mScannerView;
    private FrameLayout mainContainer;
    private SharedPreferences sharedPreferences;
    /**
     * Passed to startCamera and holds Camera.CameraInfo facing values (0 back, 1 front); it stays
     * 0 unless loadCameraIdState or switchCamera changes it.
     */
    private int cameraId;
    private RelativeLayout mLayoutSwitchCamera;
    /**
     * Read from the argument KEY_SCAN_INPUT_TYPE, and 0 when there are no arguments; the value 33
     * changes how loadCameraIdState chooses the camera.
     */
    private int mScanInputType;
    /**
     * handleResult calls this without a null check, so it must be set before a code is scanned.
     */
    private IOnHandleScanQRResult onHandleScanQRResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The preference file and the key inside it share the name "camera_id_state".
        sharedPreferences = VKRegApplication.instance.getSharedPreferences("camera_id_state", Context.MODE_PRIVATE);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_code_main_fragment, container, false);
        mContext = getActivity();
        RedemptionActivity.isScanCode = true;
        if (!isCameraAvailable()) {
            showDialogNotCamera();
        } else {
            if (Utils.isDevicePAX())
                loadCameraIdState();
            setupCameraScanner(view);
        }
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mScanInputType = bundle.getInt("KEY_SCAN_INPUT_TYPE", 0);
        }
    }

    /**
     * On PAX devices, shows the switch-camera layout and wires its click to switchCamera.
     */
    private void initView(View view) {
        //init view switch camera
        if (Utils.isDevicePAX()) {
            mLayoutSwitchCamera = view.findViewById(R.id.layout_switch_camera);
            mLayoutSwitchCamera.setVisibility(View.VISIBLE);
            Utils.overrideFonts(view.findViewById(R.id.tv_label_switch_camere), "fonts/gilroy_semibold.ttf");
            mLayoutSwitchCamera.setOnClickListener(v -> {
                switchCamera();
            });
        }
    }

    private void setupCameraScanner(View view) {
        // The scanner view is created once per fragment view. Overriding createViewFinderView
        // swaps in the custom finder.
        if (mScannerView == null) {
            mainContainer = view.findViewById(R.id.main_container);
            mScannerView = new ZBarScannerView(mContext) {    // Programmatically initialize the scanner view
                @Override
                protected IViewFinder createViewFinderView(Context context) {
                    CustomViewFinderView view = new CustomViewFinderView(context, mainContainer);
                    // Runs after the constructor's init has enabled the laser, so the finder ends
                    // up with the laser off.
                    view.setLaserEnabled(false);
                    return view;
                }
            };
            mainContainer.addView(mScannerView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RedemptionActivity.hideKeyboard(getActivity());
        resumeCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseCamera();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setupCameraScanner builds a scanner only when mScannerView is null, so clearing it here
        // lets the next view get its own scanner.
        mScannerView = null;
        mainContainer = null;
    }

    /**
     * pauseCamera and resumeCamera do nothing when no scanner exists, for example when no camera
     * feature was found.
     */
    public void pauseCamera() {
        if (mScannerView != null) {
            mScannerView.stopCamera();
        }
    }

    public void resumeCamera() {
        if (mScannerView != null) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera(cameraId);
        }
    }

    public void switchCamera() {
        // The camera changes only when some camera reports front facing; the id flips from 1 to 0
        // and from any other value to 1.
        int numberOfCameras = Camera.getNumberOfCameras();
        boolean hasFrontCamera = false;

        // Check if the device has a front camera
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                hasFrontCamera = true;
                break;
            }
        }

        // Device has a front camera, switch camera ID and start camera
        if (hasFrontCamera && mScannerView != null) {
            // The running camera is stopped before the other id is started, and the new id is then
            // persisted for later loads.
            pauseCamera();
            cameraId = (cameraId == 1) ? 0 : 1;
            mScannerView.startCamera(cameraId);
            saveCameraIdState();
        }
    }

    private void saveCameraIdState() {
        sharedPreferences.edit().putInt("camera_id_state", cameraId).apply();
    }

    private void loadCameraIdState() {
        if (mScanInputType == 33) {
            // For type 33 the saved value is ignored: model "A920" gets the front camera (1) and
            // every other model gets the back camera (0).
            cameraId = Build.MODEL.equalsIgnoreCase("A920") ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            cameraId = sharedPreferences.getInt("camera_id_state", Camera.CameraInfo.CAMERA_FACING_BACK);

        }
    }

    /**
     * Scanning stops while the dialog is up, and pressing its button dismisses the dialog and
     * restarts the camera.
     */
    public void showErrorDialogAndScanAgain(String message) {
        pauseCamera();
        Utils.showAlertDialog(mContext, getString(R.string.title_error), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                resumeCamera();
            }
        }); // Resume scan camera
    }

    @Override
    public void handleResult(Result result) {
        // The camera is paused before the listener runs, so no further results arrive until
        // resumeCamera is called again, for example through showErrorDialogAndScanAgain.
        if (result.getContents() != null) {
            pauseCamera();
            onHandleScanQRResult.handleQRCodeResultListener(result.getContents());
        }
    }


    private void showDialogNotCamera() {
        AlertDialog dialog = new AlertDialog.Builder(mContext).setIcon(android.R.drawable.ic_dialog_info).setMessage(R.string.scan_camera_unavailable).setPositiveButton(R.string.literal_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create();
        dialog.show();
    }

    public boolean isCameraAvailable() {
        return getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Finder overlay with a transparent border that re-centres its framing rect inside the given
     * container on each draw.
     */
    private static class CustomViewFinderView extends ViewFinderView {
        private View parent;

        public CustomViewFinderView(Context context, View frameLayout) {
            super(context);
            this.parent = frameLayout;
            init();
        }

        private void init() {
            this.setLaserEnabled(true);
            this.setBorderColor(getResources().getColor(android.R.color.transparent));
        }

        public CustomViewFinderView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The framing rect can be null before the finder has been sized, so it is adjusted
            // only once it exists.
            if (getFramingRect() != null) {
                updateFrameRect();
                drawLaser(new Canvas());
            }
        }

        /**
         * Centres a rect the size of this view within the parent. For example, a 1080x1920 parent
         * and a 600x600 view give left 240, top 660, right 840 and bottom 1260.
         */
        private void updateFrameRect() {
            Point point = new Point(parent.getWidth(), parent.getHeight());
            float borderShortWidth = getWidth();
            float borderShortHeight = getHeight();
            int marginLeft = (int) ((point.x - borderShortWidth) / 2);
            int marginTop = (int) ((point.y - borderShortHeight) / 2);
            this.getFramingRect().left = marginLeft;
            this.getFramingRect().top = marginTop;
            this.getFramingRect().right = marginLeft + (int) borderShortWidth;
            this.getFramingRect().bottom = marginTop + (int) borderShortHeight;
        }

    }


    /**
     * Must be called before scanning starts; see handleResult.
     */
    public void setQRCodeResultListener(IOnHandleScanQRResult onHandleScanQRResult) {
        this.onHandleScanQRResult = onHandleScanQRResult;
    }

    public interface IOnHandleScanQRResult {
        void handleQRCodeResultListener(String qrcode);
    }
}
