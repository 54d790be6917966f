package com.bradevo.kanoopos;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the device for the ZBar code scanner's decoder (net.sourceforge.zbar): it is native code
 * built for Android's ABIs, which a desktop JVM can't load. The scanner view is made and runs the
 * camera as on a device; Robolectric's camera gives no preview frames, so nothing is decoded here
 * (AppDriver.scan hands a read code to the scan result handler, as the decoder would).
 */
@Implements(className = "net.sourceforge.zbar.ImageScanner", isInAndroidSdk = false)
public class ShadowImageScanner {

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded
    }

    @Implementation
    protected long create() {
        return 1;
    }

    @Implementation
    protected void setConfig(int symbol, int config, int value) {
    }

    @Implementation
    protected void destroy(long peer) {
    }
}
