// Stand-in for the PAX POSLink SDK, which no registry here serves: the terminal's built-in
// printer. A printer is a device, so this one takes the bitmap, keeps the settings it is given,
// and reports the job done through the listener.
package com.pax.poslink.peripheries;

import android.content.Context;
import android.graphics.Bitmap;

public class POSLinkPrinter {

    private static POSLinkPrinter instance;

    private int gray;
    private Bitmap lastPrinted;

    public static synchronized POSLinkPrinter getInstance(Context context) {
        if (instance == null) {
            instance = new POSLinkPrinter();
        }
        return instance;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    /**
     * Runs on the caller's thread and calls the listener before it returns. A null bitmap (the
     * capture failed) is reported through onError; any other job succeeds, and the returned
     * result says what was printed.
     */
    public synchronized ProcessResult print(Bitmap bitmap, int cutMode, PrintListener listener) {
        return printBitmap("printer", bitmap, gray, cutMode, listener);
    }

    synchronized ProcessResult printBitmap(String printerName, Bitmap bitmap, int gray, int cutMode, PrintListener listener) {
        if (bitmap == null) {
            ProcessResult error = new ProcessResult("Nothing to print: no receipt image");
            listener.onError(error);
            return error;
        }
        lastPrinted = bitmap;
        ProcessResult result = new ProcessResult("Printed on the " + printerName + ": " + bitmap.getWidth() + "x"
                + bitmap.getHeight() + " image, gray " + gray + ", cut mode " + cutMode);
        listener.onSuccess();
        return result;
    }

    /**
     * The receipt that came out last (the paper the customer takes), or null before any job.
     */
    public synchronized Bitmap getLastPrinted() {
        return lastPrinted;
    }

    public interface PrintListener {
        void onSuccess();

        void onError(ProcessResult result);
    }
}
