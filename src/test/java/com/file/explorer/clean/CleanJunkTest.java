package com.file.explorer.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.applocker.AppLockerTest;

import com.file.explorer.clean.ui.CleanGodActivity;
import com.file.explorer.clean.ui.CleanJunkActivity;
import com.file.explorer.uninstall.ui.AppUninstallerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * From the cleaner's home, the junk cleaner scans the device storage, finds the log, temp and APK files placed there and
 * deletes them; the app uninstaller lists the phone's apps with their sizes and asks the system to remove the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanJunkTest {

    @Test
    public void scanFindsPlacedJunkAndCleanDeletesIt() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304); // the device's free space
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        File root = Environment.getExternalStorageDirectory();
        File log = place(new File(root, "Download/app.log"));
        File tmp = place(new File(root, "cache.tmp"));
        File apk = place(new File(root, "Download/old.apk"));
        File photo = place(new File(root, "DCIM/photo.jpg"));

        Activity clean = Robolectric.buildActivity(CleanJunkActivity.class,
                openFromCleanerHome(R.id.lottieView, CleanJunkActivity.class)).setup().get();
        showWindow(clean);
        View button = clean.findViewById(R.id.oneKeyButton);
        settle(button::isEnabled); // the scan reported junk
        button.performClick();
        settle(() -> !log.exists() && !tmp.exists() && !apk.exists());
        assertTrue(photo.exists());
    }

    @Test
    public void appUninstallerListsAppsWithSizesAndAsksToRemoveTheChosenOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLockerTest.Companion.installApp(app, "com.example.chat", "Chat");
        AppLockerTest.Companion.installApp(app, "com.example.maps", "Maps");
        Activity uninstaller = Robolectric.buildActivity(AppUninstallerActivity.class,
                openFromCleanerHome(R.id.layoutAppUninstaller, AppUninstallerActivity.class)).setup().get();
        RecyclerView list = uninstaller.findViewById(R.id.recyclerView);
        settle(() -> list.getChildCount() == 2);
        String rows = texts(list.getChildAt(0)) + texts(list.getChildAt(1));
        assertTrue(rows, rows.contains("Chat") && rows.contains("Maps") && rows.contains("4.00 MB"));
        View chat = texts(list.getChildAt(0)).contains("Chat") ? list.getChildAt(0) : list.getChildAt(1);
        chat.performClick();
        Thread.sleep(550);
        uninstaller.findViewById(R.id.btnUninstall).performClick();
        Intent remove = shadowOf(uninstaller).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, remove.getAction());
        assertEquals("package:com.example.chat", remove.getDataString());
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + ";";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /**
     * Starts the cleaner by its class name as the app does (the storage dialog of Files, the clean notification), waits
     * for its home behind the splash, taps the home's view and returns the screen that tap started.
     */
    public static Intent openFromCleanerHome(int viewId, Class<?> screen) throws Exception {
        Intent start = new Intent().setClassName(RuntimeEnvironment.getApplication(), CleanGodActivity.class.getName());
        Activity home = Robolectric.buildActivity(CleanGodActivity.class, start).setup().get();
        settle(() -> home.findViewById(viewId) != null);
        Thread.sleep(550); // ClickThrottle drops taps within 500 ms (wall clock) of the last one
        home.findViewById(viewId).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static File place(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[4096]);
        }
        return f;
    }

    /** Runs the main looper (and its clock, for the animations) until the condition holds; the scan and clean run on other threads. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The window manager tells the activity's window that it is shown, as a device does after launch (Robolectric's
     * window stays "not app-visible", so views report a GONE window and Lottie's drawable never starts playing).
     */
    public static void showWindow(Activity activity) {
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
