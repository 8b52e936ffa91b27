package com.calculator.velrevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Host part: a device never calls Application.onTerminate (VelreVelApplication says so), but Robolectric calls it at
 * the end of every test, while the app's static singletons (LauncherAppState) outlive the receivers Robolectric
 * clears between tests; its unregisterReceiver then threw "Receiver not registered" in the next test's tear-down.
 */
@Implements(VelreVelApplication.class)
public class ShadowVelreVelApplication extends ShadowApplication {
    @Implementation
    protected void onTerminate() {}
}
