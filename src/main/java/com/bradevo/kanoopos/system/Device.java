package com.bradevo.kanoopos.system;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Facts about this device, read once when an instance is created (the application and the splash
 * screen each create one) and kept in statics. Until then the screen width is 0.
 */
public class Device {

    private static String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
    private static String deviceAndroidVersion = Build.VERSION.RELEASE;
    private static int deviceWidth = 0;

    public Device(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        deviceWidth = metrics.widthPixels;
    }

    /**
     * Manufacturer and model, e.g. "PAX A920".
     */
    public static String getDeviceName() {
        return deviceName;
    }

    public static String getDeviceAndroidVersion() {
        return deviceAndroidVersion;
    }

    /**
     * Screen width in pixels.
     */
    public static int getDeviceWidth() {
        return deviceWidth;
    }
}
