/*
 * A weather view that shows the current temperature, the unit and an icon, and opens the full
 * weather screen on click. onFinishInflate inflates the child layout, finds the views and calls
 * updateWeather. updateWeather reads the location, first from cache and then from the network,
 * binds the cached forecast right away, and fetches fresh data only when the cache is missing or
 * at least three hours old. The forecast field links updateWeather, bindViews and the click
 * handler. The scope is cancelled on detach and created again on the next update.
 */
package com.ixrazo.launcher.widget.weather

import galbetor.AppLogger2
import galbetor.CoroutineScopeHolder
import galbetor.CoroutineScopes
import galbetor.UnitPreferences
import galbetor.WeatherBackgroundHelper
import galbetor.WeatherIcons
import galbetor.WeatherModule
import galbetor.formatTemperature
import galbetor.isDaytime
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrazo.launcher.LauncherHelper
import com.ixrazo.launcher.R
import info.garlalix.weather.remote.model.WeatherForecast
import info.garlalix.weather.ui.ui.WeatherActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

class SimpleWeatherView : LinearLayout {

    /**
     * Stays null until a load succeeds; the click handler passes it on even while it is null.
     */
    private var forecast: WeatherForecast? = null
    private var temperatureView: TextView? = null
    private var iconView: ImageView? = null
    private var unitView: TextView? = null

    /**
     * Replaced in updateWeather after onDetachedFromWindow has cancelled it.
     */
    private var scope: CoroutineScopeHolder = CoroutineScopes.createDefaultScope()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Visibility is set only here, and updateWeather returns early on the same check, so a
        // hidden view never loads data.
        visibility = if (LauncherHelper.isConfigOptionThree()) View.VISIBLE else View.GONE
    }

    private fun openWeatherActivity(context: Context) {
        LauncherHelper.logWeatherClick("widget")
        WeatherActivity.start(context, forecast, true, "widget")
    }

    private fun bindViews() {
        // With no forecast the views keep whatever they showed before.
        val forecast = forecast ?: return
        val currentForecast = forecast.currentForecast
        // Requires at least one daily entry; the first day's sunrise and sunset decide between the
        // day and night icon.
        val dailyForecast = forecast.dailyForecast[0]
        WeatherBackgroundHelper.INSTANCE.setForecasts(currentForecast, dailyForecast)

        // 气温
        temperatureView?.text = formatTemperature(currentForecast)
        unitView?.text = UnitPreferences.getInstance().temperatureUnit
        // 图标
        iconView?.setImageResource(
            WeatherIcons.getIconRes(
                currentForecast.forecastNumber, isDaytime(
                    currentForecast,
                    dailyForecast.sunRise,
                    dailyForecast.sunSet
                )
            )
        )
    }

    @SuppressLint("MissingPermission")
    fun updateWeather() {
        if (!LauncherHelper.isConfigOptionThree()) {
            return
        }
        // A view that is detached and then attached again would otherwise launch into a cancelled
        // scope.
        if (!CoroutineScopes.isScopeActive(scope)) {
            scope = CoroutineScopes.createDefaultScope()
        }
        scope.launch {
            val language = WeatherModule.language
            val locationRepository = WeatherModule.locationRepository
            var location =
                locationRepository.getSelectLocationFromCache().first()
            AppLogger2.d("launcherWeather", "本地 location = $location")
            // No cached selection, so ask the repository to work out the location from the
            // network.
            if (location == null) {
                location =
                    WeatherModule.locationRepository.updateLocation(language).first()
                AppLogger2.d("launcherWeather", "网络 location = $location")
            }
            if (location == null) {
                return@launch
            }
            val latitude = location.lat
            val longitude = location.lon
            val weatherRepository = WeatherModule.weatherRepository
            forecast = weatherRepository
                .loadCachedForecast(latitude, longitude)
            AppLogger2.d(
                "launcherWeather",
                "本地 forecast = ${forecast?.currentForecast}"
            )
            // Shows cached data before any network round trip; bindViews returns at once if the
            // cache was empty.
            bindViews()
            // Example: a cache updated 2 hours ago gives 7,200,000 ms, which is not more than
            // 10,800,000 ms, so it stops here; a 4-hour-old cache goes on to fetch.
            if (forecast != null
                && (System.currentTimeMillis() - forecast!!.updateTimeMills)
                <= TimeUnit.HOURS.toMillis(3)
            ) {
                // 三小时以内的更新不更新网络数据
                return@launch
            }

            // 网络获取
            forecast = weatherRepository
                .fetchWeather(latitude, longitude, language, false, false) ?: forecast
            AppLogger2.d(
                "launcherWeather",
                "网络 forecast = ${forecast?.currentForecast}"
            )
            // If the fetch returns null, the cached forecast is kept for both the views and
            // the click handler.
            bindViews()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any load still running so it no longer writes to this view after detach.
        CoroutineScopes.cancelScope(scope)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val layoutInflater = LayoutInflater.from(this.context)
        layoutInflater.inflate(R.layout.widget_weather, this)
        // 获取控件
        iconView = findViewById(R.id.weatherIcon)
        temperatureView = findViewById(R.id.weatherTem)
        unitView = findViewById(R.id.weatherTemUnit)
        // The click handler reads forecast when clicked, so it sees the newest data that has
        // loaded.
        findViewById<View>(R.id.layoutWeather).setOnClickListener { v: View ->
            openWeatherActivity(
                v.context
            )
        }
        // Runs after the views are found, since bindViews writes to them through the nullable
        // fields.
        updateWeather()
    }

    companion object

}
