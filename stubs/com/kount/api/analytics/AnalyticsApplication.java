// Stand-in for the Kount analytics SDK, which no registry here serves: the Application base class
// that an app extends. Nothing of it is called beyond the platform's Application.
package com.kount.api.analytics;

import android.app.Application;

public class AnalyticsApplication extends Application {
}
