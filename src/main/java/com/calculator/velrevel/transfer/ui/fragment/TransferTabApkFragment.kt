/*
 * Hosts two TransferTabFilesFragment pages, built with 8 and 9 and both flagged true, behind a tab
 * layout that is wired up on lazy load rather than when the view is created. Selection changes
 * reported to this tab are forwarded to both pages. While the view model's selectionMode is true,
 * swiping and tab clicks are both disabled, so the user stays on the current page.
 */
package com.calculator.velrevel.transfer.ui.fragment

import android.os.Bundle
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferFragmentTabApkBinding
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.ui.adapter.FileTypePagerAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabFragment

class TransferTabApkFragment : BaseTransferTabFragment<TransferFragmentTabApkBinding>() {

    companion object {
        fun newInstance(): TransferTabApkFragment {
            val fragment = TransferTabApkFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until onLazyLoad runs, so selection changes that arrive before then are dropped.
     */
    private var fragments: List<TransferTabFilesFragment>? = null
    override fun onLazyLoad() {
        binding?.apply {
            tabLayout.setupWithViewPager(viewPager)
            fragments = listOf(
                TransferTabFilesFragment.newInstance(8, true),
                TransferTabFilesFragment.newInstance(9, true)
            )
            val titles = listOf(getString(R.string.transfer_tab_apk_hidden), getString(R.string.transfer_tab_apk_packages))
            // The non-null assertion holds because the list is assigned just above; titles are
            // matched to pages by position.
            viewPager.adapter = FileTypePagerAdapter(fragments!!, titles, childFragmentManager)
            tabLayout.selectTab(tabLayout.getTabAt(0))
            viewPager.currentItem = 0
        }

        // The observer is bound to this fragment's lifecycle; a false value re-enables both
        // swiping and tab clicks.
        viewModel.selectionMode.observe(this) { isLocked ->
            binding?.apply {
                viewPager.setSlidingEnable(!isLocked)
                tabLayout.setClickEnable(!isLocked)
            }
        }
    }

    /**
     * The file may be null and is passed to each page unchanged.
     */
    override fun onFileSelectionChanged(file: ChooseFile?, isSelected: Boolean) {
        fragments?.forEach { it.onFileSelectionChanged(file, isSelected) }
    }
}
