package com.calculator.velrevel.hidemore

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.AppLockerTest.Companion.installApp
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import galbetor.LauncherConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

/** Hide More lists the suggested apps of the remote config, each with the action its install state allows. */
@RunWith(RobolectricTestRunner::class)
class HideMoreTest {
    @Test
    fun suggestionListShowsWithInstallOrHideAction() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        installApp(app, "com.example.chat", "Chat")
        LauncherConfig.setLauncherEnabled(app, true) // Hide More works in launcher mode
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("velrevel_hide_more" to """[
            {"pkg":"com.example.chat","title":"Chat","star":"4.6","downloads":"10M+","shortUrl":"chat","state":"0"},
            {"pkg":"com.example.maps","title":"Maps","star":"4.1","downloads":"5M+","shortUrl":"maps","state":"0"}]"""))

        val screen = Robolectric.buildActivity(HideMoreActivity::class.java, Intent(app, HideMoreActivity::class.java)).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.getChildAt(1) }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.requireViewById<TextView>(R.id.tvTitle).text.toString() to it.requireViewById<TextView>(R.id.tvButton).text.toString()
        }
        assertEquals(mapOf("Chat" to app.getString(R.string.hide), "Maps" to app.getString(R.string.install)), rows)
    }
}
