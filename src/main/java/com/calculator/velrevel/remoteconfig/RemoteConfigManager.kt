/*
 * Loads Firebase Remote Config for the app and serves its values through read-only getters. setup
 * stores a result callback, applies the fetch interval and the XML defaults, starts a fetch, and
 * then watches the network type. fetchConfig, onFetchComplete and retryFetch form a loop of up to
 * three attempts, one second apart, and onNetworkChanged starts a new fetch once the interval has
 * passed. The fields resultCallback, lastFetchTime, isFetching and fetchRetryCount are shared by
 * that loop and are touched from setup, from Task completion listeners and from posts to the main
 * looper. Most getters read the activated value on each call, and many also let an entry of
 * TestActivity.getConfigMap() override it while TestConfigStore.isTestRemoteConfig is set.
 */
package com.calculator.velrevel.remoteconfig

import galbetor.AnalyticsEvents
import galbetor.TestConfigStore
import galbetor.VelrevelLog.debugFull
import galbetor.isDebuggable
import android.os.Handler
import android.os.Looper
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.downloader.livedata.NetworkTypeLiveData
import com.calculator.velrevel.calculator2.view.TestActivity
import com.calculator.velrevel.hidemore.HideMoreBean
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit

/**
 * A Kotlin object, so its state exists once per process and every caller shares the same callback,
 * retry count and fetch timing.
 */
object RemoteConfigManager {

    /** The one instance, for callers that reach it as RemoteConfigManager.instance. */
    val instance: RemoteConfigManager
        get() = this

    /**
     * Set by setup and replaced by any later call. It is called with true after every successful
     * fetch, including fetches started later by a network change. It is called with false only
     * after three attempts in a row have failed.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * Supplies the network type that drives onNetworkChanged; its observer is added in setup and
     * is not removed anywhere in this object.
     */
    private val networkLiveData = NetworkTypeLiveData(VelreVelApplication.getAppContext())

    /**
     * Used only to delay retries by one second. Posting to the main looper keeps each retry on the
     * main thread, where the Task listeners run by default.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Wall-clock time of the last successful fetch, in milliseconds. It starts at 0, so before the
     * first success the interval check in onNetworkChanged always passes.
     */
    private var lastFetchTime: Long = 0L

    /**
     * Stops onNetworkChanged from starting a second fetch. It stays true from the first attempt
     * through any pending retries and is cleared only when a fetch finally succeeds or gives up.
     */
    private var isFetching = false

    /**
     * Counts the attempts made by the current fetch; onFetchComplete compares it against 3.
     */
    private var fetchRetryCount = 0

    /**
     * Must run on the main thread, because LiveData.observeForever requires it. The settings and
     * defaults calls are asynchronous, and fetchConfig starts right after them without waiting for
     * their Tasks. Each extra call adds one more network observer and replaces the callback.
     */
    fun setup(callback: (Boolean) -> Unit) {
        resultCallback = callback
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(getFetchInterval())
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The fetch starts before the observer is added, so isFetching is already true when
        // LiveData delivers its current value to the new observer. That first delivery therefore
        // does not start a second fetch.
        fetchConfig()
        networkLiveData.observeForever { networkType ->
            onNetworkChanged(networkType)
        }
    }

    /**
     * Every network fetch goes through here, whether it comes from setup, a retry or a network
     * change. fetchAndActivate both downloads and activates values, subject to the minimum fetch
     * interval set in setup, so the getters see new values as soon as the Task succeeds.
     */
    private fun fetchConfig() {
        isFetching = true
        // The count grows with every attempt and is reset when a fetch ends in success or in a
        // reported failure, so each new fetch gets its own three attempts.
        fetchRetryCount++
        FirebaseRemoteConfig.getInstance()
            .fetchAndActivate()
            .addOnCompleteListener { task ->
                onFetchComplete(task)
            }
    }

    /**
     * Only called from the delayed post in onFetchComplete. Because it goes through fetchConfig,
     * the attempt count still rises on each retry.
     */
    private fun retryFetch() {
        fetchConfig()
    }

    /**
     * Handles the result of one attempt. Trace for a dead network: attempt 1 fails with count 1
     * and a retry is posted; attempt 2 fails with count 2 and another retry is posted; attempt 3
     * fails with count 3, so the count resets, the callback gets false and the failure is tracked.
     */
    private fun onFetchComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            lastFetchTime = System.currentTimeMillis()
            fetchRetryCount = 0
            resultCallback?.invoke(true)
            // task.result is true when fetchAndActivate activated new values and false when the
            // fetched values were already active. The log message also calls three getters, and
            // each one is a fresh Remote Config read.
            debugFull(
                "fetch config success, is changed: ${task.result}, " +
                        "open_inner_app:$openInnerAppAdConfig, " +
                        "start:$startAdConfig, " +
                        "inner_app_ad:$innerAppAdList"
            )
        } else {
            debugFull("fetch config failed")
            // try reloading data three times if failed
            if (fetchRetryCount < 3) {
                // wait a 1s delay before retry fetching
                mainHandler.postDelayed({
                    retryFetch()
                }, 1000)
                return
            } else {
                fetchRetryCount = 0
                // lastFetchTime is not updated on failure, so the next network change that passes
                // the type check also passes the interval check and tries again.
                resultCallback?.invoke(false)
                AnalyticsEvents.trackFetchConfigFail()
            }
        }
        // This is not reached while a retry is pending, so a network change during that second
        // does not start a fetch of its own.
        isFetching = false
    }

    /**
     * Seconds between fetches: 3600 (one hour) in debuggable builds and 60 * 60 * 4 = 14400 (four
     * hours) otherwise. The same value serves as the Firebase minimum fetch interval and,
     * converted to milliseconds, as the gap that onNetworkChanged requires.
     */
    private fun getFetchInterval(): Long = if (isDebuggable()) {
        3600L
    } else {
        60 * 60 * 4L
    }

    /**
     * Re-fetches the config when the network type is not -1, no fetch is running
     * and the last successful fetch is older than the fetch interval.
     */
    private fun onNetworkChanged(networkType: Int?) {
        // A null type is treated like any type other than -1.
        if ((networkType == null || networkType != -1) && !isFetching) {
            val currentTime = System.currentTimeMillis()
            // In a release build the gap must exceed 14,400,000 ms. A change 3 h 59 min after a
            // success does nothing, exactly 4 h still does nothing, and 4 h plus 1 ms fetches
            // again.
            if (currentTime - lastFetchTime > TimeUnit.SECONDS.toMillis(getFetchInterval())) {
                fetchConfig()
            }
        }
    }

    /**
     * Plain getters like this one have no try block, so any exception from Remote Config reaches
     * the caller.
     */
    val startAdConfig: String
        get() = FirebaseRemoteConfig.getInstance().getString("start_ad_config")

    val splashAdConfig: String
        get() {
            // The remote value is read first so it can serve as the fallback. In test mode a
            // TestActivity.getConfigMap() entry overrides it. A missing entry, or one of another type,
            // fails the cast and the remote value is used. The outer catch returns "Default" only
            // if the remote read itself throws.
            return try {
                val adMode = FirebaseRemoteConfig.getInstance().getString("velrevel_splash_ad")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["velrevel_splash_ad"] as String
                    } catch (e: Exception) {
                        e.printStackTrace()
                        adMode
                    }
                } else {
                    adMode
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "Default"
            }
        }

    /**
     * Follows the splashAdConfig pattern: the remote value, a test-mode override when the map
     * entry is a String, and "Default" only if the remote read throws. The same pattern repeats in
     * searchTrend, launcherWeatherConfig, lockerCommerceConfig, adFrequency, recommendContent and
     * guideConfig.
     */
    val calculatorAdConfig: String
        get() {
            return try {
                val adMode = FirebaseRemoteConfig.getInstance().getString("velrevel_calculator_ad")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["velrevel_calculator_ad"] as String
                    } catch (e: Exception) {
                        e.printStackTrace()
                        adMode
                    }
                } else {
                    adMode
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "Default"
            }
        }

    val openInnerAppAdConfig: String
        get() = FirebaseRemoteConfig.getInstance().getString("open_inner_app_ad_config")

    /**
     * Unlike the String getters, a missing test entry casts to null, and the elvis falls back to
     * the remote value without an exception. Only an entry of another type, such as a Long, fails
     * the cast.
     */
    val innerAppAdTime: Int
        get() {
            return try {
                // toInt keeps the low 32 bits, so a remote value of 4294967301 (2^32 + 5) becomes
                // 5.
                val adTime = FirebaseRemoteConfig.getInstance().getLong("inner_app_ad_time")
                if (TestConfigStore.isTestRemoteConfig) {
                    return try {
                        TestActivity.getConfigMap()["inner_app_ad_time"] as Int? ?: adTime.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        adTime.toInt()
                    }
                }
                adTime.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                // Returned only when the remote read itself throws.
                5
            }
        }

    val innerAppAdList: String
        get() = FirebaseRemoteConfig.getInstance().getString("inner_app_ad_list")

    /**
     * These three getters return a fixed "B" and read no remote value.
     */
    val firstVariant: String
        get() = "B"

    val secondVariant: String
        get() = "B"

    val thirdVariant: String
        get() = "B"

    val searchTrend: String
        get() {
            return try {
                val configMode = FirebaseRemoteConfig.getInstance().getString("velrevel_search_trend")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["velrevel_search_trend"] as String
                    } catch (e: Exception) {
                        e.printStackTrace()
                        configMode
                    }
                } else {
                    configMode
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "Default"
            }
        }

    val trendsUrl: String
        get() = FirebaseRemoteConfig.getInstance().getString("velrevel_trends_url")

    val bingSearch: String
        get() = FirebaseRemoteConfig.getInstance().getString("bing_search")

    val launcherWeatherConfig: String
        get() {
            return try {
                val configMode = FirebaseRemoteConfig.getInstance().getString("velrevel_launcher_weather")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["velrevel_launcher_weather"] as String
                    } catch (e: Exception) {
                        e.printStackTrace()
                        configMode
                    }
                } else {
                    configMode
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "Default"
            }
        }

    val lockerCommerceConfig: String
        get() {
            return try {
                val configMode = FirebaseRemoteConfig.getInstance().getString("velrevel_locker_commerce")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["velrevel_locker_commerce"] as String
                    } catch (e: Exception) {
                        e.printStackTrace()
                        configMode
                    }
                } else {
                    configMode
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "Default"
            }
        }

    val adFrequency: String
        get() {
            return try {
                val configMode = FirebaseRemoteConfig.getInstance().getString("velrevel_ad_frequency")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["velrevel_ad_frequency"] as String
                    } catch (e: Exception) {
                        e.printStackTrace()
                        configMode
                    }
                } else {
                    configMode
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "Default"
            }
        }

    val passwordErrorTipCount: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("password_error_tip_count")

    val survey: VelreVelSurvey?
        get() {
            val json = FirebaseRemoteConfig.getInstance().getString("velrevel_survey")
            // Whatever VelreVelSurvey.fromJson returns, including null, reaches the caller
            // unchanged.
            return VelreVelSurvey.fromJson(json)
        }

    val hideMoreList: List<HideMoreBean>
        get() {
            val json = FirebaseRemoteConfig.getInstance().getString("velrevel_hide_more")
            // A null result from fromJson2 becomes an empty list, so callers never receive null.
            return HideMoreBean.fromJson2(json) ?: emptyList()
        }

    val recommendContent: String
        get() {
            return try {
                val configMode = FirebaseRemoteConfig.getInstance().getString("velrevel_recommend_content")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["velrevel_recommend_content"] as String
                    } catch (e: Exception) {
                        e.printStackTrace()
                        configMode
                    }
                } else {
                    configMode
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "Default"
            }
        }

    val guideConfig: String
        get() {
            return try {
                val configMode = FirebaseRemoteConfig.getInstance().getString("velrevel_guide")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["velrevel_guide"] as String
                    } catch (e: Exception) {
                        e.printStackTrace()
                        configMode
                    }
                } else {
                    configMode
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "Default"
            }
        }

    val launcherCleanScanTimeout: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("launcher_clean_scan_timeout")

    /** Plan of the uninstall notification; "B" turns it on (UninstallNotifyConfig). */
    fun getUninstallNotifyPlanData(): String =
        FirebaseRemoteConfig.getInstance().getString("uninstall_notify_plan")

    /** Delay of the uninstall notification (UninstallNotifyConfig). */
    fun getUninstallNotifyDelayData(): Long =
        FirebaseRemoteConfig.getInstance().getLong("uninstall_notify_delay")

    /**
     * Remote and test values are read in seconds and returned in milliseconds, so a remote 8 gives
     * 8000. The test entry must be a boxed Long; a missing entry or an Int fails the cast, and the
     * remote value is used instead. 8000 is returned only if the remote read throws.
     */
    val appStartLoadingTimeMillis: Long
        get() {
            return try {
                val time = FirebaseRemoteConfig.getInstance().getLong("app_start_loading_time")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        (TestActivity.getConfigMap()["app_start_loading_time"] as Long) * 1000
                    } catch (e: Exception) {
                        e.printStackTrace()
                        time * 1000
                    }
                } else {
                    time * 1000
                }
            } catch (e: Exception) {
                e.printStackTrace()
                8L * 1000
            }
        }

    /**
     * A missing test entry falls through the elvis to the remote value. The result is false only
     * if the remote read throws.
     */
    val isShowCheckUpdate: Boolean
        get() {
            return try {
                val isVisible = FirebaseRemoteConfig.getInstance().getBoolean("is_show_check_update")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["is_show_check_update"] as Boolean? ?: isVisible
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isVisible
                    }
                } else {
                    isVisible
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

    /**
     * toInt keeps only the low 32 bits of the Long, and there is no try block, so a failing read
     * reaches the caller.
     */
    val pwdResetLimitTime: Int
        get() = FirebaseRemoteConfig.getInstance().getLong("pwd_reset_limit_time").toInt()

    /**
     * 是否启用浏览器下载管理广告 配置项
     * true: 启用 false: 禁用
     */
    val isBrowserDownloadManagerAdEnabled: Boolean
        get() {
            // Same shape as isShowCheckUpdate with its own key; a failing remote read yields
            // false.
            return try {
                val isEnabled = FirebaseRemoteConfig.getInstance().getBoolean("browser_download_manager_ad")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["browser_download_manager_ad"] as Boolean? ?: isEnabled
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isEnabled
                    }
                } else {
                    isEnabled
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

    val appLockGuideTime: String
        get() = FirebaseRemoteConfig.getInstance().getString("velrevel_app_lock_guide_time")

    /**
     * 浏览器特殊搜索功能是否启用
     */
    val isBrowserSpecialSearchEnabled: Boolean
        get() {
            // Unlike the other Boolean getters, a failing remote read yields true here.
            return try {
                val isEnabled = FirebaseRemoteConfig.getInstance().getBoolean("velrevel_browser_special_search")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["velrevel_browser_special_search"] as Boolean? ?: isEnabled
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isEnabled
                    }
                } else {
                    isEnabled
                }
            } catch (e: Exception) {
                e.printStackTrace()
                true
            }
        }

    /**
     * The test entry must be a Long, so an Int entry fails the cast and falls back to the remote
     * value. A missing entry reaches the same value through the elvis, and 24 is used only if the
     * remote read throws.
     */
    val velrevelTimeWindowHours: Long
        get() {
            return try {
                val hours = FirebaseRemoteConfig.getInstance().getLong("velrevel_a_time_2190")
                if (TestConfigStore.isTestRemoteConfig) {
                    try {
                        TestActivity.getConfigMap()["velrevel_a_time_2190"] as Long? ?: hours
                    } catch (e: Exception) {
                        e.printStackTrace()
                        hours
                    }
                } else {
                    hours
                }
            } catch (e: Exception) {
                e.printStackTrace()
                24L
            }
        }

    /** Whether the launcher locates by IP instead of the device location. */
    fun isIpLocationInstead(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("velrevel_ip_loc_instead")

    /** Whether the launcher's news uses the new UI. */
    fun isUseNewNewsUi(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("velrevel_use_new_news_ui")

    /**
     * Each call reads the currently activated value, so the result can change after any later
     * successful fetch.
     */
    val notificationGuide: String
        get() = FirebaseRemoteConfig.getInstance().getString("velrevel_notification_guide")

    val secondVideoAdConfig: String
        get() = FirebaseRemoteConfig.getInstance().getString("velrevel_ad_second_video")

}
