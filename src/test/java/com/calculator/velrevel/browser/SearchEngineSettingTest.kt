package com.calculator.velrevel.browser

import android.app.Application
import android.content.Context
import galbetor.BrowserPreferences
import galbetor.DuckDuckGoSearchEngine
import galbetor.GoogleSearchEngine2
import galbetor.SearchEngineManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The browser's search engine setting, as its engine popup stores and reads it: the chosen engine
 * is saved by index and the next read gives its query URL, which the typed words follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchEngineSettingTest {
    @Test
    fun savedEngineBuildsTheSearchUrl() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("browser", Context.MODE_PRIVATE)
        val store = BrowserPreferences(prefs)
        val manager = SearchEngineManager(store)
        assertTrue(manager.getCurrentEngine() is GoogleSearchEngine2)

        val duck = manager.getAvailableEngines().first { it is DuckDuckGoSearchEngine }
        store.searchChoice = manager.getEngineIndex(duck)

        val engine = SearchEngineManager(BrowserPreferences(prefs)).getCurrentEngine()
        assertEquals("https://duckduckgo.com/?t=YOUR_APP_ID&q=cats", engine.queryUrl + "cats")
    }
}
