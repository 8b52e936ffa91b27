package com.calculator.velrevel;

import androidx.work.impl.WorkManagerImpl;
import com.renrafen.velrevel.browser.data.db.BrowserDatabase;
import galbetor.LinkStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part: a device never calls Application.onTerminate (VelreVelApplication says so), but Robolectric calls it at
 * the end of every test, while the app's static singletons (LauncherAppState) outlive the receivers Robolectric
 * clears between tests; its unregisterReceiver then threw "Receiver not registered" in the next test's tear-down.
 * Instead the test's process ends here: the WorkManager that the app set up on demand (its Configuration.Provider)
 * is dropped, as a new process would not have it, so a later test can initialise its own; so are the launcher
 * browser's database and link store, which a new process opens on its own storage.
 */
@Implements(VelreVelApplication.class)
public class ShadowVelreVelApplication extends ShadowApplication {
    @Implementation
    protected void onTerminate() {
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(BrowserDatabase.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(LinkStore.class, "INSTANCE", null);
    }
}
