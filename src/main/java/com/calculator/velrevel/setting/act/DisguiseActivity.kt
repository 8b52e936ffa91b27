/*
 * Lets the user switch the launcher icon among twelve activity aliases named SplashActivity and
 * SplashActivity1 through SplashActivity11. On start it finds the alias that is currently enabled
 * and passes its index to DisguiseAdapter. Each pick in the grid stores the chosen index and icon
 * id, and confirm is enabled only when the pick differs from that starting index. Confirm opens
 * RestartAppDialog, whose callback runs applyIconChange to log the change, switch the component
 * states, show a toast and close the screen.
 */
package com.calculator.velrevel.setting.act

import com.calculator.velrevel.setting.dialog.RestartAppDialog
import galbetor.ToastUtils
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.ActivityDisguiseBinding
import com.calculator.velrevel.setting.SettingAnalytics
import com.calculator.velrevel.setting.adapter.DisguiseAdapter

class DisguiseActivity : BaseActivity<ActivityDisguiseBinding>() {
    companion object

    private var statusBarColor = R.color.c_14161A

    /**
     * Both stay 0 until the adapter reports a pick; they are what the dialog and
     * updateComponentStates read.
     */
    private var selectedIndex = 0
    private var selectedIconId = 0

    /**
     * Returns the index of the first alias whose state is explicitly enabled. Aliases in the
     * default state do not count, so if no alias was ever enabled through code the result is 0.
     */
    private fun getEnabledAliasIndex(): Int {
        val count = 12
        for (i in 0 until count) {
            val aliasName = if (i == 0) "SplashActivity" else "SplashActivity$i"
            val component = ComponentName(this, "${packageName}.$aliasName")
            val state = packageManager.getComponentEnabledSetting(component)

            if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return i
            }
        }
        return 0
    }

    override val backgroundColorRes: Int
        get() = statusBarColor

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.c_14161A)
    }

    override fun createBinding(): ActivityDisguiseBinding {
        return ActivityDisguiseBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val checkIndex = getEnabledAliasIndex()

        binding.apply {
            backLayout.setOnBackClickListener(::closeActivity)
            // Shows the icons in three columns.
            recyclerView.layoutManager = GridLayoutManager(this@DisguiseActivity, 3)
            recyclerView.adapter = DisguiseAdapter(this@DisguiseActivity, checkIndex) { list, newIndex ->
                selectedIndex = newIndex
                selectedIconId = list[newIndex]
                // Compares against the alias enabled when the screen opened, not the previous
                // pick, so choosing the current icon again disables confirm.
                tvConfirm.isEnabled = checkIndex != newIndex
                if (tvConfirm.isEnabled) {
                    tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.white_50))
                }
            }

            tvConfirm.setOnClickListener(::showIconDialog)
        }
    }

    private fun showIconDialog(view: View) {
        // The selected index and icon id are passed to the dialog, and the lambda runs
        // applyIconChange.
        RestartAppDialog(this, selectedIndex, selectedIconId, R.style.NewDialogStyle) {
            applyIconChange()
        }.show()
    }

    private fun applyIconChange() {
        // Logs and applies the change before finish closes the screen.
        SettingAnalytics.trackDisguiseIconChange(selectedIndex)
        updateComponentStates()
        ToastUtils.showToast(this@DisguiseActivity, R.string.disguise_change_icon_toast)
        finish()
    }


    private fun closeActivity(view: View) {
        finish()
    }

    // Disables every launcher alias except the selected one, then enables the selected alias.
    private fun updateComponentStates() {
        try {
            val total = 12
            for (i in 0 until total) {
                val aliasName = if (i == 0) "SplashActivity" else "SplashActivity$i"
                val component = ComponentName(this@DisguiseActivity, "${packageName}.$aliasName")
                val state = packageManager.getComponentEnabledSetting(component)

                // Aliases that are already disabled are skipped. DONT_KILL_APP asks the system not
                // to kill the app's process after each change.
                if (i != selectedIndex &&
                    state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                ) {
                    packageManager.setComponentEnabledSetting(
                        component,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
            }
            // The selected alias is enabled only after the others are disabled, and nothing is
            // written if it is already enabled. Any exception is only printed, so state changes
            // made before it stay in place.
            val newAliasName =
                if (selectedIndex == 0) "SplashActivity" else "SplashActivity$selectedIndex"
            val newComponent = ComponentName(this@DisguiseActivity, "${packageName}.$newAliasName")
            val newState = packageManager.getComponentEnabledSetting(newComponent)

            if (newState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                packageManager.setComponentEnabledSetting(
                    newComponent,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
