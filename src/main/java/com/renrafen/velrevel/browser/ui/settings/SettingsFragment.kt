/*
 * Builds the settings screen around a single Wi-Fi-only download switch. After the base class
 * creates the view binding, onViewCreated calls setupPreferenceViews, which wraps the
 * "sp_browser_NetworkPreferences" shared preferences in DownloadPreferences, shows the stored flag
 * on the switch and saves each change. Every toggle then asks DownloadSettings to reschedule
 * downloads, so scheduling follows the new value.
 */
package com.renrafen.velrevel.browser.ui.settings

import galbetor.AppContext
import galbetor.DownloadSettings
import galbetor.DownloadPreferences
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renrafen.velrevel.browser.databinding.Browser2FragmentSettingsBinding
import com.renrafen.velrevel.browser.ui.base.BaseBrowserFragment

class SettingsFragment : BaseBrowserFragment<Browser2FragmentSettingsBinding>() {

    /**
     * Stays null when the fragment has no context at setup. Every read and write goes through ?.,
     * so in that case the switch shows off and toggles are not stored, though rescheduling still
     * runs.
     */
    private var preferences: DownloadPreferences? = null

    private fun setupPreferenceViews() {
        binding?.apply {
            // 初始化网络偏好设置
            if (context != null) {
                preferences = DownloadPreferences(
                    AppContext.getInstance().application.applicationContext
                        .getSharedPreferences("sp_browser_NetworkPreferences", Context.MODE_PRIVATE)
                )
            }

            // 更新下载网络开关状态
            downloadOverWifi.isChecked = preferences?.wifiOnly ?: false

            downloadOverWifi.setOnCheckedChangeListener { buttonView, isChecked ->
                preferences?.wifiOnly = isChecked
                // 保存设置后重新自动调度下载
                DownloadSettings.requireInstance()?.autoControlDownload()
            }

            this.backLayout.setOnBackClickListener {
                onBackPressed()
            }
        }
    }


    companion object {
        fun newInstance() = SettingsFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = Browser2FragmentSettingsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPreferenceViews()
    }
}
