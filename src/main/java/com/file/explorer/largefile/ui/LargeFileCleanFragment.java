/*
 * Runs the cleaning screen: a Lottie animation split into three segments and paced against a
 * CleanJunkTask, followed by the result page. When totalSize is not positive, the whole animation
 * plays once and the result opens with no task. Otherwise the intro plays up to animStartProgress
 * while ResultAnimatorListener starts the task. The middle segment then repeats until onComplete
 * sets cleanDone, and the tail from animEndProgress plays before showResultPage. Back presses
 * pause the animation behind a PersuadeDialog.
 */
package com.file.explorer.largefile.ui;

import galbetor.CleanCallback;
import galbetor.CleanJunkTask;
import galbetor.ClickTracker;
import galbetor.FragmentNavigator;
import kotlin.jvm.internal.Intrinsics;
import galbetor.PersuadeDialog;
import galbetor.PrefsStore;
import galbetor.ReservedSlot80;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.renrafen.velrevel.base.model.compoment.BaseFragment;
import com.file.explorer.clean.databinding.FragmentLargeFileCleanBinding;
import com.file.explorer.clean.ui.ToolKitResultFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LargeFileCleanFragment extends BaseFragment<FragmentLargeFileCleanBinding> {
    public static final Companion companion = new Companion(null);
    /**
     * Read from the "size" argument: -1 when the key is missing, 0 when there are no arguments.
     * Any value at or below zero selects the path with no task.
     */
    long totalSize;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One runnable shared by both branches of scheduleShowResult. showResultPage itself blocks a
     * second display.
     */
    private final Runnable showResultRunnable = () -> LargeFileCleanFragment.showResultPage(this);
    /**
     * Written by the task's onComplete and read by the loop's repeat listener. It is atomic so
     * that write is seen by the reader.
     */
    private final AtomicBoolean cleanDone = new AtomicBoolean(false);
    private CleanJunkTask cleanTask;
    /**
     * These progress fractions stay 0 until the composition loads; onCompositionReady sets them.
     */
    private float animStartProgress;
    private float animEndProgress;
    /**
     * Guards showResultPage so the result fragment opens at most once.
     */
    private boolean resultShown;

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 constructorMarker) {
            this();
        }
    }

    @Override
    public FragmentLargeFileCleanBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentLargeFileCleanBinding inflate = FragmentLargeFileCleanBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so back presses reach the exit dialog
        // only while the fragment is active.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showExitDialog();
            }
        });
        FragmentLargeFileCleanBinding binding = (FragmentLargeFileCleanBinding) getBinding();
        LottieAnimationView animationView = binding != null ? binding.lottieView : null;
        if (animationView != null) {
            FragmentLargeFileCleanBinding displayBinding = (FragmentLargeFileCleanBinding) getBinding();
            TextView displayView = displayBinding != null ? displayBinding.displayView : null;
            if (displayView != null) {
                // Both listeners are attached before setAnimation, which loads the asset whose
                // composition fires onCompositionReady.
                animationView.addAnimatorListener(new ResultAnimatorListener(animationView, this));
                animationView.addAnimatorUpdateListener(valueAnimator -> LargeFileCleanFragment.updateDisplayVisibility(animationView, this, displayView, valueAnimator));
                // With no repeats, the first segment ends once, so
                // ResultAnimatorListener.onAnimationEnd hands over exactly once.
                animationView.setRepeatCount(0);
                animationView.addLottieOnCompositionLoadedListener(lottieComposition -> LargeFileCleanFragment.onCompositionReady(this, animationView, lottieComposition));
                animationView.setAnimation("cleaning/data.json");
                animationView.setImageAssetsFolder("cleaning/images/");
                displayView.setVisibility(0);
            }
        }
    }

    /**
     * Runs on every frame and sets displayView to visibility 4 once progress passes
     * animEndProgress plus 0.1. With an 8000 ms composition, animEndProgress is 0.625, so this
     * happens at 0.725 in the tail. The value > 0 test stops it from firing before the composition
     * loads.
     */
    private static final void updateDisplayVisibility(LottieAnimationView animationView, LargeFileCleanFragment fragment, TextView displayView, ValueAnimator anim) {
        Intrinsics.checkNotNullParameter(animationView, "$animationView");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(displayView, "$displayView");
        float progress = animationView.getProgress();
        float value = fragment.animEndProgress;
        if (value > 0.0f && progress >= value + 0.1) {
            displayView.setVisibility(4);
        }
    }

    private static final void onCompositionReady(LargeFileCleanFragment fragment, LottieAnimationView animationView, LottieComposition composition) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(animationView, "$animationView");
        Intrinsics.checkNotNullParameter(composition, "composition");
        // Progress marks at 2.2 s and 5 s into the animation
        float duration = composition.getDuration();
        // With an 8000 ms duration, animStartProgress is 2200 / 8000 = 0.275 and animEndProgress
        // is 5000 / 8000 = 0.625.
        fragment.animStartProgress = 2200.0f / duration;
        fragment.animEndProgress = 5000.0f / duration;
        // With no task to run, the full animation plays once and its end goes straight to the
        // result.
        if (fragment.totalSize <= 0) {
            animationView.playAnimation();
            return;
        }
        // Only the intro segment plays; its end makes ResultAnimatorListener start the loop.
        animationView.setMinAndMaxProgress(0.0f, fragment.animStartProgress);
        animationView.playAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.totalSize = arguments.getLong("size", -1);
        }
    }

    @Override
    public void onDestroy() {
        // Stops a running clean when the fragment is destroyed. cleanTask stays null if
        // startCleanTask never ran.
        CleanJunkTask cleanJunkTask = this.cleanTask;
        if (cleanJunkTask != null) {
            cleanJunkTask.cancel();
        }
        super.onDestroy();
    }

    /**
     * Pauses rather than cancels, so the confirm and dismiss listeners resume from the same frame.
     * The stop listener finishes the whole activity instead.
     */
    private final void showExitDialog() {
        if (isAdded()) {
            FragmentLargeFileCleanBinding binding = (FragmentLargeFileCleanBinding) getBinding();
            LottieAnimationView lottieAnimationView = binding != null ? binding.lottieView : null;
            if (lottieAnimationView != null) {
                lottieAnimationView.pauseAnimation();
            }
            PersuadeDialog persuadeDialog = new PersuadeDialog(requireActivity());
            persuadeDialog.setType("CLEAN");
            persuadeDialog.setMode(1);
            persuadeDialog.setConfirmListener(() -> LargeFileCleanFragment.resumeOnCancel(this));
            persuadeDialog.setStopListener(() -> LargeFileCleanFragment.triggerFinish(this));
            persuadeDialog.setDismissListener(() -> LargeFileCleanFragment.resumeOnDismiss(this));
            persuadeDialog.show();
        }
    }

    private static final void resumeOnCancel(LargeFileCleanFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.resumeCleanAnimation();
    }

    private static final void triggerFinish(LargeFileCleanFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.finishActivity();
    }

    private static final void resumeOnDismiss(LargeFileCleanFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.resumeCleanAnimation();
    }

    private final void resumeCleanAnimation() {
        FragmentLargeFileCleanBinding binding = (FragmentLargeFileCleanBinding) getBinding();
        LottieAnimationView lottieAnimationView = binding != null ? binding.lottieView : null;
        if (lottieAnimationView != null) {
            lottieAnimationView.resumeAnimation();
        }
    }

    private final void finishActivity() {
        requireActivity().finish();
    }

    /**
     * shouldDelayResult returns false, so the runnable runs immediately on the calling thread.
     */
    final void scheduleShowResult() {
        if (!shouldDelayResult()) {
            this.showResultRunnable.run();
        } else {
            this.handler.postDelayed(this.showResultRunnable, 500);
        }
    }

    private final boolean shouldDelayResult() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentLargeFileCleanBinding binding = (FragmentLargeFileCleanBinding) getBinding();
        if (binding != null) {
            binding.lottieView.setRepeatMode(1);
        }
    }

    private static final void showResultPage(LargeFileCleanFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Skipped once the fragment has left its activity. resultShown makes any later call a
        // no-op.
        if (fragment.isAdded() && !fragment.resultShown) {
            ClickTracker.reportFilesDone();
            fragment.resultShown = true;
            ToolKitResultFragment resultFragment = new ToolKitResultFragment();
            Bundle bundle = new Bundle();
            // Passes ToolKitResultFragment the fixed id, the function name and the same totalSize
            // the clean started with.
            bundle.putInt("_id", 2);
            bundle.putString("function", "CLEAN");
            bundle.putLong("total", fragment.totalSize);
            resultFragment.setArguments(bundle);
            FragmentNavigator callback = fragment.getParentCallback();
            if (callback != null) {
                // Nothing opens when getParentCallback returns null.
                callback.openFragment(resultFragment, true);
            }
        }
    }

    private final void playEndAnimation() {
        FragmentLargeFileCleanBinding binding = (FragmentLargeFileCleanBinding) getBinding();
        LottieAnimationView lottieAnimationView = binding != null ? binding.lottieView : null;
        if (lottieAnimationView != null) {
            // Stops the loop before moving the range to animEndProgress..1. The caller has already
            // cleared the loop listener, so only the new end listener reacts. With animEndProgress
            // at 0.625, the tail plays 0.625 to 1.0 once.
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setRepeatCount(0);
            lottieAnimationView.setMinAndMaxProgress(this.animEndProgress, 1.0f);
            lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    scheduleShowResult();
                }
            });
            lottieAnimationView.playAnimation();
        }
    }

    final void playLoopAnimation() {
        FragmentLargeFileCleanBinding binding = (FragmentLargeFileCleanBinding) getBinding();
        LottieAnimationView animationView = binding != null ? binding.lottieView : null;
        if (animationView != null) {
            animationView.cancelAnimation();
            animationView.setMinAndMaxProgress(this.animStartProgress, this.animEndProgress);
            // A repeat count of -1 keeps the start..end segment repeating. Each repeat is the only
            // point where cleanDone is checked, so a fast task still waits for the current pass to
            // finish.
            animationView.setRepeatCount(-1);
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    if (LargeFileCleanFragment.this.cleanDone.get()) {
                        // Cleared before playEndAnimation adds its own listener, so this repeat
                        // listener cannot fire during the tail.
                        animationView.removeAllAnimatorListeners();
                        playEndAnimation();
                    }
                }
            });
            animationView.playAnimation();
        }
    }

    final void startCleanTask() {
        if (isAdded()) {
            // The stored total grows by totalSize when the task starts, before it reports success
            // or error. For example, 100 stored plus 50 here stores 150.
            Long value = PrefsStore.getValue("total_clean_size", 0L);
            PrefsStore.putValue("total_clean_size", value.longValue() + this.totalSize);
            this.cleanTask = CleanJunkTask.start(new CleanCallback() {
                // An error cancels the animation and closes the activity, so neither the loop's
                // end nor the result page follows.
                @Override
                public void onError(String pkg) {
                    Intrinsics.checkNotNullParameter(pkg, "pkg");
                    if (LargeFileCleanFragment.this.isAdded()) {
                        FragmentLargeFileCleanBinding fragmentLargeFileCleanBinding = (FragmentLargeFileCleanBinding) LargeFileCleanFragment.this.getBinding();
                        if (fragmentLargeFileCleanBinding != null) {
                            LottieAnimationView lottieAnimationView = fragmentLargeFileCleanBinding.lottieView;
                            if (lottieAnimationView != null) {
                                lottieAnimationView.cancelAnimation();
                            }
                        }
                        LargeFileCleanFragment.this.requireActivity().finish();
                    }
                }

                @Override
                public void onComplete() {
                    // Only raises the flag. The loop's repeat listener moves on to the tail at its
                    // next repeat.
                    LargeFileCleanFragment.this.cleanDone.set(true);
                }
            }, getContext());
        }
    }
}
