package com.bradevo.kanoopos;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The ZBar scanner view loads the decoder's native character-set library when its class loads;
 * that library is built for Android's ABIs only (see ShadowImageScanner), so it is not loaded here.
 */
@Implements(className = "me.dm7.barcodescanner.zbar.ZBarScannerView", isInAndroidSdk = false)
public class ShadowZBarScannerView extends ShadowViewGroup {

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded
    }
}
