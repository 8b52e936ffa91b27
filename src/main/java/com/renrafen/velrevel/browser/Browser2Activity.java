/*
 * Hosts a Browser2Fragment in a full-screen activity that turns off the base toolbar, turns on
 * swipe-back and uses white, light-themed system bars. On creation it clears the launcher lock
 * flag for itself and checks that a WebView can be built. Only then does it attach the fragment to
 * the container with a null url argument. If the check fails, the activity finishes and no
 * fragment is added.
 */
package com.renrafen.velrevel.browser;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.renrafen.velrevel.browser.databinding.ActivityBrowser2Binding;

import app.launcher.util.LauncherUtils;

import kotlin.jvm.internal.Intrinsics;

public final class Browser2Activity extends BaseSuperActivity {

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public ViewBinding createBinding() {
        ActivityBrowser2Binding binding = ActivityBrowser2Binding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherUtils.setNeedLock(this, false);
        // Closes right away when no WebView can be created on this device.
        try {
            // The probe WebView is destroyed at once, since only whether its constructor throws
            // matters here.
            new WebView(getContext()).destroy();
        } catch (Exception e) {
            finish();
            return;
        }
        Fragment fragment = new Browser2Fragment();
        Bundle arguments = new Bundle();
        // The url key is present but holds null, so the fragment gets the key with a null value
        // rather than no key at all.
        arguments.putString("url", null);
        fragment.setArguments(arguments);
        BaseSuperActivity.addFragment(this, R.id.container, fragment, false, null, 0, 24, null);
    }

    @Override
    public void setupStatusBar() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // OR-ing with the current flags keeps the others set, and the light flag, available
            // from API 23, darkens the status bar icons so they stay visible on white.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void setupNavigationBar() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The navigation bar works the same way, but its light flag exists only from API 26.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
