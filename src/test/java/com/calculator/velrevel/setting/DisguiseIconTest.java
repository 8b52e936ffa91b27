package com.calculator.velrevel.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.setting.act.DisguiseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Vault home -> Settings -> disguise: choosing icon 3 and confirming enables launcher alias SplashActivity3 and disables the rest. */
@RunWith(RobolectricTestRunner.class)
public class DisguiseIconTest {

    @Test
    public void chosenIconEnablesItsAliasOnly() {
        Activity hub = VaultSettings.openHub();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(hub.findViewById(R.id.scSecurity), hub.getString(R.string.disguise)).performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        Activity disguise = Robolectric.buildActivity(DisguiseActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView icons = disguise.findViewById(R.id.recyclerView);
        icons.findViewHolderForAdapterPosition(3).itemView.performClick();
        disguise.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRestart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        PackageManager pm = disguise.getPackageManager();
        for (int i = 0; i < 12; i++) {
            String alias = "com.calculator.velrevel.SplashActivity" + (i == 0 ? "" : i);
            assertEquals(alias, i == 3 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    pm.getComponentEnabledSetting(new ComponentName(disguise, alias)));
        }
        assertTrue(disguise.isFinishing());
    }

    /** The row (SettingCardView builds one clickable container per item) holding the label. */
    private static View row(ViewGroup card, String label) {
        for (int i = 0; i < card.getChildCount(); i++) {
            if (!(card.getChildAt(i) instanceof ViewGroup)) continue;
            ViewGroup row = (ViewGroup) card.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View v = row.getChildAt(j);
                if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return row;
            }
        }
        throw new AssertionError("no row " + label);
    }
}
