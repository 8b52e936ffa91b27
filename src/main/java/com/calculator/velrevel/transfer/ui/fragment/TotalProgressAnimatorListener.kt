/*
 * Handles the end of the total-progress animation: it switches the layout to its completed state
 * and shows the transfer time, given in milliseconds, in seconds or minutes. The start, cancel and
 * repeat callbacks do nothing.
 */
package com.calculator.velrevel.transfer.ui.fragment

import android.animation.Animator
import android.content.Context
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.LayoutConnectedTransferTotalProgressBinding
import java.math.BigDecimal

class TotalProgressAnimatorListener(
    private val binding: LayoutConnectedTransferTotalProgressBinding,
    private val fragment: TransferConnectedFragment,
    private val context: Context,
    private val durationMs: Long
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.root.tag = false
        binding.tvLeftHint.text = fragment.resources.getString(R.string.all_completed)
        binding.progressBar.progressDrawable =
            ContextCompat.getDrawable(context, R.drawable.progress_horizontal_3)

        // The int argument is a rounding mode, not a scale: 5 is ROUND_HALF_DOWN. The result keeps
        // scale 0 from valueOf, so 1500 ms gives 1 and 59600 ms gives 60.
        val timeSeconds = BigDecimal.valueOf(durationMs)
            .divide(BigDecimal(1000), 5)
            .toFloat()
        if (timeSeconds < 60f) {
            // A negative duration is shown as "0".
            binding.tvLeftTime.text = if (timeSeconds < 0) {
                "0"
            } else {
                timeSeconds.toInt().toString()
            }
            binding.tvLeftUnit.text = fragment.resources.getString(R.string.sec)
        } else {
            // This keeps one decimal place and rounds half down; for example, 90000 ms gives 1.5
            // and 125000 ms gives 2.1.
            val timeMinutes = BigDecimal.valueOf(durationMs)
                .divide(BigDecimal(60000), 1, BigDecimal.ROUND_HALF_DOWN)
                .toFloat()
            binding.tvLeftTime.text = "$timeMinutes"
            binding.tvLeftUnit.text = fragment.resources.getString(R.string.min)
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
