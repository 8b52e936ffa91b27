package galbetor

import android.content.Context
import android.view.View
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.databinding.LayoutWeatherBinding
import com.calculator.velrevel.databinding.LayoutWeatherContainerBinding
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.utils.WeatherPeriodicWorker
import info.garlalix.weather.remote.model.WeatherForecast
import info.garlalix.weather.ui.ui.WeatherActivity
import kotlinx.coroutines.flow.firstOrNull
import java.util.concurrent.TimeUnit

/**
 * 锁屏天气卡片管理器
 *
 * 负责远程配置检查、WorkManager 调度，以及天气卡片的展示与数据绑定。
 */
object WeatherManager {

    /** 当前缓存的天气数据 */
    private var cachedForecast: WeatherForecast? = null
    /**
     * Created on first access, then shared by the show tracking in showWeather and the tap
     * tracking in onWeatherClicked.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * The feature is on only when the remote config value equals "B"; schedulePeriodicWork checks
     * this before scheduling.
     */
    fun isWeatherEnabled(): Boolean =
        RemoteConfigManager.lockerCommerceConfig == "B"

    /**
     * 显示天气卡片
     */
    suspend fun showWeather(
        binding: LayoutWeatherContainerBinding,
        onWeatherClicked: (() -> kotlin.Unit)? = null
    ) {
        // Installs a listener with a null forecast before any data exists, so an early tap still
        // opens the weather screen; bindWeather replaces it once a forecast is cached.
        bindClickListener(binding.layoutWeather, null, onWeatherClicked)
        // Lets trackWeatherShow fire at most once per showWeather call, although
        // ensureWeatherVisible can bind up to three times.
        var hasWeatherData = false
        // 每次有数据都重新绑定，展示埋点只上报一次
        fun ensureWeatherVisible() {
            cachedForecast?.let {
                if (!hasWeatherData) {
                    viewModel.trackWeatherShow()
                    hasWeatherData = true
                }
                bindWeather(binding.layoutWeather, onWeatherClicked)
            }
        }

        // step 1，获取内存缓存数据
        ensureWeatherVisible()
        // The container becomes visible even when no cache exists yet; the inner card is made
        // visible only by bindWeather.
        binding.root.visibility = View.VISIBLE

        // step 2，获取 Worker 数据
        pullWorkerForecast()
        // step 3，获取本地数据
        fetchForecast()
        // The worker result is pulled first, so a fresh one makes fetchForecast return without
        // reading the local store.
        ensureWeatherVisible()

        // step 4，获取最新数据
        refreshForecast()
        // Rebinds with the network result, so the card shows the newest data after the earlier
        // cached passes.
        ensureWeatherVisible()
    }

    private suspend fun fetchForecast() {
        // Reads the local store only when the current cache is missing or at least three hours
        // old.
        if (!isCacheStale()) return

        val (lat, lon) = resolveCoordinates() ?: return
        cachedForecast = WeatherModule.weatherRepository.loadCachedForecast(lat, lon)
    }

    private suspend fun refreshForecast() {
        // A stored flag forces a refresh: it is cleared once here, and nulling the cache makes
        // isCacheStale return true below.
        if (AppPrefs.getBoolean4("weather_data_changed", false)) {
            AppPrefs.putBoolean3("weather_data_changed", false)
            cachedForecast = null
        }

        if (!isCacheStale()) return

        val (lat, lon) = resolveCoordinates() ?: return
        val languageCode = WeatherModule.getLanguageCode()
        cachedForecast = WeatherModule.weatherRepository.fetchWeather(lat, lon, languageCode, true, false)
    }

    private suspend fun resolveCoordinates(): Pair<Double, Double>? {
        val languageCode = WeatherModule.getLanguageCode()
        val locationRepository = WeatherModule.locationRepository
        val cached = locationRepository.getSelectLocationFromCache().firstOrNull()
        // Prefers the cached selected location, falls back to a location update, and returns null
        // when neither yields one, which leaves the cache unchanged.
        val location = cached ?: locationRepository.updateLocation(languageCode).firstOrNull() ?: return null
        return location.lat to location.lon
    }

    private fun pullWorkerForecast() {
        // Moves the worker's forecast here and clears the worker's copy, so each worker result is
        // taken only once.
        WeatherPeriodicWorker.cachedForecast?.let {
            cachedForecast = it
            WeatherPeriodicWorker.cachedForecast = null
        }
    }

    private fun isCacheStale(): Boolean {
        // A missing cache or timestamp counts as stale; for example, a forecast updated 2h59m ago
        // is fresh, and one updated exactly 3h ago is stale.
        val timestamp = cachedForecast?.updateTimeMills ?: return true
        return System.currentTimeMillis() - timestamp >= TimeUnit.HOURS.toMillis(3)
    }

    // ==================== 天气数据绑定 ====================

    /**
     * 绑定天气数据到视图
     */
    private fun bindWeather(
        binding: LayoutWeatherBinding,
        onWeatherClicked: (() -> kotlin.Unit)?
    ) {
        val forecast = cachedForecast ?: return  // 数据不足，不显示

        binding.root.visibility = View.VISIBLE

        bindClickListener(binding, forecast, onWeatherClicked)

        // 实况天气与当天预报
        val currentForecast = forecast.currentForecast
        // Index 0 is treated as today's entry, so the list must hold at least one element here.
        val dailyForecast = forecast.dailyForecast[0]

        // -- 设置背景图
        WeatherBackgrounds.setForecasts(currentForecast, dailyForecast)
        val bgRes = WeatherBackgrounds.getBackgroundDrawableRes(currentForecast, true)
        binding.ivWeatherLargeBg.setImageResource(bgRes)

        // -- 设置当前气温
        binding.tvTempLarge.text = WeatherFormatter.formatCurrentTemperature(currentForecast)
        binding.tvTempUnitLarge.text = UnitPreferences.getInstance().getDefaultDistanceUnit()

        // -- 天气图标
        val isDaytime = WeatherFormatter.isDaytime(currentForecast, dailyForecast.sunRise, dailyForecast.sunSet)
        // Day or night comes from the current reading and today's sunrise and sunset, and it picks
        // the icon variant.
        val iconRes = WeatherIcons.getIconRes(currentForecast.forecastNumber, isDaytime)
        binding.ivWeatherLarge.setImageResource(iconRes)

        // -- 天气描述（如"多云"、"大雨"）
        binding.tvWeatherLarge.text = WeatherText.getConditionText(currentForecast.forecastNumber)

        // -- 最高和最低温度
        binding.tvTemperatureHigh.text = WeatherFormatter.formatTemperature(dailyForecast.highTemperature)
        binding.tvTemperatureLow.text = WeatherFormatter.formatTemperature(dailyForecast.lowTemperature)
    }

    private fun bindClickListener(
        binding: LayoutWeatherBinding,
        forecast: WeatherForecast?,
        onWeatherClicked: (() -> kotlin.Unit)?
    ) {
        binding.ivWeatherLargeBg.setOnClickListener {
            // Uses the forecast captured when this listener was bound, which can be null if it was
            // installed before data arrived.
            this@WeatherManager.onWeatherClicked(it.context, forecast)
            // The caller's callback runs after the screen launch is requested, not in its place.
            scheduleBind(binding, onWeatherClicked)
        }
    }

    private fun scheduleBind(
        binding: LayoutWeatherBinding,
        onWeatherClicked: (() -> kotlin.Unit)?
    ) {
        // Posts the callback to run 200 ms later on the view's message queue; a null callback does
        // nothing.
        binding.root.postDelayed({ onWeatherClicked?.invoke() }, 200)
    }

    private fun onWeatherClicked(context: Context, forecast: WeatherForecast?) {
        viewModel.trackLauncherEntry()
        WeatherActivity.start(context, forecast, from = "applock")
    }

    private fun createViewModel(): AppLockAnalytics = AppLockAnalytics()

    /**
     * 调度定期天气后台任务
     */
    fun schedulePeriodicWork() {
        // When the feature is off, nothing is scheduled, and the application instance is used as
        // the context.
        if (isWeatherEnabled()) {
            WeatherPeriodicWorker.schedulePeriodicWork(VelreVelApplication.getInstance())
        }
    }
}
