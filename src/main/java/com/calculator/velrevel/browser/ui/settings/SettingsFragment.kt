/*
 * Settings screen with a wifi-only download switch and a back control. The switch is backed by a
 * preference store over the "NetworkPreferences" shared preferences. onViewCreated calls
 * setupViews after the binding exists. setupViews builds the store, shows its stored value and
 * installs the listeners. Toggling the switch writes the new value, then asks the HTTP client
 * singleton to handle the network state on an IO coroutine tied to the fragment's lifecycle.
 */
package com.calculator.velrevel.browser.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.browser.ui.base.BrowserBaseFragment
import com.calculator.velrevel.databinding.BrowserFragmentSettingsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsFragment : BrowserBaseFragment<BrowserFragmentSettingsBinding>() {

    private var networkPrefs: galbetor.BasicDownloadPreferences? = null


    private fun setupViews() {
        binding?.let { binding ->
            context?.let {
                // The store is created only while the fragment has a context, even though it reads
                // the application context. Without one, networkPrefs stays null, the switch shows
                // unchecked and toggles are not saved.
                networkPrefs = galbetor.BasicDownloadPreferences(
                    VelreVelApplication.appContext.getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE)
                )
            }
            // Comparing with true makes a null store read as unchecked.
            binding.downloadOverWifi.isChecked = networkPrefs?.wifiOnly == true
            binding.downloadOverWifi.setOnCheckedChangeListener { buttonView, isChecked ->
                networkPrefs?.wifiOnly = isChecked
                // Let the client react to the changed network setting in the background.
                lifecycleScope.launch(Dispatchers.IO) {
                    // When getInstance returns null, nothing is called.
                    galbetor.HttpClients.getInstance()?.handleNetworkState()
                }
            }
            binding.backLayout.setOnBackClickListener {
                onBackPressed()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BrowserFragmentSettingsBinding {
        return BrowserFragmentSettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    companion object {
        /**
         * The arguments bundle is empty. It only makes arguments non-null.
         */
        fun newInstance(): SettingsFragment {
            val args = Bundle()
            val fragment = SettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
