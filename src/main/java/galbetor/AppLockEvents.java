package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixrazo.launcher.LauncherHelper;

import java.util.Map;

import kotlin.Pair;

/**
 * Fire-and-forget analytics for the app lock screens. Each method sends one fixed event name, and
 * a few attach a single parameter.
 */
public final class AppLockEvents {
	
	public static final Companion companion = new Companion(null);

	public static final class Companion {
		private Companion() {}

		public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
	}

	/**
	 * Every no-parameter event passes the same null map, 2 and null arguments. Keep them identical
	 * when adding a new event.
	 */
	public void trackNewsClick() {
		Analytics.trackEventWithDefaults("applock_news_click", (Map) null, 2, (Object) null);
	}

	public void trackAppListView() {
		Analytics.trackEventWithDefaults("applock_app_list_pv", (Map) null, 2, (Object) null);
	}

	public void trackConfirmPassword() {
		Analytics.trackEventWithDefaults("applock_confirm_pwd", (Map) null, 2, (Object) null);
	}

	public void trackExit() {
		Analytics.trackEventWithDefaults("applock_exit", (Map) null, 2, (Object) null);
	}

	public void trackGuideAddApp() {
		Analytics.trackEventWithDefaults("applock_guide_add_app", (Map) null, 2, (Object) null);
	}

	public void trackGuideRemoveApp() {
		Analytics.trackEventWithDefaults("applock_guide_remove_app", (Map) null, 2, (Object) null);
	}

	public void trackGuidePageView() {
		Analytics.trackEventWithDefaults("applock_guide_pv", (Map) null, 2, (Object) null);
	}

	public void trackLockedDialogView() {
		Analytics.trackEventWithDefaults("applock_locked_dialog_pv", (Map) null, 2, (Object) null);
	}

	public void trackMoreClick() {
		Analytics.trackEventWithDefaults("applock_more_click", (Map) null, 2, (Object) null);
	}

	public void trackNewsShow() {
		Analytics.trackEventWithDefaults("applock_news_show", (Map) null, 2, (Object) null);
	}

	/**
	 * The caller supplies the event name. Only the "status" key is attached.
	 */
	public void trackEvent(String eventName, String status) {
		Analytics.trackEventWithMap(eventName, MapUtils.mapOf(PairFactoryKt.pairOf("status", status)));
	}

	/**
	 * The flag is read and cleared before sending, so "applock_first_open" goes out once per
	 * stored flag. Every later call sends "applock_second_open", including third and later opens.
	 */
	public void trackFirstOpen() {
		AppLockConfig.Companion config = AppLockConfig.instance;
		if (config.isAppLockFirstOpen()) {
			config.setAppLockFirstOpen(false);
			Analytics.trackEventWithDefaults("applock_first_open", (Map) null, 2, (Object) null);
			return;
		}
		Analytics.trackEventWithDefaults("applock_second_open", (Map) null, 2, (Object) null);
	}

	public void trackPermissionGranted() {
		Analytics.trackEventWithDefaults("applock_permission_data_granted", (Map) null, 2, (Object) null);
	}

	public void trackPermissionClick() {
		Analytics.trackEventWithDefaults("applock_permission_data_click", (Map) null, 2, (Object) null);
	}

	public void trackPermissionGuide(String type) {
		Analytics.trackEventWithMap("applock_permission_guide", MapUtils.mapOf(PairFactoryKt.pairOf("type", type)));
	}

	public void trackPermissionShow(String with) {
		Analytics.trackEventWithMap("applock_permission_show", MapUtils.mapOf(new Pair<>("with", with)));
	}

	public void trackPermissionTopGranted() {
		Analytics.trackEventWithDefaults("applock_permission_top_granted", (Map) null, 2, (Object) null);
	}

	public void trackPermissionTopClick() {
		Analytics.trackEventWithDefaults("applock_permission_top_click", (Map) null, 2, (Object) null);
	}

	public void trackProtectClick() {
		Analytics.trackEventWithDefaults("applock_protect_click", (Map) null, 2, (Object) null);
	}

	public void trackSettingsClick() {
		Analytics.trackEventWithDefaults("applock_settings_click", (Map) null, 2, (Object) null);
	}

	public void trackSearchCancel() {
		Analytics.trackEventWithDefaults("applock_search_cancel", (Map) null, 2, (Object) null);
	}

	public void trackScroll() {
		Analytics.trackEventWithDefaults("applock_scroll", (Map) null, 2, (Object) null);
	}

	public void trackSearchClick() {
		Analytics.trackEventWithDefaults("applock_search_click", (Map) null, 2, (Object) null);
	}

	public void trackSetPassword() {
		Analytics.trackEventWithDefaults("applock_set_pwd", (Map) null, 2, (Object) null);
	}

	/**
	 * The boolean is reported as "on" or "off" under the key "to".
	 */
	public void trackShowSetting(boolean enabled) {
		Analytics.trackEventWithMap("applock_show_setting", MapUtils.mapOf(PairFactoryKt.pairOf("to", enabled ? "on" : "off")));
	}

	/**
	 * The package name is sent unmodified under "pkg". trackUnlock does the same.
	 */
	public void trackShow(String pkg) {
		Analytics.trackEventWithMap("applock_show", MapUtils.mapOf(new Pair<>("pkg", pkg)));
	}

	public void trackUnlock(String pkg) {
		Analytics.trackEventWithMap("applock_unlock", MapUtils.mapOf(new Pair<>("pkg", pkg)));
	}

	public void trackWeatherShow() {
		Analytics.trackEventWithDefaults("applock_weather_show", (Map) null, 2, (Object) null);
	}

	/**
	 * This sends no applock_ event. It goes through LauncherHelper's weather click logging with
	 * the source "applock".
	 */
	public void trackLauncherEntry() {
		LauncherHelper.logWeatherClick("applock");
	}
}
