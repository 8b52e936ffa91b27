package com.calculator.velrevel.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.act.PasswordSetActivity;
import com.calculator.velrevel.applocker.view.pattern.PatternEncoder;
import com.calculator.velrevel.applocker.view.pattern.PatternListener;
import com.calculator.velrevel.applocker.view.pattern.PatternLockView;

import galbetor.AppLockerPrefs;
import galbetor.SystemHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A pattern drawn on the lock screen (as the app-lock service opens it) encodes to the stored app-lock password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PatternCheckTest {
    @Test
    public void drawnPatternMatchesStoredPassword() {
        Application app = ApplicationProvider.getApplicationContext();
        AppLockerPrefs.Companion.setPasswordType(false);
        AppLockerPrefs.Companion.setPassword("0124");
        SystemHelper.startPasswordSet("com.example.chat");
        Intent lock = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(PasswordSetActivity.class, lock).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PatternLockView view = screen.findViewById(R.id.patternLockView);

        String[] entered = {null};
        view.addListener(new PatternListener() {
            public void onPatternCleared() {}
            public void onPatternDetected(List pattern) {}
            public void onPatternStart() {}
            public void onPatternChanged(List pattern) { entered[0] = PatternEncoder.encode(view, pattern); }
        });

        // top-left, across the top row (the middle dot is joined on the way), then the centre
        swipe(view, new float[][]{{0, 0}, {2, 0}, {1, 1}});
        assertEquals(AppLockerPrefs.Companion.getPassword(), entered[0]);

        swipe(view, new float[][]{{0, 0}, {0, 2}});
        assertNotEquals(AppLockerPrefs.Companion.getPassword(), entered[0]);
    }

    /** One stroke through the dots at the given columns and rows of the view as laid out on the screen. */
    private static void swipe(View view, float[][] dots) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            float[] d = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(t, t + i, action,
                    (d[0] + 0.5f) * view.getWidth() / 3, (d[1] + 0.5f) * view.getHeight() / 3, 0));
        }
    }
}
