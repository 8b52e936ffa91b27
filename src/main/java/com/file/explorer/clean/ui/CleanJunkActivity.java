/*
 * Hosts the junk scan flow. onCreate initialises FeaturePrefs and the interstitial manager, adds a
 * ScanFragment only on a fresh start, then opens the interstitial screen with the clean id. The ad
 * callbacks delegate to that manager, and when the ad closes the current ScanFragment is asked to
 * show its result. The navigator methods put fragments into the same container, tagged by class
 * name.
 */
package com.file.explorer.clean.ui;

import galbetor.AdHandle;
import galbetor.AppIdStore;
import galbetor.FeaturePrefs;
import galbetor.FragmentNavigator;
import galbetor.InterstitialAdActivity;
import galbetor.InterstitialAdManager;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.renrafen.velrevel.base.model.databinding.ActivityBaseSuperBinding;
import com.file.explorer.CleanBaseActivity;

public class CleanJunkActivity extends CleanBaseActivity<ActivityBaseSuperBinding>
        implements AdHandle, FragmentNavigator {

    /**
     * Created in onCreate; isReady, loadAd and onDestroy dereference it, so they rely on onCreate
     * having run.
     */
    private InterstitialAdManager adHelper = null;

    @Override
    public void hide2(Fragment fragment) {
        removeFragment(fragment, 0);
    }

    /**
     * Called when the interstitial closes: the scan screen shows the result it kept back.
     */
    @Override
    public void showAd() {
        Fragment fragment = getCurrentFragment();
        // Only a ScanFragment on top has a result to show; with any other fragment this does
        // nothing.
        if (fragment instanceof ScanFragment) {
            ScanFragment scanFragment = (ScanFragment) fragment;
            scanFragment.showCleanResult(scanFragment.getScannedSize(), scanFragment.getFileCount());
        }
    }

    @Override
    public void add2(Fragment fragment, boolean addToBackStack) {
        // Tags the fragment with its class name; the flag passed to the base call is always false,
        // whatever addToBackStack says.
        addFragment(binding.container.getId(),
                fragment,
                false,
                fragment.getClass().getName(),
                0);
    }

    @Override
    public void replace(Fragment fragment, boolean addToBackStack) {
        replaceFragment(binding.container.getId(),
                fragment,
                false,
                fragment.getClass().getName(),
                0);
    }

    @Override
    public void clearBackStack() {
        // Delegates to back navigation rather than popping entries itself.
        onBackPressed();
    }

    @Override
    protected ActivityBaseSuperBinding createBinding() {
        return ActivityBaseSuperBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isReady() {
        // Reports whether the manager showed its ad on this call.
        return adHelper.tryShowAd(this);
    }

    @Override
    public void onReady() {
        Window window = getWindow();
        View decorView = window.getDecorView();

        // Dark navigation bar icons need API 26, so older versions keep the default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int vis = decorView.getSystemUiVisibility();
            vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(vis);
        }
    }

    @Override
    public void loadAd() {
        adHelper.showAd(this);
    }

    public void showScanFragment() {
        add2(new ScanFragment(), true);
    }

    @Override
    public boolean isAutoLockEnabled() {
        return true;
    }

    @Override
    public void onViewReady() {

        Window window = getWindow();
        View decorView = window.getDecorView();
        int vis = decorView.getSystemUiVisibility();
        vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(vis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FeaturePrefs.init(this);
        adHelper = new InterstitialAdManager();
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) {
            showScanFragment();
        }
        // Runs on every creation, recreation included.
        InterstitialAdActivity.Companion.show(
                this,
                AppIdStore.INSTANCE.getCleanId()
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adHelper.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back.
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
