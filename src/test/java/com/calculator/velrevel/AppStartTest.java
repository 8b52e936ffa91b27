package com.calculator.velrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.calculator.velrevel.calculator2.ui.password.PasswordFragment;

import com.calculator.velrevel.views.SplashView;
import com.renrafen.lib.config.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app starts from its manifest: the Application runs its set-up (with the deferred init), then the splash shows
 * its intro, and agreeing (storage access granted) leads to the first screen: password set-up on a fresh app; with
 * almost no free storage, agreeing opens FullDiskActivity instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationRunsItsSetUp() {
        VelreVelApplication app = ApplicationProvider.getApplicationContext();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(app, VelreVelApplication.getInstance());
        assertNotNull(VelreVelApplication.getAppContext());
        assertNotNull(GlobalConfig.getInstance().getDomainConfig());
    }

    @Test
    public void firstRunShowsSplashIntroThenPasswordSetup() throws Exception {
        // 16 GB free on every path (LogStorage keeps the storage root of the first test that asks: a path of its sandbox)
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agree(activity);
        Fragment shown = null;
        for (int i = 0; i < 600 && shown == null; i++) { // the beans load off the main thread
            shadowOf(Looper.getMainLooper()).idle();
            shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            if (shown == null) Thread.sleep(50);
        }
        assertTrue(String.valueOf(shown), shown instanceof PasswordFragment);
    }

    @Test
    public void lowStorageOpensFullDiskScreen() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 256, 256); // 1 MB free on every path: under the app's 10 MB
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agree(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(FullDiskActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        FullDiskActivity full = Robolectric.buildActivity(FullDiskActivity.class, next).setup().get();
        assertTrue(((TextView) full.findViewById(R.id.desTv)).getText().toString().contains("storage is full"));
        full.findViewById(R.id.closeBt).performClick(); // its close button ends the task
        assertTrue(full.isFinishing());
    }

    /** Taps the intro's agree button; ClickThrottle drops a tap within 500 ms (wall clock) of the last one, of any test. */
    private static void agree(SplashActivity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        findSplashView(activity.getWindow().getDecorView()).findViewById(R.id.btnStart).performClick();
    }

    private static View findSplashView(View v) {
        if (v instanceof SplashView && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findSplashView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
