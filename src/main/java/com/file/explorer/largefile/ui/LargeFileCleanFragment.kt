/*
 * Plays a multi-segment cleaning animation with Lottie while a CleanJunkTask deletes the selected
 * large files, then replaces itself with the result screen. When the composition loads, its
 * duration is turned into two progress points, progressScale and cutoffProgress, which split
 * playback into an intro, a loop and a finish segment. The intro's start launches the clean task.
 * Its end starts the loop, which repeats until the task's completion flag is set and then plays
 * the finish segment. When the finish segment ends, the result is shown. With no positive size,
 * the whole animation plays once and goes straight to the result without cleaning.
 */
package com.file.explorer.largefile.ui

import galbetor.CleanAnalytics
import galbetor.CleanCallback
import galbetor.CleanJunkTask
import galbetor.FeaturePrefs
import galbetor.SettingsDialog
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.airbnb.lottie.LottieAnimationView
import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.file.explorer.clean.databinding.FragmentLargeFileCleanBinding
import com.file.explorer.clean.ui.ToolKitResultFragment
import java.util.concurrent.atomic.AtomicBoolean

class LargeFileCleanFragment : BaseFragment<FragmentLargeFileCleanBinding>() {

    /**
     * Bytes to clean, read from the "size" argument; it is -1 when the argument is absent. Zero or
     * less skips the clean task entirely.
     */
    private var totalSize: Long = 0

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Written by the clean task's completion callback and read by the loop listener on each
     * repeat. It is atomic so the write is seen whichever thread runs the callback.
     */
    private val cleanFinished = AtomicBoolean(false)
    /**
     * Ensures the result screen is pushed only once, even if the result step runs twice.
     */
    private var resultShown = false

    private var cleanTask: CleanJunkTask? = null

    private val showResultRunnable = Runnable { showResultFragment() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLargeFileCleanBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            totalSize = it.getLong("size", -1L)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Back presses are intercepted for as long as this fragment lives and open the exit
        // dialog, so back does not leave mid-clean.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })

        val lottieView = binding?.lottieView ?: return
        val displayView = binding?.displayView ?: return

        lottieView.addAnimatorListener(LargeFileAnimatorListener(lottieView, this))

        // Hide the size label once playback has passed the cutoff point
        lottieView.addAnimatorUpdateListener {
            // Progress spans the whole composition. With a 10000 ms composition, cutoffProgress is
            // 0.5, so the label hides from 0.6, inside the finish segment. The > 0 check ignores
            // updates that arrive before the composition has loaded.
            val progress = lottieView.progress
            if (cutoffProgress > 0f && progress >= cutoffProgress + 0.1) {
                displayView.visibility = View.INVISIBLE
            }
        }
        lottieView.repeatCount = 0

        lottieView.addLottieOnCompositionLoadedListener { composition ->
            progressScale = 2200f / composition.duration
            cutoffProgress = 5000f / composition.duration

            if (totalSize <= 0) {
                lottieView.playAnimation()
            } else {
                // With a real size only the intro plays here; its end hands over to
                // startRepeatAnimation.
                lottieView.setMinAndMaxProgress(0.0f, progressScale)
                lottieView.playAnimation()
            }
        }
        // Loads the animation and its images from assets; playback itself starts in the loaded
        // listener above.
        lottieView.setAnimation("cleaning/data.json")
        lottieView.setImageAssetsFolder("cleaning/images/")
        displayView.visibility = View.VISIBLE
    }

    /**
     * Both stay 0 until the composition loads; the update listener above relies on cutoffProgress
     * being 0 to do nothing before then.
     */
    private var progressScale = 0f
    private var cutoffProgress = 0f

    override fun onDestroy() {
        cleanTask?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val lottieView = binding?.lottieView ?: return
        lottieView.repeatMode = ValueAnimator.RESTART
    }

    /**
     * Handles the first playback only. Its start launches the clean when there is something to
     * clean, and its end goes either straight to the result or into the waiting loop.
     */
    private class LargeFileAnimatorListener(private val lottieView: LottieAnimationView, private val fragment: LargeFileCleanFragment) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            if (fragment.totalSize > 0) {
                fragment.startCleanTask()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            lottieView.removeAllAnimatorListeners()
        }

        override fun onAnimationEnd(animation: Animator) {
            // Removes every animator listener on the view, this one included, so segments played
            // later on the same view don't re-enter this handler.
            lottieView.removeAllAnimatorListeners()
            if (fragment.totalSize <= 0) {
                fragment.scheduleResultScreen()
            } else {
                fragment.startRepeatAnimation()
            }
        }
    }

    private fun startCleanTask() {
        if (!isAdded) return

        // Adds this run's size to the stored running total before the task starts, so the total
        // grows even if the task later fails.
        FeaturePrefs.put("total_clean_size", (FeaturePrefs.get("total_clean_size", 0L) as Long) + this@LargeFileCleanFragment.totalSize)

        cleanTask = CleanJunkTask.submitTask(object : CleanCallback {
            override fun onError(packageName: String) {
                // A failure stops the animation and closes the whole screen; the isAdded check
                // keeps requireActivity from running on a detached fragment.
                if (!isAdded) return
                binding?.lottieView?.cancelAnimation()
                requireActivity().finish()
            }

            override fun onComplete() {
                cleanFinished.set(true)
            }
        }, context)
    }

    private fun resumeAnimation() {
        binding?.lottieView?.resumeAnimation()
    }

    private fun closeFromDialog() {
        finishHostActivity()
    }

    /**
     * Pauses playback while the dialog is up. Confirming or dismissing resumes it, while
     * cancelling closes the activity.
     */
    private fun showExitDialog() {
        if (!isAdded) return

        binding?.lottieView?.pauseAnimation()
        val dialog = SettingsDialog(requireActivity())
        dialog.setType("CLEAN")
        dialog.setMode(1)
        dialog.setOnConfirmListener { resumeFromDialog() }
        dialog.setOnCancelListener(SettingsDialog.OnCancelListener { closeFromDialog() })
        dialog.setOnDismissListener2 { resumeFromCancel() }
        dialog.show()
    }

    private fun resumeFromDialog() {
        resumeAnimation()
    }

    private fun resumeFromCancel() {
        resumeAnimation()
    }

    private fun finishHostActivity() {
        requireActivity().finish()
    }

    /**
     * Loops the middle segment until the clean completes. The flag is checked only at loop
     * boundaries, so the finish segment always begins from the loop's end point.
     */
    private fun startRepeatAnimation() {
        val view = binding?.lottieView ?: return
        view.cancelAnimation()
        view.setMinAndMaxProgress(progressScale, cutoffProgress)
        view.repeatCount = ValueAnimator.INFINITE
        view.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                if (cleanFinished.get()) {
                    view.removeAllAnimatorListeners()
                    playFinishAnimation()
                }
            }
        })
        view.playAnimation()
    }

    private fun playFinishAnimation() {
        val lottieView = binding?.lottieView ?: return
        // Stops the infinite loop before narrowing the range to cutoffProgress through 1.0 and
        // playing that segment once.
        lottieView.cancelAnimation()
        lottieView.repeatCount = 0
        lottieView.setMinAndMaxProgress(cutoffProgress, 1.0f)
        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                scheduleResultScreen()
            }
        })
        lottieView.playAnimation()
    }

    /**
     * Shows the result either after 500 ms on the main looper or right away, depending on
     * shouldDelayResult.
     */
    private fun scheduleResultScreen() {
        if (shouldDelayResult()) {
            mainHandler.postDelayed(showResultRunnable, 500)
        } else showResultRunnable.run()
    }

    private fun shouldDelayResult(): Boolean = false

    private fun showResultFragment() {
        if (!isAdded || resultShown) return
        CleanAnalytics.trackFilesDone()
        resultShown = true
        val toolKitResultFragment = ToolKitResultFragment()
        val arguments = Bundle()
        arguments.putInt("_id", 2)
        arguments.putString("function", "CLEAN")
        arguments.putLong("total", totalSize)
        toolKitResultFragment.arguments = arguments

        // Hands the result fragment, with its id, the function name and the cleaned total, to the
        // host navigator; nothing happens if no callbacks are attached.
        callbacks?.replace(toolKitResultFragment, true)
    }
}
