/*
 * Drives the cleaner home screen. On each resume it registers with the JunkScanManager and reads
 * stored preferences to decide whether to start a fresh junk scan or just show storage use. When
 * onCompleted arrives it recolours the central Lottie animation by the scanned size. A rotating
 * ring is shown while a scan runs. Taps on the animation and the two tool rows open the junk,
 * large-file and uninstaller screens, and rapid repeat taps are ignored. After the status refresh,
 * a resume may also prompt a clean after uninstalls counted in FeaturePrefs.refCount, or open the
 * junk screen once when the host was launched from a notification.
 */
package com.file.explorer.clean.ui;

import galbetor.AdConfigHolder;
import galbetor.AdUtils2;
import galbetor.CleanAnalytics;
import galbetor.CleanCallback2;
import galbetor.ClickThrottle;
import galbetor.FeaturePrefs;
import galbetor.FileSizeFormatter;
import galbetor.JunkScanManager;
import galbetor.SettingsDialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.file.explorer.clean.R;
import com.file.explorer.clean.databinding.FragmentCleanHomeBinding;
import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;
import com.file.explorer.largefile.ui.LargeFileCleanActivity;
import com.file.explorer.uninstall.ui.AppUninstallerActivity;

public class CleanHomeFragment extends BaseFragment<FragmentCleanHomeBinding>
        implements View.OnClickListener, CleanCallback2 {

    private Activity activity;
    private JunkScanManager scanner;
    private FragmentCleanHomeBinding binding;
    /**
     * True while a scan started by refreshJunkStatus waits for onCompleted; onResume skips the
     * refresh while it is set, and onPause clears it.
     */
    private boolean scanning = false;

    /**
     * Built lazily by startRotation and reused across scans until stopRotation cancels and drops
     * it.
     */
    private ObjectAnimator rotationAnimator;

    // ---------------- Lifecycle ----------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once here so the later fonts, window colours and availability checks can use it
        // without calling requireActivity again.
        activity = this.requireActivity();
        // onResume dereferences this without a null check, so it must be set before the first
        // resume.
        scanner = JunkScanManager.getInstance(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the ring animator while the binding's views still exist.
        stopRotation();

        if (scanner != null) {
            // Detaches this callback on view teardown, in addition to the unregister done in
            // onPause.
            scanner.removeListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanner != null) {
            // Clearing the flag makes the next onResume run refreshJunkStatus again, since
            // onCompleted is not delivered here while unregistered.
            scanning = false;
            scanner.unregisterListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-attaches before any scan is started below, so the onCompleted from that scan reaches
        // this fragment.
        scanner.registerListener(this);

        if (!scanning) {
            refreshJunkStatus();
        }

        // Runs on every resume, after the status refresh.
        openPendingJunkClean();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        setupToolbar();

        binding.layoutLargeFileCleaner.setOnClickListener(this);
        binding.layoutAppUninstaller.setOnClickListener(this);
        binding.lottieView.setOnClickListener(this);

        // Starts the default animation; updateAnimationForSize later swaps its asset folder and
        // JSON.
        binding.lottieView.playAnimation();
    }

    @Override
    public FragmentCleanHomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCleanHomeBinding.inflate(inflater, container, false);
    }

    // ---------------- Scan state ----------------

    private void refreshJunkStatus() {
        // One-shot skip flag: when set it is cleared, and this resume leaves the current text and
        // animation untouched.
        if ((Boolean) FeaturePrefs.get("do_not_rescan", false)) {
            FeaturePrefs.put("do_not_rescan", false);
            return;
        }

        // When the activity is unusable, falls back to the blue animation (size -1) and hides the
        // status text.
        if (!AdUtils2.isActivityAvailable(activity)) {
            scanning = false;
            updateAnimationForSize(-1);
            binding.tvScanningOrResult.setVisibility(View.GONE);
            return;
        }

        long lastCleanTime = (Long) FeaturePrefs.get("last_clean_time", 0L);
        binding.tvScanningOrResult.setVisibility(View.VISIBLE);

        // A scan starts when has_junk is set or more than 3,600,000 ms (one hour) has passed since
        // the last clean; the default of 0 always counts as stale, and abs also covers a clock set
        // backwards. Example: a clean 40 minutes ago with has_junk false shows storage use
        // instead.
        boolean needStartScan =
                (Boolean) FeaturePrefs.get("has_junk", false)
                        || Math.abs(System.currentTimeMillis() - lastCleanTime) > 3600_000L;

        if (needStartScan) {
            binding.tvScanningOrResult.setText(R.string.clean_action_scanning);
            setScanTextStyle(true);

            // Must come before startRotation because it hides the ring; in the reverse order the
            // spinning ring would stay invisible.
            updateAnimationForSize(-1);
            startRotation();

            scanner.start();
            scanning = true;
        } else {
            setScanTextStyle(false);
            binding.tvScanningOrResult.setText(R.string.storage_used);
            binding.tvMemoryStorageSize.setVisibility(View.VISIBLE);

            String storage = AdUtils2.getStorageInfo(activity);
            binding.tvMemoryStorageSize.setText(storage);

            scanning = false;
            // The idle state uses the blue animation with the ring hidden.
            updateAnimationForSize(-1);
        }
    }

    @Override
    public void onCompleted(boolean hasJunk) {
        scanning = false;
        binding.tvScanningOrResult.setVisibility(View.VISIBLE);
        binding.tvMemoryStorageSize.setVisibility(View.GONE);
        setScanTextStyle(true);

        // Colour and message both come from the scanner's total in bytes.
        long totalSize = scanner.getTotalSize();
        showJunkFound(totalSize);
        updateAnimationForSize(totalSize);
    }

    /**
     * Left empty: the home screen does not react to group selection.
     */
    @Override
    public void onJunkGroupSelected(JunkGroup group, FileSelector selector) {

    }

    // ---------------- Click handling ----------------

    @Override
    public void onClick(View v) {
        // Drops taps that ClickThrottle reports as too close together, so one burst of taps opens
        // a screen only once.
        if (ClickThrottle.isRapidClick()) return;
        int id = v.getId();

        if (id == R.id.lottieView) {
            startActivity(new Intent(getActivity(), CleanJunkActivity.class));
            CleanAnalytics.trackCleanButtonClick();
            return;
        }

        if (id == R.id.layoutLargeFileCleaner) {
            FragmentActivity activity = getActivity();
            // The click is tracked even when the activity is gone; navigation happens only with a
            // live activity.
            CleanAnalytics.trackFilesClick();
            if (activity != null) {
                LargeFileCleanActivity.Companion.start(activity);
            }
            return;
        }

        if (id == R.id.layoutAppUninstaller) {
            FragmentActivity activity = getActivity();
            CleanAnalytics.trackUninstallClick();
            if (activity != null) {
                AppUninstallerActivity.start(activity);
            }
            return;
        }
    }

    // ---------------- UI helpers ----------------

    private void setupToolbar() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(R.string.clear_storage);
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_666666));

        // Status and navigation bars take the same light background colour.
        Window window = activity.getWindow();
        int statusBarColor = getResources().getColor(R.color.color_f5f5f5);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(statusBarColor);
    }

    /**
     * Scanning and result text are 14sp medium weight in darker grey; the idle storage label is
     * 12sp regular in lighter grey.
     */
    private void setScanTextStyle(boolean isScanning) {
        if (isScanning) {
            binding.tvScanningOrResult.setTextSize(14f);
            binding.tvScanningOrResult.setTextColor(getResources().getColor(R.color.color_666666));
            binding.tvScanningOrResult.setTypeface(ResourcesCompat.getFont(activity,
                    com.renrafen.velrevel.base.model.R.font.roboto_medium));
        } else {
            binding.tvScanningOrResult.setTextSize(12f);
            binding.tvScanningOrResult.setTextColor(getResources().getColor(R.color.color_999999));
            binding.tvScanningOrResult.setTypeface(ResourcesCompat.getFont(activity,
                    com.renrafen.velrevel.base.model.R.font.roboto_regular));
        }
    }

    private void showJunkFound(long size) {
        FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.format(size);
        // Value and unit are joined without a space and passed into the junk_found format string.
        String sizeText = formatted.value + formatted.unit;
        String message = getResources().getString(R.string.junk_found, sizeText);
        binding.tvScanningOrResult.setText(message);
        setScanTextStyle(true);
    }

    // ---------------- Animation ----------------

    private void startRotation() {
        binding.ivLottieOuterRotate.setVisibility(View.VISIBLE);
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(
                    binding.ivLottieOuterRotate,
                    "rotation",
                    0f,
                    360f
            );
            rotationAnimator.setDuration(1760L);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotationAnimator.setInterpolator(new LinearInterpolator());
        }

        // The guard keeps a running rotation from jumping back to 0 degrees when a rescan starts.
        if (!rotationAnimator.isRunning()) {
            rotationAnimator.start();
        }
    }

    private void stopRotation() {
        binding.ivLottieOuterRotate.setVisibility(View.INVISIBLE);
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            // Nulled only after cancelling a running animator, so the next startRotation builds a
            // fresh one.
            rotationAnimator = null;
        }
    }

    /**
     * Maps scanned bytes to an animation colour: below 31,457,280 (30 MB) green, from there up to
     * 314,572,800 (300 MB) orange, and that or more red. Any negative value, such as -1, gives
     * blue. Example: 52,428,800 bytes (50 MB) gives orange.
     */
    private void updateAnimationForSize(long totalSize) {
        binding.ivLottieOuterRotate.setVisibility(View.INVISIBLE);

        if (totalSize >= 0 && totalSize < 30 * 1024 * 1024L) {
            playLottieAnimation("cleaning/green/images", "cleaning/green/data.json");
        } else if (totalSize >= 30 * 1024 * 1024L && totalSize < 300 * 1024 * 1024L) {
            playLottieAnimation("cleaning/orange/images", "cleaning/orange/data.json");
        } else if (totalSize >= 300 * 1024 * 1024L) {
            playLottieAnimation("cleaning/red/images", "cleaning/red/data.json");
        } else {
            playLottieAnimation("cleaning/blue/images", "cleaning/blue/data.json");
        }
    }

    private void playLottieAnimation(String imgRes, String animName) {
        // Runs 200 ms later on the view's handler; when the asset folder already matches, the
        // animation is left as is, so repeated calls with the same colour do not reload it.
        binding.lottieView.postDelayed(() -> {
            if (TextUtils.equals(binding.lottieView.getImageAssetsFolder(), imgRes)) {
                return;
            }

            // Pausing, swapping folder and JSON, then resuming keeps the view playing with the new
            // assets.
            binding.lottieView.pauseAnimation();
            binding.lottieView.setImageAssetsFolder(imgRes);
            binding.lottieView.setAnimation(animName);
            binding.lottieView.resumeAnimation();
        }, 200L);
    }

    // ---------------- Dialog ----------------

    private void openPendingJunkClean() {
        // The holder stays empty until some module hands it its ad config: no config, no prompt.
        if (AdConfigHolder.INSTANCE.getConfig() == null || !AdConfigHolder.INSTANCE.getConfig().isEnabled()) return;

        // The count is consumed here, shown once and then zeroed, so the prompt does not return on
        // the next resume.
        if (FeaturePrefs.refCount > 0) {
            showCleanConfirmDialog(FeaturePrefs.refCount);
            FeaturePrefs.refCount = 0;
            return;
        }

        // With no pending count, a notification launch of the host opens the junk screen once; the
        // flag is reset first, so later resumes skip it.
        Activity activity = CleanHomeFragment.this.getActivity();
        if (activity instanceof CleanGodActivity) {
            CleanGodActivity cleanGodActivity = (CleanGodActivity) activity;
            if (cleanGodActivity.fromNotification) {
                cleanGodActivity.fromNotification = false;
                startActivity(new Intent(CleanHomeFragment.this.getActivity(),
                        CleanJunkActivity.class));
            }
        }
    }

    private void showCleanConfirmDialog(int uninstallCount) {
        // Returns early when detached, since requireActivity below would throw.
        if (!isAdded()) return;

        FragmentActivity act = requireActivity();
        SettingsDialog dialog = new SettingsDialog(act);

        // A count of one or less gets the single-app message; larger counts are formatted into the
        // other string.
        if (uninstallCount <= 1) {
            dialog.setMessage(getString(R.string.uninstall_one_clean_msg));
        } else {
            dialog.setMessage(
                    getString(R.string.uninstall_to_clean_msg, uninstallCount)
            );
        }

        dialog.setCanceledOnTouchOutside(false);
        dialog.setMode(1);
        dialog.setType("UNINSTALL");
        dialog.setOnConfirmListener(() -> {
            CleanAnalytics.trackUninstallCleanClick();
            Intent intent = new Intent(act, CleanJunkActivity.class);
            act.startActivity(intent);
        });
        dialog.show();

        // Tracks that the dialog was shown; confirm taps are tracked separately in the listener.
        CleanAnalytics.trackUninstallCleanDialog();
    }
}
