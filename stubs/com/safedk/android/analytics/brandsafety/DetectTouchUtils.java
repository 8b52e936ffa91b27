// Stand-in for SafeDK's com.safedk.android.analytics.brandsafety.DetectTouchUtils (the SafeDK SDK is not served by
// any registry): instrumented views report each touch here; the stand-in records nothing.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {
    private DetectTouchUtils() {}

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {}
}
