/*
 * Reports how long an ad impression lasted, and keeps events whose report failed so they are sent
 * when the tracker is next created. All SharedPreferences work runs on one HandlerThread, so
 * messages are handled in order. The replay queued in init (what 0) finishes before any later
 * remove (1) or store (2). trackImpression either removes any stored copy and reports at once, or
 * stores the event as JSON keyed by its id. The companion functions parse stored JSON and merge it
 * into the app info map before reporting.
 */
package com.lanbelor.ads.analytics

import galbetor.AdAppInfo
import galbetor.LoadedAd
import galbetor.EventReporter
import com.renrafen.lib.config.GlobalConfig
import com.google.gson.Gson
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

internal class ImpressionDurationTracker {

    private val context: Context = GlobalConfig.getInstance().globalContext
    private var prefs: SharedPreferences = context.getSharedPreferences(
        "_lib_ad_impression_duration_tracker", Context.MODE_PRIVATE)
    private val handlerThread: HandlerThread
    private val handler: Handler

    init {
        handlerThread = HandlerThread("AdImpressionDurationTracker")
        handlerThread.start()
        handler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // Report the events stored earlier, then drop them
                    0 -> {
                        prefs.all?.let { entries ->
                            entries.forEach {
                                parseAndSave(context, it.value as? String)
                            }
                            // The store is cleared after all entries are handled, whether or not
                            // each one parsed, so an unreadable entry is dropped rather than
                            // retried.
                            if (!entries.isEmpty()) {
                                prefs.edit().clear().commit()
                            }
                        }
                    }
                    // Remove a stored event by its id
                    1 -> {
                        prefs.edit().remove(msg.obj?.toString()).commit()
                    }
                    // Store an event until it can be reported
                    2 -> {
                        (msg.obj as ImpressionEventInfo).run {
                            prefs.edit().putString(id, this.toJson()).commit()
                        }
                    }
                }
            }
        }
        // Queued first, so events stored earlier are replayed before anything sent in this run.
        handler.sendEmptyMessage(0)
    }

    /**
     * Empty. Calling getInstance().prepare() is enough to construct the tracker and start the
     * replay early.
     */
    internal fun prepare() {}

    internal fun trackImpression(
        ad: LoadedAd,
        impressionDuration: Long,
        success: Boolean) {
        // Zero or negative durations are dropped without being stored or reported.
        if (impressionDuration <= 0) {
            return
        }
        val event = ImpressionEventInfo.fromAd(ad, impressionDuration)
        // On success, any stored copy with the same id is removed on the handler thread, while the
        // report itself goes out from the calling thread. On failure the event is only stored, and
        // it is reported when a new tracker replays it.
        if (success) {
            val msg = Message.obtain()
            msg.what = 1
            msg.obj = event.id
            handler.sendMessage(msg)
            saveEvent(context, event.toMap())
        } else {
            val msg = Message.obtain()
            msg.what = 2
            msg.obj = event
            handler.sendMessage(msg)
        }
    }

    companion object {

        @Volatile
        private var instance: ImpressionDurationTracker? = null

        @JvmStatic
        fun getInstance(): ImpressionDurationTracker {
            // Double-checked locking; @Volatile lets other threads see the instance once it is
            // assigned.
            return instance ?: synchronized(this) {
                instance ?: ImpressionDurationTracker().apply {
                    instance = this
                }
            }
        }

        /**
         * Gson reads each stored JSON object as a Map. Values written by toJson are strings, which
         * matches the String cast used before reporting.
         */
        private fun parseAndSave(context: Context, value: String?) {
            try {
                value?.let {
                    Gson().fromJson(it, Map::class.java)
                }?.let {
                    (it as? MutableMap<String, String>)?.let { params ->
                        saveEvent(context, params)
                    }
                }
            } catch (e: Exception) {
                // entries that cannot be parsed are skipped
            }
        }

        /**
         * Puts params over the app info map, so a key present in both keeps the params value; the
         * merged map is then reported as one event.
         */
        fun saveEvent(context: Context, params: Map<String, String?>?) {
            val map = AdAppInfo.getAppInfoMap(context)
            params?.entries?.forEach { entry ->
                map!!.put(entry.key, entry.value)
            }
            EventReporter.getInstance().reportEvent(
                context, 32,
                "_ad_impression_duration", map)
        }

    }
}
