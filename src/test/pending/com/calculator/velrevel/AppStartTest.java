package com.calculator.velrevel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.calculator.velrevel.views.SplashView;
import com.renrafen.lib.config.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its manifest: the Application runs its set-up, then the splash shows its intro. */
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
    public void firstRunShowsSplashIntro() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasSplashView(activity.getWindow().getDecorView()));
    }

    private static boolean hasSplashView(View v) {
        if (v instanceof SplashView && v.isShown()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasSplashView(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
