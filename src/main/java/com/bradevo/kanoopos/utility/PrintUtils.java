/*
 * Supports receipt printing on a POS device: it renders a ScrollView's content into a white-backed
 * bitmap, formats the current date and time, and locates a Bluetooth printer. initBluetoothPrinter
 * is the entry point. On A60 devices it checks for an adapter, then initBlueToothPrint requires
 * Bluetooth to be enabled and starts a scan through setMacAddressBluetoothPrinter. That scan
 * writes the first device whose name contains "BP60A" into the shared Constant.MAC_ADDRESS.
 * Because the scan reports back through a listener, the address may still be unset when
 * initBluetoothPrinter returns true.
 */
package com.bradevo.kanoopos.utility;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.ui.adapter.BlueListAdapter;
import com.pax.gl.commhelper.IBtScanner;
import com.pax.gl.commhelper.impl.PaxGLComm;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrintUtils {

    public final static int REQUEST_BT_ENABLE = 1;
    public static final int PERMISSION_CODE = 1001;

    public static Bitmap shotScrollView(ScrollView scrollView) {//对ScrollView进行截图
        View view = scrollView.getChildAt(0);
        Bitmap bitmap = null;
        try {
            // The width is the child's laid-out width and the height is its measured height, so
            // the whole scrollable content is captured, not only the visible window. The view must
            // already be laid out. A large bitmap can exhaust memory, in which case null is
            // returned instead.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            // Without this fill, areas with no background would stay transparent in the captured
            // image.
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);//利用bitmap生成画布
            scrollView.draw(canvas);//把scrollView内容画到画布中
        } catch (OutOfMemoryError e) {
            return null;
        }
        return bitmap;
    }

    private static void iterDraw(View v, Canvas canvas) {//递归绘制View树
        // Restoring to this count undoes the translate, so each child is offset from its own
        // parent's origin. For example, a child at left 10 inside a parent at left 20 draws at x
        // 30.
        int count = canvas.save(); // 保存Canvas状态.
        // 调整Canvas状态
        canvas.translate(v.getLeft(), v.getTop());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                iterDraw(((ViewGroup) v).getChildAt(i), canvas);  // nested View
            }
        } else {
            v.draw(canvas);  // leaf nodes
        }
        canvas.restoreToCount(count);
    }


    public static String getSystemDate() {
        // Gives a two-digit month and day with a four-digit year, in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date curDate = new Date(System.currentTimeMillis());
        String date = sdf.format(curDate);
        return date;
    }

    public static String getSystemTime() {
        // HH is the 24-hour clock, so 2 PM is shown as 14:00:00.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date curTime = new Date(System.currentTimeMillis());
        String time = sdf.format(curTime);
        return time;
    }

    public static boolean initBlueToothPrint() {
        Log.e("PrintUtils", "setMacAddress");
        // A true result means only that a scan was started, not that a printer was found.
        if (blueToothAvailable()) {
            setMacAddressBluetoothPrinter();
            return true;
        } else {
            Log.e("PrintUtils", "bluetooth false");
            return false;
        }
    }

    public static boolean initBluetoothPrinter(Activity activity) {
        if (Utils.isA60Pax()) {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            if (btAdapter == null) {
                Utils.showAlertDialog(activity, activity.getResources().getString(R.string.title_error), activity.getResources().getString(R.string.bluetooth_not_available));
                Log.e("PrintUtils", "return false");
                return false;
            } else {
                Log.e("PrintUtils", "check permission true");
                return initBlueToothPrint();
            }
        } else {
            // Non-A60 devices report success without touching Bluetooth at all.
            return true;
        }
    }

    public static void setMacAddressBluetoothPrinter() {
        Log.e("PrintUtils", "setMacAddress");
        Context context = VKRegApplication.getInstance().getApplicationContext();
        IBtScanner btScanner = PaxGLComm.getInstance(context).getBtScanner();
        IBtScanner.IBtScannerListener btScannerListener = new IBtScanner.IBtScannerListener() {
            @Override
            public void onDiscovered(IBtScanner.IBtDevice device) {
                // The name can be null, so it is checked before matching. Stopping the scan on the
                // first match keeps later matches from overwriting the stored address.
                if (device.getName() != null && device.getName().contains("BP60A")) {
                    String name = device.getName();
                    String mac = device.getIdentifier();
                    BlueListAdapter.BlueItem item = new BlueListAdapter.BlueItem(name, mac);
                    Constant.MAC_ADDRESS = item.getMac();
                    Log.e("PrintUtils", "Mac Address: " + Constant.MAC_ADDRESS);
                    btScanner.stop();
                }

            }

            @Override
            public void onFinished() {
                Log.e("PrintUtils", "onFinished");
            }
        };

        btScanner.start(btScannerListener, 30);
    }



    public static boolean checkPermission(Context context) {

        boolean isOK = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The cast requires the context to be an Activity.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_CODE);
                // This check runs right after the request, before the user can answer, so it
                // reflects the grant state at that moment.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return isOK;
    }

    public static boolean blueToothAvailable() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is null on hardware without Bluetooth, and a disabled adapter also yields
        // false.
        return btAdapter != null && btAdapter.isEnabled();
    }

}
