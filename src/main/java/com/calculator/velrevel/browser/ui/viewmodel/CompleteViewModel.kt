/*
 * Produces address-bar completions for typed text and publishes them through results, with source
 * telling which path made the list. search first cancels any pending lookup. It returns an empty
 * list for empty text, about:blank or anything that looks like a url. When the remote flag is on,
 * it answers a few exact keywords from a fixed table. Other text goes to a lazy IO coroutine that
 * waits, queries the suggestion engine and posts only if no newer search started meanwhile. Fast
 * typing therefore yields one lookup, for the last input.
 */
package com.calculator.velrevel.browser.ui.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrafen.lib.search.core.impl.net.impl.GoogleSearchEngine
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineStart

class CompleteViewModel: ViewModel() {
    val results: MutableLiveData<List<String>> = MutableLiveData()
    var source = ""
        private set

    /**
     * Debounce delay in milliseconds before a lookup runs.
     */
    private val timeoutMillis = 300L
    private var searchJob: galbetor.CoroutineJob3? = null
    private val suggestionEngine = SuggestionEngine(VelreVelApplication.appContext)
    private val siteResults = HashMap<String, List<String>>(6).apply {
        put("xnxx", listOf("xnxx.com", "xnxx.health", "xnxx3.com", "xnxx.press", "xnxx115.com", "xnxx.tv"))
        put("xvideos", listOf("xvideos.com", "xvideos2.com", "x-hd.video", "xvideos53.com"))
        put("xhamster", listOf("xhamster20.desi", "xhamster.com", "xhamster3.com", "amp.xhamster.com"))
        put("pornhub", listOf("pornhub.com", "pornhub.org", "pornhubs.video", "viralpornhub.com"))
        put("sex", listOf("sexvid.pro", "seexh.com", "xlivesex.com", "hot-sex-tube.com", "sexvideos.host"))
        put("xxx", listOf("ok.xxx", "xxx18hot.com", "rat.xxx", "evexxx.com", "sexvid.xxx", "redwap-xxx.com"))
    }

    private fun querySuggestions(keyword: String): List<String> {
        return suggestionEngine.suggest(keyword)
    }

    /**
     * Start time of the most recent search call. Each lookup compares its own start time against
     * it before posting.
     */
    private val lastQueryTime = AtomicLong()
    fun search(text: String) {
        val now = System.currentTimeMillis()
        lastQueryTime.set(now)
        searchJob?.cancel()
        searchJob = null
        // Posting an empty list clears stale completions. source keeps its previous value here.
        if (text.isEmpty() || text == "about:blank" || galbetor.UrlUtils.isUrl(text)) {
            results.postValue(emptyList())
            return
        }
        if (RemoteConfigManager.isBrowserSpecialSearchEnabled) {
            // Lowercasing with Locale.ENGLISH makes the table match ignore case without
            // locale-specific rules such as the Turkish dotted i.
            val key = text.lowercase(Locale.ENGLISH)
            if (key in siteResults.keys) {
                source = "special"
                galbetor.BrowserEventReporter.reportVelrevelSpecialComplete()
                results.postValue(siteResults[key])
                return
            }
        }
        searchJob = galbetor.Coroutines.async(
            viewModelScope, kotlinx.coroutines.Dispatchers.IO,
            start = CoroutineStart.LAZY
        ) {
            // Wait first so that only the latest input is looked up.
            kotlinx.coroutines.delay(timeoutMillis)
            val items = querySuggestions(text)
            // For example, with calls at t=1000 and t=1100, a lookup started at 1000 that was not
            // yet cancelled sees 1100 and drops its items. Two calls in the same millisecond would
            // share a time.
            if (galbetor.CoroutineScopes.isScopeActive(this) && now == lastQueryTime.get()) {
                // results.value may only be set on the main thread. source is written there too,
                // so it changes together with the list.
                galbetor.Coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                    source = "normal"
                    results.value = items
                }
            }
        }.also { it.start() }
    }

    private class SuggestionEngine(context: Context): GoogleSearchEngine(context) {
         /**
          * Passes the application context and null as the third argument, whatever context the
          * engine was built with.
          */
         fun suggest(text: String): List<String> {
            return getSearchItems(VelreVelApplication.appContext, text, null)
        }
    }
}
