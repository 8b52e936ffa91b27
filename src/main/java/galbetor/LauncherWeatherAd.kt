package galbetor

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Loading starts as soon as this wrapper is created, because directLoad is true.
 */
class LauncherWeatherAd : AbstractAdWrapper(
    WeatherModule.weatherConfig.placementId,
    WeatherModule.weatherConfig.appId,
    directLoad = true
) {

    companion object {

        /**
         * Only warms the cache for this placement. Nothing is shown here, and VIP users or an
         * empty config skip it.
         */
        fun showLauncherAd(context: Activity) {
            if (isVipSupported()
                || WeatherModule.isConfigEmpty()
            ) return
            AdCacheManager2.getInstance().cacheAd(
                context,
                WeatherModule.weatherConfig.placementId,
                WeatherModule.weatherConfig.appId
            )
        }
    }

    override fun isRequestAllowed() = true


    fun showAd(activity: AppCompatActivity, onClose: Invokable) {

        // Even when no ad will run, onClose is still called so the caller can continue.
        if (isVipSupported() || WeatherModule.isConfigEmpty()) {
            onClose.invoke()
            return
        }
        // Whichever comes first, the timeout or onAdReady, shows the ad. The other one then does
        // nothing.
        var handled = false
        val job = activity.lifecycleScope.launch {
            // The wait is timeoutSeconds in milliseconds, e.g. 5 → 5000 ms. It is cancelled along
            // with the activity's lifecycle.
            delay(WeatherModule.weatherConfig.timeoutSeconds * 1000L)
            if (handled) return@launch
            handled = true
            showAdIfReady(activity = activity, from = "timeOut", onClose = onClose)
        }
        setAdListener(object : EmptyAdListener() {

            override fun onAdLoaded2(ad: FullscreenAdBase?) {
                super.onAdLoaded2(ad)
                if (handled) return
                handled = true
                job.cancel()
                showAdIfReady(activity = activity, from = "loaded", onClose = onClose)
            }

            override fun onAdFailed(errorCode: String?) {
                super.onAdFailed(errorCode)
                if (handled) return
                handled = true
                job.cancel()
                finishAd(true, onClose)
            }

            override fun onAdShow() {
                super.onAdShow()
                activity.lifecycleScope.launch {
                    // onClose runs 500 ms after the ad appears, without destroying the ad that is
                    // on screen.
                    delay(500L)
                    finishAd(destroy = false, onClose = onClose)
                }
            }
        })
        
        // The listener is set before loading so the ready and failed callbacks reach it.
        loadAd(activity)
    }

    private fun finishAd(destroy: Boolean, onClose: Invokable) {
        onClose.invoke()
        if (destroy) {
            destroy3()
        }
    }

    private fun showAdIfReady(
        activity: AppCompatActivity,
        from: String,
        onClose: Invokable
    ) {
        val canShowAd = canShowAd(activity)
        AppLog.debugFull("LauncherWeather", "canShowAd = $canShowAd, from = $from")
        if (canShowAd) {
            attachActivity(activity)
        } else {
            finishAd(true, onClose)
        }
    }
}
