/*
 * Runs a background app scan, then swaps fragments in R.id.toolkit_container once at least 3
 * seconds have passed since the scan began. startScan records the start time and hands a ScanTask
 * to the background executor; the task scans running apps and, on the main thread, stores the
 * results and schedules showConfirmOrToolkit. That method shows either the host's confirm fragment
 * or its current fragment with the app count. The same presenter styles the toolbar and loads and
 * shows an interstitial ad unless VIP is supported. mainHandler, scanStartTime and pendingShowTask
 * are shared between these paths, and release ends them all.
 */
package com.file.explorer.boost.ui;

import galbetor.AdCloseHandler;
import galbetor.AppInfo;
import galbetor.BoostScanner;
import galbetor.BoostSession;
import galbetor.EmptyAdListener;
import galbetor.FunctionUtils;
import galbetor.InterstitialAdActivity;
import galbetor.StartupTracker;
import galbetor.VipSupportKt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.renrafen.velrevel.base.model.utils.BackgroundExecutor;
import com.file.explorer.clean.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ToolkitPresenter {
    /**
     * Every delayed show runs through this main-looper handler, so
     * removeCallbacksAndMessages(null) cancels all of them at once.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context appContext;
    private ToolkitHost host;
    /**
     * Set by startScan and read by ScanTask and scheduleDelayedShow to measure the minimum display
     * time.
     */
    long scanStartTime = 0;
    private ScanTask scanTask;
    private List<AppInfo> scannedItems;
    private InterstitialAdActivity adHelper;
    /**
     * Stays null until a scan result has been delivered on the main thread; scheduleDelayedShow
     * posts whatever it holds.
     */
    private Runnable pendingShowTask;
    /**
     * Once true, later shows skip the confirm screen, so it appears at most once per presenter.
     */
    boolean confirmShown = false;


    public ToolkitPresenter(ToolkitHost host){
        this.host = host;
        // Only the application context is kept, so ScanTask never holds an Activity.
        appContext = host.getActivity().getApplicationContext();
    }

    /**
     * The count is written only into existing arguments; a fragment without arguments gets no
     * "app_counts".
     */
    private void showToolkitFragment(int appCount) {
        BoostSession.getInstance().cleanStarted = true;
        Bundle arguments = host.getCurrentFragment().getArguments();
        if (arguments != null) {
            arguments.putInt("app_counts", appCount);
            host.getCurrentFragment().setArguments(arguments);
        }
        host.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.toolkit_container, host.getCurrentFragment(), "toolkit").commitAllowingStateLoss();
    }

    private void showConfirmOrToolkit(List<AppInfo> list) {
        // The delayed show can fire after the screen has closed, so no transaction is attempted
        // then.
        if (!host.getActivity().isFinishing() && !host.getActivity().isDestroyed()) {
            trackEvent(host.getFunction());
            // Example: 5 apps, first time, needsConfirm true leads to the confirm fragment; 0
            // apps, or a repeat visit, goes straight to the toolkit with count 0 or the list size.
            if (confirmShown) {
                showToolkitFragment(list.size());
            } else if (list.size() <= 0 ) {
                showToolkitFragment(list.size());
            } else if (!host.needsConfirm() && !FunctionUtils.isRealFunction(appContext)) {
                showToolkitFragment(list.size());
            } else {
                // The list must be handed over before the fragment is attached.
                host.getConfirmFragment().setAppList(list);
                host.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.toolkit_container, host.getConfirmFragment(), "confirmFragment").commitAllowingStateLoss();
                confirmShown = true;
            }
        }
    }

    private void trackEvent(String event) {

    }


    public List<AppInfo> getScannedItems() {
        return scannedItems;
    }

    // Time still to wait so that the scanning screen stays visible for at least 3 seconds
    public long remainingMinDelay(long startTime, String function) {
        // Example: started 1200 ms ago gives 1800 ms to wait; 3500 ms ago gives 0.
        long jCurrentTimeMillis = System.currentTimeMillis() - startTime;
        return jCurrentTimeMillis < 3000 ? 3000 - jCurrentTimeMillis : 0;
    }

    public void setupToolbar() {
        if (host == null) {
            return;
        }
        // Tints the back arrow black before the toolbar becomes the action bar.
        applyToolbarTheme(true);
        Toolbar toolbar = host.getToolbar();
        AppCompatActivity activity = host.getActivity();
        activity.setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setTitle(host.getToolbarTitle());
            toolbar.setTitleTextColor(Color.BLACK);
            toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
        }
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
        // A white status bar matches the black title and icon set above.
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }

    public void startScan(Context context) {
        // Timestamp is taken before submission so the 3-second minimum counts from the scan start.
        scanStartTime = System.currentTimeMillis();
        // Each call replaces the stored task; release cancels only the stored one.
        scanTask = new ScanTask(this);
        BackgroundExecutor.executor.execute(scanTask);
    }

    public void loadInterstitialAd(Context context) {
        // With VIP support adHelper stays null, so tryShowInterstitial then returns false.
        if (VipSupportKt.isVipSupported()) {
            return;
        }
        adHelper = new InterstitialAdActivity();
        adHelper.setAdListener(new EmptyAdListener() {
            @Override
            public void onAdClose() {
                super.onAdClose();
                Context context2 = context;
                // Only a context implementing AdCloseHandler is told to close the confirm
                // fragment.
                if (context2 instanceof AdCloseHandler) {
                    ((AdCloseHandler) context2).closeConfirmFragment();
                }
            }
        });
        // Precondition: context must be an Activity, otherwise this cast throws.
        adHelper.loadAd((Activity) context);
    }

    public void release() {
        // With host null, a scan result that arrives later is stored but no show is scheduled.
        host = null;
        if (scanTask != null) {
            scanTask.cancel();
            scanTask = null;
        }
        if (adHelper != null) {
            adHelper.destroy3();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * This also drops a scan result that was posted but has not yet been handled.
     */
    public void cancelPendingShow() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void scheduleDelayedShow() {
        // Same 3-second arithmetic as remainingMinDelay; if more than 3 s have elapsed, the show
        // runs immediately.
        long remaining = System.currentTimeMillis() - scanStartTime;
        mainHandler.postDelayed(pendingShowTask, remaining < 3000 ? 3000 - remaining : 0);
    }

    public void applyToolbarTheme(boolean toBlack) {
        if (host == null) {
            return;
        }
        Activity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        Drawable drawable = ResourcesCompat.getDrawable(
                activity.getResources(), R.drawable.abc_ic_ab_back_material, null);
        // SRC_ATOP recolors the arrow's opaque pixels with the chosen color.
        if (toBlack) {
            drawable.setColorFilter(host.getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.setColorFilter(host.getActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
        Toolbar toolbar = host.getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationIcon(drawable);
            toolbar.setTitleTextColor(toBlack ? Color.BLACK : Color.WHITE);
        }
    }

    public boolean tryShowInterstitial(Activity activity) {
        // True only once the activity has been attached to a loaded, showable ad.
        if (VipSupportKt.isVipSupported() || adHelper == null || !adHelper.canShowAd(activity)) {
            return false;
        }
        adHelper.attachActivity(activity);
        return true;
    }

    /**
     * Static with a weak reference, so queued background work does not keep the presenter alive.
     */
    private static class ScanTask implements Runnable {
        private final Context context;
        private final WeakReference<ToolkitPresenter> presenterRef;
        /**
         * Checked only after scanning completes; cancel never interrupts the scan itself.
         */
        private final AtomicBoolean active = new AtomicBoolean(true);

        public ScanTask(ToolkitPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
            context = presenter.appContext;
        }

        public void cancel() {
            active.set(false);
        }

        @Override
        public void run() {
            // Runs on the executor thread; the main thread is touched only through the post below.
            List scannedItems = BoostScanner.scanRunningApps(context.getApplicationContext());
            if (!active.get()) {
                return;
            }
            ToolkitPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            // Elapsed scan time and item count are logged before the result is delivered.
            StartupTracker.logScanFinished(System.currentTimeMillis() - presenter.scanStartTime, scannedItems.size());
            presenter.mainHandler.post(() -> {
                // Fields are assigned on the main thread, where showConfirmOrToolkit and
                // scheduleDelayedShow read them.
                presenter.pendingShowTask = () -> presenter.showConfirmOrToolkit(scannedItems);
                presenter.scannedItems = scannedItems;
                if (presenter.host != null) {
                    presenter.mainHandler.postDelayed(
                            presenter.pendingShowTask,
                            presenter.remainingMinDelay(presenter.scanStartTime, presenter.host.getFunction()));
                }

            });
        }
    }
}
