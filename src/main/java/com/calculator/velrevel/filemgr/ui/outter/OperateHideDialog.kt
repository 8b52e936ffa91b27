/*
 * Shows a full-screen, non-cancelable progress dialog while items are hidden or unhidden, with a
 * looping Lottie animation and an "i/n" counter. The companion getOrCreate reuses the fragment
 * tagged "HidingDialog", writes the count and mode into its arguments and stores three callbacks.
 * onViewCreated then reads those arguments and starts the animation. Back presses open
 * StopOperateDialog, whose action runs primaryAction and then clearState, which lets the animation
 * play to its end before reporting through resultCallback. onStop and onResume record pauses, so a
 * result that was missed while the dialog was in the background is delivered after it resumes.
 */
package com.calculator.velrevel.filemgr.ui.outter

import galbetor.StopOperateDialog

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieDrawable
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialogFragment
import com.calculator.velrevel.databinding.DialogOperateHideBinding

class OperateHideDialog : BaseDialogFragment() {

    /**
     * Lazy, so requireActivity and isHide are read on the first back press, after onViewCreated
     * has set isHide. It is built only once, so later changes to isHide or the callback mode never
     * reach it.
     */
    private val popupMenu by lazy {
        StopOperateDialog(
            requireActivity(), isHide, isCallbackEnabled(), { runPrimaryAction() }
        )
    }

    private var binding: DialogOperateHideBinding? = null
    private var hostActivity: Activity? = null

    /**
     * Overwritten in onViewCreated from the "is_hide" argument.
     */
    private var isHide = true //default is hide item

    private var primaryAction: ((OperateHideDialog) -> Unit)? = null
    private var resultCallback: ((OperateHideDialog, Boolean) -> Unit)? = null

    private var itemCount = 0
    private var currentIndex = 0
    private var unhideCallback: ((OperateHideDialog) -> Unit)? = null

    /**
     * Chooses the Lottie asset, segment and label from isHide. Without a binding it does nothing.
     */
    private fun setupAnimation() {
        val binding = binding ?: return
        binding.backLayout.setOnBackClickListener {
            popupMenu.show()
        }

        with(binding.operateLottie) {
            // The instance can be reused through getOrCreate, so listeners left by an earlier
            // setup are cleared first.
            removeAllAnimatorListeners()
            if (isHide) {
                binding.operateTv.setText(R.string.hiding)
                setAnimation("lottie/hiding/data.json")
                setImageAssetsFolder("lottie/hiding/images")
                setMinProgress(0f)
                // Hiding loops only the first 0.5814 of the animation until clearState lets it run
                // on to 1.
                setMaxProgress(0.5814f)
                repeatMode = LottieDrawable.RESTART
                repeatCount = LottieDrawable.INFINITE
            } else {
                binding.operateTv.setText(R.string.un_hiding)
                setAnimation("lottie/unhiding/data.json")
                setImageAssetsFolder("lottie/unhiding/images")
                setMinProgress(0f)
                // Unhiding plays the 0 to 0.24 intro once. repeatCount 0 lets onAnimationEnd fire.
                setMaxProgress(0.24f)
                repeatCount = 0
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // After the intro, this switches to looping from the current progress to 1 and
                    // then calls unhideCallback. Removing itself means this switch happens only
                    // once.
                    override fun onAnimationEnd(animation: Animator) {
                        pauseAnimation()
                        removeAnimatorListener(this)
                        setMinProgress(progress)
                        setMaxProgress(1f)
                        repeatMode = LottieDrawable.RESTART
                        repeatCount = LottieDrawable.INFINITE
                        playAnimation()
                        unhideCallback?.invoke(this@OperateHideDialog)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
            playAnimation()
        }
    }

    /**
     * Reset on each resume. clearState compares the animation's end time with it: an end 1500 ms
     * after resuming reports false, and one 2500 ms after reports true.
     */
    private var lastPauseTime = 0L
    private fun notifyResult() {
        val binding = binding ?: return
        // Runs 1000 ms after a resume. It reports true only if the dialog was stopped, the
        // animation is idle and clearState has already reported. In every case it clears the pause
        // flag.
        if (isPause && !binding.operateLottie.isAnimating && isHideAnimPassed) {
            resultCallback?.invoke(this,true)
        }
        isPause = false
    }

    /**
     * Runs as the StopOperateDialog action: first the caller's primaryAction, then clearState to
     * finish the animation.
     */
    private fun runPrimaryAction() {
        primaryAction?.invoke(this)
        this@OperateHideDialog.clearState()
    }

    @SuppressLint("SetTextI18n")
    fun setStyle(index: Int) {
        // The index is stored even before the view exists. The label is 1-based, so index 2 with 5
        // items shows "3/5".
        currentIndex = index
        val binding = this.binding ?: return
        binding.operateProgressTv.text = "${index + 1}/${itemCount}"
    }

    private var isPause = false

    /**
     * On the next loop repeat, the listener stops the looping and plays once from the current
     * progress to 1. At an end with progress exactly 1, it reports whether more than 2000 ms have
     * passed since the last resume. If nothing is animating, it reports true at once.
     */
    fun clearState() {
        val binding = this.binding ?: return
        binding.operateLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (binding.operateLottie.progress == 1f) {
                    val result = System.currentTimeMillis() - lastPauseTime > 2000
                    resultCallback?.invoke(this@OperateHideDialog, result)
                    isHideAnimPassed = true
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
                binding.operateLottie.pauseAnimation()
                binding.operateLottie.setMinProgress(binding.operateLottie.progress)
                binding.operateLottie.setMaxProgress(1f)
                binding.operateLottie.repeatCount = 0
                binding.operateLottie.playAnimation()
            }
        })
        if (!binding.operateLottie.isAnimating) {
            resultCallback?.invoke(this,true)
            isHideAnimPassed = true
        }
    }

    /**
     * Set once clearState has reported a result. notifyResult requires it.
     */
    private var isHideAnimPassed = false

    override fun dismiss() {
        // Dismisses only while the dialog is attached and shown. State loss is allowed, so a late
        // call is accepted, and exceptions are printed instead of thrown.
        if (isAdded && isVisible) {
            try {
                super.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLayoutChanged() {
        // Called by the base class on layout changes so the Lottie sizing follows isCompactLayout.
        updateLottieLayout()
    }

    fun show(activity: Activity?, fragmentManager: FragmentManager) {
        hostActivity = activity
        // This tag must match the lookup in getOrCreate, or repeated calls would create new
        // dialogs.
        showSafely(activity, fragmentManager, "HidingDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
        // The dialog cannot be cancelled by back or by an outside touch. Stopping goes only
        // through backLayout and the popup.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOperateHideBinding.inflate(inflater, container, false)
        updateLottieLayout()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the stop menu together with the view. This touches the lazy popup and builds
        // it if it was never opened.
        popupMenu.dismiss()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Starts the 2000 ms window used by clearState and schedules the delayed notifyResult
        // check.
        lastPauseTime = System.currentTimeMillis()
        binding?.root?.postDelayed({
            notifyResult()
        }, 1000L)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Full-screen window with a transparent background, so only the layout's own content
            // is drawn.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStop() {
        super.onStop()
        // Records that the dialog left the foreground, for notifyResult.
        isPause = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to 0 items and hide mode.
        itemCount = arguments?.getInt("arg_count") ?: 0
        isHide = arguments?.getBoolean("is_hide", true) ?: true
        setupAnimation()
    }

    private fun updateLottieLayout() {
        val lottie = binding?.operateLottie ?: return
        val layoutParams = lottie.layoutParams as ConstraintLayout.LayoutParams
        // The compact layout sits lower (bias 0.4) at 80% width. Otherwise the animation uses bias
        // 0.26 at 40% width.
        if (isCompactLayout) {
            layoutParams.verticalBias = 0.4f
            layoutParams.matchConstraintPercentWidth = 0.8f
        } else {
            layoutParams.verticalBias = 0.26f
            layoutParams.matchConstraintPercentWidth = 0.4f
        }
        lottie.layoutParams = layoutParams
    }

    companion object {

        fun getOrCreate(
            fragmentManager: FragmentManager,
            isHide: Boolean,
            itemCount: Int,
            isSafeCancelMode: Boolean = false,
            primaryAction: ((OperateHideDialog) -> Unit)? = null,
            resultCallback: ((OperateHideDialog, Boolean) -> Unit)? = null,
            unhideCallback: ((OperateHideDialog) -> Unit)? = null
        ): OperateHideDialog {

            // Same tag as show, so repeated calls update one instance instead of stacking
            // dialogs.
            val existingEntry = fragmentManager.findFragmentByTag("HidingDialog")
            // Reuses the shown dialog if there is one, so its arguments and callbacks are replaced
            // instead of a second dialog being stacked.
            val dialog = (existingEntry as? OperateHideDialog) ?: OperateHideDialog()

            val args = bundleOf(
                "arg_count" to itemCount,
                "is_hide" to isHide
            )
            dialog.arguments = args

            // Read back through isCallbackEnabled when the popup is first built.
            dialog.setCallbackEnabled(isSafeCancelMode)

            // Callbacks are kept in plain fields, not in arguments, so they exist only on this
            // instance.
            dialog.primaryAction = primaryAction
            dialog.resultCallback = resultCallback
            dialog.unhideCallback = unhideCallback

            return dialog
        }

        /**
         * The hide pages' form: onStart runs when the user stops the hide from the back menu,
         * onFinish with the result once the animation has played out.
         */
        fun getOrCreate(
            fragmentManager: FragmentManager,
            isHide: Boolean,
            itemCount: Int,
            onStart: (OperateHideDialog) -> Unit,
            onFinish: (OperateHideDialog, Boolean) -> Unit
        ): OperateHideDialog = getOrCreate(
            fragmentManager, isHide, itemCount,
            primaryAction = onStart, resultCallback = onFinish
        )

        /**
         * The unhide form: onCancel starts the work once the opening animation has played,
         * onContinue runs when the user stops it, onSelect gets the result.
         */
        fun create(
            manager: FragmentManager,
            isHide: Boolean,
            size: Int,
            hasAd: Boolean,
            onContinue: (OperateHideDialog) -> Unit,
            onSelect: (OperateHideDialog, Boolean) -> Unit,
            onCancel: (OperateHideDialog) -> Unit
        ): OperateHideDialog = getOrCreate(
            manager, isHide, size,
            primaryAction = onContinue, resultCallback = onSelect, unhideCallback = onCancel
        )

        /** An unhide dialog whose stop and result go to onUserCanceled and onCompleted. */
        fun newInstance(
            fragmentManager: FragmentManager,
            isCancelable: Boolean,
            fileNum: Int,
            inTestMode: Boolean,
            onUserCanceled: (OperateHideDialog) -> Unit,
            onCompleted: (OperateHideDialog, Boolean) -> Unit
        ): OperateHideDialog = getOrCreate(
            fragmentManager, false, fileNum, isCancelable,
            primaryAction = onUserCanceled, resultCallback = onCompleted
        )
    }
}
