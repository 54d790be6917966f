// Stand-in for the PAX GL comm helper, which no registry here serves. Its Bluetooth scanner scans
// through the platform's BluetoothAdapter; with no adapter it finds nothing and just finishes.
package com.pax.gl.commhelper.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.pax.gl.commhelper.IBtScanner;

public class PaxGLComm {

    private static PaxGLComm instance;

    private final Context context;
    private BtScanner btScanner;

    private PaxGLComm(Context context) {
        this.context = context;
    }

    public static synchronized PaxGLComm getInstance(Context context) {
        if (instance == null) {
            instance = new PaxGLComm(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized IBtScanner getBtScanner() {
        if (btScanner == null) {
            btScanner = new BtScanner(context);
        }
        return btScanner;
    }

    /**
     * Listens for the adapter's discovery broadcasts. The scan ends at the timeout, when the
     * adapter's discovery finishes, or on stop, whichever comes first. Callbacks run on the main
     * thread.
     */
    private static class BtScanner implements IBtScanner {
        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable timeout = this::stop;
        private IBtScannerListener listener;
        private BroadcastReceiver receiver;

        BtScanner(Context context) {
            this.context = context;
        }

        @Override
        public synchronized void start(IBtScannerListener listener, int timeoutSeconds) {
            stop();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                handler.post(listener::onFinished);
                return;
            }
            this.listener = listener;
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        IBtScannerListener current = BtScanner.this.listener;
                        if (device != null && current != null) {
                            current.onDiscovered(new BtDevice(device));
                        }
                    } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                        stop();
                    }
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            context.registerReceiver(receiver, filter);
            handler.postDelayed(timeout, timeoutSeconds * 1000L);
            adapter.startDiscovery();
        }

        /**
         * Does nothing when no scan is running, so the listener hears onFinished only once.
         */
        @Override
        public synchronized void stop() {
            if (receiver == null) {
                return;
            }
            handler.removeCallbacks(timeout);
            context.unregisterReceiver(receiver);
            receiver = null;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            IBtScannerListener finished = listener;
            listener = null;
            handler.post(finished::onFinished);
        }
    }

    private static class BtDevice implements IBtScanner.IBtDevice {
        private final String name;
        private final String identifier;

        /**
         * A device that does not tell its name gets "", so callers can match on the name.
         */
        BtDevice(BluetoothDevice device) {
            this.name = device.getName() != null ? device.getName() : "";
            this.identifier = device.getAddress();
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getIdentifier() {
            return identifier;
        }
    }
}
