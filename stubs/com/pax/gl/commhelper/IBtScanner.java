// Stand-in for the PAX GL comm helper, which no registry here serves: the Bluetooth scanner
// interface with the device and listener types it reports through.
package com.pax.gl.commhelper;

public interface IBtScanner {

    /**
     * Starts a scan that runs in the background for at most timeoutSeconds. Each device found is
     * passed to onDiscovered, and onFinished is called once when the scan ends.
     */
    void start(IBtScannerListener listener, int timeoutSeconds);

    /**
     * Ends a running scan early.
     */
    void stop();

    interface IBtDevice {
        String getName();

        /**
         * The device's MAC address.
         */
        String getIdentifier();
    }

    interface IBtScannerListener {
        void onDiscovered(IBtDevice device);

        void onFinished();
    }
}
