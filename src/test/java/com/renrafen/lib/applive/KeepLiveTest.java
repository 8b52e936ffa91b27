package com.renrafen.lib.applive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.renrafen.lib.applive.core.KeepLiveManager;
import com.renrafen.lib.applive.core.o.AppLiveManagerO;
import com.renrafen.lib.applive.core.o.LiveServiceO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.TimeUnit;

/**
 * The keep-alive manager of this release opens its front notification (a foreground service with
 * the app's notification) and its check starts the kept service again while it is not running.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeepLiveTest {

    @Test
    public void frontServiceStartsAndIsKeptRunning() {
        Application app = RuntimeEnvironment.getApplication();
        AppLiveManager.setInstance(null);
        AppLiveManager manager = AppLiveManager.getInstance().init(app);
        assertTrue(manager instanceof AppLiveManagerO);
        manager.startLiveService();
        manager.openFrontNotification();

        ShadowApplication shadowApp = shadowOf(app);
        Intent started = shadowApp.getNextStartedService();
        assertEquals(LiveServiceO.class.getName(), started.getComponent().getClassName());
        LiveServiceO service = Robolectric.buildService(LiveServiceO.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        shadowOf(Looper.getMainLooper()).idleFor(KeepLiveManager.CHECK_INTERVAL, TimeUnit.MILLISECONDS);
        Intent restarted = shadowApp.getNextStartedService();
        assertNotNull(restarted);
        assertEquals(LiveServiceO.class.getName(), restarted.getComponent().getClassName());
    }
}
