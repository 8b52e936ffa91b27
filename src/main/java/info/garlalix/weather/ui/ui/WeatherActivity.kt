/*
 * Runs the weather screen: onCreate inflates the binding, may overlay a splash on the decor view,
 * then collects WeatherState values from WeatherViewModel and renders each one. Loading, Success
 * and Error swap between a LoadingView2 overlay on the decor view, the forecast cards and an error
 * view. The last Success is kept in forecastState so unit-preference changes can rebind it and
 * later errors are ignored. Status and navigation bar colors depend on whether the splash or the
 * loading overlay is currently a decor child, so showSplashIfNeeded, showLoading, showContent,
 * showError and finishSplash must agree on attaching and removing them.
 */
package info.garlalix.weather.ui.ui

import galbetor.AdUnitId
import galbetor.AnalyticsManager
import galbetor.LoadingView2
import galbetor.MoonPhase
import galbetor.NativeAdCache
import galbetor.PermissionHelper
import galbetor.PermissionUtils
import galbetor.SharedFlowBus
import galbetor.UnitPreferences
import galbetor.WeatherBackgrounds
import galbetor.WeatherErrorView
import galbetor.WeatherModule
import galbetor.dpToPxInt
import galbetor.isActivityAlive
import galbetor.isRtlLayout
import galbetor.isVipSupported

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.renrafen.lib.net.NetUtil
import com.safedk.android.utils.Logger

import info.garlalix.weather.R
import info.garlalix.weather.databinding.ActivityWeatherBinding
import info.garlalix.weather.remote.model.WeatherForecast
import info.garlalix.weather.ui.base.WeatherBaseActivity
import info.garlalix.weather.ui.ui.unit.UnitSettingActivity
import info.garlalix.weather.ui.widget.WeatherSplashView

import kotlinx.coroutines.launch

class WeatherActivity : WeatherBaseActivity(), SwipeRefreshLayout.OnRefreshListener {
    companion object Companion {
        /**
         * Builds the intent for this screen. "need_splash" and "from" are always written, while
         * the forecast extra is added only when non-null.
         */
        fun start(
            context: Context,
            weatherForecast: WeatherForecast?,
            needSplash: Boolean = false,
            from: String,
        ) {
            val intent = Intent(context, WeatherActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context such as an application or service.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (weatherForecast != null) {
                intent.putExtra("weather_forecast", weatherForecast as Parcelable)
            }
            intent.putExtra("need_splash", needSplash)
            intent.putExtra("from", from)
            startActivityLogged(context, intent)
        }

        // Logs the call, then starts the activity if there is an intent
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is logged and then dropped without starting anything.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * Its flow is collected in startCollecting, and every emission rebinds the current forecast
     * with the new units.
     */
    private val unitSettings = UnitPreferences.create()
    private lateinit var root: WeatherRootView
    private val viewModel: WeatherViewModel by viewModels()
    /**
     * Set only by showContent and never cleared here. Non-null means content is on screen, so
     * showError returns early, unit changes rebind, finishSplash takes the content path, and
     * onNewIntent re-reports the page view.
     */
    private var forecastState: WeatherState.Success? = null

    /**
     * This LoadingView2 is the full-screen loading overlay attached to the decor view during
     * splash and initial loading, not the native ad slot (that is root.adWeather).
     */
    private val adView by lazy {
        LoadingView2(this)
    }
    private val errorView by lazy {
        WeatherErrorView(this, null, 0)
    }
    private val splashView by lazy {
        WeatherSplashView(this)
    }
    /**
     * Intents from start always carry the extra, so start's default gives false. Only intents
     * without the extra get true and show the splash.
     */
    private val needSplash by lazy {
        if (intent.hasExtra("need_splash")) {
            intent.getBooleanExtra("need_splash", false)
        } else {
            true
        }
    }
    /**
     * Overlays are added to the decor view so they cover the whole window. If the cast fails,
     * every overlay add, remove and lookup here is skipped.
     */
    private val contentContainer: ViewGroup? by lazy {
        window.decorView as? ViewGroup
    }
    private fun setAdViewAttached(attached: Boolean) {
        if (attached) {
            // Also returns when contentContainer is null, because null != -1. Attaching twice
            // therefore adds the overlay only once.
            if (contentContainer?.indexOfChild(adView) != -1) {
                return
            }
            contentContainer?.removeView(adView)
            contentContainer?.addView(adView)
        } else {
            contentContainer?.removeView(adView)
        }
    }

    private fun loadAds() {
        // VIP users and an empty config get no ad card and no divider, and no preload or observer
        // is set up.
        if (isVipSupported() || WeatherModule.isConfigEmpty()) {
            root.adWeather.visibility = View.GONE
            root.lineAd.visibility = View.GONE
            return
        }

        root.adWeather.setShowAd(true)
        root.adWeather.background =
            ContextCompat.getDrawable(this, R.drawable._bg_weather_card)

        val hidAdUnitId = WeatherModule.weatherConfig.getAdUnitId()
        val nativeAdUnitId = WeatherModule.weatherConfig.getNativeAdUnitId()
        val nativeAdPageId = WeatherModule.weatherConfig.getNativeAdUnitId()
        // The result is ignored, so the card stays visible with its background even when nothing
        // is cached yet.
        attachAdView(nativeAdUnitId, nativeAdPageId)

        NativeAdCache.preload(this, hidAdUnitId, nativeAdUnitId, nativeAdPageId)

        // When the bus announces the native unit id, attaching is tried again. Only a failed retry
        // hides the card and divider, and events for other unit ids are ignored.
        SharedFlowBus.getFlow(AdUnitId::class.java).asLiveData().observe(this) {
            if (nativeAdUnitId == it.unitId && !attachAdView(nativeAdUnitId, nativeAdPageId)) {
                root.adWeather.visibility = View.GONE
                root.lineAd.visibility = View.GONE
            }
        }
    }

    private fun attachAdView(unitId: String, pageId: String): Boolean {
        // Returns false when the cache has nothing for this unit/page pair, and the caller decides
        // whether to hide the card.
        val adView = NativeAdCache.getAdView(unitId, pageId)
        if (adView == null) return false
        (adView.parent as? ViewGroup)?.removeAllViews()
        // A view can have only one parent, so the cached view's old parent is emptied before it is
        // added as the sole child of adWeather.
        root.adWeather.removeAllViews()
        root.adWeather.addView(adView)
        return true
    }

    private fun setupViews() {
        setToolbarTopMargin(root.toolbar)
        root.weatherRefreshLayout.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(
                root.weatherRefreshLayout.context, R.color._bg_swipe_refresh
            )
        )
        root.weatherRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                root.weatherRefreshLayout.context, R.color._loading_indicator_color
            )
        )
        root.tvLocation.setOnClickListener {
            AnalyticsManager.sendEventNoFlag("weather_location_click")
            // Resets the one-shot guard checked in requestLocationPermission, so a tap can prompt
            // again after an automatic prompt.
            root.tvLocation.tag = false
            requestLocationPermission()
        }
        root.ivUnitSettings.setOnClickListener { UnitSettingActivity.launch(root.context) }
        root.weatherRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * Assumes dailyForecast has at least one entry: index 0 feeds the backgrounds here and the
     * sunrise view in bindForecast.
     */
    private fun showContent(state: WeatherState.Success) {
        val currentForecast = state.weather.currentForecast
        val dailyForecast = state.weather.dailyForecast[0]
        WeatherBackgrounds.setForecasts(currentForecast, dailyForecast)

        forecastState = state
        root.toolbar.visibility = View.VISIBLE
        root.removeView(errorView)

        // Removes the loading overlay that showLoading or showSplashIfNeeded attached.
        setAdViewAttached(false)

        bindForecast(state)

        applyTextColor(R.color.white)

        // While the splash is up, bar colors and the permission prompt are left to finishSplash.
        // For example, a Success at 400 ms skips this block, and at 1000 ms finishSplash sees
        // forecastState and does both.
        if ((contentContainer?.indexOfChild(splashView) ?: -1) == -1) {
            setStatusNavBar(false)
            requestLocationPermission()
        }

        // Only remote data is published, so cached or local forecasts are not handed to
        // WeatherModule again.
        cacheForecast(state.isRemoteData, state.weather)

        trackRainCardShown()
    }

    /**
     * Also rerun on every unit change, so each optional card sets its visibility in both
     * directions instead of only showing it.
     */
    private fun bindForecast(state: WeatherState.Success) {
        val geoLocation = state.geoLocation
        val weather = state.weather

        root.setWeatherBg(weather.currentForecast)
        root.weatherRefreshLayout.visibility = View.VISIBLE
        root.tvLocation.text = geoLocation.cityName
        root.currentWeatherView.setContent(weather)
        root.hourlyForecastView.setContent(weather)
        // The returned flag drives the card and its divider together, and trackRainCardShown later
        // reads this visibility.
        val hasRain = root.cardRainPrecipitation.showRainForecast(weather.hourlyForecast, true)
        if (hasRain) {
            root.cardRainPrecipitation.visibility = View.VISIBLE
            root.linePrecipitation.visibility = View.VISIBLE
        } else {
            root.cardRainPrecipitation.visibility = View.GONE
            root.linePrecipitation.visibility = View.GONE
        }
        root.dailyForecastView.setContent(weather)
        root.weatherDetailView.bindCurrent(weather.currentForecast)
        bindAqi(weather)
        root.sunRiseSetView.bindForecast(weather.dailyForecast[0], weather.currentForecast)
        // Moon phase is computed from the forecast's time-zone offset, converted to Long.
        val lunarInfo = MoonPhase(weather.currentForecast.timeZoneOffsetMills.toLong()).getMoonPhaseInfo()
        root.moonInfoView.bindMoonInfo(lunarInfo, R.color._bg_moon_view)
    }

    private fun bindAqi(weather: WeatherForecast) {
        val aqi = weather.aqi
        if (aqi == null) {
            root.aqiInfoView.visibility = View.GONE
            root.lineAqi.visibility = View.GONE
            return
        }
        root.aqiInfoView.visibility = View.VISIBLE
        root.lineAqi.visibility = View.VISIBLE
        root.aqiInfoView.setContent(aqi)
    }

    private fun trackRainCardShown() {
        // A null tag means the page view has not been reported for the current intent. Setting
        // true makes later Successes skip the event until onNewIntent clears it. A missing "from"
        // is sent as an empty string.
        if (root.cardRainPrecipitation.tag == null) {
            val showRain = if (root.cardRainPrecipitation.visibility == View.VISIBLE) "yes" else "no"
            val from = intent.getStringExtra("from") ?: ""
            AnalyticsManager.sendEventNoFlag(
                "weather_page_show",
                mapOf("rain" to showRain, "from" to from)
            )
            root.cardRainPrecipitation.tag = true
        }
    }

    private fun showError(state: WeatherState.Error) {
        // 已经有数据，局部刷新失败不需要显示页面级error
        if (forecastState != null) {
            return
        }
        // Bars are recolored only when the splash is not showing; otherwise finishSplash sets
        // them.
        if ((contentContainer?.indexOfChild(splashView) ?: -1) == -1) {
            setStatusNavBar(true)
        }
        root.toolbar.visibility = View.GONE
        setAdViewAttached(false)
        root.weatherRefreshLayout.visibility = View.GONE
        root.setWeatherBg(null)
        applyTextColor(R.color._dark_mode_text)
        // Removing before adding keeps a single error view and places it last among root's
        // children.
        root.removeView(errorView)
        root.addView(errorView)
        errorView.button.setOnClickListener {
            // Retry does nothing offline. Online it reloads from the current intent, which
            // onNewIntent may have replaced.
            if (!NetUtil.hasNetWork(this)) {
                return@setOnClickListener
            }
            viewModel.loadForecastFromIntent(intent)
        }
    }

    private fun showLoading(state: WeatherState.Loading) {
        // Non-initial loads, such as pull-to-refresh, keep the content and only drive the refresh
        // spinner through renderState.
        if (!state.isInit) {
            return
        }
        if ((contentContainer?.indexOfChild(splashView) ?: -1) == -1) {
            setStatusNavBar(true, R.color._c_005EBE, R.color._c_005EBE)
        }
        root.toolbar.visibility = View.GONE
        root.removeView(errorView)
        setAdViewAttached(true)
    }

    private fun requestLocationPermission() {
        // Prompts only when coarse location is missing, the activity is alive and the tag is not
        // true. The tag is set before requesting, so automatic calls prompt at most once until a
        // tap resets it.
        if (!PermissionUtils.hasAllPermissions(this, 0, android.Manifest.permission.ACCESS_COARSE_LOCATION) &&
            isActivityAlive(this) && root.tvLocation.tag != true
        ) {
            root.tvLocation.tag = true
            val locationIcon = ContextCompat.getDrawable(this, R.drawable._ic_location)
            // Falls back to 14 × 16 dp if the drawable cannot be loaded.
            val iconWidth = locationIcon?.intrinsicWidth ?: 14.dpToPxInt()
            val iconHeight = locationIcon?.intrinsicHeight ?: 16.dpToPxInt()
            PermissionHelper.requestPermission(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) {
                setGrantedCallback { _, _, _ ->
                    locationIcon?.setBounds(0, 0, iconWidth, iconHeight)
                    if (isRtlLayout()) {
                        root.tvLocation.setCompoundDrawables(null, null, locationIcon, null)
                        root.tvLocation.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    } else {
                        root.tvLocation.setCompoundDrawables(locationIcon, null, null, null)
                        root.tvLocation.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    }
                    // Reloads the forecast now that location permission is granted.
                    viewModel.refresh()
                }
                setDeniedCallback { _, _, _ ->
                    val warningIcon = ContextCompat.getDrawable(this@WeatherActivity, R.drawable._wic_warning_red)
                    // Uses iconHeight for both sides, so the warning icon is square at the
                    // location icon's height.
                    warningIcon?.setBounds(0, 0, iconHeight, iconHeight)
                    if (isRtlLayout()) {
                        root.tvLocation.setCompoundDrawables(null, null, warningIcon, null)
                        root.tvLocation.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    } else {
                        root.tvLocation.setCompoundDrawables(warningIcon, null, null, null)
                        root.tvLocation.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    }
                }
            }
        }
    }

    private fun renderState(state: WeatherState) {
        // Empty returns before the spinner line, so it leaves isRefreshing unchanged.
        when (state) {
            is WeatherState.Empty -> {
                // 什么也不做
                return
            }

            is WeatherState.Loading -> {
                showLoading(state)
            }

            is WeatherState.Success -> {
                showContent(state)
            }

            is WeatherState.Error -> {
                showError(state)
            }
        }
        // The spinner stays on only for Loading and stops on Success or Error.
        root.weatherRefreshLayout.isRefreshing = state is WeatherState.Loading
    }

    private fun startCollecting() {
        lifecycleScope.launch {
            // Both collectors run in lifecycleScope and stop when the activity is destroyed.
            viewModel.state.collect { state ->
                renderState(state)
            }
        }
        lifecycleScope.launch {
            unitSettings.flow.collect {
                // Before the first Success there is nothing to rebind, so unit changes are ignored
                // until then.
                forecastState?.let {
                    bindForecast(it)
                }
            }
        }
        // Loading starts only after the collectors are launched.
        viewModel.loadForecastFromIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWeatherBinding.inflate(layoutInflater)
        // root must be set before setupViews, startCollecting and loadAds, because each touches
        // the lateinit view.
        root = binding.root
        // The splash and overlay are added to the decor view before setContentView.
        showSplashIfNeeded()
        setContentView(binding.root)
        setupViews()
        startCollecting()
        loadAds()
    }

    private fun showSplashIfNeeded() {
        if (needSplash) {
            // The loading overlay is attached first and the splash is added after it, so the
            // splash sits on top. finishSplash runs 1000 ms later on the decor view's handler.
            setAdViewAttached(true)
            contentContainer?.addView(splashView)
            setStatusNavBar(true, navigationBarColorRes = R.color.white)
            contentContainer?.postDelayed({ finishSplash() }, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsManager.sendEventNoFlag("weather_page_back")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the intent so later "from" reads and error retries use the new extras. The
        // forecast itself is not reloaded.
        this.intent = intent
        if (forecastState != null) {
            // Clearing the tag lets the already-shown content report a fresh page view with the
            // new "from".
            root.cardRainPrecipitation.tag = null
            trackRainCardShown()
        }
    }

    private fun cacheForecast(remoteData: Boolean, weather: WeatherForecast) {
        if (remoteData) {
            WeatherModule.publishForecast(weather)
        }
    }

    private fun applyTextColor(textColor: Int) {
        val color = ContextCompat.getColor(this, textColor)
        // The back icon is optional in the binding, so it is tinted only when present.
        root.ivBack?.setColorFilter(color)
        root.ivUnitSettings.setColorFilter(color)
        root.tvLocation.setTextColor(color)
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    private fun finishSplash() {
        // After removing the splash there are three outcomes: the loading overlay is still
        // attached, giving blue bars; content exists, giving content bars and a permission prompt;
        // or neither, giving the error or empty colors.
        contentContainer?.removeView(splashView)
        if ((contentContainer?.indexOfChild(adView) ?: -1) != -1) {
            setStatusNavBar(true, R.color._c_005EBE, R.color._c_005EBE)
        } else {
            if (forecastState != null) {
                setStatusNavBar(false)
                requestLocationPermission()
            } else {
                setStatusNavBar(true)
            }
        }
    }
}
