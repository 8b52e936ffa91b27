/*
 * A full-screen, transparent dialog fragment that the user cannot cancel; it plays a Lottie
 * animation and shows a count such as "3/10". onViewCreated reads the total from the arguments and
 * starts an endless loop over the first part of the animation. startHiding attaches an
 * AnimationListener, so the next repeat plays through to the end and then onFinishCallback fires.
 * The canDismiss flag is cleared once state is saved and set again on start or resume, and dismiss
 * is only attempted while it is set.
 */
package com.calculator.hideu.filemgr.ui.outter

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.airbnb.lottie.LottieDrawable
import com.calculator.velrevel.base.BaseDialogFragment
import com.calculator.velrevel.databinding.DialogHidingBinding

class HidingDialog : BaseDialogFragment() {

    /**
     * Built on first access, which needs the fragment to be attached because it calls
     * requireContext.
     */
    private val lazyController by lazy { HidingController(requireContext(), ControllerCallback(this)) }
    var onShowCallback: ((HidingDialog) -> Unit)? = null
    var onFinishCallback: ((HidingDialog) -> Unit)? = null
    private var binding: DialogHidingBinding? = null
    private var argCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        canDismiss = true
        // Back presses and outside taps do not close the dialog, so it closes only through
        // dismiss.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val created = super.onCreateDialog(savedInstanceState)
        created.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return created
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogHidingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyController.dismiss()
        binding = null
    }

    override fun onSetupViews() {}

    /**
     * Set when the fragment stops, and cleared by the delayed check that onResume posts.
     */
    private var stopped = false
    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun onResume() {
        super.onResume()
        canDismiss = true
        // If the animation ended while the dialog was stopped, report the finish once it is back.
        binding?.root?.postDelayed({
            binding?.let {
                // The check runs one second after resume and only while the view binding still
                // exists; stopped is reset whether or not the callback fired.
                if (stopped && !it.hidingLottie.isAnimating) onFinishCallback?.invoke(this)
                stopped = false
            }
        }, 1000)
    }

    override fun onStart() {
        super.onStart()
        canDismiss = true
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun startHiding() {
        binding?.apply {
            hidingLottie.addAnimatorListener(AnimationListener(this, this@HidingDialog))
            // If the animation is not running when hiding starts, no end event will come, so the
            // finish is reported at once.
            if (!hidingLottie.isAnimating) {
                onFinishCallback?.invoke(this@HidingDialog)
            }
        }
    }


    var canDismiss = false
    override fun dismiss() {
        // Dismissal is skipped unless it is allowed and the fragment is added and visible; an
        // IllegalStateException from the fragment manager is only printed.
        if (canDismiss && isAdded && isVisible) {
            try {
                super.dismiss()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }


        }

    }

    fun setProgressText(position: Int) {
        // position is zero-based, so position 2 with argCount 10 shows "3/10"; argCount stays 0 if
        // the argument is missing.
        binding?.messageTextView?.text = "${position + 1}/${argCount}"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A dismiss committed after state is saved throws from the fragment manager, so dismiss is
        // blocked until onStart or onResume sets the flag again.
        canDismiss = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        argCount = arguments?.getInt("arg_count", 0) ?: 0
        binding?.apply {
            backBarLayout.setOnBackClickListener(BackClickListener(this@HidingDialog))
            // Loop the first part of the animation until hiding is started.
            hidingLottie.removeAllAnimatorListeners()
            hidingLottie.setMinProgress(0.0f)
            // Progress is a fraction of the whole animation, so the loop covers 0 to 0.5814 of it;
            // AnimationListener later raises the upper bound to 1.
            hidingLottie.setMaxProgress(0.5814f)
            hidingLottie.repeatMode = LottieDrawable.RESTART
            hidingLottie.repeatCount = (LottieDrawable.INFINITE)
            hidingLottie.playAnimation()
        }
    }
}
