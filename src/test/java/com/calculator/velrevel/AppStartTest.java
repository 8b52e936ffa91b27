package com.calculator.velrevel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

import java.io.File;

/**
 * The app starts from its manifest: the Application runs its set-up (with the deferred init), then the splash shows
 * its intro, and agreeing (storage access granted) leads to the first screen: password set-up on a fresh app.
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
        for (File dir : new File[] {Environment.getDataDirectory(), Environment.getExternalStorageDirectory()}) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304); // 16 GB free, as StartApp
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View splash = findSplashView(activity.getWindow().getDecorView());
        assertNotNull(splash);
        splash.findViewById(R.id.btnStart).performClick();
        Fragment shown = null;
        for (int i = 0; i < 100 && shown == null; i++) { // the beans load off the main thread
            shadowOf(Looper.getMainLooper()).idle();
            shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            if (shown == null) Thread.sleep(50);
        }
        assertTrue(String.valueOf(shown), shown instanceof PasswordFragment);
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
