package com.calculator.velrevel.ad

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.config.domain.AmberDomainConfig
import com.renrafen.lib.statistical.privacy.PrivacyManager
import galbetor.AdPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * The splash ad with the ad config the in-house servers' stand-in serves, as the start command's phone has it (a class
 * of its own: the ad SDK keeps the first ad config it reads for the process, and AdMediationTest writes its own).
 */
@RunWith(RobolectricTestRunner::class)
class SplashAdServedConfigTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private var server: Process? = null

    @After
    fun stopServer() {
        server?.destroy()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun splashAdOfTheServedConfigShowsThenTheCalculator() {
        server = ProcessBuilder("python3", "tools/amber-local-server.py", "--port", "0").start()
        val port = server!!.inputStream.bufferedReader().readLine()
        app.getSharedPreferences(AmberDomainConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putString(AmberDomainConfig.KEY_SERVER, "http://127.0.0.1:$port").commit()
        GlobalConfig.getInstance().setDomainConfig(AmberDomainConfig(false).apply { fetch() }) // the domains it names
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("velrevel_splash_ad" to "B"))
        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(app, true)
        // The first run agrees to the intro while the app asks the ad config; the next launch requests the splash ad.
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        first.findViewById<View>(R.id.btnStart)?.performClick()
        idleUntil { AdPreferences.getAdDataUpdateTime(app) != 0L } // the server answered
        first.finish()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next?.component?.className == AudienceNetworkActivity::class.java.name }
        assertEquals(AudienceNetworkActivity::class.java.name, next?.component?.className)
        Robolectric.buildActivity(AudienceNetworkActivity::class.java, next).setup().get()
            .findViewById<View>(AudienceNetworkActivity.CLOSE_ID).performClick()
        idleUntil { splash.findViewById<View>(R.id.eqBg)?.isShown == true }
        assertTrue(splash.findViewById<View>(R.id.eqBg).isShown) // the calculator's keypad
    }
}
