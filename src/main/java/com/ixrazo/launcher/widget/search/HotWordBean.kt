package com.ixrazo.launcher.widget.search

import android.content.Context
import android.content.SharedPreferences
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renrafen.velrevel.base.model.utils.ContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * A trending search word of the search widget and the browser's home page. Words of type "B"
 * come from the trends feed named by the remote setting velrevel_trends_url and are searched for;
 * a word with a non-empty target opens that link itself.
 */
data class HotWordBean(
    val id: Int,
    val title: String,
    val target: String,
    val time: Long,
    val type: String
) {
    companion object {
        private const val PREFS_NAME = "hot_words"
        private const val KEY_WORDS = "words"
        private const val TIMEOUT_MS = 10_000
        private val gson = Gson()

        private fun prefs(): SharedPreferences? =
            ContextHolder.getInstance().context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /** The words kept from the last fetches. */
        private fun cached(): List<HotWordBean> {
            val json = prefs()?.getString(KEY_WORDS, null) ?: return emptyList()
            return try {
                gson.fromJson<List<HotWordBean>>(json, object : TypeToken<List<HotWordBean>>() {}.type)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

        /** Keeps the new words with those of the last two days, newest first. */
        private fun store(words: List<HotWordBean>) {
            val since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)
            val kept = words + cached().filter { it.time >= since && words.none { w -> w.title == it.title } }
            prefs()?.edit()?.putString(KEY_WORDS, gson.toJson(kept))?.apply()
        }

        private fun startOfToday(): Long = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        /**
         * Downloads the trends feed and keeps its words. The feed may start with a guard line
         * before the JSON. No address, no network or a bad answer gives an empty list.
         */
        suspend fun fetchHotWords(): List<HotWordBean> = withContext(Dispatchers.IO) {
            val address = RemoteConfigManager.trendsUrl
            if (address.isBlank()) return@withContext emptyList<HotWordBean>()
            try {
                val connection = URL(address).openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                val body = try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext emptyList<HotWordBean>()
                    connection.inputStream.bufferedReader().use { it.readText() }
                } finally {
                    connection.disconnect()
                }
                val start = body.indexOf('{')
                if (start < 0) return@withContext emptyList<HotWordBean>()
                val words = gson.fromJson(body.substring(start), TrendsBean::class.java)?.toHotWordBeanList().orEmpty()
                if (words.isNotEmpty()) store(words)
                words
            } catch (e: Exception) {
                emptyList()
            }
        }

        suspend fun refresh() {
            fetchHotWords()
        }

        /** Today's words: those kept when fetched today, otherwise fetched now. */
        suspend fun getTodayHotWordList(): List<HotWordBean> {
            val today = cached().filter { it.time >= startOfToday() }
            return if (today.isNotEmpty()) today else fetchHotWords()
        }

        /** The kept words of today and yesterday, without going to the network. */
        fun getTwoDaysHotWordList(): List<HotWordBean> {
            val since = startOfToday() - TimeUnit.DAYS.toMillis(1)
            return cached().filter { it.time >= since }
        }

        /** The kept words that open their own link. */
        fun defaultHotWords(): List<HotWordBean> = cached().filter { it.target.isNotEmpty() }

        /** Fetches in the background and hands the words to the callback on the main thread. */
        @JvmStatic
        fun loadHotWords(callback: (List<HotWordBean>) -> Unit?) {
            CoroutineScope(Dispatchers.Main).launch {
                callback(fetchHotWords())
            }
        }
    }
}
