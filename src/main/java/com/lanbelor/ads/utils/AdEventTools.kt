/*
 * Exposes static event-logging calls that all forward to one private EventSender. Every send path
 * ends in sendEvent5, which records the event name with FirebaseEventTracker, sends it with the
 * global context to StatisticalManager and writes a debug log. logEvent and logEventDefault both
 * use group 4 and differ only in the flag: false for logEvent, true for logEventDefault.
 * logEventFull lets the caller choose the group and the flag.
 */
package com.lanbelor.ads.utils

import android.os.Bundle
import android.text.TextUtils
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.statistical.StatisticalManager

object AdEventTools {
    /**
     * One shared sender; it holds no state of its own.
     */
    private val sender = EventSender()

    @JvmStatic
    fun logEvent(eventName: String, param: Bundle?) {
        sender.logEvent(eventName, param)
    }

    @JvmStatic
    fun logEventDefault(eventName: String, param: Bundle?) {
        sender.logEventDefault(eventName, param)
    }

    @JvmStatic
    fun logEventFull(eventName: String, param: Bundle?, eventGroup: Int, realTime: Boolean) {
        // realTime is passed through as the flag argument of StatisticalManager.sendEvent.
        sender.sendEvent5(eventName, param, eventGroup, realTime)
    }

    @JvmStatic
    fun putIfNotEmpty(bundle: Bundle?, key: String?, value: String?) {
        sender.putIfNotEmpty(bundle, key, value)
    }

    private class EventSender {
        fun logEvent(eventName: String, param: Bundle?) {
            logEventToGroup(eventName = eventName, bundle = param)
        }

        /**
         * With the defaults this sends to group 4 with the flag false.
         */
        fun logEventToGroup(eventName: String, bundle: Bundle? = null, eventGroup: Int = 4) {
            sendEvent5(eventName, bundle, eventGroup, false)
        }

        fun logEventDefault(eventName: String, param: Bundle?) {
            sendEvent5(eventName = eventName, bundle = param, eventGroup = 4, flag = true)
        }

        fun sendEvent5(
            eventName: String,
            bundle: Bundle? = null,
            eventGroup: Int = 4,
            flag: Boolean = true,
        ) {
            // Only the name goes to FirebaseEventTracker; the bundle is not passed to it.
            FirebaseEventTracker.trackEvent(eventName)
            // GlobalConfig must already hold the application context before any event is sent.
            val context = GlobalConfig.getInstance().globalContext
            StatisticalManager.getInstance().sendEvent(context, eventGroup, flag, eventName, bundle)
            logDebug(eventName, bundle)
        }

        private fun logDebug(eventName: String, bundle: Bundle?) {
            AmberLog.debug("AdEventTools==>eventName:$eventName,bundle:$bundle")
        }

        fun putIfNotEmpty(
            bundle: Bundle?,
            key: String?,
            value: String?,
        ) {
            // A null or empty key or value skips the put, and a null bundle makes the put a no-op.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return
            }
            bundle?.putString(key, value)
        }
    }
}
