/*
 * Shows transfer figures (count, total size and speed) passed in as Bundle arguments by
 * newInstance and read back into three text views in initViews. The "from" argument is read only
 * when back is pressed, where stopTransfer picks which view-model reset sequence runs before the
 * home fragment replaces this screen. Tapping the party image instead asks the host callbacks to
 * clear the back stack.
 */
package com.calculator.velrevel.transfer.ui.fragment

import android.os.Bundle
import com.calculator.velrevel.databinding.FragmentTransferSpeedBinding
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment

class TransferSpeedFragment : BaseTransferFragment<FragmentTransferSpeedBinding>() {

    companion object {
        /**
         * The keys "count", "size", "speed" and "from" must match the ones read in initViews and
         * stopTransfer; from may be null, which sends stopTransfer down its send branch.
         */
        fun newInstance(count: Int, totalFileSize: String,speed:String,from: String?): TransferSpeedFragment {
            val fragment = TransferSpeedFragment()
            val args = Bundle()
            args.putInt("count", count)
            args.putString("size", totalFileSize)
            args.putString("speed", speed)
            args.putString("from", from)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {
        binding?.apply {
            partyImage.setOnClickListener {
                callbacks?.clearBackStack()
            }
            // Missing arguments fall back to 0, "0B" and "0"; the count is shown as a plain
            // number, so 5 displays as "5".
            val count = arguments?.getInt("count")?:0
            val size = arguments?.getString("size") ?:"0B"
            val speed = arguments?.getString("speed") ?:"0"
            percentText.text= count.toString()
            transferredDataUnit.text= size
            speedUnitText.text=speed

        }
    }

    /**
     * Returning true marks the back press as handled, so the transfer is reset before the home
     * fragment is shown.
     */
    override fun onBackPressed(): Boolean {
        stopTransfer()
        callbacks?.replace(TransferHomeFragment(), true)
        return true
    }

    // Stops the transfer in the direction this screen was opened from
    private fun stopTransfer() {
        // Only the exact string "fromReceive" takes this branch; null or any other value clears
        // transfer messages instead of calling resetState, and both paths end with
        // resetTransferState.
        if (arguments?.getString("from") == "fromReceive") {
            viewModel.resetState()
            viewModel.resetTransferState()
            return
        }
        viewModel.clearTransferMessages()
        viewModel.resetTransferState()
    }
}
