// Stand-in for the Fabric SDK, which no registry here serves. It only accepts and keeps the kits
// it is started with: the crash reporting behind them is an outside service.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits = new ArrayList<>();

    /**
     * The first call makes the instance; later calls add their kits to it.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        singleton.kits.addAll(Arrays.asList(kits));
        return singleton;
    }
}
