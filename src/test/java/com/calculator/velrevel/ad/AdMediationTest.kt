package com.calculator.velrevel.ad

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.note.ui.AllNoteActivity
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut
import com.calculator.velrevel.setting.VaultSettings
import com.calculator.velrevel.views.AppStartView
import android.view.ViewGroup
import galbetor.AdGroupConfig
import com.facebook.ads.AudienceNetworkActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanbelor.ads.AmberAdSdk
import com.lanbelor.ads.AmberAdSdkImpl
import com.renrafen.lib.statistical.privacy.PrivacyManager
import galbetor.AdPreferences
import galbetor.LogStorage
import galbetor.WeatherModule
import info.garlalix.weather.ui.ui.WeatherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * Ads of a non-Pro user who agreed to data collection, through the app's mediation code: the ad config (as the ad
 * server last served it) puts Audience Network in each unit's waterfall, whose stand-in loads a placeholder ad.
 */
@RunWith(RobolectricTestRunner::class)
class AdMediationTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The splash's app-open unit, the inner-app unit and the weather card's native unit (the app's weather configuration); one config for the process. */
    private fun setUp() {
        val units = listOf("YOUR_AD_PLACEMENT_ID", AdGroupConfig.getOpenInnerAppUnitId(), WeatherModule.weatherConfig.getNativeAdUnitId())
        for (dir in listOf(Environment.getDataDirectory(), Environment.getExternalStorageDirectory(), LogStorage.getStorageRoot())) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304)
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>(
            "velrevel_splash_ad" to "B", "app_start_loading_time" to 8, "inner_app_ad_time" to 5))
        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(app, true)
        val controllers = units.joinToString(",") {
            """{"conf_id":"1","app_placement_id":"$it","concurrent":"1","ad":[{"platform_id":50001,"placement_app_id":"fb","placement_id":"fb_$it"}]}"""
        }
        AdPreferences.setAdDataJson(app, """{"status":"ok","errno":0,"data":{"app_id":60214,"controller":[$controllers]}}""")
        AdPreferences.setAdDataUpdateTime(app, System.currentTimeMillis())
    }

    /** The ad SDK has started, as the Application starts it after the consent check, long before unlock opens the vault home. */
    private fun waitForAdSdk() = idleUntil { AmberAdSdkImpl.getInnerInstance().isInnerAdSdkInitialized }

    private fun View.hasStartView(): Boolean =
        this is AppStartView || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasStartView() })

    /** Closes the placeholder ad the app started (an Audience Network interstitial's screen). */
    private fun closePlaceholderAd() {
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next?.component?.className == AudienceNetworkActivity::class.java.name }
        assertEquals(AudienceNetworkActivity::class.java.name, next!!.component!!.className)
        val ad = Robolectric.buildActivity(AudienceNetworkActivity::class.java, next).setup().get()
        ad.findViewById<View>(AudienceNetworkActivity.CLOSE_ID).performClick()
        assertTrue(ad.isFinishing)
    }

    @Test
    fun appOpenAdLoadsThroughMediationShowsPlaceholderAndCloses() {
        setUp()
        // The first run agrees to the intro; the next launch is a normal one, which requests the app-open ad.
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        first.findViewById<View>(R.id.btnStart)?.performClick()
        idleUntil { first.supportFragmentManager.findFragmentById(R.id.container)?.view != null }
        first.finish()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(AmberAdSdk.getInstance().initialConfig)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, splash.findViewById<View>(R.id.container).visibility) // the ad loader covers it
        closePlaceholderAd()
        idleUntil { splash.findViewById<View>(R.id.container).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.container).visibility)
    }

    @Test
    fun innerAppInterstitialShowsOverNotesFromTheVaultHomeAndCloses() {
        setUp()
        // The served inner-app list turns the Notes ad on; the calculator reads it before unlock.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("inner_app_ad_list" to """{"notes":true}"""))
        AdGroupConfig.refreshConfig()
        waitForAdSdk()
        try {
            val notes = VaultSettings.openFromHome(Shortcut.NOTES, AllNoteActivity::class.java)
            val root = notes.window.decorView
            assertTrue(root.hasStartView()) // the start view while the ad loads
            closePlaceholderAd()
            idleUntil { !root.hasStartView() }
            assertFalse(root.hasStartView())
        } finally { // the list is process-wide: later tests get the built-in one again
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("inner_app_ad_list" to ""))
            AdGroupConfig.refreshConfig()
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // under native graphics the weather page keeps asking for frames: the looper never idles
    fun nativeAdFillsWeatherCard() {
        setUp()
        idleUntil { AmberAdSdkImpl.getInnerInstance().isInnerAdSdkInitialized } // the SDK starts after the consent check
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val weather = Robolectric.buildActivity(WeatherActivity::class.java,
            Intent(app, WeatherActivity::class.java).putExtra("need_splash", false)).setup().get()
        val card = weather.findViewById<ViewGroup>(info.garlalix.weather.R.id.ad_weather)
        val headline = { card.findViewById<TextView>(com.renrafen.velrevel.base.model.R.id.tvHeadLine)?.text?.toString() }
        idleUntil { !headline().isNullOrEmpty() }
        assertEquals("Placeholder ad", headline())
    }
}
