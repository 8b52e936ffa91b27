/*
 * Runs the boost animation once the Lottie clip has loaded, using two progress marks to split it
 * into an intro, a looping middle and an ending. When realFunction is false and there are apps,
 * the intro plays while a ValueAnimator runs for appCount × stepDuration ms and background apps
 * are killed. The middle segment then loops until that count ends, and on the next repeat
 * showCompleted plays the ending and opens the result page. In every other case the fragment goes
 * straight to the ending. Pause and resume from the host activity are passed to both animations.
 */
package com.file.explorer.boost.ui;

import galbetor.StartupTracker;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.file.explorer.clean.R;
import com.file.explorer.clean.databinding.FragmentBoostBinding;
import com.file.explorer.clean.widget.LoadPointTextView;

public final class BoostCleanFragment extends BaseCardFragment<FragmentBoostBinding>
        implements ToolkitMasterActivity.ToolkitStateListener {

    private Handler handler;
    private TextView statusText;
    private LottieAnimationView animationView;
    /**
     * Fraction of the clip where the intro ends and the loop begins, set in onCompositionLoaded.
     */
    private float startProgress;
    /**
     * Fraction of the clip where the loop ends and the final segment begins.
     */
    private float endProgress;
    ValueAnimator countAnimator;
    private LoadPointTextView loadPointView;
    private boolean countFinished = false;

    private void playLoopAnimation() {
        // Removes the intro's end listener so that it is not left attached to the looping segment.
        animationView.removeAllAnimatorListeners();
        animationView.cancelAnimation();
        animationView.setMinAndMaxProgress(startProgress, endProgress);
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.addAnimatorListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // Completion waits for a loop boundary, so the loop is never cut off
                        // mid-cycle; while countFinished is false the segment keeps repeating.
                        if (countFinished) {
                            showCompleted();
                            loadPointView.advanceDots();
                        }
                    }
                });
        animationView.playAnimation();
    }

    private void playCountAnimation() {
        animationView.setMinAndMaxProgress(0, startProgress);
        animationView.addAnimatorListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        playLoopAnimation();
                    }
                });
        animationView.playAnimation();
        // Example: 10 apps with 300 ms steps give a 3000 ms count.
        long duration = appCount * stepDuration;
        countAnimator = ValueAnimator.ofInt(1, appCount + 1).setDuration(duration);
        loadPointView.startLoading();
        killBackgroundApps();
        // Only the end of the count is observed here; it lets the next loop repeat move on to
        // showCompleted.
        countAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        countFinished = true;
                    }
                });
        countAnimator.start();
    }

    private void onCompositionLoaded(LottieComposition composition) {
        float duration = composition.getDuration();
        // Progress marks of the intro and loop segments of the animation
        startProgress = 360f / duration;
        endProgress = 2360f / duration;

        // When realFunction is true or no apps are counted, no apps are killed here and the final
        // segment plays directly.
        if (!realFunction && appCount > 0) {
            playCountAnimation();
        } else {
            showCompleted();
        }
    }

    @Override
    public void onFlowStateChanged(boolean paused) {
        if (paused) {
            animationView.pauseAnimation();
            // countAnimator stays null unless the count segment has started.
            if (countAnimator != null) {
                countAnimator.pause();
            }
        } else {
            animationView.resumeAnimation();
            if (countAnimator != null) {
                countAnimator.resume();
            }
        }
    }

    @Override
    protected void readArguments(@NonNull Bundle bundle) {
        String title = bundle.getString("title", "");
    }

    @Override
    protected void openResultPage(int appCount, String function) {
        super.openResultPage(appCount, function);
    }

    @NonNull
    @Override
    public FragmentBoostBinding createBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentBoostBinding.inflate(inflater, container, false);
    }

    protected void showCompleted() {
        statusText.setText(R.string.app_action_completed);
        // Listeners are cleared first so the loop's repeat listener cannot call showCompleted
        // again.
        animationView.removeAllAnimatorListeners();
        animationView.cancelAnimation();
        // A repeat count of 0 plays the final segment once, so its end event fires exactly once
        // and opens the result page with a fixed count of 1.
        animationView.setRepeatCount(0);
        animationView.setMinAndMaxProgress(endProgress, 1f);
        animationView.addAnimatorListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        StartupTracker.trackBoostCompleted();
                        openResultPage(1, "BOOST");
                    }
                });
        animationView.playAnimation();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Registering here is what makes onFlowStateChanged receive the host's pause and resume.
        if (activity instanceof ToolkitMasterActivity) {
            ((ToolkitMasterActivity) activity).addListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        // handler is created in onViewCreated, so this assumes the view was created.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        FragmentActivity activity = requireActivity();
        // Unregisters so the activity no longer forwards state changes to a fragment without a
        // view.
        if (activity instanceof ToolkitMasterActivity) {
            ((ToolkitMasterActivity) activity).removeListener(this);
        }
        animationView.cancelAnimation();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        statusText = view.findViewById(R.id.hibernate);
        animationView = view.findViewById(R.id.lottieView);
        loadPointView = view.findViewById(R.id.loadPointView);
        animationView.setRepeatMode(LottieDrawable.RESTART);
        animationView.setImageAssetsFolder("boost/images");
        animationView.setAnimation("boost/data.json");
        // Nothing plays until the composition loads; onCompositionLoaded starts the whole
        // sequence.
        animationView.addLottieOnCompositionLoadedListener(
                composition -> {
                    onCompositionLoaded(composition);
                });
    }
}
