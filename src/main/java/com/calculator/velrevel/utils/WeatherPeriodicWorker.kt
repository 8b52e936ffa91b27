/*
 * Refreshes weather in the background through WorkManager and keeps the latest forecast in a
 * shared companion field. schedulePeriodicWork enqueues one unique three-hourly job once consent
 * is given. Each doWork run checks consent and network, skips if the last fetch is recent,
 * resolves a location, fetches the forecast and records the time on success.
 */
package com.calculator.velrevel.utils

import galbetor.AppLog
import galbetor.AppPrefs
import galbetor.WeatherModule
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.renrafen.lib.net.NetUtil
import com.renrafen.lib.statistical.privacy.PrivacyManager
import info.garlalix.weather.remote.model.WeatherForecast
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.firstOrNull

/**
 * 使用WorkManager实现天气定时任务
 */
class WeatherPeriodicWorker(
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    companion object {
        private const val TAG = "LauncherWeather"
        const val NAME_WEATHER_PERIODIC = "name_weather_periodic"

        /**
         * Overwritten by every fetch or cache load, including with null.
         */
        var cachedForecast: WeatherForecast? = null

        /** 是否已执行过启动任务调度（应用生命周期内最多执行一次） */
        private var periodicWorkScheduled = false

        /**
         * 用户同意隐私协议时，启动天气定时任务（替换已存在的同名任务）。
         */
        fun schedulePeriodicWork(context: Context) {
            // The flag is held only in memory and is set only after an enqueue. Calls made before
            // consent keep trying, and a new process replaces the job.
            if (periodicWorkScheduled) {
                return
            }
            val isAuth = PrivacyManager.getInstance().isUserAgreeAuthorizeDataCollection(context)
            AppLog.debugFull(TAG, "定时任务启动, 隐私协议：$isAuth")
            if (isAuth) {
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    NAME_WEATHER_PERIODIC,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    buildPeriodicWorkRequest()
                )
                periodicWorkScheduled = true
            }
        }

        private fun buildPeriodicWorkRequest(): PeriodicWorkRequest {
            // Runs every 3 hours from now. Linear backoff waits 15 minutes times the attempt
            // count.
            return PeriodicWorkRequest.Builder(
                WeatherPeriodicWorker::class.java,
                3,
                TimeUnit.HOURS
            ).addTag(NAME_WEATHER_PERIODIC)
                .setInitialDelay(0, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.MINUTES)
                .build()
        }
    }

    override suspend fun doWork(): Result {
        val isAuth = PrivacyManager.getInstance().isUserAgreeAuthorizeDataCollection(appContext)
        val hasNet = NetUtil.hasNetWork(appContext)
        AppLog.debugFull(TAG, "定时任务执行，隐私协议：${isAuth}, 网络状态：$hasNet")

        // Retrying keeps the job alive until consent or network appears, and the cached forecast
        // is loaded meanwhile.
        if (!isAuth || !hasNet) {
            fetchForecast()
            return Result.retry()
        }

        // 避免重复执行
        val lastTimestamp = AppPrefs.getLong3("last_weather_get_time")
        // Truncates to whole hours, so 2 h 59 min gives 2 and counts as recent.
        val hours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastTimestamp)
        AppLog.debugFull(TAG, "定时任务执行，天气间隔：$hours")
        if (hours <= 2) {
            return Result.success()
        }
        // 更新位置信息
        val lang = WeatherModule.getLanguageCode()
        var geoLocation = WeatherModule.locationRepository.updateLocation(lang).firstOrNull()
        // With neither a live nor a cached location, the run ends as success, not retry.
        if (geoLocation == null) {
            geoLocation = WeatherModule.locationRepository
                .getSelectLocationFromCache().firstOrNull()
        }
        AppLog.debugFull(TAG, "定时任务执行，获取位置：$geoLocation")
        if (geoLocation == null) {
            return Result.success()
        }

        // 拉取天气数据
        cachedForecast = WeatherModule.weatherRepository
            .fetchWeather(geoLocation.lat, geoLocation.lon, lang)
        AppLog.debugFull(
            TAG,
            "定时任务执行，拉取天气数据：${cachedForecast?.toString()?.take(100)}"
        )
        // Only a non-null forecast stamps the time, so a failed fetch does not throttle the next
        // run.
        if (cachedForecast != null) {
            AppPrefs.putLong3("last_weather_get_time", System.currentTimeMillis())
        }
        return Result.success()
    }

    /**
     * Uses only the locally cached location and forecast, with no network call.
     */
    private suspend fun fetchForecast() {
        val geoLocation =
            WeatherModule.locationRepository.getSelectLocationFromCache().firstOrNull()
        if (geoLocation != null) {
            val forecast = WeatherModule.weatherRepository.loadCachedForecast(
                geoLocation.lat,
                geoLocation.lon
            )
            cachedForecast = forecast
        }
    }
}
