/*
 * Builds the weather screen's root layout by inflating a view binding into this FrameLayout. Each
 * screen section (toolbar, refresh layout, scroll view, forecast cards, dividers and ad view) is
 * exposed as a public property for callers to fill. While it is being built, the view pushes the
 * refresh layout's content and spinner down by the status bar plus toolbar height, sets the
 * location text's gravity by layout direction, and then calls setupScrollView on the scroll view.
 * setWeatherBg sets the page background afterwards, from a forecast or a fallback colour.
 */
package info.garlalix.weather.ui.ui

import galbetor.DimenUtils
import galbetor.WeatherBackgrounds
import galbetor.isRtlLayout
import galbetor.setupScrollView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.renrafen.velrevel.base.model.widget.NativeView
import com.gyf.immersionbar.ImmersionBar

import info.garlalix.weather.R
import info.garlalix.weather.databinding.FragmentWeatherWeatherNewsBinding
import info.garlalix.weather.remote.model.CurrentForecast
import info.garlalix.weather.ui.ui.aqi.AqiInfoView
import info.garlalix.weather.ui.ui.current.CurrentWeatherView
import info.garlalix.weather.ui.ui.daily.DailyForecastView
import info.garlalix.weather.ui.ui.detail.WeatherDetailView
import info.garlalix.weather.ui.ui.hourly.HourlyForecastView
import info.garlalix.weather.ui.ui.moon.MoonInfoView
import info.garlalix.weather.ui.ui.rain.RainPrecipitationCard
import info.garlalix.weather.ui.ui.sun.SunRiseSetView
import info.garlalix.weather.ui.widget.WeatherDividerLine

class WeatherRootView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var tvLocation: TextView
    /**
     * These two are not taken from the binding, so they stay null until a caller assigns them.
     */
    var ivBack: ImageView? = null
    var weatherBgIv: ImageView? = null
    var ivUnitSettings: ImageView
    var toolbar: ViewGroup
    var weatherRefreshLayout: SwipeRefreshLayout
    var nestedScrollView: NestedScrollView
    var currentWeatherView: CurrentWeatherView
    var hourlyForecastView: HourlyForecastView
    var cardRainPrecipitation: RainPrecipitationCard
    var linePrecipitation: WeatherDividerLine
    var dailyForecastView: DailyForecastView
    var weatherDetailView: WeatherDetailView
    var sunRiseSetView: SunRiseSetView
    var moonInfoView: MoonInfoView
    var aqiInfoView: AqiInfoView
    var lineAqi: WeatherDividerLine
    var lineAd: WeatherDividerLine

    var adWeather: NativeView

    init {
        // status bar height plus the 56dp toolbar
        val sbHeight = ImmersionBar.getStatusBarHeight(context) + DimenUtils.dpToPxInt(56)

        // Passing this as the parent attaches the inflated layout as a child of this FrameLayout.
        // Every non-null property below must be assigned before init ends.
        val binding = FragmentWeatherWeatherNewsBinding.inflate(LayoutInflater.from(context), this)
        toolbar = binding.toolbar
        weatherRefreshLayout = binding.weatherRefreshLayout
        nestedScrollView = binding.nestedScrollView
        tvLocation = binding.tvLocation
        ivUnitSettings = binding.ivUnitSettings
        currentWeatherView = binding.currentWeatherView
        hourlyForecastView = binding.hourlyForecastView
        cardRainPrecipitation = binding.cardRainPrecipitation
        linePrecipitation = binding.precipitationDivider
        dailyForecastView = binding.dailyForecastView
        weatherDetailView = binding.weatherDetailView
        sunRiseSetView = binding.sunRiseSetView
        moonInfoView = binding.moonInfoView
        aqiInfoView = binding.aqiInfoView
        lineAqi = binding.aqiDivider
        lineAd = binding.adDivider

        // The top padding keeps the refreshable content from starting under the status bar and
        // toolbar.
        this.weatherRefreshLayout.setPadding(0, sbHeight, 0, 0)
        if (isRtlLayout()) {
            tvLocation.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            tvLocation.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        // The ad view is found by id, not from the binding. findViewById only finds it once the
        // inflated layout is attached, so this lookup must come after inflate.
        adWeather = findViewById(R.id.ad_weather)

        // Moves the refresh spinner down by sbHeight to match the top padding. Both offsets move
        // by sbHeight. For example, start -40, end 64, sbHeight 180 gives g = 140 and h = 244.
        val g = this.weatherRefreshLayout.progressViewStartOffset + sbHeight
        val h = this.weatherRefreshLayout.progressViewEndOffset + sbHeight
        this.weatherRefreshLayout.setProgressViewOffset(false, g, h)

        nestedScrollView.setupScrollView()
    }

    /**
     * 设置天气背景图片
     */
    fun setWeatherBg(frontModel: CurrentForecast?) {
        // The resource is looked up even for a null forecast, but it is only applied when the
        // forecast is non-null.
        val bgImg = WeatherBackgrounds.getBackgroundRes(frontModel)
        val defaultColor = ContextCompat.getColor(context, R.color._bg_fragment_page)

        // A non-null forecast uses the image resource. A null one falls back to the plain page
        // colour, so the background is always replaced either way.
        frontModel?.let {
            setBackgroundResource(bgImg)
        } ?: run {
            setBackgroundColor(defaultColor)
        }
    }
}
