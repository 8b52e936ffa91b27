package com.calculator.velrevel.hidemore

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.AppLockerTest.Companion.installApp
import com.calculator.velrevel.applocker.AppLockerTest.Companion.openFromVaultHome
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut
import galbetor.AppContainer
import galbetor.LauncherConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

/** Hide More from the vault home lists the suggested apps of the remote config, each with the action its install state
 * allows; "Hide" hides the installed one. */
@RunWith(RobolectricTestRunner::class)
class HideMoreTest {
    @Test
    fun suggestionListShowsActionsAndHidesTheInstalledApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        installApp(app, "com.example.chat", "Chat")
        LauncherConfig.openSetDefault(app, true) // Hide More works in launcher mode (the vault home as default home)
        // The config server's values, as -Dremote gives them to the app's fetch at its start.
        System.setProperty("remote", """velrevel_recommend_content=B,velrevel_hide_more=[
            {"pkg":"com.example.chat","title":"Chat","star":"4.6","downloads":"10M+","shortUrl":"chat","state":"0"},
            {"pkg":"com.example.maps","title":"Maps","star":"4.1","downloads":"5M+","shortUrl":"maps","state":"0"}]""")

        val screen = Robolectric.buildActivity(HideMoreActivity::class.java, openFromVaultHome(app, Shortcut.HIDE_MORE)).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.getChildAt(1) }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.requireViewById<TextView>(R.id.tvTitle).text.toString() to it.requireViewById<TextView>(R.id.tvButton).text.toString()
        }
        assertEquals(mapOf("Chat" to app.getString(R.string.hide), "Maps" to app.getString(R.string.install)), rows)

        fun chat() = (0 until list.childCount).map { list.getChildAt(it) }.first { it.requireViewById<TextView>(R.id.tvTitle).text.toString() == "Chat" }
        chat().requireViewById<View>(R.id.layoutButton).performClick() // "Hide" on the installed app
        val hidden = waitFor { AppContainer.getInstance(app).processPreference.hiddenPackages.takeIf { it.isNotEmpty() } }
        assertEquals(setOf("com.example.chat/com.example.chat.Main"), hidden.toSet())
        waitFor { chat().requireViewById<TextView>(R.id.tvButton).text.toString().takeIf { it == app.getString(R.string.open) } }
    }
}
