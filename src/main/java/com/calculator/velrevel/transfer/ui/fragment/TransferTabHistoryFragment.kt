/*
 * Shows transfer history as two TransferTabFilesFragment pages built with 0 and 1 and titled
 * received and sent by position. Both pages get the same isSend flag, which onCreate reads from
 * the arguments, so onLazyLoad relies on running after onCreate. Selection changes are forwarded
 * to both pages, and setPagerSlidingEnable lets the owner block swiping without touching the tabs.
 */
package com.calculator.velrevel.transfer.ui.fragment

import android.os.Bundle
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferFragmentTabHistoryBinding
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.ui.adapter.FileTypePagerAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabFragment

class TransferTabHistoryFragment : BaseTransferTabFragment<TransferFragmentTabHistoryBinding>() {

    companion object {
        /**
         * Omitting isSend stores true under "is_send".
         */
        fun newInstance(isSend:Boolean =true): TransferTabHistoryFragment {
            val fragment = TransferTabHistoryFragment()
            val args = Bundle()
            args.putBoolean("is_send", isSend)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Holds true until onCreate replaces it with the argument value.
     */
    private var isSend: Boolean = true
    private var fragments: List<TransferTabFilesFragment>? = null

    override fun onLazyLoad() {

        binding?.apply {
            tabLayout.setupWithViewPager(viewPager)
            // The pages differ only by their first argument; page 0 sits under the received title
            // and page 1 under the sent title.
            fragments = listOf(
                TransferTabFilesFragment.newInstance(0, isSend),
                TransferTabFilesFragment.newInstance(1, isSend),
            )
            val titles = listOf(getString(R.string.transfer_tab_history_received), getString(R.string.transfer_tab_history_sent))
            viewPager.adapter = FileTypePagerAdapter(fragments!!, titles, childFragmentManager)
            tabLayout.selectTab(tabLayout.getTabAt(0))
            viewPager.currentItem = 0
        }

    }

    /**
     * Affects swiping only; tab clicks stay enabled. Does nothing while binding is null.
     */
    fun setPagerSlidingEnable(enable: Boolean) {
        binding?.viewPager?.setSlidingEnable(enable)
    }

    /**
     * Does nothing until onLazyLoad has built the pages.
     */
    override fun onFileSelectionChanged(file: ChooseFile?, isSelected: Boolean) {
        fragments?.forEach { it.onFileSelectionChanged(file, isSelected) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getBoolean yields false when arguments exist but lack the key; the true fallback
        // applies only when arguments are null.
        isSend = arguments?.getBoolean("is_send") ?: true
    }

}
