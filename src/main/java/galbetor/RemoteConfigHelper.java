/*
 * Wraps Firebase Remote Config with a six-hour refresh rule kept in static fields. getString and
 * getRemoteConfig first call fetchIfNeeded. That method starts a fetchAndActivate only when the
 * last success is older than six hours and no fetch is in flight. They then return the instance,
 * whose settings are applied once. onFetchComplete clears the in-flight flag, records the time of
 * a success, and logs an event when remoteconfig_arrive_tag reads "true", once only, guarded by a
 * stored flag.
 */
package galbetor;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigHelper {
    // Remote Config fetch 间隔：6小时（6 * 60 * 60 * 1000 毫秒）
    private static final long FETCH_INTERVAL_MS = 6 * 60 * 60 * 1000L;
    // 上次 fetch 成功时间（静态变量在 app 生命周期内有效）
    private static volatile long lastFetchTime = 0L;
    // 标记是否有请求在进行，防止重复请求
    private static volatile boolean fetching = false;
    // 标记是否已经手动应用过设置
    private static boolean settingsApplied = false;

    /**
     * 判断缓存是否有效（无需 fetch）
     */
    private static boolean isFetchFresh() {
        // With lastFetchTime still at 0 the difference is the whole epoch time, so the first call
        // always counts as stale.
        return System.currentTimeMillis() - lastFetchTime < FETCH_INTERVAL_MS;
    }
    public static  FirebaseRemoteConfig getRemoteConfig(){
        fetchIfNeeded();
        return getConfiguredInstance();
    }

    /**
     * 获取已配置的 FirebaseRemoteConfig 实例
     * 仅首次调用时应用设置，避免每次都重新 apply
     */
    private static FirebaseRemoteConfig getConfiguredInstance() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The unlocked check skips the lock once settings are applied. The second check under the
        // lock stops two threads from both applying them.
        if (!settingsApplied) {
            synchronized (RemoteConfigHelper.class) {
                if (!settingsApplied) {
                    FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL_MS / 1000L)
                            .build();
                    config.setConfigSettingsAsync(settings);
                    settingsApplied = true;
                }
            }
        }
        return config;
    }

    /**
     * 异步 fetch 操作的回调处理（成功后配置已自动激活）
     */
    private static void onFetchComplete(Task<?> task) {
        // 请求已结束，允许之后再次 fetch
        fetching = false;
        // fetchAndActivate 会自动处理 fetch 和 activate
        if (task.isSuccessful()) {
            // Only a successful fetch moves lastFetchTime. After a failure the cache stays stale,
            // and the next call tries again.
            lastFetchTime = System.currentTimeMillis();
            String key = "remoteconfig_arrive_tag";
            // This read goes through getRemoteConfig, which calls fetchIfNeeded again. It returns
            // at once because lastFetchTime was just updated.
            String value = getString(key);
               if("true".equals(value) &&  !AdValuePrefs.getInstance().getFlag(key)){
                   AdValuePrefs.getInstance().setFlagShown(key);
                   AdEventTracker.logEventName(key);
               }
        }
    }

    public static String getString(String key) {
      return   getRemoteConfig().getString(key);
    }

    /** A key the config does not hold reads as defValue. */
    public static boolean getBoolean(String key, boolean defValue) {
        String value = getString(key);
        return value.isEmpty() ? defValue : Boolean.parseBoolean(value);
    }


    /**
     * 如需更新 Remote Config，调用此方法
     * 逻辑：先用缓存值，如果>=6h没更新则自动 fetch 并更新
     */
    public static void fetchIfNeeded() {
        // For example, a success three hours ago returns here, and one seven hours ago goes on to
        // fetch.
        if (isFetchFresh()) {
            return; // 缓存有效，无需 fetch
        }

        if (fetching) {
            return; // 已在 fetch 中，不重复调用
        }

        // The flag is set before the request starts, so calls arriving while it runs return early.
        fetching = true;

        FirebaseRemoteConfig config = getConfiguredInstance();
        config.fetchAndActivate().addOnCompleteListener(task ->   onFetchComplete(task));
    }
}
