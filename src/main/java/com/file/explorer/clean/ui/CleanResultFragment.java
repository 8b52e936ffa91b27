/*
 * Fragment that plays a Lottie cleaning animation while a junk-clean task runs, then shows
 * ToolKitResultFragment with the cleaned total. The size comes from the "size" argument. When it
 * is 0 or less, the whole animation plays once and the result is shown at its end, with no task.
 * Otherwise it plays 0–2200 ms of the animation and starts the task when that segment starts, then
 * loops 2200–5000 ms until the task's onComplete sets cleanDone. It then plays the tail from 5000
 * ms and shows the result when the tail ends. onViewCreated binds animationView and hintView
 * before onActivityCreated attaches listeners and loads the animation.
 */
package com.file.explorer.clean.ui;

import galbetor.CleanAnalytics;
import galbetor.CleanJunkTask;
import galbetor.CleanCallback;
import galbetor.FeaturePrefs;
import galbetor.FragmentNavigator;
import galbetor.SettingsDialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.file.explorer.clean.databinding.FragmentCleanResultBinding;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CleanResultFragment extends BaseFragment<FragmentCleanResultBinding> {
    private LottieAnimationView animationView;
    private Handler handler;
    private TextView hintView;
    /**
     * Both fractions of the composition's length are filled in when it loads; with a 10000 ms
     * composition they become 0.22 and 0.5.
     */
    private float startProgress = 0F;
    private float endProgress = 0F;
    /**
     * Set only by the clean task's onComplete and checked on every loop repeat; it is never reset.
     */
    private final AtomicBoolean cleanDone = new AtomicBoolean(false);
    private CleanJunkTask cleanTask;
    /**
     * Stays 0 if there is no arguments bundle and is -1 if the bundle lacks "size"; both values
     * take the no-clean path.
     */
    private long cleanSize;
    private int count;
    /**
     * Ensures the result fragment is added only once, even if finishClean runs again.
     */
    private boolean resultShown = false;
    private FragmentCleanResultBinding binding = null;
    Fragment resultFragment;

    /**
     * Does nothing once the fragment is detached or the result is already shown; otherwise it
     * passes cleanSize as "total", adds the result fragment and hides this one.
     */
    Runnable showResultRunnable = () -> {
        if (!isAdded() || resultShown) {
            return;
        }
        resultShown = true;
        resultFragment = new ToolKitResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("_id", 0);
        bundle.putString("function", "CLEAN");
        bundle.putLong("total", cleanSize);
        resultFragment.setArguments(bundle);

        FragmentNavigator fragmentManager = getCallbacks();
        if (fragmentManager != null) {
            fragmentManager.add2(resultFragment, true);
            fragmentManager.hide2(this);
        }
    };

    private void finishClean() {
        CleanAnalytics.trackCleanDone();
        showResultRunnable.run();
    }

    /**
     * A host that is not an AppCompatActivity skips the action bar setup but still gets the tinted
     * back icon and the white bars; a null support action bar returns early and skips all of them.
     */
    private void setupToolbar() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(com.file.explorer.clean.R.string.clear_storage);
        FragmentActivity hostActivity = requireActivity();
        if (hostActivity instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) hostActivity;
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar == null) {
                return;
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }

        Drawable drawable = ContextCompat.getDrawable(hostActivity, R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(getResources().getColor(com.file.explorer.clean.R.color.black), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(drawable);
        toolbar.setTitleTextColor(getResources().getColor(com.file.explorer.clean.R.color.color_333333));

        Window window = requireActivity().getWindow();
        window.setStatusBarColor(getResources().getColor(com.file.explorer.clean.R.color.white));
        window.setNavigationBarColor(getResources().getColor(com.file.explorer.clean.R.color.white));
    }

    private void loopAnimation() {
        // The current run is cancelled before the range changes, so playback restarts inside the
        // new bounds and repeats forever.
        animationView.cancelAnimation();
        animationView.setMinAndMaxProgress(startProgress, endProgress);
        animationView.setRepeatCount(ValueAnimator.INFINITE);

        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
                // end animation
                if (cleanDone.get()) {
                    animationView.removeAllAnimatorListeners();
                    playEndAnimation();
                }
            }
        });
        animationView.playAnimation();
    }

    private void playEndAnimation() {
        animationView.cancelAnimation();
        // Plays once from endProgress to the end, and the result is shown only when this final
        // segment ends.
        animationView.setRepeatCount(0);
        animationView.setMinAndMaxProgress(endProgress, 1f);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                finishClean();
            }
        });
        animationView.playAnimation();
    }

    private void startCleanTask() {
        if (!isAdded()) {
            return;
        }
        // The lifetime total grows by cleanSize when the task is submitted, not when it completes.
        long oldSize = (Long) FeaturePrefs.get("total_clean_size", 0L);
        FeaturePrefs.put("total_clean_size", oldSize + cleanSize);

        // onComplete only raises the flag that the loop polls; onError stops the animation and
        // closes the activity if the fragment is still attached.
        cleanTask = CleanJunkTask.submitTask(new CleanCallback() {
            @Override
            public void onComplete() {
                cleanDone.set(true);
            }

            @Override
            public void onError(String msg) {
                if (!isAdded()) {
                    return;
                }
                animationView.cancelAnimation();
                requireActivity().finish();
            }
        }, requireContext());
    }

    public void showExitDialog() {
        if (!isAdded()) {
            return;
        }
        // The animation is paused while the dialog is open; cancelling it closes the activity,
        // while confirming or dismissing it resumes playback.
        animationView.pauseAnimation();
        FragmentActivity activity = requireActivity();
        SettingsDialog dialog = new SettingsDialog(activity);
        dialog.setMode(1);
        dialog.setType("CLEAN");
        dialog.setOnCancelListener(activity::finish);
        dialog.setOnConfirmListener(() -> animationView.resumeAnimation());
        dialog.setOnDismissListener2(() -> animationView.resumeAnimation());
        dialog.show();
    }

    @Override
    public FragmentCleanResultBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCleanResultBinding.inflate(inflater, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each branch removes all listeners when the intro segment is cancelled or ends, so this
        // listener acts only once; after a cancel, the end branch can no longer start the loop.
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                animationView.removeAllAnimatorListeners();
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                animationView.removeAllAnimatorListeners();
                if (cleanSize <= 0) {
                    finishClean();
                } else {
                    loopAnimation();
                }
            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                // The clean task starts together with the intro segment, but only when there is
                // something to clean.
                if (cleanSize > 0) {
                    startCleanTask();
                }
            }
        });
        animationView.addAnimatorUpdateListener(animation -> {
            float progress = animationView.getProgress();
            // The endProgress > 0 check skips this until the composition has loaded; with
            // endProgress 0.5, the hint is hidden once progress reaches 0.6.
            if (endProgress > 0 && progress >= endProgress + 0.1) {
                hintView.setVisibility(View.INVISIBLE);
            }
        });
        animationView.setRepeatCount(0);
        // This listener is registered before setAnimation is called below.
        animationView.addLottieOnCompositionLoadedListener(composition -> {
            float durationMs = composition.getDuration();
            // With an 8000 ms composition, startProgress is 0.275 and endProgress is 0.625.
            startProgress = (float) 2200 / durationMs;
            endProgress = (float) (5000) / durationMs;
            // With repeat count 0, the full range plays once and its end calls finishClean through
            // the first listener.
            if (cleanSize <= 0) {
                // play all animation
                animationView.playAnimation();
                return;
            }
            // Only the intro segment plays here; its end starts loopAnimation through the first
            // listener.
            animationView.setMinAndMaxProgress(0F, startProgress);
            animationView.playAnimation();
        });
        animationView.setAnimation("cleaning/data.json");
        animationView.setImageAssetsFolder("cleaning/images/");

        hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses open the exit dialog instead of leaving; the callback is tied to this
        // fragment's lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitDialog();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The -1 default puts a bundle without "size" on the no-clean path.
            cleanSize = arguments.getLong("size", -1);
            count = arguments.getInt("count", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
        // Stops the animation and cancels any submitted clean task before the view goes away.
        animationView.cancelAnimation();
        if (cleanTask != null) {
            cleanTask.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        requireActivity().getWindow().setStatusBarColor(Color.WHITE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        handler = new Handler(Looper.getMainLooper());
        setupToolbar();
        animationView = binding.lottieView;
        hintView = binding.displayView;
        // Each repeat starts again from the minimum progress.
        animationView.setRepeatMode(LottieDrawable.RESTART);
        // Records when the cleaning screen was last opened.
        FeaturePrefs.put("last_clean_time", System.currentTimeMillis());
    }
}
