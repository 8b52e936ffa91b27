package com.calculator.velrevel.launcher;

import galbetor.AdCacheManager3;
import galbetor.AdGroupConfig;
import galbetor.AppCleanup;
import galbetor.AppOpenDialog;
import galbetor.LauncherItem;

/**
 * The vault home's inner-app ad: it waits until the desktop and the dock are bound, then keeps
 * one inner-app ad cached for the feature screens, unless the user is VIP.
 */
final class AdManager {
    private final LauncherActivity activity;
    private boolean desktopLoaded;
    private boolean dockLoaded;
    private boolean adRequested;

    AdManager(LauncherActivity activity) {
        this.activity = activity;
    }

    /** Asks for a fresh ad once the next load has finished. */
    void prepareAd() {
        adRequested = true;
    }

    void startLoading() {
        desktopLoaded = false;
        dockLoaded = false;
    }

    void onDesktopLoaded() {
        desktopLoaded = true;
        cacheIfReady();
    }

    void onDockLoaded() {
        dockLoaded = true;
        cacheIfReady();
    }

    /** True while the app-open ad covers the home, so back presses are ignored. */
    boolean isAdBlocking() {
        return AppOpenDialog.Companion.isDialogShowing();
    }

    void onResumeAd() {
        cacheIfReady();
    }

    /**
     * afterAdClosed: called when the app-open ad has just closed; entering: the home was just
     * opened or brought back. Either asks for a new ad.
     */
    void refreshAd(boolean afterAdClosed, boolean entering) {
        if (afterAdClosed || entering) {
            adRequested = true;
        }
        cacheIfReady();
    }

    private void cacheIfReady() {
        if (!adRequested || !desktopLoaded || !dockLoaded || AppCleanup.INSTANCE.isVipSupported()) {
            return;
        }
        adRequested = false;
        AdCacheManager3.getInstance().cacheAdDefault(activity, AdGroupConfig.getOpenInnerAppUnitId());
    }

    static final class AppInfoFactory {
        private AppInfoFactory() {}

        /** The item of this app's own entry on the desktop; the vault home has none. */
        static LauncherItem create() {
            return null;
        }
    }
}
