package com.file.explorer.boost;

import static com.file.explorer.clean.CleanJunkTest.settle;
import static com.file.explorer.clean.CleanJunkTest.showWindow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.widget.TextView;

import com.file.explorer.boost.ui.BoostCleanFragment;
import com.file.explorer.boost.ui.ToolkitMasterActivity;
import com.file.explorer.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Boost (started by its class name: no screen of the tree starts it): the scan lists the user's running app, the
 * one-key button opens the boost screen, which closes that app's background processes.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    @Test
    public void boostClosesTheListedAppsBackgroundProcesses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        pm.installPackage(game);
        ComponentName main = new ComponentName(game.packageName, game.packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});

        ToolkitMasterActivity boost = Robolectric.buildActivity(ToolkitMasterActivity.class,
                new Intent().setClassName(app, ToolkitMasterActivity.class.getName())).setup().get();
        showWindow(boost);
        settle(() -> boost.findViewById(R.id.oneKeyButton) != null); // the confirm page, after the scan
        assertEquals("1", ((TextView) boost.findViewById(R.id.tv_apps)).getText().toString());
        boost.findViewById(R.id.oneKeyButton).performClick();
        settle(() -> boost.getSupportFragmentManager().findFragmentByTag("toolkit") instanceof BoostCleanFragment);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        settle(() -> game.packageName.equals(shadowOf(am).getBackgroundPackage())); // the app's background processes closed
    }
}
