/*
 * Listens to the hiding Lottie animation of a HidingDialog. When the animation ends, it passes the
 * dialog to the dialog's finish callback. When a loop repeats, it turns the looping play into one
 * run from the current progress to the end.
 */
package com.calculator.hideu.filemgr.ui.outter

import android.animation.Animator
import com.calculator.velrevel.databinding.DialogHidingBinding
import com.calculator.hideu.util.LogUtil

class AnimationListener(val binding: DialogHidingBinding, val dialog: HidingDialog) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        this.dialog.onFinishCallback?.invoke(this.dialog)
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {
        LogUtil.d("ROBIN", "onAnimationRepeat: ${binding.hidingLottie.progress}")

        // Play the rest of the animation once from the current position.
        binding.apply {
            hidingLottie.pauseAnimation()
            // Raising the lower bound to the current progress keeps playback from jumping back to
            // the start of the loop.
            hidingLottie.setMinProgress(hidingLottie.progress)
            hidingLottie.setMaxProgress(1.0f)
            hidingLottie.repeatCount = 0
            hidingLottie.playAnimation()
        }
    }
}
