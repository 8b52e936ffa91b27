package com.calculator.velrevel.launcher.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Looper;
import android.os.Process;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.calculator.velrevel.tornedor.bean.AppHiddenBean;

import galbetor.AppComponents;
import galbetor.LauncherItem;
import galbetor.LauncherItemManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The launcher icon check runs as unique work and, once the app was updated, clears hidden apps from the vault home. */
@RunWith(RobolectricTestRunner.class)
public class LauncherIconCheckWorkTest {
    /** Whether the vault home's desktop holds an icon of that app. */
    static boolean onDesktop(String packageName) {
        for (Object item : AppComponents.getInstance().getThemeProvider().getDesktopItems()) {
            if (packageName.equals(((LauncherItem) item).getPackageName())) return true;
        }
        return false;
    }

    @Test
    public void checkRemovesHiddenAppsFromTheVaultHome() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 86_400_000L;
        // What hiding an app does: the app's icon moves onto the vault home.
        boolean[] placed = {false};
        AppComponents.getInstance().getThemeProvider().addHiddenApps(List.of(new AppHiddenBean("Chat",
                "com.example.chat", "com.example.chat/com.example.chat.Main", 1, true)), new LauncherItemManager.ActionCallback() {
            @Override public void onSuccess() {}
            @Override public void onFailure() { placed[0] = true; } // called once the batch is written
        });
        for (int i = 0; i < 1200 && !placed[0]; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(onDesktop("com.example.chat"));

        LauncherIconCheckWork.Companion.enqueue(app);

        WorkInfo.State state = null;
        for (long deadline = System.currentTimeMillis() + 30_000;
                state != WorkInfo.State.SUCCEEDED && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LauncherIconCheck").get();
            state = infos.isEmpty() ? null : infos.get(0).getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
        for (int i = 0; i < 1200 && onDesktop("com.example.chat"); i++) Thread.sleep(25); // the removal runs on the launcher's worker
        assertFalse("the hidden app is still on the vault home", onDesktop("com.example.chat"));
    }
}
