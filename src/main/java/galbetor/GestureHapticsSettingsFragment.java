/*
 * Settings screen for gesture, hardware-key and haptic options. initPreferenceTypes loads the
 * preference XML, looks up each preference by its string key and wires the optional hotword entry
 * to open the system hotword settings. onResume then refreshes each action preference's summary
 * from the stored action and installs click handlers that open ActionListActivity with that
 * preference's key, title and current action. getPreferenceResId and shouldHandleChange return the
 * fixed values -1 and false, and the XML is loaded in initPreferenceTypes instead.
 */
package galbetor;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.TextUtils;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.SettingsActivity;
import com.ixrazo.launcher.settings.ui.component.CustomSwitchPreference;
import com.ixrazo.launcher.settings.ui.gesture.ActionListActivity;
import com.android.launcher3.Utilities;
import com.safedk.android.utils.Logger;

import java.util.Map;

public class GestureHapticsSettingsFragment extends BasePreferenceFragment {

    /**
     * These fields stay null until initPreferenceTypes looks them up. onResume dereferences the
     * action and customize-menu preferences, so it relies on that lookup having run and on every
     * key existing in the XML.
     */
    ListPreference orientationPref;
    Preference homeKeyActionPref;
    CustomSwitchPreference homeKeyToDefaultScreenPref;
    Preference menuKeyLongPressPref;
    CustomSwitchPreference quickActionPref;
    Preference pinchInPref;
    Preference swipeUpPref;
    Preference swipeDownPref;
    Preference doubleTapPref;
    CustomSwitchPreference drawerTouchFeedbackPref;
    CustomSwitchPreference iconLongPressFeedbackPref;
    CustomSwitchPreference desktopLongPressFeedbackPref;
    Preference twoFingerSwipeUpPref;
    Preference twoFingerSwipeDownPref;
    Preference pinchOutPref;
    Preference customizeMenuPref;

    @Override
    public int getPreferenceResId() {
        return -1;
    }

    @Override
    public boolean shouldHandleChange(String preferenceKey) {
        return false;
    }

    @Override
    public void initPreferenceTypes(Map prefMap) {
        addPreferencesFromResource(R.xml.preferences_gesture_haptics);

        // The casts assume the XML declares these keys as ListPreference or
        // CustomSwitchPreference; any other type throws ClassCastException here.
        orientationPref = (ListPreference) findPreference(getString(R.string.pref_screen_orientation_key));
        homeKeyActionPref = findPreference(getString(R.string.pref_home_key_action_key));
        homeKeyToDefaultScreenPref = (CustomSwitchPreference) findPreference(getString(R.string.pref_home_key_to_default_screen_key));
        menuKeyLongPressPref = findPreference(getString(R.string.pref_menu_key_long_press_action_key));
        quickActionPref = (CustomSwitchPreference) findPreference(getString(R.string.pref_enable_quick_action_key));
        pinchInPref = findPreference(getString(R.string.pref_pinch_in_action_key));
        swipeUpPref = findPreference(getString(R.string.pref_swipe_up_action_key));
        swipeDownPref = findPreference(getString(R.string.pref_swipe_down_action_key));
        doubleTapPref = findPreference(getString(R.string.pref_desktop_double_tap_action_key));
        drawerTouchFeedbackPref = (CustomSwitchPreference) findPreference(getString(R.string.pref_drawer_touch_feedback_key));
        iconLongPressFeedbackPref = (CustomSwitchPreference) findPreference(getString(R.string.pref_icon_long_press_feedback_key));
        desktopLongPressFeedbackPref = (CustomSwitchPreference) findPreference(getString(R.string.pref_desktop_long_press_feedback_key));
        twoFingerSwipeUpPref = findPreference(getString(R.string.pref_two_finger_swipe_up_action_key));
        twoFingerSwipeDownPref = findPreference(getString(R.string.pref_two_finger_swipe_down_action_key));
        customizeMenuPref = findPreference(getString(R.string.pref_customize_menu_key));
        pinchOutPref = findPreference(getString(R.string.pref_pinch_out_action_key));

        // The hotword entry is optional: when the XML lacks it, no listener is set and nothing
        // else depends on it.
        Preference hotwordPreference = findPreference(getString(R.string.pref_ok_google_key));
        if (hotwordPreference != null) {
            hotwordPreference.setOnPreferenceClickListener(p -> {
                Intent intent = new Intent("com.google.android.googlequicksearchbox.action.HOTWORD_DETECTION_SETTINGS");
                intent.setPackage("com.google.android.googlequicksearchbox");
                // NEW_TASK together with CLEAR_TASK opens the settings in a fresh task instead of
                // stacking it on this one; a message string resource goes along to
                // startActivitySafely.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Utilities.startActivitySafely(getActivity(), intent, R.string.google_search_not_available_message);
                return true;
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume refreshes the summaries after ActionListActivity returns,
        // because the chosen action may have changed meanwhile. Each call pairs the raw-preference
        // keys for the stored app name and shortcut name with the action currently saved for that
        // gesture.
        bindActionPreference("home_key_action_app",
                "home_key_action_shortcut_name", homeKeyActionPref, preferenceHelper.getHomeKeyAction());
        bindActionPreference("menu_key_long_press_action_app",
                "menu_key_long_press_action_shortcut_name", menuKeyLongPressPref, preferenceHelper.getMenuKeyLongPressAction());
        bindActionPreference("pinch_in_action_app",
                "pinch_in_action_shortcut_name", pinchInPref, preferenceHelper.getPinchInAction());
        bindActionPreference("swipe_up_action_app",
                "swipe_up_action_shortcut_name", swipeUpPref, preferenceHelper.getSwipeUpAction());
        bindActionPreference("swipe_down_action_app",
                "swipe_down_action_shortcut_name", swipeDownPref, preferenceHelper.getSwipeDownAction());
        bindActionPreference("desktop_double_tap_action_app",
                "desktop_double_tap_action_shortcut_name", doubleTapPref, preferenceHelper.getDoubleTapAction());
        bindActionPreference("swipe_up_action_app",
                "swipe_up_action_shortcut_name", swipeUpPref, preferenceHelper.getSwipeUpAction());
        bindActionPreference("two_finger_swipe_up_action_app",
                "two_finger_swipe_up_action_shortcut_name", twoFingerSwipeUpPref,
                preferenceHelper.getTwoFingerSwipeUpAction());
        bindActionPreference("two_finger_swipe_down_action_app",
                "two_finger_swipe_down_action_shortcut_name", twoFingerSwipeDownPref,
                preferenceHelper.getTwoFingerSwipeDownAction());
        bindActionPreference("pinch_out_action_app",
                "pinch_out_action_shortcut_name", pinchOutPref,
                preferenceHelper.getPinchOutAction());
        bindCustomizeMenuPreference(customizeMenuPref);
    }

    /**
     * Tells the picker which preference it edits and what the current action is, through the
     * extras extra_key, extra_title and extra_launcher_action.
     */
    private void openActionList(String key, String title, String action) {
        Intent i = new Intent(getActivity(), ActionListActivity.class);
        i.putExtra("extra_key", key);
        i.putExtra("extra_title", title);
        i.putExtra("extra_launcher_action", action);
        safedk_Fragment_startActivity_8f6fc823412b34e0e98859b54c6fab97(this, i);
    }

    /**
     * Wraps Fragment.startActivity: it logs a fixed call message first, then returns without
     * starting anything when the intent is null.
     */
    public static void safedk_Fragment_startActivity_8f6fc823412b34e0e98859b54c6fab97(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * The summary is set immediately, and action is captured by the listener, so the list opens
     * with the value read at bind time; the next onResume rebinds with a fresh value.
     */
    private void bindActionPreference(String appKey, String shortcutKey, Preference pref, String action) {
        updateActionSummary(pref, action, appKey, shortcutKey);
        pref.setOnPreferenceClickListener(pref1 -> {
            // Requires the preference to have a title, since a null title would throw on toString.
            openActionList(pref1.getKey(), pref1.getTitle().toString(), action);
            return true;
        });
    }

    /**
     * LAUNCH_APP and LAUNCH_SHORTCUT read the stored name under appKey or shortcutKey and fall
     * back to the action_none text when it is empty. Any other action, null included, gets its
     * title from LauncherActions.getListTitleByName. Example: LAUNCH_APP with a stored name "Mail"
     * yields launch_app_name formatted with "Mail".
     */
    private void updateActionSummary(Preference pref, String action, String appKey, String shortcutKey) {
        if ("LAUNCH_APP".equals(action)) {
            String actionApp = preferenceHelper.getRawPreference(appKey);
            String summary = TextUtils.isEmpty(actionApp)
                    ? getString(R.string.action_none)
                    : getString(R.string.launch_app_name, actionApp);
            pref.setSummary(summary);
        } else if ("LAUNCH_SHORTCUT".equals(action)) {
            String actionShortcut = preferenceHelper.getRawPreference(shortcutKey);
            String summary = TextUtils.isEmpty(actionShortcut)
                    ? getString(R.string.action_none)
                    : getString(R.string.launch_shortcut_name, actionShortcut);
            pref.setSummary(summary);
        } else {
            String summary = LauncherActions.getListTitleByName(getActivity(), action);
            pref.setSummary(summary);
        }
    }

    /**
     * Opens CustomizeMenuFragment inside the host activity, with arguments built by
     * PathBundles.withFromPath from this fragment's arguments and the CUSTOMIZE_MENU title, plus
     * the item name under preference_item. The cast requires the host to be a SettingsActivity.
     */
    private void bindCustomizeMenuPreference(Preference pref) {
        pref.setOnPreferenceClickListener(p -> {
            Fragment frag = new CustomizeMenuFragment();
            Bundle bundle = PathBundles.withFromPath(activity, getArguments(), PreferenceItem.CUSTOMIZE_MENU.mTitle);
            bundle.putString("preference_item", PreferenceItem.CUSTOMIZE_MENU.name());
            frag.setArguments(bundle);
            ((SettingsActivity) getActivity()).showFragment(frag);
            return true;
        });
    }
}
