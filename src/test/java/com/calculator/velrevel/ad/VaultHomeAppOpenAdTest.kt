package com.calculator.velrevel.ad

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.launcher.LauncherActivity
import com.facebook.ads.AudienceNetworkActivity
import com.lanbelor.ads.AmberAdSdkImpl
import com.renrafen.lib.statistical.privacy.PrivacyManager
import galbetor.AdGroupConfig
import galbetor.AdPreferences
import galbetor.AppOpenDialog
import galbetor.LauncherConfig
import galbetor.LogStorage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * The vault home's app-open ad (`AppOpenDialog`) for a non-Pro user who agreed to data collection. A class of its own
 * (the build runs each test class in its own process): the ad SDK keeps the first ad config it reads for the process,
 * and this one lists the app_start unit, whose ad would also cover the vault home in AdMediationTest's cases.
 */
@RunWith(RobolectricTestRunner::class)
class VaultHomeAppOpenAdTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun launcherModeVaultHomeAppOpenAdShowsOverItsLoadingDialogAndCloses() {
        for (dir in listOf(Environment.getDataDirectory(), Environment.getExternalStorageDirectory(), LogStorage.getStorageRoot())) {
            ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304)
        }
        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(app, true)
        val unit = AdGroupConfig.getAppStartUnitId() // as the ad server last served it: Audience Network in its waterfall
        AdPreferences.setAdDataJson(app, """{"status":"ok","errno":0,"data":{"app_id":60214,"controller":[{"conf_id":"1",""" +
            """"app_placement_id":"$unit","concurrent":"1","ad":[{"platform_id":50001,"placement_app_id":"fb","placement_id":"fb_$unit"}]}]}}""")
        AdPreferences.setAdDataUpdateTime(app, System.currentTimeMillis())
        // The Application starts the ad SDK after the consent check, long before unlock opens the vault home.
        idleUntil { AmberAdSdkImpl.getInnerInstance().isInnerAdSdkInitialized }
        LauncherConfig.openSetDefault(app, true) // launcher mode: the app offered as the home app
        shadowOf(app).clearNextStartedActivities()
        LauncherActivity.startLauncherNewTask(app) // as unlock opens the vault home
        Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(AppOpenDialog.isDialogShowing()) // the loading dialog while the app-open ad loads

        var next: Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next?.component?.className == AudienceNetworkActivity::class.java.name }
        val ad = Robolectric.buildActivity(AudienceNetworkActivity::class.java, next).setup().get()
        ad.findViewById<View>(AudienceNetworkActivity.CLOSE_ID).performClick()
        idleUntil { !AppOpenDialog.isDialogShowing() && !AppOpenDialog.getAdShowing() }
        assertFalse(AppOpenDialog.isDialogShowing())
    }
}
