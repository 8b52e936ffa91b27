/*
 * Reports ad impression durations as "_ad_impression_duration" events to both statistics managers
 * (codes 16 and 32). A lazily built singleton owns a HandlerThread, and every SharedPreferences
 * read and write runs on its looper in message order. At construction it queues message 0, which
 * sends every record stored by earlier calls and then clears the file. trackImpression either
 * stores a record, keyed by its id, for that later flush, or removes any stored record with the
 * same id and sends the event at once on the caller's thread.
 */
package com.dorroto.sdk.amberadsdk.analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.statistical.StatisticalManager
import com.dorroto.sdk.amberadsdk.ad.core.IAd
import com.dorroto.sdk.amberadsdk.statistical.AdsStatisticalManager
import com.google.gson.Gson

internal class AdImpressionNBTracker private constructor() {

    companion object {
        @Volatile
        private var sInstance: AdImpressionNBTracker? = null

        /**
         * This uses double-checked locking on the volatile sInstance, so only one instance, and
         * only one worker thread, is ever created.
         */
        @JvmStatic
        val instance: AdImpressionNBTracker
            get() {
                var instance = AdImpressionNBTracker.sInstance
                if (instance == null) {
                    synchronized(this) {
                        instance = AdImpressionNBTracker.sInstance
                        if (instance == null) {
                            instance = AdImpressionNBTracker()
                            AdImpressionNBTracker.sInstance = instance
                        }
                    }
                }
                return instance!!
            }

        @JvmStatic
        private fun sendEvent(context: Context, s: String?) {
            if (s == null) return
            try {
                val map =
                    Gson().fromJson(s, Map::class.java) as? MutableMap<String, String?>
                if (map != null) sendEvent(context, map)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        internal fun sendEvent(context: Context, map: Map<String, String?>?) {
            // The default fields are filled in first, then entries from map overwrite them on
            // matching keys. A null map sends the defaults alone.
            val defaultHashMap = AdAnalyticsUtils.getDefaultHashMap(context)
            map?.entries?.forEach {
                defaultHashMap[it.key] = it.value
            }
            StatisticalManager.getInstance().sendEvent(
                context, 16, "_ad_impression_duration", defaultHashMap
            )
            AdsStatisticalManager.getInstance().sendEvent(
                context, 32, "_ad_impression_duration", defaultHashMap
            )
        }
    }

    private val mContext: Context
    /**
     * This is touched only inside handleMessage, so all preference access stays on mHandlerThread.
     */
    private var mSharedPreferences: SharedPreferences
    private val mHandlerThread: HandlerThread
    private val mHandler: Handler

    init {
        mContext = GlobalConfig.getInstance().globalContext
        mSharedPreferences = mContext
            .getSharedPreferences("_lib_ad_impression_duration_tracker", Context.MODE_PRIVATE)
        mHandlerThread = HandlerThread("AdImpressionDurationTracker")
        mHandlerThread.start()
        mHandler = object : Handler(mHandlerThread.looper) {
            // 0: send and clear stored events, 1: drop a stored event, 2: store an event
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    0 -> {
                        val sharePrefs = mSharedPreferences
                        val sp = sharePrefs.all
                        if (sp != null) {
                            sp.entries.forEach {
                                // Entries whose value is not a String are skipped by the safe
                                // cast.
                                sendEvent(mContext, it.value as? String)
                            }
                            if (sp.isNotEmpty()) {
                                // The file is cleared even if some sends failed, because those
                                // failures are swallowed, so each stored record is attempted only
                                // once.
                                sharePrefs.edit().clear().commit()
                            }
                        }
                    }
                    1 -> {
                        mSharedPreferences.edit().remove(msg.obj?.toString()).commit()
                    }
                    2 -> {
                        val info = msg.obj as ImpressionEventInfo
                        // Storing under info.id means a later record with the same id replaces the
                        // earlier one.
                        mSharedPreferences.edit().putString(info.id, info.toJson()).commit()
                    }
                }
            }
        }
        // This is queued during construction, so the flush of stored records runs before any
        // message that trackImpression posts.
        mHandler.sendEmptyMessage(0)
    }

    fun init() {

    }

    internal fun trackImpression(ad: IAd, l: Long, isNeedRetry: Boolean) {
        // Durations of zero or less are ignored.
        if (l <= 0) {
            return
        }
        val info = ImpressionEventInfo.create(ad, l)
        // When true, the record is sent now and any stored copy with the same id is removed. When
        // false, it is only stored and goes out at the next startup flush.
        if (isNeedRetry) {
            val remove = Message.obtain()
            remove.what = 1
            remove.obj = info.id
            mHandler.sendMessage(remove)
            // Unlike the JSON path, this call is not wrapped in a try, so exceptions reach the
            // caller.
            sendEvent(mContext, info.toMap())
        } else {
            val msg = Message.obtain()
            msg.what = 2
            msg.obj = info
            mHandler.sendMessage(msg)
        }
    }

}
