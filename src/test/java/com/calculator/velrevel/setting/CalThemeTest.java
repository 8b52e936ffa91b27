package com.calculator.velrevel.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.calculator2.view.CalculatorButtonsView4;
import com.calculator.velrevel.setting.act.CalThemeActivity;

import galbetor.CalculatorButtonStyle3;
import galbetor.CalculatorPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calculator's theme screen: the chosen theme ("C", fourth tile) is stored and the keypad then builds its style. */
@RunWith(RobolectricTestRunner.class)
public class CalThemeTest {

    @Test
    public void chosenThemeIsStoredAndStylesTheKeypad() {
        Application app = RuntimeEnvironment.getApplication();
        Activity theme = Robolectric.buildActivity(CalThemeActivity.class,
                CalThemeActivity.Companion.createIntent(app, "splash")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView tiles = theme.findViewById(R.id.recyclerView);
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(theme.findViewById(R.id.tvConfirm).isEnabled());
        theme.findViewById(R.id.tvConfirm).performClick();

        assertEquals("C", new CalculatorPrefs().getThemeOrDefault("BASE"));
        assertEquals(Activity.RESULT_OK, shadowOf(theme).getResultCode());
        assertTrue(new CalculatorButtonsView4(theme, null).getStyleManager() instanceof CalculatorButtonStyle3);
    }
}
