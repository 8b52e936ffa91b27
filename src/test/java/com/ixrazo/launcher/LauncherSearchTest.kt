package com.ixrazo.launcher

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.Environment
import android.provider.ContactsContract
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.android.launcher3.Launcher
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.AppLockerTest.Companion.waitFor
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.launcher.LauncherActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixrazo.launcher.search.ui.SearchActivity
import com.renrafen.lib.search.bean.AbsSearchInfo
import com.renrafen.lib.search.core.impl.net.AbsSearchEngine
import com.sun.net.httpserver.HttpServer
import galbetor.LauncherConfig
import galbetor.LogStorage
import galbetor.SearchBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowStatFs
import java.net.InetAddress
import java.time.Duration
import java.net.InetSocketAddress

/**
 * The launcher's search beyond apps: its contacts and net-suggestion modules, reached as LauncherModeTest reaches the
 * search, in the launcher's process (ShadowLauncherProcess).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLauncherProcess::class])
class LauncherSearchTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The launcher process's start registers the searches; launcher mode's HOME -> Launcher -> its search action. */
    private fun search(text: String): Pair<SearchActivity, ListView> {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        LauncherConfig.openSetDefault(app, false)
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        val launcher = Robolectric.buildActivity(Launcher::class.java, home).setup().get()
        launcher.runLauncherAction("SEARCH")
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val root = search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (root.getChildAt(0) as EditText).setText(text)
        return search to root.getChildAt(1) as ListView
    }

    private fun rowOf(list: ListView, name: String): Int {
        fun names() = (0 until list.adapter.count).map { (list.adapter.getItem(it) as AbsSearchInfo).name.toString() }
        return runCatching { waitFor { names().indexOf(name).takeIf { it >= 0 } } }.getOrElse { throw AssertionError("results: ${names()}") }
    }

    /** The phone's contacts: one contact with one number. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = when (uri) {
            ContactsContract.Contacts.CONTENT_URI -> MatrixCursor(arrayOf("_id", "display_name", "lookup", "has_phone_number"))
                .apply { addRow(arrayOf(7, "Anna Berg", "anna", 1)) }
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI -> MatrixCursor(arrayOf("data1")).apply { addRow(arrayOf("555-0107")) }
            else -> null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun contactSearchFindsAContactAndOpensIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        val (search, list) = search("berg")
        val row = rowOf(list, "Anna Berg")
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(ContactsContract.Contacts.getLookupUri(7, "anna"), opened.data)
    }

    @Test
    fun netSuggestionsComeFromTheServerOfTheSetting() {
        val asked = mutableListOf<String>()
        val server = serve("""{"r":[{"k":"berg lake"},{"k":"berg weather"}]}""", asked)
        try {
            app.getSharedPreferences(AbsSearchEngine.PREFS_SUGGEST_SERVER, 0).edit()
                .putString(AbsSearchEngine.KEY_SERVER, server.url()).commit()
            val (_, list) = search("berg")
            rowOf(list, "berg weather")
            // The default engine's suggestion path and query, on this machine's server.
            assertTrue(asked.toString(), asked.any { it.startsWith("/sugg/gossip/gossip-us-ura/") && "command=berg" in it })
        } finally {
            server.stop(0)
        }
    }
}

/** The hot words, which the tree shows on the vault home's search bar (nothing in launcher mode reads them). */
@RunWith(RobolectricTestRunner::class)
class VaultSearchBarHotWordsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun hotWordsOfTheTrendsSettingShowOnTheVaultSearchBarAndSearch() {
        val asked = mutableListOf<String>()
        val server = serve(")]}',\n{\"default\":{\"trendingSearchesDays\":[{\"trendingSearches\":[{\"title\":{\"query\":\"berg lake\"}}]}]}}", asked)
        val config = FirebaseRemoteConfig.getInstance()
        ShadowChoreographer.setPaused(true) // the bar rotates its words forever: frames only as the clock moves
        try {
            config.setDefaultsAsync(mapOf("velrevel_search_trend" to "B", "velrevel_trends_url" to server.url() + "/trends"))
            for (dir in listOf(Environment.getDataDirectory(), LogStorage.getStorageRoot())) {
                ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304)
            }
            LauncherActivity.startLauncherNewTask(app)
            val home = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val bar = waitFor { searchBars(home.window.decorView).firstOrNull()
                ?.takeIf { it.findViewById<TextView>(R.id.tvSearchHint).text.toString() == "berg lake" } }
            assertTrue(asked.toString(), asked.all { it == "/trends" })
            bar.findViewById<ImageButton>(R.id.search_widget_search_icon).performClick()
            val browser = shadowOf(home).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
            assertEquals("berg lake", browser.getStringExtra("EXTRA_OUTER_TITLE"))
            assertTrue(browser.getStringExtra("EXTRA_OUTER_URL")!!.endsWith("berg+lake"))
        } finally {
            config.setDefaultsAsync(mapOf("velrevel_search_trend" to "", "velrevel_trends_url" to ""))
            server.stop(0)
        }
    }

    /** The bar taken off its window mid-rotation and put back: the words rotate on, visible. */
    @Test
    fun hotWordsRotateOnAfterTheBarLeavesItsWindowAndComesBack() {
        val server = serve(")]}',\n{\"default\":{\"trendingSearchesDays\":[{\"trendingSearches\":[{\"title\":{\"query\":\"berg lake\"}},{\"title\":{\"query\":\"fjord\"}}]}]}}", mutableListOf())
        val config = FirebaseRemoteConfig.getInstance()
        ShadowChoreographer.setPaused(true)
        try {
            config.setDefaultsAsync(mapOf("velrevel_search_trend" to "B", "velrevel_trends_url" to server.url() + "/trends"))
            for (dir in listOf(Environment.getDataDirectory(), LogStorage.getStorageRoot())) {
                ShadowStatFs.registerStats(dir, 8_388_608, 4_194_304, 4_194_304)
            }
            LauncherActivity.startLauncherNewTask(app)
            val home = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val bar = waitFor { searchBars(home.window.decorView).firstOrNull()
                ?.takeIf { it.findViewById<TextView>(R.id.tvSearchHint).text.toString() == "berg lake" } }
            val hint = bar.findViewById<TextView>(R.id.tvSearchHint)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800)) // into the first fade-out
            val parent = bar.parent as ViewGroup
            val at = parent.indexOfChild(bar)
            parent.removeViewAt(at)
            parent.addView(bar, at)
            val shown = mutableSetOf<String>()
            repeat(12) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                if (hint.alpha > 0f) shown += hint.text.toString()
            }
            assertEquals(setOf("berg lake", "fjord"), shown)
        } finally {
            config.setDefaultsAsync(mapOf("velrevel_search_trend" to "", "velrevel_trends_url" to ""))
            server.stop(0)
        }
    }

    private fun searchBars(view: android.view.View): List<SearchBarView> = when (view) {
        is SearchBarView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { searchBars(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** A loopback server that answers every request with [body]; the paths asked go to [asked]. */
private fun serve(body: String, asked: MutableList<String>): HttpServer =
    HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            asked += ex.requestURI.toString()
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

private fun HttpServer.url() = "http://${InetAddress.getLoopbackAddress().hostAddress}:${address.port}"
