/*
 * Sets the window colors and locale for every screen built on this base, and keeps a local
 * broadcast receiver registered for as long as the activity lives. attachBaseContext swaps in a
 * language-specific context before the activity is set up. onCreate then registers the receiver
 * for three app actions, and onDestroy unregisters it. Most of these actions close only particular
 * screens, which the receiver picks out by checking the type of getActivity().
 */
package com.calculator.velrevel.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.AppLockerActivity;
import com.calculator.velrevel.tornedor.TorneDorActivity;

import app.launcher.action.LauncherUtils;
import app.tornedor.support.TorneDorPrefs;
import app.settings.SettingsPrefs;

public abstract class BaseActivity<T extends ViewBinding> extends BaseSuperActivity<T> {

    @Override
    public boolean isStyleEnabled() {
        return true;
    }


    @Override
    public void initStatusBar() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.pf_black));
    }

    @Override
    public void initNavigationBar() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.pf_navigation_bar));
        //Clear light navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            // Clearing just the light-navigation bit keeps the other system UI flags, so the
            // navigation bar icons are drawn light against the bar color set above.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        String countryLanguage = SettingsPrefs.getSelectedLanguage();
        // A null or empty saved language leaves the base context untouched, so the system locale
        // applies.
        if (TextUtils.isEmpty(countryLanguage)) {
            super.attachBaseContext(newBase);
        } else {
            Context context = LauncherUtils.createLocalizedContext(newBase, countryLanguage);
            // The localized context must go to super first, because applyLocaleConfig(this) runs
            // against this activity, which has no base context until super.attachBaseContext
            // returns.
            super.attachBaseContext(context);
            LauncherUtils.applyLocaleConfig(this);
        }

    }


    public static final int DEFAULT_VALUE = 0;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Setting the default launcher finishes every registered screen; only the
            // TorneDorActivity instance records it in the prefs.
            if ("action_set_default_launcher".equals(intent.getAction())) {
                BaseSuperActivity activity = BaseActivity.this;
                if (activity.getActivity() instanceof TorneDorActivity) {
                    TorneDorPrefs.INSTANCE.markDefaultLauncherSet();
                }
                // Every registered screen finishes on this action, not only the TorneDorActivity
                // that wrote the pref.
                BaseActivity.this.finish();

            } else if ("action_applocker_update_lock_app".equals(intent.getAction())) {
                BaseSuperActivity activity = BaseActivity.this;
                // Only an AppLockerActivity instance closes on this action; other screens ignore
                // it.
                if (activity.getActivity() instanceof AppLockerActivity) {
                    AppLockerActivity lockerActivity = (AppLockerActivity) BaseActivity.this.getActivity();
                    lockerActivity.finish();
                }
            } else {
                boolean supportCheckDefault = TorneDorActivity.hasPermission;
                if ("finish_hide_apps_activity".equals(intent.getAction())) {
                    // Only TorneDorActivity instances close on this action.
                    if (BaseActivity.this.getActivity() instanceof TorneDorActivity) {
                        BaseActivity.this.finish();
                    }
                }

            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The filter lists exactly the three actions that onReceive checks for.
        IntentFilter filter = new IntentFilter("action_set_default_launcher");
        filter.addAction("action_applocker_update_lock_app");
        filter.addAction("finish_hide_apps_activity");
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so a destroyed activity no
        // longer receives these actions.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

}
