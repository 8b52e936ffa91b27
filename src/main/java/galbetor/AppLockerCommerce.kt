/*
 * Fills the lock-screen weather and news card held in a LayoutWeatherContainerBinding.
 * showCommerceCard first picks a layout from the news switch. It then calls loadWeather and
 * loadNewsList, which take any data handed over by WeatherPeriodicWorker and otherwise fall back
 * to the repositories or NewsManager. Finally it shows weather, news or both, depending on what
 * loaded. The object keeps the forecast and a set of articles between calls, and removes each
 * shown article from that set so the next call shows a different one. Clicks log an event, open
 * the weather or news screen, then run the caller's callback after a short delay.
 */
package galbetor

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.ixrazo.launcher.customscreen.news.taboola.NewsListActivity
import com.ixrazo.launcher.customscreen.news.taboola.NewsManager
import com.android.launcher3.LauncherApplication
import com.bumptech.glide.OooO0O0
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.LayoutWeatherContainerBinding
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.utils.WeatherPeriodicWorker
import info.garlalix.weather.remote.model.WeatherForecast
import info.garlalix.weather.ui.ui.WeatherActivity
import java.util.concurrent.TimeUnit

/**
 * Карточка погоды и новостей на экране блокировки.
 */
object AppLockerCommerce {

    /**
     * Articles waiting to be shown; as a set, an article added twice is kept once. Shared by
     * loadNewsList, showCommerceCard and removeNews.
     */
    private val newsItems: MutableSet<TaboolaArticle> = mutableSetOf()
    /**
     * Last forecast loaded, kept across calls so a recent one is reused instead of fetched again;
     * dropped when the weather_data_changed preference is set.
     */
    private var cachedWeather: WeatherForecast? = null

    /**
     * Gates both news loading and whether the combined weather-and-news layout is used before any
     * data arrives.
     */
    private fun isCommerceEnabled(): Boolean =
        LauncherApplication.getLauncherConfig().isNewsEnabled()

    private val events: AppLockEvents by lazy { AppLockEvents() }

    /**
     * Adds articles to newsItems only while the news switch is on; with it off the set is left
     * untouched.
     */
    private suspend fun loadNewsList() {
        if (isCommerceEnabled()) {
            // A batch handed over by the worker is taken once: after a non-empty list is added the
            // worker's copy is cleared, so the same batch is not added again on the next call.
            WeatherPeriodicWorker.getNews()?.apply {
                if (isNotEmpty()) {
                    newsItems.addAll(this)
                    WeatherPeriodicWorker.setNews(null)
                }
            }
            // Fetches more only when at most one article is queued, for example zero after a fresh
            // start or the single one removeNews refuses to drop; with two or more queued no fetch
            // happens.
            if (newsItems.size <= 1) {
                newsItems.addAll(
                    NewsManager.fetchNews(VelreVelApplication.appContext)
                )
            }
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun loadWeather() {
        // A forecast left by the worker replaces the cached one and is cleared there, so it is
        // consumed once.
        WeatherPeriodicWorker.getForecast()?.apply {
            cachedWeather = this
            WeatherPeriodicWorker.setForecast(null)
        }

        // When the flag is set it is reset and the cache dropped, forcing a fetch below even if
        // the worker has just delivered a forecast.
        if (AppPreferences.getBoolean("weather_data_changed", false)) {
            AppPreferences.putBoolean("weather_data_changed", false)
            cachedWeather = null
        }

        // Прогноз младше трёх часов не перезагружаем
        cachedWeather?.let {
            val now = System.currentTimeMillis()
            // Ages are compared in milliseconds: three hours is 10,800,000 ms, so a forecast
            // updated two hours ago (7,200,000 ms) returns early and the cache stays.
            if (now - it.updateTimeMills < TimeUnit.HOURS.toMillis(3)) return
        }

        val language = WeatherModule.language
        // The cached selected location is preferred; failing that the location is updated for the
        // current language; if both are empty the method returns and cachedWeather stays as it
        // was, possibly null.
        val selectedLocation = WeatherModule.locationRepository.getSelectLocationFromCache().firstOrNull()
            ?: WeatherModule.locationRepository.updateLocation(language).firstOrNull() ?: return
        cachedWeather = WeatherModule.weatherRepository.fetchWeather(
            selectedLocation.lat, selectedLocation.lon, language, true, false
        )
    }

    private fun invokeCallback(callback: (() -> Unit)?) {
        callback?.invoke()
    }

    private fun runAfterDelay(binding: LayoutWeatherContainerBinding, callback: (() -> Unit)?) {
        // The callback is posted on the card's root view 200 ms later, so it runs after the detail
        // screen has already been started.
        binding.root.postDelayed({ invokeCallback(callback) }, DELAY_MS)
    }

    /**
     * All four click handlers follow this shape: open a detail screen, then schedule the callback.
     */
    private fun onWeatherClick(
        weatherForecast: WeatherForecast?,
        binding: LayoutWeatherContainerBinding,
        callback: (() -> Unit)?,
        view: android.view.View
    ) {
        openWeatherDetail(view.context, weatherForecast)
        runAfterDelay(binding, callback)
    }

    private fun onWeatherNewsClick(
        weatherForecast: WeatherForecast?,
        binding: LayoutWeatherContainerBinding,
        callback: (() -> Unit)?,
        view: android.view.View
    ) {
        openWeatherDetail(view.context, weatherForecast)
        runAfterDelay(binding, callback)
    }

    private fun onNewsClick(
        taboolaArticle: TaboolaArticle?,
        binding: LayoutWeatherContainerBinding,
        callback: (() -> Unit)?,
        view: android.view.View
    ) {
        openNewsDetail(view.context, taboolaArticle)
        runAfterDelay(binding, callback)
    }

    private fun onCommerceCardClick(
        taboolaArticle: TaboolaArticle?,
        binding: LayoutWeatherContainerBinding,
        callback: (() -> Unit)?,
        view: android.view.View
    ) {
        openNewsDetail(view.context, taboolaArticle)
        runAfterDelay(binding, callback)
    }

    /**
     * The listener captures the forecast passed here, so it has to be set again once data loads,
     * as showCommerceCard does.
     */
    private fun setWeatherClickListener(
        binding: LayoutWeatherContainerBinding,
        weatherForecast: WeatherForecast?,
        callback: (() -> Unit)?
    ) {
        binding.layoutWeather.ivWeatherBg.setOnClickListener {
            onWeatherClick(weatherForecast, binding, callback, it)
        }
    }

    /**
     * With null arguments, as set before loading, a tap on either image opens its screen with no
     * data.
     */
    private fun setWeatherNewsClickListeners(
        binding: LayoutWeatherContainerBinding,
        weatherForecast: WeatherForecast?,
        taboolaArticle: TaboolaArticle?,
        callback: (() -> Unit)?
    ) {
        binding.layoutWeatherNews.ivWeatherBgSimple.setOnClickListener {
            onWeatherNewsClick(weatherForecast, binding, callback, it)
        }
        binding.layoutWeatherNews.ivNewsImage.setOnClickListener {
            onNewsClick(taboolaArticle, binding, callback, it)
        }
    }

    private fun openWeatherDetail(context: Context, weatherForecast: WeatherForecast?) {
        events.trackLauncherEntry()
        WeatherActivity.start(
            context, weatherForecast, source = "applock"
        )
    }

    private fun openNewsDetail(context: Context, taboolaArticle: TaboolaArticle?) {
        events.trackNewsClick()
        NewsListActivity.start(context, taboolaArticle)
    }

    /**
     * At least one article is always kept: with a single one queued it stays so the card can show
     * it again; otherwise it is removed from NewsManager, then from the local set.
     */
    private suspend fun removeNews(taboolaArticle: TaboolaArticle) {
        if (newsItems.size == 1) return
        NewsManager.removeNews(taboolaArticle)
        newsItems.remove(taboolaArticle)
    }

    /**
     * True only when the remote config value is exactly B.
     */
    fun isCommerceVariantB(): Boolean =
        RemoteConfigManager.lockerCommerce == "B"

    /**
     * The title follows which layout is currently visible, not which data was loaded.
     */
    fun getCommerceTitle(binding: LayoutWeatherContainerBinding): String {
        val context = binding.root.context
        val weatherTitle = context.getString(R.string._weather)
        val newsTitle = context.getString(R.string._news)
        var title = weatherTitle

        if (binding.layoutWeather.root.visibility == android.view.View.VISIBLE) {
            return title
        }
        // Combined layout: the weather title is included only while its weather background is
        // visible; the news-only branch of showCommerceCard hides it, leaving the news title
        // alone.
        if (binding.layoutWeatherNews.root.visibility == android.view.View.VISIBLE) {
            title = if (binding.layoutWeatherNews.ivWeatherBgSimple.visibility == android.view.View.VISIBLE) {
                weatherTitle + "&" + newsTitle
            } else {
                newsTitle
            }
            return title
        }
        // With neither layout visible, both titles are joined with &.
        return weatherTitle + "&" + newsTitle
    }

    /**
     * Views are changed both before and after the suspending loads, so this must resume on the
     * thread that owns the views.
     */
    suspend fun showCommerceCard(
        binding: LayoutWeatherContainerBinding,
        callback: (() -> Unit)? = null
    ) {
        // A placeholder layout with data-less listeners is set before loading, so the card already
        // responds to taps while the loads run.
        if (isCommerceEnabled()) {
            binding.layoutWeatherNews.root.visibility = android.view.View.VISIBLE
            binding.layoutWeather.root.visibility = android.view.View.GONE
            setWeatherNewsClickListeners(binding, null, null, callback)
        } else {
            binding.layoutWeatherNews.root.visibility = android.view.View.GONE
            binding.layoutWeather.root.visibility = android.view.View.VISIBLE
            setWeatherClickListener(binding, null, callback)
        }

        // Weather first, then news; both update the shared fields read below.
        loadWeather()
        loadNewsList()

        // Newest article by timestamp; null when the set is empty, as when the news switch is off.
        val article = newsItems.maxByOrNull { it.timestamp }

        if (cachedWeather != null) events.trackWeatherShow()
        if (article != null) events.trackNewsShow()

        val w = cachedWeather
        // First match wins: both loaded gives the combined card, weather alone gives the
        // weather-only card, an article alone gives the news-only card; with neither, the
        // placeholder layout chosen above stays.
        when {
            w != null && article != null -> {
                binding.layoutWeatherNews.root.visibility = android.view.View.VISIBLE
                binding.layoutWeather.root.visibility = android.view.View.GONE
                setWeatherNewsClickListeners(binding, w, article, callback)

                val current = w.currentForecast
                // The first daily entry supplies sunrise and sunset here, plus high and low in the
                // weather-only card; an empty daily list throws at this index.
                val daily = w.dailyForecast[0]
                WeatherBackgroundHelper.setForecasts(current, daily)

                val bgRes = WeatherBackgroundHelper.getBackgroundRes(current, false)
                binding.layoutWeatherNews.ivWeatherBgSimple.setImageResource(bgRes)
                binding.layoutWeatherNews.tvTemp.text = formatTemperature(current)
                binding.layoutWeatherNews.tvTempUnit.text = UnitPreferences.getInstance().getDisplayValue()

                val iconRes = WeatherIcons.getIconRes(
                    current.forecastNumber,
                    isDaytime(current, daily.sunRise, daily.sunSet)
                )
                binding.layoutWeatherNews.ivWeatherIcon.setImageResource(iconRes)

                val imageView = binding.layoutWeatherNews.ivNewsImage
                val ctx = imageView.context ?: return
                OooO0O0.OooOo0o(ctx)
                    .OooOo0o(article.headline)
                    .OooO0oO()
                    .OoooOOo(R.drawable.placeholder)
                    .OooOO0(R.drawable.placeholder)
                    .o0O0O00(imageView)

                binding.layoutWeatherNews.tvHeadline.text = article.headline
                binding.layoutWeatherNews.tvSource.text = article.source?.title ?: ""

                // The shown article leaves the queue so the next call shows the next newest,
                // unless it was the last one.
                removeNews(article)
            }
            // Weather only: the combined layout is hidden and the weather listener is rebound with
            // the loaded forecast.
            w != null -> {
                binding.layoutWeatherNews.root.visibility = android.view.View.GONE
                binding.layoutWeather.root.visibility = android.view.View.VISIBLE
                setWeatherClickListener(binding, w, callback)

                val current = w.currentForecast
                val daily = w.dailyForecast[0]
                WeatherBackgroundHelper.setForecasts(current, daily)

                val bgRes = WeatherBackgroundHelper.getBackgroundRes(current, true)
                binding.layoutWeather.ivWeatherBg.setImageResource(bgRes)
                binding.layoutWeather.tvTemp.text = formatTemperature(current)
                binding.layoutWeather.tvTempUnit.text = UnitPreferences.getInstance().getDisplayValue()

                val iconRes = WeatherIcons.getIconRes(
                    current.forecastNumber,
                    isDaytime(current, daily.sunRise, daily.sunSet)
                )
                binding.layoutWeather.ivWeatherIcon.setImageResource(iconRes)
                binding.layoutWeather.tvDescription.text =
                    WeatherText.getConditionText(current.forecastNumber)

                binding.layoutWeather.tvHighTemp.text = formatTemperature(daily.highTemperature)
                binding.layoutWeather.tvLowTemp.text = formatTemperature(daily.lowTemperature)
            }
            // News only: the weather parts of the combined layout are hidden and the news image is
            // rebound to the article.
            article != null -> {
                binding.layoutWeatherNews.root.visibility = android.view.View.VISIBLE
                binding.layoutWeather.root.visibility = android.view.View.GONE

                binding.layoutWeatherNews.ivWeatherBgSimple.visibility = android.view.View.GONE
                binding.layoutWeatherNews.tvTemp.visibility = android.view.View.GONE
                binding.layoutWeatherNews.tvTempUnit.visibility = android.view.View.GONE

                binding.layoutWeatherNews.ivNewsImage.setOnClickListener {
                    onCommerceCardClick(article, binding, callback, it)
                }

                val imageView = binding.layoutWeatherNews.ivNewsImage
                val ctx = imageView.context ?: return
                // With the weather background hidden, the image's start margin is zeroed; the cast
                // expects margin layout params, and reassigning them applies the change.
                val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = 0
                imageView.layoutParams = layoutParams

                OooO0O0.OooOo0o(ctx)
                    .OooOo0o(article.headline)
                    .OooO0oO()
                    .OoooOOo(R.drawable.placeholder)
                    .OooOO0(R.drawable.placeholder)
                    .o0O0O00(imageView)

                binding.layoutWeatherNews.tvHeadline.text = article.headline
                binding.layoutWeatherNews.tvSource.text = article.source?.title ?: ""

                removeNews(article)
            }
        }
    }

    fun startWeatherWorker() {
        // The periodic worker is scheduled only for variant B; otherwise this does nothing.
        if (isCommerceVariantB()) {
            WeatherPeriodicWorker.schedule(VelreVelApplication.appContext)
        }
    }

    /**
     * Delay in milliseconds between a click and its callback.
     */
    private const val DELAY_MS = 200L
}
