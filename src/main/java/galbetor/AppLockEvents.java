/*
 * Sends app-lock analytics events through Analytics, each method tied to one fixed event name.
 * Methods without parameters send the event with no attribute map. Methods that take a value wrap
 * it in a one-entry map keyed status, type, with, pkg or to. trackFirstOpen reads and clears a
 * first-open flag held in AppLockConfig.Companion to choose between two events. The class and its
 * companion keep no state of their own.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixrazo.launcher.LauncherHelper;


import kotlin.Pair;

public final class AppLockEvents {
	
	/**
	 * Shared companion instance; the Companion class has no fields and no methods beyond its
	 * constructors.
	 */
	public static final Companion companion = new Companion(null);

	public static final class Companion {
		private Companion() {}

		/**
		 * Only delegates to the private constructor and ignores the marker, which the static field
		 * passes as null.
		 */
		public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
	}

	public void trackNewsClick() {
		// Every parameterless tracker in this class follows this same call shape, with a null map
		// and the trailing 2 and null; only the event name changes.
		Analytics.trackEventWithMap$default("applock_news_click", null, 2, null);
	}

	public void trackAppListView() {
		Analytics.trackEventWithMap$default("applock_app_list_pv", null, 2, null);
	}

	public void trackConfirmPassword() {
		Analytics.trackEventWithMap$default("applock_confirm_pwd", null, 2, null);
	}

	public void trackExit() {
		Analytics.trackEventWithMap$default("applock_exit", null, 2, null);
	}

	public void trackGuideAddApp() {
		Analytics.trackEventWithMap$default("applock_guide_add_app", null, 2, null);
	}

	public void trackGuideRemoveApp() {
		Analytics.trackEventWithMap$default("applock_guide_remove_app", null, 2, null);
	}

	public void trackGuidePageView() {
		Analytics.trackEventWithMap$default("applock_guide_pv", null, 2, null);
	}

	public void trackLockedDialogView() {
		Analytics.trackEventWithMap$default("applock_locked_dialog_pv", null, 2, null);
	}

	public void trackMoreClick() {
		Analytics.trackEventWithMap$default("applock_more_click", null, 2, null);
	}

	public void trackNewsShow() {
		Analytics.trackEventWithMap$default("applock_news_show", null, 2, null);
	}

	/**
	 * Sends a caller-chosen event name with a single status attribute; trackEvent("x", "ok") sends
	 * x with {status=ok}.
	 */
	public void trackEvent(String eventName, String status) {
		Analytics.trackEventWithMap(eventName, kotlin.collections.MapsKt.mapOf(PairFactoryKt.pairOf("status", status)));
	}

	public void trackFirstOpen() {
		AppLockConfig.Companion config = AppLockConfig.Companion;
		// The flag is cleared before the event is sent. Every later call therefore reports
		// applock_second_open until something sets the flag again.
		if (config.isFirstOpen()) {
			config.setFirstOpen(false);
			Analytics.trackEventWithMap$default("applock_first_open", null, 2, null);
			return;
		}
		Analytics.trackEventWithMap$default("applock_second_open", null, 2, null);
	}

	public void trackPermissionGranted() {
		Analytics.trackEventWithMap$default("applock_permission_data_granted", null, 2, null);
	}

	public void trackPermissionClick() {
		Analytics.trackEventWithMap$default("applock_permission_data_click", null, 2, null);
	}

	public void trackPermissionGuide(String type) {
		Analytics.trackEventWithMap("applock_permission_guide", kotlin.collections.MapsKt.mapOf(PairFactoryKt.pairOf("type", type)));
	}

	public void trackPermissionShow(String with) {
		Analytics.trackEventWithMap("applock_permission_show", kotlin.collections.MapsKt.mapOf(new Pair<>("with", with)));
	}

	public void trackPermissionTopGranted() {
		Analytics.trackEventWithMap$default("applock_permission_top_granted", null, 2, null);
	}

	public void trackPermissionTopClick() {
		Analytics.trackEventWithMap$default("applock_permission_top_click", null, 2, null);
	}

	public void trackProtectClick() {
		Analytics.trackEventWithMap$default("applock_protect_click", null, 2, null);
	}

	public void trackSettingsClick() {
		Analytics.trackEventWithMap$default("applock_settings_click", null, 2, null);
	}

	public void trackSearchCancel() {
		Analytics.trackEventWithMap$default("applock_search_cancel", null, 2, null);
	}

	public void trackScroll() {
		Analytics.trackEventWithMap$default("applock_scroll", null, 2, null);
	}

	public void trackSearchClick() {
		Analytics.trackEventWithMap$default("applock_search_click", null, 2, null);
	}

	public void trackSetPassword() {
		Analytics.trackEventWithMap$default("applock_set_pwd", null, 2, null);
	}

	/**
	 * The boolean becomes a string attribute named to: true sends "on" and false sends "off".
	 */
	public void trackShowSetting(boolean enabled) {
		Analytics.trackEventWithMap("applock_show_setting", kotlin.collections.MapsKt.mapOf(PairFactoryKt.pairOf("to", enabled ? "on" : "off")));
	}

	public void trackShow(String pkg) {
		Analytics.trackEventWithMap("applock_show", kotlin.collections.MapsKt.mapOf(new Pair<>("pkg", pkg)));
	}

	public void trackUnlock(String pkg) {
		Analytics.trackEventWithMap("applock_unlock", kotlin.collections.MapsKt.mapOf(new Pair<>("pkg", pkg)));
	}

	public void trackWeatherShow() {
		Analytics.trackEventWithMap$default("applock_weather_show", null, 2, null);
	}

	/**
	 * Goes through LauncherHelper.logWeatherClick with the source "applock" instead of calling
	 * Analytics directly.
	 */
	public void trackLauncherEntry() {
		LauncherHelper.logWeatherClick("applock");
	}
}
