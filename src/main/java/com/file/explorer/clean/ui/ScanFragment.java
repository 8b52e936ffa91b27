/*
 * Runs the junk scan screen and turns scanner callbacks into screen states and navigation.
 * onViewCreated builds the toolbar, the list and a CleanPresenter as scanner; onAdFinished then
 * stamps scanStartTime, starts the scanner and asks an AdHandle host to load an ad. onAdShowed
 * shows the scanning state, onAdReward updates the running size and path, and onAdProgress either
 * marks junk as found or, for an empty result, posts showResultRunnable no earlier than 3 s after
 * the start. The fields scannedSize, fileCount, scanFinished, dialogShowing and hasJunk link these
 * callbacks to the back-press exit dialog and to AnimationEndListener.
 */
package com.file.explorer.clean.ui;

import galbetor.AdHandle;
import galbetor.AdListener4;
import galbetor.CleanAnalytics;
import galbetor.FeaturePrefs;
import galbetor.FileSizeFormatter;
import galbetor.FragmentNavigator;
import galbetor.RecyclerLifecycle;
import galbetor.ScanJunkSettings;
import galbetor.SettingsDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.R;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.base.model.adapter.NotCrashLinearLayoutManager;
import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.file.explorer.clean.databinding.FragmentScanBinding;

public class ScanFragment extends BaseFragment<FragmentScanBinding> implements AdListener4, View.OnClickListener {

    /**
     * Null until onViewCreated assigns it, so onDestroy checks it before use; the scan callbacks
     * dereference it directly and rely on the view existing.
     */
    FragmentScanBinding binding6 = null;
    private RecyclerLifecycle scanner;
    /**
     * Removed from loadingView in onAdProgress and onDestroy, so a pending post of it cannot run
     * after a result arrives or after the fragment is gone.
     */
    private final Runnable scanTaskRunnable = () -> scanner.onResume();
    /**
     * Set by showJunkFound or by an empty result in onAdProgress; scheduleResultDisplay only
     * reposts the result once this is true.
     */
    private boolean scanFinished = false;
    /**
     * True while the exit dialog is open, so onAdProgress does not post the empty result behind
     * it; scheduleResultDisplay clears it when the dialog closes.
     */
    private boolean dialogShowing = false;
    /**
     * Chooses the exit dialog's mode; set when junk is reported and cleared by resetJunkState.
     */
    private boolean hasJunk = false;
    /**
     * Package-private so AnimationEndListener can store its size here when the result must wait.
     */
    long scannedSize = 0;
    int fileCount = 0;
    private long scanStartTime;

    /**
     * Reads scannedSize and fileCount when it runs, not when it is posted, so later writes to
     * those fields change what it shows.
     */
    private final Runnable showResultRunnable = () -> {
        showCleanResult(scannedSize, fileCount);
    };

    /**
     * Final state after junk is reported: list and clean button usable, loader hidden, and
     * scanFinished set so the button stays enabled in later onAdReward calls.
     */
    private void showJunkFound() {
        binding6.recyclerView.setEnabled(true);
        binding6.oneKeyButton.setEnabled(true);
        scanFinished = true;
        binding6.loadingView.hide();
        binding6.fileDescText.setVisibility(View.GONE);
    }

    /**
     * Shared by the clean button and the exit dialog's confirm action; clearing both the
     * "has_junk" preference and hasJunk makes a later exit dialog open in mode 0.
     */
    private void resetJunkState() {
        CleanAnalytics.trackCleanClick();
        scanner.onDestroy();
        FeaturePrefs.put("has_junk", false);
        hasJunk = false;
    }

    private void exitWithoutRescan(FragmentActivity activity) {
        // The preference is written even when the activity is null or already closing; only the
        // finish call is guarded.
        FeaturePrefs.put("do_not_rescan", true);
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public FragmentScanBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentScanBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onAdFinished() {
        // Stamped before the scan starts, because both 3-second minimum checks measure from this
        // moment.
        scanStartTime = System.currentTimeMillis();
        scanner.start();
        loadAdIfSupported();
    }

    private void loadAdIfSupported() {
        FragmentActivity activity = requireActivity();
        // Hosts that do not implement AdHandle simply get no ad load.
        if (activity instanceof AdHandle) {
            ((AdHandle) activity).loadAd();
        }
    }

    @Override
    public Activity getHostActivity() {
        return requireActivity();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.file.explorer.clean.R.id.oneKeyButton) {
            resetJunkState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this fragment as lifecycle owner, so back presses open the exit dialog
        // only while the fragment is alive.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitDialog();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void onDestroy() {
        // scanner is null when the view was never created.
        if (scanner != null) {
            scanner.terminate();
        }
        if (binding6 != null) {
            binding6.loadingView.removeCallbacks(scanTaskRunnable);
        }
        super.onDestroy();
    }

    private void showExitDialog() {
        // requireActivity below throws when the fragment is not attached, so a detached fragment
        // shows no dialog.
        if (!isAdded()) {
            return;
        }
        dialogShowing = true;
        FragmentActivity activity = requireActivity();
        SettingsDialog dialog = new SettingsDialog(activity);
        dialog.setType("CLEAN");
        // With junk present, confirm cleans only if the button is enabled (the scan has finished),
        // and cancel leaves through exitWithoutRescan.
        if (hasJunk) {
            dialog.setMode(1);
            dialog.setOnConfirmListener(() -> {
                if (binding6.oneKeyButton.isEnabled()) {
                    resetJunkState();
                }
                dialog.dismiss();
            });
            dialog.setOnCancelListener(() -> exitWithoutRescan(activity));
        } else {
            // With no junk, confirm closes the activity; cancel and dismiss both reschedule the
            // result, and the pending result is removed first so it cannot open while the dialog
            // is up.
            dialog.setMode(0);
            dialog.setOnConfirmListener(activity::finish);
            dialog.setOnCancelListener(this::scheduleResultDisplay);
            binding6.oneKeyButton.removeCallbacks(showResultRunnable);
            dialog.setOnDismissListener2(this::scheduleResultDisplay);
        }
        dialog.show();
    }

    private void scheduleResultDisplay() {
        if (scanFinished && scannedSize <= 0) {
            // Keep the scan screen visible for at least 3 seconds
            long elapsed = System.currentTimeMillis() - scanStartTime;
            // Example: 1200 ms after the start the delay is 1800 ms; after 4000 ms it is 0 and the
            // result is posted at once.
            long delay = 3000 > elapsed ? 3000 - elapsed : 0;
            binding6.oneKeyButton.postDelayed(showResultRunnable, delay);
        }
        dialogShowing = false;
    }

    /**
     * True only when the host implements AdHandle and reports isReady(); AnimationEndListener uses
     * it to hold the result back.
     */
    final boolean isAdShowing() {
        FragmentActivity activity = requireActivity();
        return activity instanceof AdHandle && ((AdHandle) activity).isReady();
    }

    @Override
    public void onAdShowed() {
        // Scanning state: the list is disabled, sizes are reset to zero and the button shows the
        // scanning text dimmed; it remains disabled from onViewCreated.
        binding6.recyclerView.setEnabled(false);
        binding6.loadingView.show();
        binding6.junkTotalSize.setText(com.file.explorer.clean.R.string.clean_size_zero);
        binding6.junkSizeUnit.setText(com.file.explorer.clean.R.string.clean_size_unit);
        binding6.fileDescText.setVisibility(View.VISIBLE);
        String scanningText = getResources().getString(com.file.explorer.clean.R.string.clean_action_scanning);
        binding6.fileDescText.setText(scanningText);
        binding6.oneKeyButton.setText(scanningText);
        binding6.oneKeyButton.setTextColor(getResources().getColor(com.file.explorer.clean.R.color.color_white_50));
    }

    @Override
    public void onAdClicked() {
        binding6.recyclerView.setItemAnimator(null);
    }

    @Override
    public void onAdProgress(long scannedBytes, int junkCount) {
        binding6.loadingView.removeCallbacks(scanTaskRunnable);
        scannedSize = scannedBytes;
        fileCount = junkCount;
        long elapsed = System.currentTimeMillis() - scanStartTime;
        // Empty scan: zero bytes and zero items. With no dialog open, the result follows after at
        // least 3 s from scan start.
        if (scannedBytes <= 0 && junkCount == 0) {
            // While the dialog is open, nothing is posted here; scheduleResultDisplay posts the
            // result when the dialog closes. Example: a result 500 ms after the start is posted
            // with a 2500 ms delay.
            if (!dialogShowing) {
                long delay = 3000 > elapsed ? 3000 - elapsed : 0;
                binding6.oneKeyButton.postDelayed(showResultRunnable, delay);
            }
            scanFinished = true;
        } else {
            // Any nonzero count counts as junk, even with 0 bytes: scannedBytes 0 with junkCount 3
            // takes this branch.
            hasJunk = true;
            FeaturePrefs.put("has_junk", true);
            binding6.oneKeyButton.setText(com.file.explorer.clean.R.string.app_clean);
            binding6.oneKeyButton.setTextColor(Color.WHITE);
            showJunkFound();
        }
    }

    @Override
    public void onAdDismissed() {
        if (isAdded()) {
            requireActivity().finish();
        }
    }

    @Override
    public void onAdReward(long totalSize, boolean resuming, long cleanedBytes, String path) {
        Context context = getContext();
        // No context or a detached fragment means the view may be gone, so the progress is dropped
        // before the binding is touched.
        if (context == null || isDetached()) {
            return;
        }
        String template = context.getString(com.file.explorer.clean.R.string.scan_progress);
        // The button is disabled while nothing has been found and the scan is not resuming, and it
        // is re-enabled only after scanFinished; otherwise its state is unchanged. Example:
        // totalSize 0, resuming true, scanFinished false leaves it as it is.
        if (totalSize <= 0 && !resuming) {
            binding6.oneKeyButton.setEnabled(false);
        } else if (scanFinished) {
            binding6.oneKeyButton.setEnabled(true);
        }
        // A null path keeps the previous description text.
        if (path != null) {
            binding6.fileDescText.setText(String.format(template, path));
        }
        FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.format(totalSize);
        binding6.junkTotalSize.setText(formatted.value);
        binding6.junkSizeUnit.setText(formatted.unit);
    }

    public void showCleanResult(long size, int count) {
        // These ScanJunkSettings values are reset before the isAdded check, so they change even
        // when navigation does not happen.
        ScanJunkSettings.getInstance().scanEnabled = true;
        ScanJunkSettings.getInstance().putLong4("key_last_time", 0L);
        Fragment fragment = new CleanResultFragment();
        // CleanResultFragment receives the size and count under the keys "size" and "count".
        Bundle args = new Bundle();
        args.putLong("size", size);
        args.putInt("count", count);
        fragment.setArguments(args);
        if (isAdded()) {
            // Navigation is skipped without a FragmentNavigator; otherwise the result is added
            // before this fragment is hidden.
            FragmentNavigator navigator = getCallbacks();
            if (navigator != null) {
                navigator.add2(fragment, true);
                navigator.hide2(this);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Captured first, because every step below and every later callback works through
        // binding6.
        binding6 = getBinding();
        setupToolbar();
        // Stays disabled until junk is reported or a finished scan re-enables it.
        binding6.oneKeyButton.setEnabled(false);
        binding6.oneKeyButton.setOnClickListener(this);
        NotCrashLinearLayoutManager layoutManager = new NotCrashLinearLayoutManager(
                requireActivity());
        binding6.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = binding6.recyclerView.getItemAnimator();
        // Change animations are turned off only when the list still has its default animator.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // The scanner is created per view and attached to the list before onPause is called on it.
        scanner = new CleanPresenter(this);
        scanner.attachRecyclerView(binding6.recyclerView);
        scanner.onPause();
    }

    private void setupToolbar() {
        Toolbar toolbar = binding6.toolbar;
        toolbar.setTitle(com.file.explorer.clean.R.string.clear_storage);
        FragmentActivity activity = requireActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompat = (AppCompatActivity) activity;
            appCompat.setSupportActionBar(toolbar);
            ActionBar actionBar = appCompat.getSupportActionBar();
            // Without an action bar the method returns here, so the back icon and the bar colours
            // below are not applied; hosts that are not AppCompatActivity skip this block and
            // still get them.
            if (actionBar == null) {
                return;
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        Drawable icon = ContextCompat.getDrawable(activity, R.drawable.abc_ic_ab_back_material);
        icon.setColorFilter(getResources().getColor(com.file.explorer.clean.R.color.black), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(icon);
        toolbar.setTitleTextColor(getResources().getColor(com.file.explorer.clean.R.color.color_333333));
        Window window = requireActivity().getWindow();
        window.setStatusBarColor(getResources().getColor(com.file.explorer.clean.R.color.white));
        window.setNavigationBarColor(getResources().getColor(com.file.explorer.clean.R.color.white));
    }

    public long getScannedSize() {
        return scannedSize;
    }

    public int getFileCount() {
        return fileCount;
    }

    @Override
    public void onAdTimeout(long elapsedMs) {
        // Disables the button and, 200 ms later, slides every visible row left by one screen width
        // over 300 ms each, with staggered start delays; elapsedMs is what each listener receives
        // as its size.
        binding6.oneKeyButton.setEnabled(false);
        final ScanFragment self = this;
        binding6.oneKeyButton.postDelayed(() -> {
            int childCount = self.binding6.recyclerView.getChildCount();
            int screenWidth = self.getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < childCount; i++) {
                View child = self.binding6.recyclerView.getChildAt(i);
                // Ease-out quint curve for staggering the slide-out of each row
                float t = (float) i / childCount - 1;
                float fraction = t * t * t * t * t + 1;
                int duration = (int) (fraction * 600);
                child.animate()
                        .translationX(-screenWidth)
                        .setDuration(300L)
                        .setStartDelay(duration)
                        .setListener(new AnimationEndListener(self, i, childCount, elapsedMs))
                        .start();
            }
        }, 200L);
    }
}
