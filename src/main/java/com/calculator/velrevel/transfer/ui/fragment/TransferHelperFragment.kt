/*
 * Shows a two-tab help screen whose tabs follow a view pager, and sends both the header icon tap
 * and system back to the host callback's hide2.
 */
package com.calculator.velrevel.transfer.ui.fragment

import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferFragmentHelperBinding
import com.calculator.velrevel.transfer.ui.adapter.HelperPagerAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment

class TransferHelperFragment : BaseTransferFragment<TransferFragmentHelperBinding>() {
    override fun initViews() {
        binding?.run {
            icon.setOnClickListener {
                onBackClicked(it)
            }
            // Linking tabs before the adapter is set works because the tab layout refreshes its
            // tabs when the pager's adapter changes.
            tabLayout.setupWithViewPager(viewPager)
            val titles: List<String> =
                listOf(getString(R.string.transfer_dialog_item_2), getString(R.string.transfer_dialog_item_1))
            viewPager.adapter = HelperPagerAdapter(titles)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true even when callbacks is null, so back is consumed either way.
        callbacks?.hide2(this)
        return true
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }
}
