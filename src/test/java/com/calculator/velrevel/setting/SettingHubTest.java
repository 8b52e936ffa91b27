package com.calculator.velrevel.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.setting.act.intruder.IntruderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings hub opens; its intruder-selfie row marks the new function as seen and opens the intruder screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingHubTest {

    @Test
    public void intruderRowMarksSeenAndOpensIntruder() {
        Activity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SettingPrefs.Companion.isIntruderNewClick());

        View row = rowLabelled(hub.findViewById(R.id.scSecurity), hub.getString(R.string.intruder_selfie));
        row.performClick();

        assertTrue(SettingPrefs.Companion.isIntruderNewClick());
        assertEquals(IntruderActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** The row (SettingCardView builds one clickable container per item) holding the label. */
    private static View rowLabelled(ViewGroup card, String label) {
        for (int i = 0; i < card.getChildCount(); i++) {
            View c = card.getChildAt(i);
            if (c instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) c;
                for (int j = 0; j < row.getChildCount(); j++) {
                    View v = row.getChildAt(j);
                    if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return row;
                }
            }
        }
        throw new AssertionError("no row " + label);
    }
}
