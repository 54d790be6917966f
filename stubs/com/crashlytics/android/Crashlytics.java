// Stand-in for the Crashlytics kit, which no registry here serves. Crash reports go to an outside
// service, so this kit only exists to be handed to Fabric.with.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
