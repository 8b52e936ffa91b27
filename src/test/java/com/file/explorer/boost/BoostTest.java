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

import com.file.explorer.boost.ui.ToolkitMasterActivity;
import com.file.explorer.clean.R;
import com.file.explorer.clean.ui.ToolKitResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Boost (started by its class name: no screen of the tree starts it): the scan lists the user's running app, the
 * one-key button boosts it, its background processes are closed and the result page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    @Test
    public void boostClosesTheListedAppAndShowsTheResult() throws Exception {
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

        settle(() -> boost.getSupportFragmentManager().findFragmentByTag(ToolKitResultFragment.class.getName()) != null);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals(game.packageName, shadowOf(am).getBackgroundPackage());
    }
}
