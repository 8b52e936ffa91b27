/*
 * Shows a weather interstitial ad once it loads, or gives up after a timeout set in the weather
 * config. A shared BooleanRef lets only the first of three events act: the ad loading, the load
 * failing, or the timeout firing. The ad is shown only if canShowAd allows it. When it is not
 * shown, onClosed runs and the ad is released. After a successful show, onClosed runs 500 ms later
 * without a release.
 */
package galbetor

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class WeatherInterstitialAd : BaseAd(
    WeatherModule.getWeatherConfig().getAppId(),
    WeatherModule.getWeatherConfig().getUnitId(),
    true
) {
    /**
     * This override returns true unconditionally, so every request is allowed.
     */
    override fun isRequestAllowed(): Boolean {
        return true
    }

    fun showInterstitial(activity: AppCompatActivity, onClosed: () -> Unit) {
        // VIP users and an empty app id skip the ad entirely and continue at once.
        if (UiUtils.isVipFeatureEnabled() || WeatherModule.isAppIdEmpty()) {
            onClosed()
            return
        }

        val shown = Ref.BooleanRef()
        val timeoutJob = activity.lifecycleScope.launch {
            // For example, a timeout of 5 seconds becomes a 5000 ms delay. The job is tied to the
            // activity's lifecycle, so it is cancelled with it.
            val timeoutMs = WeatherModule.getWeatherConfig().getLoadTimeoutSeconds() * 1000L
            delay(timeoutMs)
            if (!shown.element) {
                shown.element = true
                // When the timer wins, canShowAd is still consulted rather than failing outright.
                showOrSkip(activity, "timeOut", onClosed)
            }
        }

        setAdListener(object : NoOpAdListener() {
            override fun onAdLoaded(controller: AdControllerBase?) {
                super.onAdLoaded(controller)
                if (shown.element) {
                    return
                }
                shown.element = true
                timeoutJob.cancel()
                showOrSkip(activity, "loaded", onClosed)
            }

            override fun onAdFailedToLoad(message: String?) {
                super.onAdFailedToLoad(message)
                if (shown.element) {
                    return
                }
                shown.element = true
                timeoutJob.cancel()
                // The failure path runs onClosed and then releases the ad.
                notifyClosed(runClosed = true, onClosed = onClosed)
            }

            override fun onAdShow() {
                super.onAdShow()
                activity.lifecycleScope.launch {
                    delay(500L)
                    notifyClosed(runClosed = false, onClosed = onClosed)
                }
            }
        })
        loadAd(activity)
    }

    /**
     * The ad is released only when runClosed is true.
     */
    private fun notifyClosed(runClosed: Boolean, onClosed: () -> Unit) {
        onClosed()
        if (runClosed) {
            release()
        }
    }

    private fun showOrSkip(activity: AppCompatActivity, from: String, onClosed: () -> Unit) {
        val shouldShow = canShowAd(activity)
        AppLogger2.log("LauncherWeather", "canShowAd = $shouldShow, from = $from")
        if (shouldShow) {
            showAd(activity)
            return
        }
        notifyClosed(runClosed = true, onClosed = onClosed)
    }

    companion object {
        /**
         * 预加载天气插屏广告
         */
        fun preload(context: Activity) {
            // The same VIP and app id checks as in showInterstitial apply here, so nothing is
            // cached when no ad would be shown.
            if (UiUtils.isVipFeatureEnabled() || WeatherModule.isAppIdEmpty()) {
                return
            }

            AdPreloadManager.getInstance().cacheAd(
                context,
                WeatherModule.getWeatherConfig().getAppId(),
                WeatherModule.getWeatherConfig().getUnitId()
            )
        }
    }
}
