// Stand-in for the PAX POSLink SDK, which no registry here serves: a Bluetooth receipt printer,
// reached by its MAC address. A printer is a device, so this one takes the bitmap, keeps the
// settings it is given, and reports the job done through the listener.
package com.pax.poslink.peripheries;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

public class POSLinkBluetoothPrinter {

    private static POSLinkBluetoothPrinter instance;

    private final POSLinkPrinter printer = new POSLinkPrinter();
    private String macAddress;
    private int gray;
    private Typeface typeface;

    public static synchronized POSLinkBluetoothPrinter getInstance(Context context) {
        if (instance == null) {
            instance = new POSLinkBluetoothPrinter();
        }
        return instance;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    /**
     * The face of text jobs; an image job does not use it.
     */
    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * As POSLinkPrinter.print, on the printer at the MAC address set last.
     */
    public ProcessResult print(Bitmap bitmap, int cutMode, POSLinkPrinter.PrintListener listener) {
        return printer.printBitmap("Bluetooth printer " + macAddress, bitmap, gray, cutMode, listener);
    }

    /**
     * As POSLinkPrinter.getLastPrinted, for this printer.
     */
    public Bitmap getLastPrinted() {
        return printer.getLastPrinted();
    }
}
