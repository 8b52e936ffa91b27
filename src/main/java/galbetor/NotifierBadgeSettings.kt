/*
 * Settings screen for the notification badge switch, which only takes effect while the app holds
 * notification listener access. initPreferenceTypes inflates the screen and either removes the
 * permission tip or turns it into a clickable link. When access exists, it also loads the stored
 * setting. Turning the switch on without access opens the system listener settings and flips the
 * switch back off; onActivityResult checks access again and turns it on. The checked state
 * captured at setup is compared with the final state in onDestroyView to log a transition code.
 */
package galbetor

import android.content.Intent
import android.content.SharedPreferences
import android.preference.Preference
import android.preference.PreferenceScreen
import android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
import com.ixrazo.launcher.R
import com.ixrazo.launcher.settings.model.PreferenceViewType
import com.ixrazo.launcher.settings.ui.component.CustomSwitchPreference
import com.ixrazo.launcher.settings.ui.component.CustomTextViewPreferences

class NotifierBadgeSettings : BasePreferenceFragment() {

    private var notifierBadgePref: CustomSwitchPreference? = null
    private var permissionTipsPref: CustomTextViewPreferences? = null
    /**
     * Set during initPreferenceTypes; before that it is null, and the write in
     * onPreferenceValueChanged is skipped.
     */
    private var badgeState: LauncherPreferences? = null

    private var wasChecked = false // checked status loaded from the stored state when created with permission
    private var initialChecked = false // save the checked status when created

    private fun hasNotificationPermission(): Boolean {
        // Without an attached activity, access is treated as missing.
        val activity = activity ?: return false
        return NotifierManager.hasNotificationPermission(activity)
    }

    private fun removePermissionTips() {
        preferenceScreen?.removePreference(permissionTipsPref)
    }

    override fun onPreferenceValueChanged(preferences: SharedPreferences?, key: String?) {
        super.onPreferenceValueChanged(preferences, key)

        if (key == "pref_notifier_badge") {
            // Only turning the switch on needs access; turning it off, or on with access, is
            // stored directly.
            if (notifierBadgePref?.isChecked == true && !hasNotificationPermission()) { // user turned on it
                // The system settings screen is launched before the switch is reset, and its
                // outcome arrives in onActivityResult.
                requestPermission()
                notifierBadgePref?.isChecked = false // turn off it temporarily
            } else {
                badgeState?.setNotificationsEnabled(notifierBadgePref?.isChecked == true)
            }
        }
    }

    override fun getPreferenceResId(): Int {
        return 0
    }

    override fun shouldHandleChange(key: String?): Boolean {
        return false
    }

    override fun initPreferenceTypes(prefTypeMap: MutableMap<String, PreferenceViewType>?) {
        // Preferences must be inflated before findPreference can return them; the safe casts leave
        // the fields null if the types differ.
        addPreferencesFromResource(R.xml.preferences_notifier_badge)
        prefTypeMap?.put("pref_notifier_badge", PreferenceViewType.SWITCH_PREFERENCE)
        notifierBadgePref = findPreference("pref_notifier_badge") as? CustomSwitchPreference
        permissionTipsPref = findPreference("pref_notifier_badge_permission_tips") as? CustomTextViewPreferences

        val hasPermission = hasNotificationPermission()
        if (hasPermission) {
            removePermissionTips()
        } else {
            val tips = resources?.getString(R.string.pref_notifier_badge_permission_tips)
            // Styles the tip as underlined link text; tapping it opens the settings only while
            // access is still missing.
            permissionTipsPref?.setVerticalPadding(0)
                ?.setText(tips)
                ?.setTextColor(R.drawable.selector_notifier_badge_text)
                ?.setUnderline(true)
                ?.setClickListener {
                    if (!hasNotificationPermission()) {
                        requestPermission()
                    }
                }
                ?.refresh()
        }
        // Loaded after the tip handling; without access the switch keeps its inflated default
        // instead of the stored value.
        badgeState = AppContainer.getInstance(activity).launcherPreferences
        if (hasNotificationPermission()) {
            notifierBadgePref?.isChecked = badgeState?.isNotificationsEnabled() ?: false
            wasChecked = notifierBadgePref?.isChecked ?: false
        }
        // Captured after the stored value is applied, so the quit report compares against what the
        // user first saw.
        initialChecked = notifierBadgePref?.isChecked ?: false
    }

    override fun onDestroyView() {
        reportQuitNotifyState()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request started by startNotificationListenerSettings is handled; if access is
        // still missing, the switch stays off and the tip remains.
        if (requestCode == RC_NOTIFICATION_ACCESS_SETTINGS) {
            if (hasNotificationPermission()) {
                removePermissionTips()
                notifierBadgePref?.isChecked = true // turn on it eventually
            }
        }
    }

    override fun onPreferenceTreeClick(preferenceScreen: PreferenceScreen?, preference: Preference?): Boolean {
        if (preference?.key == "pref_notifier_badge") {
            // Logs every click on the switch before the base handling runs.
            AnalyticsLogger2.logEvent(KEY_EVENT_SETTING_NOTIFY_SWITCH)
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference)
    }

    private fun reportQuitNotifyState() {
        // "1" - initial notifier_badge is off, and quit as notifier_badge is on.
        // "2" - initial notifier_badge is on, and quit as notifier_badge is off.
        // "3" - initial notifier_badge is off, and quit as notifier_badge is off.
        // "4" - initial notifier_badge is on, and quit as notifier_badge is on.
        var isOn = false
        // If the switch was never found, the quit state is reported as off.
        notifierBadgePref?.let {
            isOn = it.isChecked
        }
        val state = if (!initialChecked && isOn) {
            "1"
        } else if (initialChecked && !isOn) {
            "2"
        } else if (!initialChecked) {
            "3"
        } else {
            "4"
        }
        Analytics.logEventWithParams("l_quit_notify", mapOf("value" to state))
    }

    private fun requestPermission() {
        startNotificationListenerSettings()
    }

    private fun startNotificationListenerSettings() {
        try {
            // If no activity can handle the settings intent, the exception is printed and nothing
            // else happens, so the switch stays off.
            startActivityForResult(Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS), RC_NOTIFICATION_ACCESS_SETTINGS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult.
         */
        private const val RC_NOTIFICATION_ACCESS_SETTINGS = 51
        private const val KEY_EVENT_SETTING_NOTIFY_SWITCH = "l_setting_notify_switch"
    }
}
