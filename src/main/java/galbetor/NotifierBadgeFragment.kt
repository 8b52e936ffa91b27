/*
 * Settings screen with one switch for notification badges, backed by the notification-listener
 * permission. Building the preferences finds the switch and a tips row. When permission is
 * missing, the tips row is shown as a link to the system listener settings; otherwise it is
 * removed. Turning the switch on without permission opens those settings and turns it back off. A
 * result that arrives with permission granted removes the tips and checks the switch. When the
 * view is destroyed, one event reports how the switch ended compared with its state after loading.
 */
package galbetor

import android.app.Fragment
import android.content.Intent
import android.content.SharedPreferences
import android.preference.Preference
import android.preference.PreferenceScreen
import com.ixrazo.launcher.R
import com.ixrazo.launcher.settings.model.PreferenceViewType
import com.ixrazo.launcher.settings.ui.component.CustomSwitchPreference
import com.ixrazo.launcher.settings.ui.component.CustomTextViewPreferences
import com.safedk.android.utils.Logger

class NotifierBadgeFragment : BasePreferenceFragment() {
    private var badgeSwitch: CustomSwitchPreference? = null
    private var permissionTips: CustomTextViewPreferences? = null
    private var badgeNotifier: LauncherPrefs2? = null
    /**
     * Set from the loaded setting, but not read anywhere in this class.
     */
    private var lastListenerEnabled: Boolean = false
    private var initialSwitchChecked = false

    private fun openNotificationSettings() {
        try {
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            // Request code 51 ties this launch to the check in onActivityResult.
            safedkStartActivityForResult(this, intent, REQUEST_CODE_NOTIFICATION_PERMISSION)
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isListenerEnabled(): Boolean {
        // With no host activity the permission counts as missing.
        return hostActivity?.let {
            NotifierManager.hasNotificationPermission(it)
        } ?: false
    }

    private fun requestListenerAccess() {
        openNotificationSettings()
    }

    private fun removePermissionTips() {
        preferenceScreen?.removePreference(permissionTips)
    }

    private fun reportSwitchState() {
        val switchState = badgeSwitch?.isChecked == true
        val initialState = initialSwitchChecked
        // Codes compare the switch after loading with its final state: 1 off to on, 2 on to off, 3
        // stayed off, 4 stayed on.
        val ext = when {
            !initialState && switchState -> "1"
            initialState && !switchState -> "2"
            !initialState && !switchState -> "3"
            else -> "4"
        }
        StatisticsUtils.sendEvent5("l_quit_notify", mapOf("value" to ext))
    }

    override fun onPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        super.onPreferenceChanged(sharedPreferences, key)
        if (key == "pref_notifier_badge") {
            val notifierEnabled = badgeSwitch?.isChecked == true
            if(notifierEnabled && !isListenerEnabled()) {
                requestListenerAccess()
                // The switch is unchecked so it does not show on while the permission is missing;
                // the stored setting is not written in this branch.
                badgeSwitch?.isChecked = false
            }else{
                // The setting is stored only when the switch is off or the permission is already
                // granted.
                badgeNotifier?.setNotifierEnabled(badgeSwitch?.isChecked == true)
            }
        }
    }

    override fun getPreferenceResId(): Int {
        return 0
    }

    override fun isChangeAllowed(key: String): Boolean {
        return false
    }

    override fun populateViewTypes(viewTypeMap: MutableMap<String, PreferenceViewType>?) {
        addPreferencesFromResource(R.xml.preferences_notifier_badge)
        viewTypeMap?.put("pref_notifier_badge", PreferenceViewType.SWITCH_PREFERENCE)
        badgeSwitch = findPreference("pref_notifier_badge") as? CustomSwitchPreference
        permissionTips = findPreference("pref_notifier_badge_permission_tips") as? CustomTextViewPreferences
        if (isListenerEnabled()) {
            removePermissionTips()
        } else {
            permissionTips?.setPadding(0)
                ?.setText(resources?.getString(R.string.pref_notifier_badge_permission_tips))
                ?.setTextColor(R.drawable.selector_notifier_badge_text)
                ?.setUnderline(true)
                ?.setClickListener {
                    // Re-checked at click time, since permission may have been granted after the
                    // row was built.
                    if (!isListenerEnabled()) {
                        requestListenerAccess()
                    }
                }
                ?.refresh()

        }
        badgeNotifier = AppSettings.getInstance(hostActivity).manager
        // Without permission, the saved setting is not loaded into the switch.
        if (isListenerEnabled()) {
            badgeSwitch?.isChecked = badgeNotifier?.isNotifierBadgeEnabled() ?: false
            lastListenerEnabled = badgeSwitch?.isChecked == true
        }
        // Taken after loading, so the final report compares against what the user first saw.
        initialSwitchChecked = badgeSwitch?.isChecked == true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Tips are removed and the switch is checked only when permission is now held; a denied
        // return leaves both as they were.
        if (requestCode == REQUEST_CODE_NOTIFICATION_PERMISSION && isListenerEnabled()) {
            removePermissionTips()
            badgeSwitch?.isChecked = true
        }
    }

    override fun onDestroyView() {
        reportSwitchState()
        super.onDestroyView()
    }

    override fun onPreferenceTreeClick(
        preferenceScreen: PreferenceScreen?,
        preference: Preference?
    ): Boolean {
        // The click event is sent before default handling, for every tap on the switch.
        if(preference?.key == "pref_notifier_badge") {
            StatisticsUtils.sendEvent7("l_setting_notify_switch")
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference)
    }

    companion object {
        private const val REQUEST_CODE_NOTIFICATION_PERMISSION = 51

        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun safedkStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
