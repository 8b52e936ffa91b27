/*
 * Switches the total-progress layout into remaining-time mode once the progress animation has run
 * to its end. It relabels the hint, swaps the progress bar drawable and formats the stored
 * duration into the time and unit texts. Only onAnimationEnd does any work.
 */
package com.calculator.velrevel.transfer.ui.fragment

import android.animation.Animator
import android.content.Context
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.LayoutConnectedTransferTotalProgressBinding
import java.math.BigDecimal

/**
 * When the progress animation ends, shows the total duration in seconds,
 * or in minutes from one minute up.
 */
class ConnectedProgressListener (
    private val binding: LayoutConnectedTransferTotalProgressBinding,
    private val fragment: TransferConnectedFragment,
    private val context: Context,
    private val duration: Long
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Sets the root view's tag to false once the animation has finished.
        binding.root.tag = false
        binding.tvLeftHint.text = fragment.resources.getString(R.string.transfer_remaining_time)
        binding.progressBar.progressDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.drawable_connected_total_progress
        )
        val durMilli = BigDecimal.valueOf(duration)
        // The duration is in milliseconds. This divide keeps the dividend's scale, which is zero
        // from valueOf(Long), so the seconds come out whole: 45000 gives 45.
        val secondDur = durMilli.divide(BigDecimal(1000), BigDecimal.ROUND_HALF_DOWN).toFloat()
        if (secondDur < 60F) {
            // A negative duration is shown as 0 instead of a negative count.
            if (secondDur < 0){
                binding.tvLeftTime.text = "0"
            }else{
                binding.tvLeftTime.text = secondDur.toInt().toString()
            }
            binding.tvLeftUnit.text = fragment.resources.getString(R.string.transfer_second)
        } else {
            // From 60 seconds up, the value is given in minutes with one decimal place: 150000 ms
            // gives 2.5.
            val minDur = durMilli.divide(BigDecimal(60000), 1, BigDecimal.ROUND_HALF_DOWN).toFloat()
            binding.tvLeftTime.text = minDur.toString()
            binding.tvLeftUnit.text = fragment.resources.getString(R.string.transfer_minute)
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
