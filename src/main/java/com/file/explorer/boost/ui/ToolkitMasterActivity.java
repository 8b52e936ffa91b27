/*
 * Hosts the phone-boost flow: a one-second splash (skipped when opened from a result card), then a
 * scanning screen while ToolkitPresenter scans, then the boost content screen, or a held result
 * state in real-function mode. Setup has a fixed order: intent arguments are read, the presenter
 * is built, and only then does onLoadComplete create the fragments and start the scan, because the
 * scan callback reads contentFragment. Back presses go through a PersuadeDialog at most once per
 * activity, and registered ToolkitStateListeners hear when that dialog leaves or returns to the
 * flow. Interstitial requests and scanned data are passed to the presenter.
 */
package com.file.explorer.boost.ui;

import galbetor.AdCloseHandler;
import galbetor.AppInfo;
import galbetor.BoostSession;
import galbetor.FeaturePrefs;
import galbetor.FunctionUtils;
import galbetor.ReportConfig;
import galbetor.StartupTracker;
import galbetor.StatsReporter;
import galbetor.ToolkitNavigator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.renrafen.velrevel.base.model.compoment.ContentHost;
import com.file.explorer.clean.R;
import com.file.explorer.clean.databinding.ActivityToolkitBinding;
import com.file.explorer.clean.widget.PersuadeDialog;

import java.util.ArrayList;
import java.util.List;

public class ToolkitMasterActivity extends BaseSuperActivity<ActivityToolkitBinding> implements
        BoostConfirmFragment.BoostListener, ToolkitHost, ToolkitNavigator, ContentHost, AdCloseHandler {
    /** Set when the scan finished in real-function mode; back presses are then ignored. */
    private boolean resultPending = false;

    /**
     * Built in onCreate before any path can reach onLoadComplete; onDestroy calls release on it
     * without a null check.
     */
    private ToolkitPresenter presenter;
    /**
     * Null until setupConfirmFlow runs, so onConfirm is a no-op during the splash.
     */
    private BoostConfirmFragment confirmFragment;
    /**
     * Read from the intent, then always overwritten in setupConfirmFlow with the phone-boost
     * string; getToolbarTitle returns it.
     */
    String title;
    /**
     * The BoostCleanFragment shown after a non-real-function scan; its arguments carry title,
     * real_function and later app_counts, container_id and fragment_tag.
     */
    private Fragment contentFragment;
    private boolean realFunction;
    /**
     * Never empty after readIntentArgs, which falls back to "BOOST"; it is given to both fragments
     * and to the back dialog.
     */
    String function;
    private Toolbar toolbar;
    /**
     * Set by finish() so a splash timer that ends afterwards does not build the flow.
     */
    private boolean finished;
    private boolean needConfirm = true;
    /**
     * Once true, every later back press goes straight to the default handling, so the dialog
     * appears at most once even after resetFlow.
     */
    private boolean backPressHandled = false;
    /**
     * Used only as a one-second timer: its end callback triggers onLoadComplete.
     */
    private ValueAnimator animator = null;
    private List<ToolkitStateListener> listeners = new ArrayList<>();

    /**
     * Called with true when the back dialog opens outside the confirm screen and with false when
     * that dialog is dismissed.
     */
    public interface ToolkitStateListener {
        void onFlowStateChanged(boolean isAtRoot);
    }

    /**
     * No duplicate check, so a listener added twice is notified twice.
     */
    public void addListener(ToolkitStateListener listener) {
        listeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public void removeListener(ToolkitStateListener listener) {
        listeners.remove(listener);
    }


    @NonNull
    @Override
    protected ActivityToolkitBinding createBinding() {
        return ActivityToolkitBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Checked before resultPending, so once the dialog has been used even a pending result no
        // longer blocks back.
        if(backPressHandled) {
            super.onBackPressed();
            return;
        }

        if (resultPending) {
            return;
        }

        // A fragment placed directly in the window content area handles back itself, ahead of the
        // dialog.
        if(getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            super.onBackPressed();
            return;
        }

        // Marked before the dialog is shown, so a second press while it is open, or after it
        // closes, takes the default path.
        backPressHandled = true;

        PersuadeDialog dialog = new PersuadeDialog(ToolkitMasterActivity.this);
        dialog.setType(function);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.toolkit_container);
        // On the confirm screen, confirming starts the boost in that fragment and cancelling
        // leaves the activity.
        if (fragment instanceof BoostConfirmFragment) {
            dialog.setMode(1);
            dialog.setConfirmListener(((BoostConfirmFragment) fragment)::startBoost);
            dialog.setCancelListener(this::finish);

        } else {
            // Elsewhere, confirming leaves; dismissing calls resetFlow, which undoes the
            // cancelPendingShow and the true notification made here.
            dialog.setMode(0);
            dialog.setConfirmListener(this::finish);
            dialog.setDismissListener(() -> resetFlow());
            presenter.cancelPendingShow();
            for (ToolkitStateListener listener : listeners) {
                listener.onFlowStateChanged(true);
            }

        }
        dialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init must come before the get and put below.
        FeaturePrefs.init(this);
        // The first-boost event is sent once: the flag is stored as false straight after.
        if (((Boolean) FeaturePrefs.get("is_first_boost", Boolean.TRUE)).booleanValue()) {
            StartupTracker.trackFirstBoost();
            FeaturePrefs.put("is_first_boost", Boolean.FALSE);
        }
        StartupTracker.trackBoostOpen();
        // Must run before anything reads function, title or needConfirm.
        readIntentArgs(savedInstanceState);

        toolbar = binding.toolbar;
        boolean fromResultCard = getIntent().getBooleanExtra("param_from_result_card", false);
        // Created before either branch below, because the result-card branch calls onLoadComplete
        // at once and that uses the presenter.
        presenter = new ToolkitPresenter(this);

        if (!fromResultCard) {
            String featureName = getResources().getString(R.string.app_card_phone_boost);
            String splashText = getResources().getString(R.string.by_velrevel, featureName);
            binding.splashDesc.setText(splashText);
            // Animates 0 to 1 over 1000 ms only to delay onLoadComplete while the splash text is
            // visible.
            animator = ValueAnimator.ofInt(0, 1).setDuration(1000);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onLoadComplete();
                }
            });
            animator.start();
        } else {
            onLoadComplete();
        }

        StatsReporter.Companion.attach(this, ReportConfig.Defaults.create());
    }

    @Override
    protected void onDestroy() {
        // ValueAnimator.cancel also calls onAnimationEnd, which reaches onLoadComplete.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        presenter.release();
        super.onDestroy();
    }

    private void readIntentArgs(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();

        // Intent extras win; saved state is read only when there is no intent, and either way a
        // missing need_confirm means true.
        if (intent != null) {
            function = intent.getStringExtra("function");
            title = intent.getStringExtra("title");
            needConfirm = intent.getBooleanExtra("need_confirm", true);
        } else if (savedInstanceState != null) {
            function = savedInstanceState.getString("function");
            title = savedInstanceState.getString("title");
            needConfirm = savedInstanceState.getBoolean("need_confirm", true);
        }

        // Covers both a null and an empty "function" extra.
        if (TextUtils.isEmpty(function)) {
            function = "BOOST";
        }
    }

    private void onLoadComplete() {
        // finished catches finish() during the splash; isDestroyed and isFinishing catch a closed
        // or closing window.
        if (finished) {
            return;
        }

        if (isDestroyed() || isFinishing()) {
            return;
        }
        binding.splashBg.setVisibility(View.GONE);
        setupConfirmFlow();

        // Runs after setupConfirmFlow has set title, which getToolbarTitle returns.
        presenter.setupToolbar();
    }

    private void setupConfirmFlow() {
        // The scanning screen is shown first and stays until onScanComplete swaps in the content
        // screen.
        showScanningFragment();

        if (TextUtils.isEmpty(function)) {
            function = "BOOST";
        }

        String safeFunction = function;

        // Every function ends up on the boost screens.
        switch (safeFunction.hashCode()) {
            case 63384451:
                if (safeFunction.equals("BOOST")) {
                }
                break;
        }

        title = getString(R.string.app_card_phone_boost);
        contentFragment = new BoostCleanFragment();
        realFunction = FunctionUtils.isRealFunction(this);
        confirmFragment = BoostConfirmFragment.newInstance(function);
        confirmFragment.setListener(this);

        // The same title and mode flag are stored in the content fragment's arguments for it to
        // read once shown.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("real_function", realFunction);
        contentFragment.setArguments(args);

        // Started last, after contentFragment and confirmFragment exist, because onScanComplete
        // reads contentFragment's arguments.
        presenter.startScan(this);
    }

    private void showScanningFragment() {
        showFragment(BoostScanningFragment.newInstance(function), false);
    }

    @Override
    public boolean isTranslucentEnabled() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so a later timer callback finds it and stops in onLoadComplete.
        finished = true;
    }

    @Override
    public String getToolbarTitle() {
        return title;
    }

    @Override
    public void onConfirm() {
        if (confirmFragment != null) {
            confirmFragment.dispatchBoost();
        }
    }

    /** The interstitial shown from the confirm screen has closed, so the boost goes on. */
    @Override
    public void closeConfirmFragment() {
        onConfirm();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public boolean isAdReady() {
        // The answer comes from the presenter's tryShowInterstitial with this activity, not from a
        // stored flag.
        return presenter.tryShowInterstitial(this);
    }

    @Override
    public void loadAd() {
        presenter.loadInterstitialAd(this);
    }

    @Override
    public Fragment getCurrentFragment() {
        return contentFragment;
    }

    public List<AppInfo> getRunningApps() {
        // Null before onCreate has built the presenter; otherwise the presenter's scanned list.
        if (presenter == null) {
            return null;
        }
        return presenter.getScannedItems();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public BoostConfirmFragment getConfirmFragment() {
        return confirmFragment;
    }

    @Override
    public String getFunction() {
        return function;
    }

    @Override
    public void addFragment(@NonNull Fragment fragment) {
        // Adds to the toolkit container tagged with the fragment's class name.
        addFragment(R.id.toolkit_container, fragment, true, fragment.getClass().getName(), 0);
    }

    @Override
    public void showFragment(@NonNull Fragment fragment, boolean resetStack) {
        // Replaces whatever is in the toolkit container, tagged with the fragment's class name.
        replaceFragment(R.id.toolkit_container, fragment, false, fragment.getClass().getName(), 0);
    }

    @Override
    public void showFragmentWithArgs(@NonNull Fragment fragment, boolean resetStack) {
        // Arguments may name the container and tag; missing keys, or no arguments at all, fall
        // back to the toolkit container and the class name.
        Bundle args = fragment.getArguments();
        if (args != null) {
            addFragment(args.getInt("container_id", R.id.toolkit_container),
                    fragment, false,
                    args.getString("fragment_tag", fragment.getClass().getName()),
                    0);
        } else {
            addFragment(R.id.toolkit_container, fragment, false,
                    fragment.getClass().getName(), 0);
        }
    }

    private void resetFlow() {
        // Reschedules the delayed show that onBackPressed cancelled and tells listeners the flow
        // is active again.
        presenter.scheduleDelayedShow();
        for (ToolkitStateListener listener : listeners) {
            listener.onFlowStateChanged(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow uses the same dialog logic as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void onScanComplete(List<AppInfo> runningApps, String token) {
        // Recorded in the shared BoostSession whichever branch follows.
        BoostSession.getInstance().scanFinished = true;

        if (FunctionUtils.isRealFunction(this)) {
            // In real-function mode no screen change happens here, and back presses are swallowed
            // until the dialog has been used.
            resultPending = true;
        } else {
            Bundle safeArgs = contentFragment.getArguments();
            if (safeArgs != null) {
                // For example, 7 running apps give app_counts = 7; a fresh Bundle made for missing
                // arguments carries no count.
                safeArgs.putInt("app_counts", runningApps.size());
            } else {
                safeArgs = new Bundle();
            }
            // These two keys make showFragmentWithArgs add the fragment to the toolkit container
            // under the tag "toolkit".
            safeArgs.putInt("container_id", R.id.toolkit_container);
            safeArgs.putString("fragment_tag", "toolkit");
            contentFragment.setArguments(safeArgs);
            showFragmentWithArgs(contentFragment, false);
        }

        // Set in both branches once the scan result is handled.
        presenter.confirmShown = true;
    }

    @Override
    public void onBoost(List<AppInfo> appList, String function) {
        // The apps chosen on the confirm screen go to the boost screen, as a finished scan does.
        onScanComplete(appList, function);
    }

    @Override
    public boolean needsConfirm() {
        return needConfirm;
    }

    @Override
    public void setLightNavigationBar() {
        View decor = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The flag is ORed into the current visibility so other system UI flags are kept;
            // below API 26 nothing changes.
            decor.setSystemUiVisibility(
                    decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public void setLightStatusBar() {
        View decor = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same pattern for the status bar, applied from API 23 up.
            decor.setSystemUiVisibility(
                    decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

}
