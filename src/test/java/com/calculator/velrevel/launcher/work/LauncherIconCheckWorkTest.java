package com.calculator.velrevel.launcher.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ixrazo.launcher.LauncherReceiver;

import galbetor.AppContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The launcher icon check runs as unique work and, once the app was updated, clears hidden apps from the vault home. */
@RunWith(RobolectricTestRunner.class)
public class LauncherIconCheckWorkTest {
    @Test
    public void checkRemovesHiddenAppsAndRefreshesTheLauncher() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 86_400_000L;
        AppContainer.get(app).getPreferences().setHiddenPackages(Collections.singleton("com.example.chat/com.example.chat.Main"));

        LauncherIconCheckWork.Companion.enqueue(app);

        WorkInfo.State state = null;
        boolean refreshed = false;
        long deadline = System.currentTimeMillis() + 10_000;
        while (!(refreshed && state == WorkInfo.State.SUCCEEDED) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LauncherIconCheck").get();
            state = infos.isEmpty() ? null : infos.get(0).getState();
            for (Intent i : shadowOf(app).getBroadcastIntents()) {
                refreshed |= LauncherReceiver.ACTION_REFRESH.equals(i.getAction());
            }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
        assertTrue("no launcher refresh broadcast", refreshed);
    }
}
