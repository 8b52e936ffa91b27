/*
 * Updates a total-progress layout when its progress animation ends: it sets the root tag to false,
 * switches the left hint to the time label, swaps in the completed progress drawable, and prints
 * withTimeout (in milliseconds) as whole seconds or as minutes with one decimal. Only
 * onAnimationEnd does anything; the start, cancel and repeat callbacks are empty.
 */
package com.calculator.velrevel.transfer.ui.fragment

import android.animation.Animator
import android.content.Context
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.LayoutConnectedTransferTotalProgressBinding
import java.math.BigDecimal
import java.math.RoundingMode

class ProgressCompletionListener(
    private val binding: LayoutConnectedTransferTotalProgressBinding,
    private val fragment: TransferConnectedFragment,
    private val context: Context,
    private val withTimeout: Long
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        binding.root.tag = false
        binding.tvLeftHint.text = fragment.resources.getString(R.string.time)

        // Show the completed progress drawable
        binding.progressBar.progressDrawable = ContextCompat
            .getDrawable(
                context,
                R.drawable.shape_connected_progress_completed
            )

        // Show the elapsed time in seconds, or in minutes from one minute on
        var seconds = BigDecimal.valueOf(withTimeout).divide(
            BigDecimal(1000),
            RoundingMode.HALF_DOWN
        ).toFloat()
        // The division above keeps scale 0, so seconds is whole, rounded half down: 1500 gives 1,
        // and 59500 gives 59 and stays in this branch.
        if (seconds < 60) {
            // A negative timeout rounds toward zero on a tie, so -1500 gives -1, which is then
            // shown as 0.
            if (seconds < 0) seconds = 0f
            binding.tvLeftTime.text = seconds.toInt().toString()
            binding.tvLeftUnit.text = fragment.resources.getString(R.string.sec)
        } else {
            // Reached from 60 whole seconds on, so the minimum shown is 1.0; the scale-1 division
            // rounds half down, so 90000 gives 1.5 and 61500 (1.025) gives 1.0.
            val min = BigDecimal.valueOf(withTimeout).divide(
                BigDecimal(60000),
                1,
                RoundingMode.HALF_DOWN
            ).toFloat()
            binding.tvLeftTime.text = min.toString()
            binding.tvLeftUnit.text = fragment.resources.getString(R.string.min)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
