package com.calculator.velrevel.browser.ui.exit

import galbetor.FragmentNavigator

import galbetor.AppUtils2
import galbetor.AppConfig
import com.calculator.velrevel.db.VelreVelDatabase
import galbetor.ClickThrottle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.base.BrowserBaseFragment
import com.calculator.velrevel.databinding.BrowserFragmentExitBinding
import kotlinx.coroutines.launch

/**
 * Exit screen with a back action and a button that clears the browsing data.
 */
class ExitFragment : BrowserBaseFragment<BrowserFragmentExitBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BrowserFragmentExitBinding {
        return BrowserFragmentExitBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = BrowserFragmentExitBinding.bind(view)
        with(binding) {
            backLayout.setOnBackClickListener { handleBackClick(it) }
            tvClear.setOnClickListener { handleClearClick(binding, it) }
        }
    }

    private fun handleClearClick(binding: BrowserFragmentExitBinding, view: View) {
        clearBrowsingData()
        // The button stays disabled and greyed for the rest of this view, so clearing is offered
        // once per visit.
        binding.tvClear.isEnabled = false
        binding.tvClear.setTextColor(ContextCompat.getColor(view.context, R.color.white_40))
    }

    private fun handleBackClick(view: View) {
        // Back empties the whole back stack instead of popping one entry; with no navigating
        // activity it does nothing.
        (activity as? FragmentNavigator)?.clearBackStack()
    }

    private fun clearBrowsingData() {
        if (ClickThrottle.isRapidClick()) return
        // Tied to the fragment lifecycle, so the work is cancelled if the fragment is destroyed
        // first; the toast appears only after both stores are cleared.
        lifecycleScope.launch {
            AppConfig.historyStore.fetchSecond()
            // settingDao holds the typed search keys; receiveOrNull deletes them all.
            VelreVelDatabase.getInstance().settingDao.receiveOrNull()
            AppUtils2.showToast(R.string.browser_cleared_toast)
        }
    }
}
