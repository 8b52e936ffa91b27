/*
 * Shows a non-cancelable, full-screen dialog with a Lottie animation and an "n/count" progress
 * label while items are hidden or unhidden. obtain reuses the fragment registered under TAG or
 * creates one, then stores the arguments and callbacks; showIn records the host activity before
 * showing, because onCreate reads it for orientation handling. onViewCreated starts the animation.
 * In hide mode it loops the first part of the animation until onRefresh attaches
 * HideAnimatorListener, which plays the rest once and then reports completion through
 * onFinishedCallback. Layout bias and width follow isPortrait, and an orientation observer is
 * registered for some host activities and released in onDestroyView.
 */
package com.calculator.hideu.filemgr.ui.outter

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.launcher.util.LauncherUtils
import com.airbnb.lottie.LottieDrawable
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialogFragment
import com.calculator.velrevel.databinding.DialogOperateHideBinding
import app.device.util.OrientationObserver
import com.calculator.velrevel.filemgr.FileManagerActivity
import app.filemgr.hideselected.DialogStateRunnable
import app.filemgr.hideselected.DismissOperateDialogAction
import app.filemgr.hideselected.OperateAnimatorListener
import app.filemgr.hideselected.OperateHideClickListener
import app.filemgr.hideselected.PopupCallback
import app.filemgr.hideselected.StopOperateDialog
import com.calculator.velrevel.soldemex.CamActivity
import com.calculator.velrevel.soldemex.gallery.GalleryOfImagesActivity
import com.calculator.hideu.player.VideoPlayActivity

/**
 * Dialog shown while files are being hidden or unhidden.
 */
class OperateHideDialog : BaseDialogFragment(), PopupCallback {

    /**
     * Filled by obtain from its onContinue argument.
     */
    var onReadyCallback: ((OperateHideDialog) -> Unit)? = null
    /**
     * The Boolean is true when onRefresh finds the animation already stopped, or when
     * HideAnimatorListener sees more than 2000 ms pass between the last onResume and the end of
     * the animation.
     */
    var onFinishedCallback: ((OperateHideDialog, Boolean) -> Unit)? = null
    var onDismissCallback: ((OperateHideDialog) -> Unit)? = null
    /**
     * Must be set before the fragment's onCreate runs, since setupOrientationListener reads it
     * there; showIn does this before showing.
     */
    var hostActivity: Activity? = null
    /**
     * Non-null only from onCreateView until onDestroyView; every use goes through a safe call, so
     * calls outside that window do nothing.
     */
    var binding: DialogOperateHideBinding? = null

    /**
     * Both values come from arguments in onViewCreated; when the bundle or key is missing, they
     * default to 0 and true.
     */
    var itemCount: Int = 0
    var hideMode: Boolean = true
    /**
     * Set true in onStop and not cleared anywhere in this class.
     */
    var stopped: Boolean = false
    /**
     * Set true at the same moment onFinishedCallback is invoked.
     */
    var animationFinished: Boolean = false

    /**
     * Refreshed on each onResume, so the 2000 ms check measures from the latest resume: a resume
     * at t and an end at t+2500 reports true, while an end at t+1500 reports false.
     */
    var resumeTimeMillis = 0L

    /**
     * Built on first access, and it captures hideMode at that moment, so an access before
     * onViewCreated sees the default true; onDestroyView always touches it, which creates it if
     * nothing else has.
     */
    val controller: StopOperateDialog by lazy {
        StopOperateDialog(
            requireActivity(),
            hideMode,
            orientationEnabled,
            DismissOperateDialogAction(this)
        )
    }

    /**
     * position is zero-based: with position 2 and itemCount 5 the label reads "3/5".
     */
    override fun onIndexSelected(position: Int) {
        binding?.progressText?.text = "${position + 1}/$itemCount"
    }

    /**
     * Returns early when the fragment is not added or not visible; dismissAllowingStateLoss lets
     * this run after state is saved, and any exception is printed instead of rethrown.
     */
    override fun dismiss() {
        if (!isAdded || !isVisible) {
            return
        }
        try {
            super.dismissAllowingStateLoss()
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    override fun onRefresh() {
        binding?.apply {
            // Adds to the listeners set in onViewCreated; in hide mode the next repeat event
            // switches the loop to a single play through to the end.
            animationView.addAnimatorListener(HideAnimatorListener(this, this@OperateHideDialog))
            // When the animation has already stopped, no end event will follow, so completion is
            // reported here at once with true.
            if (animationView.isAnimating.not()) {
                onFinishedCallback?.invoke(this@OperateHideDialog, true)
                animationFinished = true
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val created = super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested before the dialog gets content, so it is done
        // right after creation.
        created.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return created
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this false, back presses and outside taps do not close the dialog; only dismiss
        // does.
        isCancelable = false
        setupOrientationListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOperateHideBinding.inflate(inflater, container, false)
        // Runs after inflation because updateLayoutParams reads binding.
        updateLayoutParams()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controller.dismiss()
        binding = null
        // Releases the observer the same way releaseOrientationListener does.
        if (orientationEnabled) {
            orientationHelper?.unregister()
            orientationHelper = null
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        // Posts DialogStateRunnable on the root view one second after every resume.
        binding?.root?.postDelayed(DialogStateRunnable(this), 1000L)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Done in onStart because the window exists by then; the dialog fills the screen over
            // a transparent background.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemCount = arguments?.getInt(ARG_COUNT, 0) ?: 0
        hideMode = arguments?.getBoolean(ARG_HIDE, true) ?: true

        binding?.apply {
            titleBar.setOnBackClickListener(OperateHideClickListener(this@OperateHideDialog))
            // Clears earlier listeners so that only the one added below and the one from onRefresh
            // are attached.
            animationView.removeAllAnimatorListeners()
            // Hide mode loops progress 0 to 0.5814 without end; unhide mode plays 0 to 0.24 once
            // under OperateAnimatorListener.
            if (hideMode) {
                statusText.text = root.context.getString(R.string.hiding)
                animationView.setAnimation("lottie/hiding/data.json")
                animationView.imageAssetsFolder = "lottie/hiding/images"
                animationView.setMinProgress(0.0f)
                animationView.setMaxProgress(0.5814f)
                animationView.repeatMode = LottieDrawable.RESTART
                animationView.repeatCount = LottieDrawable.INFINITE
            } else {
                statusText.text = root.context.getString(R.string.unhiding)
                animationView.setAnimation("lottie/unhiding/data.json")
                animationView.imageAssetsFolder = "lottie/unhiding/images"
                animationView.setMinProgress(0.0f)
                animationView.setMaxProgress(0.24f)
                animationView.repeatCount = 0
                animationView.addAnimatorListener(OperateAnimatorListener(this, this@OperateHideDialog))
            }
            animationView.playAnimation()
        }
    }

    override fun setupOrientationListener() {
        // Without a host activity the layout is treated as portrait.
        isPortrait = when (val activityRef = hostActivity) {
            null -> true
            else -> LauncherUtils.isScreenPortrait(activityRef)
        }
        if (!orientationEnabled) {
            return
        }
        // Only these four activity types get an observer, and its callback recomputes the layout;
        // for any other host the helper is null.
        orientationHelper = when (val activityRef = hostActivity) {
            is VideoPlayActivity,
            is GalleryOfImagesActivity,
            is FileManagerActivity,
            is CamActivity -> OrientationObserver(activityRef) {
                updateLayoutParams()
            }.also { observer ->
                try {
                    // When registration throws, the observer stays assigned even though it
                    // receives nothing.
                    observer.context.registerReceiver(
                        observer.receiver,
                        IntentFilter("action_phone_orientation"),
                    )
                } catch (e: Exception) {
                    // Registration failures are ignored.
                }
            }

            else -> null
        }
    }

    override fun releaseOrientationListener() {
        if (!orientationEnabled) {
            return
        }
        orientationHelper?.unregister()
        orientationHelper = null
    }

    fun showIn(activity: Activity?, fragmentManager: FragmentManager) {
        this.hostActivity = activity
        this.showIfAllowed(activity, fragmentManager, TAG)
    }

    /**
     * Portrait uses vertical bias 0.4 and 80% width, landscape uses 0.26 and 40%; the params are
     * assigned back so that the view lays out again.
     */
    fun updateLayoutParams() {
        binding?.animationView?.apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            if (isPortrait) {
                lp.verticalBias = 0.4f
                lp.matchConstraintPercentWidth = 0.80f
            } else {
                lp.verticalBias = 0.26f
                lp.matchConstraintPercentWidth = 0.4f
            }
            layoutParams = lp
        }
    }

    /**
     * Reports the end of the animation to the finished callback and, on repeat,
     * plays the rest of the animation once.
     */
    class HideAnimatorListener(
        val binding: DialogOperateHideBinding,
        val dialog: OperateHideDialog,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        /**
         * Reports completion only when progress has reached 1.0, which happens after
         * onAnimationRepeat has widened the range; the end of the unhide play at 0.24 does not
         * count here.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (binding.animationView.progress == 1.0f) {
                val elapsed = System.currentTimeMillis() - dialog.resumeTimeMillis
                dialog.onFinishedCallback?.invoke(dialog, elapsed > 2000)
                dialog.animationFinished = true
            }
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        /**
         * Pauses the loop, then plays once from the current progress to 1.0, so the animation
         * continues without jumping back to 0.
         */
        override fun onAnimationRepeat(animation: Animator) {
            binding.animationView.pauseAnimation()
            binding.animationView.setMinProgress(binding.animationView.progress)
            binding.animationView.setMaxProgress(1.0f)
            binding.animationView.repeatCount = 0
            binding.animationView.playAnimation()
        }
    }

    companion object {
        private const val ARG_COUNT = "arg_count"
        private const val ARG_HIDE = "is_hide"
        private const val TAG = "HidingDialog"

        /**
         * When a fragment tagged TAG already exists, it is reused, and its arguments and callbacks
         * are replaced with the new ones.
         */
        fun obtain(
            fragmentManager: FragmentManager,
            isHide: Boolean,
            itemCount: Int,
            enableOrientation: Boolean,
            onContinue: ((OperateHideDialog) -> Unit)?,
            onComplete: ((OperateHideDialog, Boolean) -> Unit)?,
            onDismiss: ((OperateHideDialog) -> Unit)?,
        ): OperateHideDialog {
            val dialog = fragmentManager.findFragmentByTag(TAG)
                ?.let { it as? OperateHideDialog } ?: OperateHideDialog()
            dialog.apply {
                arguments = bundleOf(
                    ARG_COUNT to itemCount,
                    ARG_HIDE to isHide,
                )
                orientationEnabled = enableOrientation
                onReadyCallback = onContinue
                onFinishedCallback = onComplete
                onDismissCallback = onDismiss
            }
            return dialog
        }
    }
}
