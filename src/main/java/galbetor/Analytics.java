/*
 * Keeps the app's analytics user properties in static fields and sends them to Firebase and
 * Facebook as one string map through updateUserProperties2. init loads most fields from
 * preferences, the launcher state and remote config. It then registers the Firebase and Facebook
 * channels with StatisticalManager, makes the first push and starts AppUseInfo usage tracking.
 * After that, setters and refresh methods change single fields: some push the whole map again when
 * the value changes, others only store it for the next push. Every event method ends in
 * StatisticalManager, either on channel type 4 or on the default channels.
 */
package galbetor;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.renrafen.velrevel.browser.search.BingSearchConfig;
import com.renrafen.lib.appusage.AppUseInfo;
import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.lib.statistical.facebook.FacebookEvent;
import com.renrafen.lib.statistical.firebase.FirebaseEvent;
import com.ixrazo.launcher.LauncherHelper;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.pro.ui.ProBuyFragment;
import com.calculator.velrevel.remoteconfig.RemoteConfigManager;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.Pair;

public final class Analytics {
    /**
     * All property state is static, shared by INSTANCE and the static methods alike, and no field
     * reaches Firebase or Facebook until the next updateUserProperties2 call.
     */
    private static boolean bingEnabled;
    /**
     * The group strings start as "Default" and are sent as that text until init or their setter
     * replaces them.
     */
    private static String calculatorAdGroup = "Default";
    /**
     * An empty theme keeps velrevel_calculator_theme out of the pushed map; any non-empty value is
     * sent as is.
     */
    private static String calculatorTheme = "";
    private static String lockerCommerceGroup = "Default";
    private static String splashAdGroup = "Default";
    private static boolean launcherEnabled = false;
    private static boolean torneDorEnabled = true;
    private static boolean hideRecentEnabled = true;
    private static int hiddenAppCount = 0;
    private static String applockGuideTime = "Default";
    /**
     * -1 means not known yet: updateUserProperties2 leaves homescreen_count out of the map while
     * the field stays -1.
     */
    private static int homescreenCount = -1;
    /**
     * Same -1 rule as homescreenCount, for wallpaper_id; a setter call with -1 drops the key from
     * later pushes.
     */
    private static int wallpaperId = -1;
    private static String proUser = "free";
    private static boolean specialSearch = true;
    private static boolean newNewsUi = true;
    private static String notificationGuide = "Default";
    private static int innerAppAdTime = 5;
    private static boolean notificationHidden = false;
    private static String browserGameGroup = "Default";
    private static String secondVideoGroup = "Default";
    private static String guideGroup = "Default";
    private static String searchTrendGroup = "Default";
    private static String weatherGroup = "Default";
    private static boolean ipLocInstead = false;
    /**
     * The single instance the static methods hand to the property push; the private constructor
     * keeps others from being made.
     */
    public static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    /**
     * Turns a channel type into a label for the debug log. The types are single bits: 1, 4, 8, 16,
     * 32 and 64. The value 2 and any other value, combined bits such as 5 included, give
     * "unknown".
     */
    private final String channelName(int type) {
        String channel;
        switch (type) {
            case 1:
                channel = "Umeng";
                break;
            case 2:
            default:
                channel = "unknown";
                break;
            case 4:
                channel = "Firebase";
                break;
            case 8:
                channel = "Amazon";
                break;
            case 16:
                channel = "Facebook";
                break;
            case 32:
                channel = "Amber";
                break;
            case 64:
                channel = "Ecs";
                break;
        }
        return channel;
    }

    /**
     * Called through the logger that init installs. It writes the channel label, the event name
     * and the Bundle's text to the debug log.
     */
    private static final void logStatisticalEvent(Analytics analytics, int type, String eventName, Bundle values) {
        AppLogger.debug(analytics, INSTANCE.channelName(type) + "\tname:" + eventName + "\tvalues:" + values, null, 4, null);
    }

    /**
     * Passes AppUseInfo the America/Los_Angeles offset in milliseconds at the moment of the call,
     * daylight time included: -28800000 in winter, -25200000 in summer. Nothing in this code
     * recomputes it, so a daylight change after start keeps the old value.
     */
    private final void initUsageTracking() {
        TimeZone localTimeZone = TimeZone.getTimeZone("America/Los_Angeles");
        int offset = localTimeZone.getOffset(System.currentTimeMillis());
        AppUseInfo.getInstance().setDefaultZoneOffset(offset);
        // Log text is built but never written out.
        new StringBuilder().append(" alive count : ").append(AppUseInfo.getInstance().getAliveDayCount());
        // The alive-day listener only builds text in logAliveDay, so nothing is kept from it.
        AppUseInfo.getInstance().registerAliveDayChange(count -> logAliveDay(count));
        // The seven callback values reach logActiveDays by position, so oldDay arrives as
        // totalDayCount, newDay as todayCountOld and so on down the list.
        AppUseInfo.getInstance().registerActiveDayChange((type, oldDay, newDay, oldDayCount, newDayCount, oldAllCount, newAllCount) ->
                logActiveDays(type, oldDay, newDay, oldDayCount, newDayCount, oldAllCount, newAllCount));
        AppUseInfo.getInstance().setActiveReportController(new int[]{2, 8, 15, 31});
        // Both listeners and the report controller are in place before this call starts the work
        // under the daily_report name.
        AppUseInfo.getInstance().startWork(new String[]{"daily_report"});
        // The same discarded text as before, now read after startWork has run.
        new StringBuilder().append(" alive count : ").append(AppUseInfo.getInstance().getAliveDayCount());
    }

    /**
     * Compares against the launcher's stored homescreen count, not against the field
     * homescreenCount. The field is only set, and properties only pushed, when the stored count
     * differs. Until then the key stays out of the map.
     */
    public static final void setHomescreenCount(int count) {
        LauncherPreferences2 launcherPrefs = LauncherInitializer.getInstance().getPrefs();
        if (launcherPrefs.getHomescreenCount() != count) {
            launcherPrefs.setHomescreenCount(count);
            homescreenCount = count;
            // Static callers pass INSTANCE. Mask 1 makes the bridge pass null, so
            // updateUserProperties2 builds a fresh map from every current field.
            updateUserProperties$default(INSTANCE, null, 1, null);
        }
    }

    /**
     * Objects.equals copes with null on either side; a changed plan name is stored and sent at
     * once as pro_user.
     */
    public static final void setProUser(String value) {
        if (!Objects.equals(proUser, value)) {
            proUser = value;
            updateUserProperties$default(INSTANCE, null, 1, null);
        }
    }

    /**
     * Rereads the stored flag and pushes only when it differs from the cached value, so repeated
     * calls with no change send nothing.
     */
    public static final void refreshNotificationHidden() {
        boolean isNotificationHidden = TorneDorPrefs.INSTANCE.isNotificationHidden();
        if (notificationHidden != isNotificationHidden) {
            notificationHidden = isNotificationHidden;
            updateUserProperties$default(INSTANCE, null, 1, null);
        }
    }

    /**
     * Counts hidden packages in the store of the application context. For example, a cached 3 and
     * a fresh size of 4 stores 4 and pushes, while 3 and 3 does nothing.
     */
    public static final void refreshHiddenAppCount() {
        int size = AppPreferenceStore.getInstance(VelreVelApplication.Companion.getContext()).getSecondaryManager().getHiddenPackages().size();
        if (hiddenAppCount != size) {
            hiddenAppCount = size;
            updateUserProperties$default(INSTANCE, null, 1, null);
        }
    }

    /**
     * Pushes velrevel_launcher at once on change; init seeds the field from
     * LauncherHelper.isDefaultLauncher.
     */
    public static final void setLauncherEnabled(boolean enabled) {
        if (launcherEnabled != enabled) {
            launcherEnabled = enabled;
            updateUserProperties$default(INSTANCE, null, 1, null);
        }
    }

    /**
     * Feeds hide_recent from the stored recent-task flag and pushes only when the flag flips.
     */
    public static final void refreshRecentHidden() {
        boolean isHidden = TorneDorPrefs.isRecentTaskHidden();
        if (hideRecentEnabled != isHidden) {
            hideRecentEnabled = isHidden;
            updateUserProperties$default(INSTANCE, null, 1, null);
        }
    }

    /**
     * Stores without pushing, so the new value reaches Firebase and Facebook only with the next
     * push made by another setter or by init.
     */
    public final void setNewNewsUi(boolean newUrl) {
        if (newNewsUi != newUrl) {
            newNewsUi = newUrl;
        }
    }

    /**
     * Logs each incoming value under the property key it is sent as, even when it hasn't changed,
     * then stores it on change without a push. The other group setters below follow the same
     * pattern.
     */
    public final void setSearchTrendGroup(String value) {
        AppLogger.debug("velrevel_search_trend", "分组：" + value, null, 4, null);
        if (Objects.equals(searchTrendGroup, value)) {
            return;
        }
        searchTrendGroup = value;
    }

    /**
     * Stored only; sent as velrevel_ip_loc_instead at the next push.
     */
    public final void setIpLocInstead(boolean enabled) {
        if (ipLocInstead == enabled) {
            return;
        }
        ipLocInstead = enabled;
    }

    /**
     * Stored only; sent as velrevel_bing_search at the next push.
     */
    public final void setBingEnabled(boolean bing) {
        if (bingEnabled == bing) {
            return;
        }
        bingEnabled = bing;
    }

    /**
     * Stored only; sent as velrevel_applock_guide_time at the next push.
     */
    public final void setApplockGuideTime(String value) {
        if (!Objects.equals(applockGuideTime, value)) {
            applockGuideTime = value;
        }
    }

    /**
     * Pushes at once on change; passing -1 keeps wallpaper_id out of this map and of later ones.
     */
    public final void setWallpaperId(int id) {
        if (wallpaperId != id) {
            wallpaperId = id;
            updateUserProperties$default(this, null, 1, null);
        }
    }

    /**
     * Stored only; sent as velrevel_notification_guide at the next push.
     */
    public final void setNotificationGuide(String value) {
        if (!Objects.equals(notificationGuide, value)) {
            notificationGuide = value;
        }
    }

    /**
     * Pushes on change; an empty theme leaves velrevel_calculator_theme out of the map.
     */
    public final void setCalculatorTheme(String theme) {
        if (!Objects.equals(calculatorTheme, theme)) {
            calculatorTheme = theme;
            updateUserProperties$default(this, null, 1, null);
        }
    }

    public final void setBrowserGameGroup(String value) {
        AppLogger.debug("velrevel_browser_game", "分组：" + value, null, 4, null);
        if (Objects.equals(browserGameGroup, value)) {
            return;
        }
        browserGameGroup = value;
    }

    public final void setSecondVideoGroup(String value) {
        AppLogger.debug("velrevel_ad_second_video", "分组：" + value, null, 4, null);
        if (Objects.equals(secondVideoGroup, value)) {
            return;
        }
        secondVideoGroup = value;
    }

    public final void setLockerCommerceGroup(String value) {
        AppLogger.debug("velrevel_locker_commerce", "分组：" + value, null, 4, null);
        if (Objects.equals(lockerCommerceGroup, value)) {
            return;
        }
        lockerCommerceGroup = value;
    }

    public final void setGuideGroup(String value) {
        AppLogger.debug("velrevel_guide", "分组：" + value, null, 4, null);
        if (Objects.equals(guideGroup, value)) {
            return;
        }
        guideGroup = value;
    }

    public final void setCalculatorAdGroup(String value) {
        AppLogger.debug("velrevel_calculator_ad", "分组：" + value, null, 4, null);
        if (Objects.equals(calculatorAdGroup, value)) {
            return;
        }
        calculatorAdGroup = value;
    }

    public final void setWeatherGroup(String value) {
        AppLogger.debug("velrevel_launcher_weather", "分组：" + value, null, 4, null);
        if (Objects.equals(weatherGroup, value)) {
            return;
        }
        weatherGroup = value;
    }

    /**
     * Stored only; sent as inner_app_ad_time at the next push.
     */
    public final void setInnerAppAdTime(int time) {
        if (innerAppAdTime != time) {
            innerAppAdTime = time;
        }
    }

    public final void setSplashAdGroup(String value) {
        AppLogger.debug("velrevel_splash_ad", "分组：" + value, null, 4, null);
        if (Objects.equals(splashAdGroup, value)) {
            return;
        }
        splashAdGroup = value;
    }

    /**
     * Writes torneDorEnabled, which updateUserProperties2 sends as hide_apps. hideRecentEnabled is
     * not touched and no push happens.
     */
    public final void setHideRecentEnabled(boolean hide) {
        if (torneDorEnabled != hide) {
            torneDorEnabled = hide;
        }
    }

    /**
     * Writes specialSearch, which is sent as velrevel_special_search at the next push.
     */
    public final void setTorneDorEnabled2(boolean hide) {
        if (specialSearch != hide) {
            specialSearch = hide;
        }
    }

    /**
     * Builds the text and discards it; the count is not kept anywhere.
     */
    private static final void logAliveDay(long count) {
        new StringBuilder().append("notify alive count : ").append(count);
    }

    // The formatted rows are built but never written out.
    private static final void logActiveDays(String type, long totalDayCount, long todayCountOld, long activeDayOld, long serialDayCountOld, long totalDayCountOld, long serialDayCount) {
        String.format("%13s%13s%13s%13s%13s%13s%13s", Arrays.copyOf(new Object[]{"active", "oldDay", "newDay", "oldDayCount", "newDayCount", "oldAllCount", "newAllCount"}, 7));
        // The first column holds the literal 0, since %13d would throw
        // IllegalFormatConversionException on the String type.
        String.format("%13d%13d%13d%13d%13d%13d%13d", Arrays.copyOf(new Object[]{0, Long.valueOf(totalDayCount), Long.valueOf(todayCountOld), Long.valueOf(activeDayOld), Long.valueOf(serialDayCountOld), Long.valueOf(totalDayCountOld), Long.valueOf(serialDayCount)}, 7));
        // This row reads AppUseInfo's current active-day, today and life counts, each twice, to
        // fill the seven columns.
        String.format("%13d%13d%13d%13d%13d%13d%13d", Arrays.copyOf(new Object[]{0, Long.valueOf(AppUseInfo.getInstance().getActiveDayCount()), Long.valueOf(AppUseInfo.getInstance().getActiveDayCount()), Long.valueOf(AppUseInfo.getInstance().getActiveTodayCount()), Long.valueOf(AppUseInfo.getInstance().getActiveTodayCount()), Long.valueOf(AppUseInfo.getInstance().getActiveLifeCount()), Long.valueOf(AppUseInfo.getInstance().getActiveLifeCount())}, 7));
    }

    public static final void trackEvent(String eventName) {
        // With mask 2 the bridge drops the map, so this ends in trackEventWithMap(eventName,
        // null).
        trackEventWithMap$default(eventName, null, 2, null);
    }

    /**
     * Bridge for a default map argument: when bit 2 of mask is set the map was left out, so null
     * takes its place. marker is ignored.
     */
    public static void trackEvent$default(String eventName, Map map, int mask, Object marker) {
        if ((mask & 2) != 0) {
            map = null;
        }
        trackEvent(eventName, map);
    }

    /**
     * Type 4 is the channel that channelName labels Firebase. Null and empty maps both take the
     * overload without values, so an empty map is never forwarded.
     */
    public static final void trackEvent(String eventName, Map<String, String> values) {
        Context context = VelreVelApplication.Companion.getContext();
        if (values == null || values.isEmpty()) {
            StatisticalManager.getInstance().sendEvent(context, 4, false, eventName);
        } else {
            StatisticalManager.getInstance().sendEvent(context, 4, false, eventName, values);
        }
    }

    /**
     * The same bridge as trackEvent$default, but it ends in trackEventWithMap;
     * ForgotPasswordDialog calls it with mask 2 and null.
     */
    public static void trackEventWithMap$default(String eventName, Map map, int mask, Object marker) {
        if ((mask & 2) != 0) {
            map = null;
        }
        trackEventWithMap(eventName, map);
    }

    /**
     * Sends on channel type 4 only, not on the default channel list; a null or empty map takes the
     * overload without values.
     */
    public static final void trackEventWithMap(String eventName, Map<String, String> values) {
        Context context = VelreVelApplication.Companion.getContext();
        if (values == null || values.isEmpty()) {
            StatisticalManager.getInstance().sendEvent(context, 4, eventName);
        } else {
            StatisticalManager.getInstance().sendEvent(context, 4, eventName, values);
        }
    }

    /**
     * Sends on the default channels that init registers with addDefaultType (Firebase and
     * Facebook). An empty map is treated like null.
     */
    public static final void sendEventDefault(String eventName) {
        sendEventDefault(eventName, null);
    }

    public static final void sendEventDefault(String eventName, Map<String, String> values) {
        Context context = VelreVelApplication.Companion.getContext();
        if (values == null || values.isEmpty()) {
            StatisticalManager.getInstance().sendDefaultEvent(context, eventName);
        } else {
            StatisticalManager.getInstance().sendDefaultEvent(context, eventName, values);
        }
    }

    /** The event without the repeat flag, as trackEventWithMap. */
    public static final void sendEventNoFlag(String eventName) {
        trackEventWithMap(eventName, null);
    }

    public static final void sendEventNoFlag(String eventName, Map<String, String> values) {
        trackEventWithMap(eventName, values);
    }

    /**
     * sendEvent, sendEventWithMap, logEvent, logEventNoParams, reportEvent and logEventWithParams
     * pass their arguments unchanged to trackEventWithMap, so they behave alike apart from the
     * name.
     */
    public static final void sendEvent(String eventName) {
        trackEventWithMap(eventName, null);
    }

    public static final void sendEvent(String eventName, Map<String, String> values) {
        trackEventWithMap(eventName, values);
    }

    public static final void sendEventWithMap(String eventName) {
        trackEventWithMap(eventName, null);
    }

    public static final void sendEventWithMap(String eventName, Map<String, String> values) {
        trackEventWithMap(eventName, values);
    }

    public static final void logEvent(String eventName) {
        trackEventWithMap(eventName, null);
    }

    public static final void logEventNoParams(String eventName) {
        trackEventWithMap(eventName, null);
    }

    public static final void reportEvent(String eventName) {
        trackEventWithMap(eventName, null);
    }

    public static final void logEventWithParams(String eventName) {
        trackEventWithMap(eventName, null);
    }

    public static final void logEventWithParams(String eventName, Map<String, String> values) {
        trackEventWithMap(eventName, values);
    }

    /** The older form, sent with the repeat flag off, as trackEvent. */
    public static final void logEventWithParamsLegacy(String eventName, Map<String, String> values) {
        trackEvent(eventName, values);
    }

    /** Attribution events go to every default channel, Facebook's included. */
    public static final void logAttributionEvent(String eventName) {
        sendEventDefault(eventName, null);
    }

    public static final void logAttributionEventWithParams(String eventName, Map<String, String> values) {
        sendEventDefault(eventName, values);
    }

    /**
     * These three update methods pass through to the matching refresh method, so they also push
     * only on change.
     */
    public static final void updateHiddenAppCount() {
        refreshHiddenAppCount();
    }

    public static final void updateHideNotification() {
        refreshNotificationHidden();
    }

    public static final void updateHideRecent() {
        refreshRecentHidden();
    }

    /**
     * Bridge for the optional property map: when bit 1 is set the map was left out and null is
     * passed on. Every call in this class sets bit 1.
     */
    public static void updateUserProperties$default(Analytics analytics, Map map, int mask, Object marker) {
        if ((mask & 1) != 0) {
            map = null;
        }
        analytics.updateUserProperties2(map);
    }

    /**
     * Order matters. Cached fields are loaded before the first property push. The Firebase and
     * Facebook channels, types 4 and 16, are registered before it. torneDorEnabled, specialSearch,
     * splashAdGroup, browserGameGroup, wallpaperId and homescreenCount are not loaded here; they
     * keep their defaults until their setters run.
     */
    public final void init(Application application) {
        FirebaseEvent firebase2 = FirebaseEvent.getInstance();
        PendingTaskRunner.instance.flush();
        calculatorTheme = new CalculatorThemePrefs().resolveTheme(application);
        launcherEnabled = LauncherHelper.isDefaultLauncher(application);
        hiddenAppCount = AppPreferenceStore.getInstance(application).getSecondaryManager().getHiddenPackages().size();
        notificationHidden = TorneDorPrefs.INSTANCE.isNotificationHidden();
        hideRecentEnabled = TorneDorPrefs.isRecentTaskHidden();
        applockGuideTime = RemoteConfigManager.INSTANCE.getAppLockGuideTime();
        proUser = ProBuyFragment.Companion.getPlanName();
        bingEnabled = BingSearchConfig.getInstance().isBingEnable();
        ipLocInstead = RemoteConfigManager.INSTANCE.isIpLocationInstead();
        newNewsUi = RemoteConfigManager.INSTANCE.isUseNewNewsUi();
        notificationGuide = RemoteConfigManager.INSTANCE.getNotificationGuide();
        innerAppAdTime = RemoteConfigManager.INSTANCE.getInnerAppAdTime();
        secondVideoGroup = RemoteConfigManager.INSTANCE.getSecondVideoAdConfig();
        lockerCommerceGroup = RemoteConfigManager.INSTANCE.getLockerCommerceConfig();
        calculatorAdGroup = RemoteConfigManager.INSTANCE.getCalculatorAdConfig();
        guideGroup = RemoteConfigManager.INSTANCE.getGuideConfig();
        searchTrendGroup = RemoteConfigManager.INSTANCE.getSearchTrend();
        weatherGroup = RemoteConfigManager.INSTANCE.getLauncherWeatherConfig();
        // Set before Firebase is added to the manager, so every event that reaches Firebase passes
        // needSend.
        firebase2.setDefaultEventController(new AlwaysSendController());
        // Routes the manager's log output to logStatisticalEvent and on to the debug log.
        StatisticalManager.getInstance().setLogger((type, eventName, values) -> logStatisticalEvent(this, type, eventName, values));
        StatisticalManager.getInstance().addEventAble(firebase2);
        StatisticalManager.getInstance().addDefaultType(4);
        FacebookEvent facebook = FacebookEvent.getInstance();
        facebook.init(application, "YOUR_FACEBOOK_APP_ID");
        StatisticalManager.getInstance().addEventAble(facebook);
        StatisticalManager.getInstance().addDefaultType(16);
        FacebookEvent.getInstance().sendAnalysisByDeepLink();
        updateUserProperties$default(this, null, 1, null);
        initUsageTracking();
        AnalyticsEvents.INSTANCE.checkAppReinstall();
    }

    /**
     * Keeps only pairs whose key and value are both non-null and non-empty, in argument order; a
     * repeated key keeps its last value. For example, (a,1), (b,"") and (a,2) give {a=2}. When no
     * pair qualifies nothing is pushed. One qualifying pair sends the whole property map, because
     * updateUserProperties2 adds every standard key.
     */
    public final void putProperties(Pair<String, String>... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        int length = kv.length;
        boolean updated = false;
        int i = 0;
        while (i < length) {
            Pair<String, String> it = kv[i];
            i++;
            String key = it.getFirst();
            String value = it.getSecond();
            if (key != null && key.length() != 0 && value != null && value.length() != 0) {
                updated = true;
                map.put(key, value);
            }
        }
        if (updated) {
            updateUserProperties2(map);
        }
    }

    /**
     * A caller's map is filled in place and then sent, so the caller sees the added keys
     * afterwards. Standard keys are put after the caller's own, so a caller entry with the same
     * key, such as pro_user, is overwritten by the cached field. Three keys are conditional: the
     * theme when non-empty, and wallpaper_id and homescreen_count when not -1.
     */
    public final void updateUserProperties2(Map<String, String> property) {
        Context context = VelreVelApplication.Companion.getContext();
        Map<String, String> map = property;
        if (map == null) {
            map = new LinkedHashMap<>();
        }
        map.put("velrevel_launcher", String.valueOf(launcherEnabled));
        // hide_apps comes from torneDorEnabled, the field that setHideRecentEnabled writes, not
        // from hideRecentEnabled.
        map.put("hide_apps", String.valueOf(torneDorEnabled));
        map.put("hidden_app_count", String.valueOf(hiddenAppCount));
        map.put("hide_notification", String.valueOf(notificationHidden));
        map.put("hide_recent", String.valueOf(hideRecentEnabled));
        boolean hasTheme = calculatorTheme.length() > 0;
        if (hasTheme) {
            map.put("velrevel_calculator_theme", calculatorTheme);
        }
        if (wallpaperId != -1) {
            map.put("wallpaper_id", String.valueOf(wallpaperId));
        }
        map.put("velrevel_applock_guide_time", applockGuideTime);
        map.put("pro_user", proUser);
        map.put("velrevel_bing_search", String.valueOf(bingEnabled));
        map.put("velrevel_ip_loc_instead", String.valueOf(ipLocInstead));
        map.put("velrevel_use_new_news_ui", String.valueOf(newNewsUi));
        map.put("velrevel_notification_guide", notificationGuide);
        map.put("velrevel_special_search", String.valueOf(specialSearch));
        map.put("inner_app_ad_time", String.valueOf(innerAppAdTime));
        if (homescreenCount != -1) {
            map.put("homescreen_count", String.valueOf(homescreenCount));
        }
        map.put("velrevel_splash_ad", splashAdGroup);
        map.put("velrevel_browser_game", browserGameGroup);
        map.put("velrevel_ad_second_video", secondVideoGroup);
        map.put("velrevel_locker_commerce", lockerCommerceGroup);
        map.put("velrevel_calculator_ad", calculatorAdGroup);
        map.put("velrevel_guide", guideGroup);
        map.put("velrevel_search_trend", searchTrendGroup);
        map.put("velrevel_launcher_weather", weatherGroup);
        // Firebase and Facebook receive the same map object.
        FirebaseEvent.getInstance().updateUserPropertys(context, map);
        FacebookEvent.getInstance().updateUserProperties(context, map);
    }
}
