/*
 * Runs the launcher home screen that shows the desktop pages, the dock and hidden apps, and shows
 * app-open ads when the screen is entered. onCreate registers the instance in a static holder,
 * builds the views, loads the saved layout through the theme provider and decides whether to show
 * an ad. Static entry points either start a new instance or bring the existing task to the front,
 * and pass their intent to the instance through the holder's adPending flag and
 * returnedToLauncher. The popups, the quick-add menu and the cloud-backup listener are owned by
 * the instance and are closed or unregistered in the lifecycle callbacks and on back presses.
 */
package com.calculator.velrevel.launcher;

import galbetor.LauncherDragController;
import galbetor.AdCacheManager3;
import galbetor.AdGroupConfig;
import galbetor.AnalyticsManager;
import galbetor.AppCleanup;
import galbetor.AppComponents;
import galbetor.AppItemView;
import galbetor.AppLogger;
import galbetor.AppOpenDialog;
import galbetor.AppOpenReporter;
import galbetor.CalculatorEventTracker;
import galbetor.CalculatorPrefs;
import galbetor.ConnectivityUtil;
import galbetor.ContextStateUtil;
import galbetor.EdgeToEdgeUtils;
import galbetor.GuideManager;
import galbetor.TorneDorTracker;
import galbetor.HideMorePrefs;
import galbetor.HideMoreReporter;
import galbetor.LauncherConfig;
import galbetor.LauncherItem;
import galbetor.LauncherItemManager;
import galbetor.LauncherPreferences2;
import galbetor.LauncherShortcutHelper;
import galbetor.LifecycleCallbacks;
import galbetor.Logger3;
import galbetor.PkgCountEvent;
import galbetor.ProgressListener2;
import galbetor.RemoveAppPopup;
import galbetor.RomUtils;
import galbetor.SharedFlowBus;
import galbetor.SwipeGestureDetector;
import galbetor.ThreadPools;
import galbetor.ViewUtils2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.core.view.WindowCompat;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieCompositionFactory;
import com.ixrazo.launcher.LauncherReceiver;
import com.ixrazo.launcher.LauncherUtils;
import com.ixrazo.launcher.widget.search.HotWordBean;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityLauncherBinding;
import com.calculator.velrevel.db.InnerDatabase;
import com.calculator.velrevel.drive.DriveManager;
import com.calculator.velrevel.tornedor.TorneDorActivity;
import com.calculator.velrevel.tornedor.bean.AppHiddenBean;
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean;
import com.calculator.velrevel.launcher.initialize.action.quickadd.AddMenuLayout;
import com.calculator.velrevel.launcher.notify.DesktopNotifyWidget;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.widget.PagerIndicator;
import com.calculator.velrevel.launcher.widget.desktop.Desktop;
import com.calculator.velrevel.launcher.widget.dock.Dock;
import com.calculator.velrevel.launcher.widget.group.GroupPopupView;
import com.calculator.velrevel.launcher.widget.item.ItemOptionView;
import com.calculator.velrevel.remoteconfig.RemoteConfigManager;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LauncherActivity extends BaseActivity<ActivityLauncherBinding>
        implements LifecycleCallbacks {
    private AddMenuLayout addMenuLayout;
    /**
     * Wall-clock time of onCreate; onResume compares against it so the first resumes after
     * creation do not reload the layout a second time.
     */
    private Long startTime;
    /**
     * Set only when a restored instance finishes itself at once; onDestroy then skips clearing the
     * holder and removing the backup listener.
     */
    private boolean miuiBugFinish = false;
    /**
     * Guards the one-time page flip after the first desktop load, so later reloads do not repeat
     * it.
     */
    private boolean appsLoaded = false;
    private boolean desktopLoaded = false;
    /**
     * The hidden-notification observer is bound to this activity's lifecycle, so it must be added
     * only once even though loadDesktopData runs on every reload.
     */
    private boolean notifyObserverAdded = false;
    /**
     * Set from outside through setPendingHomeReset and consumed by flipDesktopPages, which clears
     * it when it runs the flip.
     */
    private boolean pendingHomeReset = false;
    /**
     * False until the first onResume finishes, so the reload in onResume never runs on the first
     * resume.
     */
    private boolean resumed = false;
    /**
     * Set by bringLauncherToFront and cleared in onPause; onResume uses it to treat the return as
     * an entry that may show an ad.
     */
    private boolean returnedToLauncher = false;
    /**
     * Filled only when the ads provider reports needsUpgrade; it stays null otherwise.
     */
    private LauncherItem appInfo = null;
    /**
     * Remembered when the uninstall request is sent, and read back in onActivityResult to tell
     * which app the result belongs to.
     */
    private LauncherItem pendingUninstallApp = null;
    /**
     * At most one popup is kept; each popup's dismiss listener resets this field to null so
     * dismissPopup can tell whether a popup is open.
     */
    private RemoveAppPopup popupMenu = null;
    private CloudBackupListener cloudBackupListener;
    private final AdManager adManager;

    public static final ActivityHolder holder = new ActivityHolder();
    /** The same holder under the name Kotlin-style callers use. */
    public static final ActivityHolder Companion = holder;

    /**
     * Static holder for the live launcher, so static entry points and other screens can reach the
     * current instance. Both fields are static, so every reference to the holder shares one
     * activity and one flag.
     */
    public static final class ActivityHolder {
        private static LauncherActivity activity;
        /**
         * Set to true by startLauncher and startLauncherNewTask before the new instance starts;
         * onCreate passes it to showAdIfNeeded, onResume reads it, and showAdIfNeeded clears it
         * once an ad has been requested.
         */
        private static boolean adPending;

        private ActivityHolder() {}

        public void clear() {
            activity = null;
        }

        public LauncherActivity getActivity() {
            return activity;
        }

        /**
         * Returns the same reference as getActivity.
         */
        public LauncherActivity getInstance() {
            return activity;
        }

        public void setActivity(LauncherActivity activity) {
            this.activity = activity;
        }

        /**
         * Prepares the ad and moves the desktop back to the page position saved in the prefs; it
         * does nothing if no launcher is registered.
         */
        public void restoreHomePage() {
            LauncherActivity launcher = getActivity();
            if (launcher != null) {
                launcher.adManager.prepareAd();
                ViewPager desktop = launcher.getDesktop();
                if (desktop != null) {
                    desktop.setCurrentItem(AppComponents.getInstance().getPrefs().getDesktopCurrentPosition());
                }
            }
        }
    }

    /**
     * The ad manager is built here because it needs this activity and is final.
     */
    public LauncherActivity() {
        adManager = new AdManager(this);
    }

    /**
     * The drag handles are attached before the data loads. loadHiddenApps starts the asynchronous
     * layout load, and setupViews then creates addMenuLayout, which resetOverlays and
     * onBackPressed expect to be non-null.
     */
    private void init() {
        new LauncherDragController().attachDragListeners(this,
                binding.leftDragHandle,
                binding.rightDragHandle,
                getItemOptionView());
        loadHiddenApps();
        applyThemeColors();
        setupViews();
    }

    /**
     * From API 35 on, the window draws under the system bars and the status bar spacer is shown to
     * reserve that strip; on older versions only the insets are applied to the root frame.
     */
    private void configureEdgeToEdge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            if (window != null) {
                WindowCompat.setDecorFitsSystemWindows(window, false);
            }
            getStatusBarSpacer().setVisibility(View.VISIBLE);
        }
        EdgeToEdgeUtils.applyInsets(binding.rootFrame);
    }

    /**
     * Shows the user that there is a second page by scrolling to page 1 and back to page 0. It
     * runs only when no guide or app-open dialog is showing, no ad is pending, a home reset is
     * pending and the inner launcher has been opened exactly once. With delay 1000 the desktop
     * moves to page 1 after 1000 ms and back to page 0 at about 1800 ms.
     */
    private void flipDesktopPages(long delay) {
        boolean guideShowing = GuideManager.INSTANCE.isShowing();
        boolean adShowing = AppOpenDialog.Companion.isDialogShowing();
        boolean needShowAd = AppOpenDialog.Companion.getAdShowing();
        int openCount = new CalculatorPrefs().getOpenInnerLauncherCount();
        if (!guideShowing && pendingHomeReset && !adShowing && !needShowAd && openCount == 1) {
            Desktop desktop = getDesktop();
            // With a single page there is nothing to flip to; pendingHomeReset stays set so a
            // later call can still run the flip.
            if (desktop.getPages().size() < 2) {
                return;
            }
            pendingHomeReset = false;

            getDesktop().postDelayed(() -> {
                desktop.scrollToPage(1, true);
                desktop.postDelayed(() -> {
                    desktop.scrollToPage(0, true);
                }, 800);
            }, delay);
        }
    }

    /**
     * Caches an open-app ad under the default unit so a later app-open dialog can show it.
     */
    private static void showAd(Activity activity) {
        AdCacheManager3.getInstance()
                .cacheAdDefault(activity, AdGroupConfig.getOpenInnerAppUnitId());
    }

    /**
     * Hot search words are loaded only when the remote search-trend variant is exactly "B"; the
     * result callback ignores its input.
     */
    private void loadHotWordsIfEnabled() {
        String variant = RemoteConfigManager.INSTANCE.getSearchTrend();
        if (!variant.equals("B")) return;
        HotWordBean.Companion.loadHotWords(hotWords -> null);
    }

    /**
     * Builds a clip-reveal launch animation that starts from the tapped icon. For an AppItemView
     * the reveal starts at the icon's drawn left and top and uses the icon size as its width, for
     * example left 20, top 10 and size 96 give a rectangle 96 wide at (20,10) with the view's
     * measured height. Other views reveal from their own top-left corner at full measured size.
     */
    private Bundle makeTransitionBundle(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int x = 0;
        int y = 0;
        if (view instanceof AppItemView) {
            AppItemView iv = (AppItemView) view;
            x = (int) iv.getDrawIconLeft();
            y = (int) iv.getDrawIconTop();
            width = (int) iv.getIconSize();
        }
        ActivityOptions options = ActivityOptions.makeClipRevealAnimation(view, x, y, width, height);
        return options != null ? options.toBundle() : null;
    }

    /**
     * Shows the app-open flow only when Logger3.canShowAds returns false and the screen is being
     * entered; in every other case the sub-view under the ad is hidden. The ad is cached only when
     * the VIP check is false, and adPending is cleared so onResume does not treat the next resume
     * as an entry.
     */
    private void showAdIfNeeded(boolean isEntering) {
        if (!Logger3.canShowAds(this) && isEntering) {
            maybeShowAd();
            if (!AppCleanup.INSTANCE.isVipSupported()) {
                showAd(this);
            }
            ActivityHolder.adPending = false;
        } else {
            binding.appOpenSub.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the group popup, the item options and the quick-add menu so a launched app or a
     * resumed screen starts with no overlay open.
     */
    private void resetOverlays() {
        getGroupPopup().dismiss();
        getItemOptionView().reset();
        if (addMenuLayout.isOpen()) {
            addMenuLayout.close();
        }
    }

    private View getStatusBarSpacer() {
        return binding.statusFrame;
    }

    private PagerIndicator getPageIndicator() {
        return binding.desktopIndicator;
    }

    /**
     * When the ads provider reports needsUpgrade, its items are inserted into the layout first and
     * the desktop loads only in the insert callback, so the new items appear on the first load.
     * Otherwise the hide-apps shortcut is updated and the desktop loads at once. Both paths open
     * the page position saved in the prefs.
     */
    private void loadHiddenApps() {
        if (AppComponents.getInstance().getAdsProvider().needsUpgrade()) {
            appInfo = AdManager.AppInfoFactory.create();
            List<LauncherItem> items = AppComponents.getInstance().getAdsProvider().buildItems();
            AppComponents.getInstance().getThemeProvider().insertItems(items, (ok) -> {
                loadDesktopData(AppComponents.getInstance().getPrefs().getDesktopCurrentPosition());
            });
        } else {
            LauncherShortcutHelper.updateShortcut(true, LauncherShortcut.Shortcut.HIDE_APPS);
            loadDesktopData(AppComponents.getInstance().getPrefs().getDesktopCurrentPosition());
        }
    }

    /**
     * On a restore that carries the flag written in onSaveInstanceState, and with the config
     * switch on, the instance finishes at once and tells onCreate to skip all setup. The flag is
     * written only on ROMs where RomUtils.isMiui returns true.
     */
    private boolean handleMiuiBugRestart(Bundle savedInstanceState) {
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("is_miui_bug", false)
                && LauncherConfig.miuiBugRestartEnabled) {
            miuiBugFinish = true;
            finish();
            return true;
        }
        return false;
    }

    /**
     * The page indicator must be linked before pages are populated so it can follow them.
     */
    private void setupViews() {
        getDock().setHome(this);
        getDesktop().setPageIndicator(getPageIndicator());
        addMenuLayout = new AddMenuLayout(this);
        // The bar over the desktop that tells of new notifications of hidden apps.
        this.<DesktopNotifyWidget>findViewById(R.id.notifyWidget).observeMessages(this);
    }

    /**
     * Loads the desktop pages and the dock through two callbacks and tells the ad manager when
     * each part is ready. pagePosition is the page that populate receives. The first desktop load
     * also starts the page flip after one second.
     */
    private void loadDesktopData(int pagePosition) {
        adManager.startLoading();
        AppComponents.getInstance().getThemeProvider().loadLayout( items -> {
                    getDesktop().populate((List<List<LauncherItem>>) items, pagePosition);
                    adManager.onDesktopLoaded();
                    if (!appsLoaded) {
                        appsLoaded = true;
                        flipDesktopPages(1000);
                    }

                }, dockItems -> {
                    getDock().bindItems((List<LauncherItem>) dockItems);
                    adManager.onDockLoaded();
                    if (!desktopLoaded) {
                        desktopLoaded = true;
                    }
                }
        );

        if (notifyObserverAdded) {
            return;
        }
        // Per-package notification counts are summed on a worker thread and sent as a sticky
        // event, so widgets that subscribe later still get the latest map. For example, two rows
        // for one package with counts 2 and 3 produce a map entry of 5 for that package.
        notifyObserverAdded = true;
        InnerDatabase.Companion.getInstance(this).getHideNotificationDao()
                .getAllLiveData().observe(this, hideNotificationBeans -> {
                    ThreadPools.threadPool.execute(() -> {
                        HashMap<String,Integer> tempMap = new HashMap<>();
                        for (HideNotificationBean temp : hideNotificationBeans){
                            if(tempMap.containsKey(temp.getPackageName())){
                                tempMap.put(temp.getPackageName(), tempMap.get(temp.getPackageName()) + temp.getCount());
                            }else{
                                tempMap.put(temp.getPackageName(), temp.getCount());
                            }
                        }
                        SharedFlowBus.INSTANCE
                                .getStickyFlow(PkgCountEvent.class).tryEmit(new PkgCountEvent(tempMap));
                    });
                });
    }

    /**
     * A task id of 0 means no launcher task is recorded, so a new instance is started. Otherwise
     * the existing task is moved to the front after its home page is restored and its ad prepared.
     * When the ad dialog closes, the page flip runs and onAdClosed follows 1.5 s later. Any
     * exception falls back to starting a new launcher.
     */
    public static void bringLauncherToFront(Activity activity) {
        int taskID = VelreVelApplication.getLauncherTaskId();
        if(taskID == 0) {
            startLauncher(activity);
            return;
        }
        try {
            holder.restoreHomePage();
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.moveTaskToFront(taskID, ActivityManager.MOVE_TASK_NO_USER_ACTION);
            // The launcher is read again after restoreHomePage and may be null, so every use below
            // checks for null.
            LauncherActivity launcher = holder.getActivity();
            if (launcher != null) {
                launcher.returnedToLauncher = true;
            }
            initServices();
            if (!Logger3.canShowAds(VelreVelApplication.appContext)) {
                AppOpenDialog.Companion.showAppOpen(dialog -> {}, () -> {
                    if (launcher != null) {
                        launcher.flipDesktopPages(1000);
                        launcher.getDesktop().postDelayed(launcher::onAdClosed, 1500);
                    }
                    return null;
                });
                if (!AppCleanup.INSTANCE.isVipSupported()) {
                    showAd(activity);
                }
            }
        } catch (Exception e) {
            startLauncher(activity);
        }
    }

    /**
     * Skips the request if an app-open dialog is already up, so two dialogs are never stacked.
     * When the dialog shows, the sub-view under it is hidden; when it closes, the page flip runs
     * at once and onAdClosed 1.5 s later.
     */
    private void maybeShowAd() {
        if (AppOpenDialog.Companion.isDialogShowing()) {
            return;
        }
        AppOpenDialog.Companion.showAppOpen(
                dialog -> binding.appOpenSub.setVisibility(View.GONE),
                () -> {
                    flipDesktopPages(1000);
                    getDesktop().postDelayed((this::onAdClosed), 1500);
                    return null;
                }
        );
    }

    /**
     * If the topmost created activity is a live TorneDorActivity, it restores its state after an
     * ad closes.
     */
    private void refreshTorneDorActivity() {
        Activity topActivity = VelreVelApplication.getTopCreatedActivity().get();
        if (ContextStateUtil.isActivityAlive(topActivity)
                && topActivity instanceof TorneDorActivity) {
            ((TorneDorActivity) topActivity).restoreState();
        }
    }

    /**
     * The quick-add menu is removed from the root frame while paused and added back in onResume2.
     */
    @Override
    public void onPause2() {
        getContentContainer().removeView(addMenuLayout);
    }

    @Override
    public void onResume2() {
        // The parent check stops the same view from being added twice, which Android rejects for a
        // view that already has a parent.
        if (addMenuLayout != null && addMenuLayout.getParent() == null) {
            getContentContainer().addView(addMenuLayout);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is passed to the swipe detector before normal dispatch, so gestures are seen
        // even when a child view consumes the event.
        SwipeGestureDetector.INSTANCE.onTouchEvent(event, mContext);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onViewReady() {
        // Lays content out under a transparent status bar; the inset color set in applyThemeColors
        // then fills the spacer behind it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public FrameLayout getContentContainer() {
        return binding.rootFrame;
    }

    @Override
    public boolean isEdgeToEdgeEnabled() {
        return false;
    }

    public Desktop getDesktop() {
        return binding.desktop;
    }

    public Dock getDock() {
        return binding.dock;
    }

    public ItemOptionView getItemOptionView() {
        return binding.itemOption;
    }

    public GroupPopupView getGroupPopup() {
        return binding.groupPopup;
    }

    /**
     * The indicator fades in only when the prefs allow it and visible is true; in every other case
     * it fades out over 100 ms.
     */
    public void setPageIndicatorVisible(boolean visible) {
        if (AppComponents.getInstance().getPrefs().isPositionIndicatorShown() && visible) {
            ViewUtils2.fadeInShow(100L, getPageIndicator());
        } else {
            ViewUtils2.fadeOutHide(100L, getPageIndicator());
        }
    }

    /**
     * When the dock is enabled and visible is true it fades in. When it is enabled and visible is
     * false it fades out with the invisible variant. When the dock is disabled it fades out with
     * the hide variant, whatever visible says.
     */
    public void setDockVisible(boolean visible) {
        LauncherPreferences2 prefs = AppComponents.getInstance().getPrefs();

        if (prefs.isDockEnabled() && visible) {
            ViewUtils2.fadeInShow(100L, getDock());
        } else if (prefs.isDockEnabled()) {
            ViewUtils2.fadeOutInvisible(100L, getDock());
        } else {
            ViewUtils2.fadeOutHide(100L, getDock());
        }
    }

    public void refreshBarVisibility() {
        setDockVisible(true);
        setPageIndicatorVisible(true);
    }

    public LauncherItem getAppInfo() {
        return appInfo;
    }

    /**
     * Reads the colors from the prefs on each call, so calling it again after the prefs change
     * updates the desktop, the dock and the status strip.
     */
    public void applyThemeColors() {
        refreshBarVisibility();
        LauncherPreferences2 prefs = AppComponents.getInstance().getPrefs();
        getDesktop().setBackgroundColor(prefs.getDesktopBackgroundColor());
        getDock().setBackgroundColor(prefs.getDockBackgroundColor());
        getStatusBarSpacer().setBackgroundColor(prefs.getDesktopInsetColor());
    }

    /**
     * Runs after an app-open dialog closes. It refreshes the ad, flips the pages after 200 ms if
     * the flip conditions hold, restores the hidden-apps screen if it is on top, and clears the
     * ad-showing flag so onResume may refresh ads again.
     */
    public void onAdClosed() {
        AppLogger.debugMessage("Qin onAdLoadingClose");
        adManager.refreshAd(true, true);
        flipDesktopPages(200);
        refreshTorneDorActivity();
        AppOpenDialog.Companion.setAdShowing(false);
    }

    /**
     * Removes one app from the hidden list, wrapped in a single-item list. Success and failure run
     * the same steps: close the group popup and any open popup, send the launcher broadcast
     * limited to this package, track a page view and reload the current page, so the screen
     * refreshes whatever the result.
     */
    private void unhideApp(LauncherItem app) {
        AppHiddenBean bean = new AppHiddenBean(app.getLabel(), app.getPackageName(), app.getPackageIntent(), 0, true);
        List<AppHiddenBean> list = new ArrayList<>();
        list.add(bean);
        AppComponents.getInstance().getThemeProvider().removeHiddenApps(list, new LauncherItemManager.ActionCallback() {
            @Override
            public void onSuccess() {
                if (getGroupPopup().isPopupOpen()) {
                    getGroupPopup().onPopupClick();
                }
                dismissPopup();

                Intent launcherIntent = LauncherReceiver.createIntent(VelreVelApplication.appContext);
                ContextStateUtil.setPackageForContext(launcherIntent, VelreVelApplication.appContext);
                VelreVelApplication.appContext.sendBroadcast(launcherIntent);

                TorneDorTracker.INSTANCE.trackLauncherPv();
                reloadCurrentPage();
            }

            @Override
            public void onFailure() {
                if (getGroupPopup().isPopupOpen()) {
                    getGroupPopup().onPopupClick();
                }
                dismissPopup();

                Intent launcherIntent = LauncherReceiver.createIntent(VelreVelApplication.appContext);
                ContextStateUtil.setPackageForContext(launcherIntent, VelreVelApplication.appContext);
                VelreVelApplication.appContext.sendBroadcast(launcherIntent);

                TorneDorTracker.INSTANCE.trackLauncherPv();
                reloadCurrentPage();
            }
        });
    }

    /**
     * Logs an app open and a reset event; it runs on creation, on a new intent and when an
     * existing task is brought to the front.
     */
    private static void initServices() {
        new AppOpenReporter().logAppOpen();
        new CalculatorEventTracker().trackResetFromVelreVel();
    }

    /**
     * Overlays are reset only after the start call returns; if it throws, the error is logged, a
     * toast is shown and the overlays stay open.
     */
    public void startActivityWithAnimation(Context context, Intent intent, View view) {
        try {
            safedk_Context_startActivity_0c4df6808b5c0cfc92f23c850e40a674(context, intent, makeTransitionBundle(view));
            resetOverlays();
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.showShortResourceToast(R.string.toast_app_open_failed);
        }
    }

    /**
     * Reloads the layout but keeps the page the user is on.
     */
    public void reloadCurrentPage() {
        loadDesktopData(getDesktop().getCurrentItem());
    }

    public void setPendingHomeReset(boolean pending) {
        pendingHomeReset = pending;
    }

    /**
     * Returns true if a popup was open and has been closed, which lets onBackPressed consume the
     * back press for it.
     */
    public boolean dismissPopup() {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the uninstall request started from the uninstall popup
        if (requestCode == 289) {
            // The pending app is cleared only once its package is gone. If the user cancels the
            // uninstall, it stays set until the next request replaces it.
            if (pendingUninstallApp != null) {
                if (!ConnectivityUtil.INSTANCE.isPackageInstalled(pendingUninstallApp.getPackageName())) {
                    unhideApp(pendingUninstallApp);
                    HideMoreReporter.INSTANCE.reportUninstallSuccess(pendingUninstallApp.getPackageName());
                    HideMorePrefs.INSTANCE.clearHideMore(pendingUninstallApp.getPackageName());
                    pendingUninstallApp = null;
                }
            }
        }
    }

    /**
     * A new intent to the running instance counts as entering the screen, so the ad is prepared
     * and the ad flow is checked as in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        adManager.prepareAd();
        initServices();
        showAdIfNeeded(true);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the ad manager blocks input. Otherwise each press closes
        // one layer in turn: the quick-add menu, the open popup, then the group popup.
        if (adManager.isAdBlocking()) {
            return;
        }
        if (addMenuLayout.isOpen()) {
            addMenuLayout.close();
        } else {
            if (!dismissPopup()) {
                if (getGroupPopup().isPopupOpen()) {
                    getGroupPopup().onPopupClick();
                } else {
                    AnalyticsManager.INSTANCE.sendEventSimple("app_back_pressed");
                    // With no layer open, the task moves to the back instead of finishing, so the
                    // launcher instance stays alive for bringLauncherToFront; the Lottie animation
                    // cache is cleared to free memory.
                    moveTaskToBack(true);
                    LottieCompositionFactory.clearCache(VelreVelApplication.appContext);
                }
            }
        }
    }

    @Override
    protected ActivityLauncherBinding createBinding() {
        return ActivityLauncherBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onStop() {
        // Reports to LauncherUtils that the launcher is no longer visible; onPause reports the
        // same state with false.
        LauncherUtils.updateState(this, true);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The instance is registered before super.onCreate so static callers reach it even if
        // setup below is skipped.
        startTime = System.currentTimeMillis();
        holder.setActivity(this);
        super.onCreate(savedInstanceState);
        configureEdgeToEdge();
        binding.clNotiGuide.getRoot().setVisibility(View.GONE);
        // A restored instance that finishes here skips all setup, so onDestroy must not touch what
        // init and the listener registration would create.
        if (handleMiuiBugRestart(savedInstanceState)) {
            return;
        }
        init();
        adManager.prepareAd();
        LauncherActivity.initServices();
        cloudBackupListener = new CloudBackupListener();
        DriveManager.INSTANCE.addListener(cloudBackupListener);

        // A cold start from startLauncher or startLauncherNewTask arrives with adPending true and
        // so counts as entering.
        showAdIfNeeded(ActivityHolder.adPending);

        loadHotWordsIfEnabled();
    }

    /**
     * Keeps the corner badge of the cloud-backup shortcut in step with backup progress.
     * backupState holds the last badge shown, so repeated callbacks in the same state do not
     * decode the bitmap or redraw again.
     */
    private class CloudBackupListener implements ProgressListener2 {
        private int backupState = DriveManager.State.NO_BACKUP.value();

        /**
         * Returns null when the shortcut is not on the desktop or is not an AppItemView; each
         * callback then does nothing.
         */
        private AppItemView getCloudBackupView() {
            View childAt = getDesktop().findShortcutView(LauncherShortcut.Shortcut.CLOUD_BACKUP);
            if (childAt instanceof AppItemView) {
                return (AppItemView) childAt;
            }
            return null;
        }

        @Override
        public void onProgressChanged(int backupProcess) {
            AppItemView view = getCloudBackupView();
            if (view != null && backupState != DriveManager.State.BACKUP_FAIL.value()) {
                view.setIconCorner(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_cloud_corner_fail));
                view.invalidate();
                backupState = DriveManager.State.BACKUP_FAIL.value();
            }
        }

        @Override
        public void onRangeChanged(int backupProcess, int allProcess) {
            AppItemView view = getCloudBackupView();
            if (view != null && backupState != DriveManager.State.BACKUP_ING.value()) {
                view.setIconCorner(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_cloud_corner_ing));
                view.invalidate();
                backupState = DriveManager.State.BACKUP_ING.value();
            }
        }

        @Override
        public void onPlayingChanged(boolean play) {
            AppItemView view = getCloudBackupView();
            if (view != null && backupState != DriveManager.State.BACKUP_ING.value()) {
                view.setIconCorner(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_cloud_corner_ing));
                view.invalidate();
                backupState = DriveManager.State.BACKUP_ING.value();
            }
        }

        @Override
        public void onCompleted() {
            AppItemView view = getCloudBackupView();
            if (view != null && backupState != DriveManager.State.BACKUP_SUCCESS.value()) {
                view.setIconCorner(null);
                view.invalidate();
                backupState = DriveManager.State.BACKUP_SUCCESS.value();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.debugMessage("Qin launcher onResume");
        // A reload runs only on a later resume and only when more than 2000 ms have passed since
        // onCreate; for example a resume at 1500 ms is skipped and one at 5000 ms reloads. This
        // keeps an early resume from repeating the first load.
        if (resumed && (System.currentTimeMillis() - startTime) > 2000) {
            reloadCurrentPage();
        }
        if (!ContextStateUtil.shouldLock(this)) {
            ContextStateUtil.setNeedLock(this, true);
        }
        resumed = true;
        resetOverlays();
        adManager.onResumeAd();
        if (Logger3.canShowAds(this)) {
            Logger3.resetFirstRunFlag();
        }
        AppLogger.debugMessage("Qin launcher onResume isNeedShowAd: " + AppOpenDialog.Companion.getAdShowing());
        // While an app-open ad is showing the refresh is skipped; onAdClosed refreshes once the ad
        // closes. The second argument is true after a return through bringLauncherToFront or while
        // an entry ad is still pending.
        if (!AppOpenDialog.Companion.getAdShowing()) {
            adManager.refreshAd(false, returnedToLauncher || ActivityHolder.adPending);
        }
        LauncherUtils.onResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here limits it to the single resume that follows bringLauncherToFront.
        returnedToLauncher = false;
        dismissPopup();
        LauncherUtils.updateState(this, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the flag that handleMiuiBugRestart reads when the activity is rebuilt from this
        // state.
        if (RomUtils.isMiui()) {
            outState.putBoolean("is_miui_bug", true);
        }
    }

    @Override
    protected void onDestroy() {
        GuideManager.INSTANCE.clear();
        LottieCompositionFactory.clearCache(this);
        AdCacheManager3.getInstance().clearAll();
        if (AppOpenDialog.Companion.isDialogShowing()) {
            AppOpenDialog.Companion.dismissCurrent();
        }
        if (miuiBugFinish) {
            super.onDestroy();
        } else {
            // The holder is cleared only if it still points to this instance, so a newer launcher
            // that registered itself first stays reachable.
            if (holder.getActivity() == this) {
                holder.clear();
            }
            if (cloudBackupListener != null)
                DriveManager.INSTANCE.removeListener(cloudBackupListener);
            super.onDestroy();
        }
    }

    /**
     * Toggles the quick-add menu around the given view, and does nothing before setupViews has
     * created it.
     */
    public void showAddMenu(View view) {
        if (addMenuLayout == null) {
            return;
        }
        if (addMenuLayout.isOpen()) {
            addMenuLayout.close();
        } else {
            addMenuLayout.open(view);
        }
    }

    /**
     * Any earlier popup is closed first so the popupMenu field never loses track of one that is
     * still showing.
     */
    public void showHiddenAppMenu(View view, LauncherItem app) {
        dismissPopup();
        AnalyticsManager.INSTANCE.sendEventSimple("l_click_disable_hidden_app");
        popupMenu = new RemoveAppPopup(mContext);
        popupMenu.setClickListener(v -> {
            HashMap<String, String> extras = new HashMap<>();
            extras.put("from", "press");
            AnalyticsManager.INSTANCE.sendEventNoFlag("delete_disable_hidden_app", extras);
            unhideApp(app);
        });
        popupMenu.setOnDismissListener(() -> popupMenu = null);
        popupMenu.showFor(view, app);
    }

    public void onUnhideAppClick(LauncherItem app) {
        AnalyticsManager.INSTANCE.sendEventSimple("click_disable_hidden_app");
        TorneDorActivity.Companion.start(mContext, "PAGE_HIDDEN_APPS", "app_item_click", app);
        resetOverlays();
    }

    /**
     * Request code 289 is matched in onActivityResult to handle the result of this uninstall
     * request.
     */
    public void showUninstallMenu(View view, LauncherItem app) {
        popupMenu = new RemoveAppPopup(this);
        popupMenu.setIconRes(R.mipmap.ic_uninstall_app);
        popupMenu.setTextRes(R.string.uninstall_app);
        popupMenu.setTintColor(R.color.c_4d4d4d);
        popupMenu.setClickListener(v -> {
            Uri packageUri = Uri.parse("package:" + app.getPackageName());
            Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
            safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(this, intent, 289);
            pendingUninstallApp = app;
        });
        popupMenu.setOnDismissListener(() -> popupMenu = null);
        popupMenu.showFor(view, app);
    }

    /**
     * Starts the launcher in the caller's task and marks the entry so the new or reused instance
     * shows the app-open flow.
     */
    public static void startLauncher(Context context) {
        ActivityHolder.adPending = true;
        Intent launchIntent = new Intent(context, LauncherActivity.class);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, launchIntent);
    }

    /**
     * NEW_TASK with CLEAR_TASK starts the launcher in a fresh task and removes any activities left
     * in the old one.
     */
    public static void startLauncherNewTask(Context context) {
        ActivityHolder.adPending = true;
        Intent launchIntent = new Intent(context, LauncherActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, launchIntent);
    }

    /**
     * Logs the call and starts the activity for a result, or returns without doing anything if the
     * intent is null.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if(intent == null)
            return;
        componentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Logs the call and starts the activity with the option bundle, or returns without doing
     * anything if the intent is null; a null bundle starts it with no animation.
     */
    public static void safedk_Context_startActivity_0c4df6808b5c0cfc92f23c850e40a674(Context context, Intent intent, Bundle bundle) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V");
        if(intent == null)
            return;
        context.startActivity(intent, bundle);
    }

    /**
     * Logs the call and starts the activity, or returns without doing anything if the intent is
     * null.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)
            return;
        context.startActivity(intent);
    }
}
