package com.calculator.velrevel.applocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calculator.velrevel.applocker.view.pattern.PatternEncoder;
import com.calculator.velrevel.applocker.view.pattern.PatternListener;
import com.calculator.velrevel.applocker.view.pattern.PatternLockView;
import com.calculator.velrevel.databinding.FragmentPatternBinding;
import com.renrafen.lib.config.GlobalConfig;

import galbetor.AppLockerPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A pattern drawn on the lock screen's pattern view encodes to the stored app-lock password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatternCheckTest {
    @Test
    public void drawnPatternMatchesStoredPassword() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalConfig.getInstance().setGlobalContext(activity.getApplicationContext());
        FragmentPatternBinding binding = FragmentPatternBinding.inflate(activity.getLayoutInflater());
        PatternLockView view = binding.patternLockView;
        view.layout(0, 0, 300, 300);

        AppLockerPrefs.Companion.setPasswordType(false);
        AppLockerPrefs.Companion.setPassword("0124");
        String[] entered = {null};
        view.addListener(new PatternListener() {
            public void onPatternCleared() {}
            public void onPatternDetected(List pattern) {}
            public void onPatternStart() {}
            public void onPatternChanged(List pattern) { entered[0] = PatternEncoder.encode(view, pattern); }
        });

        // top-left, across the top row (the middle dot is joined on the way), then the centre
        swipe(view, new float[][]{{50, 50}, {250, 50}, {150, 150}});
        assertEquals(AppLockerPrefs.Companion.getPassword(), entered[0]);

        swipe(view, new float[][]{{50, 50}, {50, 250}});
        assertNotEquals(AppLockerPrefs.Companion.getPassword(), entered[0]);
    }

    private static void swipe(View view, float[][] points) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 1; i < points.length; i++) {
            view.onTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        float[] last = points[points.length - 1];
        view.onTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, last[0], last[1], 0));
    }
}
