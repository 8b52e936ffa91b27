/*
 * Sends ad revenue events to the statistics managers. The companion's init block registers a fixed
 * list of event names with FirebaseEvent. If that registration throws, isFirebaseOk stays false
 * and onValueEvent returns without doing anything. onValueEvent builds a Bundle from the value,
 * the currency and the extras, and passes it to onEvent, which sends it to StatisticalManager with
 * code 4. When isNewEventType is set, the same data is also sent as a string map to
 * AdsStatisticalManager with code 32.
 */
package com.dorroto.sdk.amberadsdk.admob.value

import android.annotation.SuppressLint
import android.os.Bundle

import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.statistical.StatisticalManager
import com.renrafen.lib.statistical.firebase.FirebaseEvent
import com.renrafen.lib.statistical.event.control.extra.EventControllerAlways
import com.dorroto.sdk.amberadsdk.statistical.AdsStatisticalManager
import com.dorroto.sdk.amberadsdk.utils.AmberAdLog

class AdMobAnalyticsEvent {
    @SuppressLint("MissingPermission")
    companion object {
        /**
         * This flag is set once, when the companion is initialised. It gates onValueEvent only;
         * onEvent still sends even when the flag is false.
         */
        private var isFirebaseOk = true
        init {
            try {
                val events = listOf(
                        "user_ad_value_ac25_01",
                        "user_ad_value_ac25_02",
                        "user_ad_value_ac25_05",
                        "user_ad_value_ac25_1",
                        "user_ad_value_ac25_15",
                        "user_ad_value_ac25_2",
                        "admob_value_pingback",
                        "user_ad_value_new",
                        "user_ad_value_ac30_05_new")

                // Any exception from this registration leaves isFirebaseOk false for the rest of
                // the process.
                FirebaseEvent.getInstance().addEventController(EventControllerAlways(events))
            } catch (e: Exception) {
                isFirebaseOk = false
            }
        }

        @JvmStatic
        private fun logEvent(eventName: String, bundle: Bundle?) {
            // This only writes a log line and sends nothing itself.
            AmberAdLog.i("FAE==>eventName:$eventName,bundle:$bundle")
        }

        @SuppressLint("MissingPermission")
        @JvmStatic
        @JvmOverloads
        fun onEvent(eventName: String, bundle: Bundle? = null) {
            val context = GlobalConfig.getInstance().getGlobalContext()
            try {
                // Any Throwable is swallowed, so callers never see a failure. The log line is
                // skipped if the send throws.
                StatisticalManager.getInstance().sendEvent(context, 4, eventName, bundle)
                logEvent(eventName, bundle)
            } catch (e: Throwable) {
            }
        }


        @SuppressLint("MissingPermission")
        @JvmStatic
        @JvmOverloads
        fun onValueEvent(eventName: String, valueMicros: Double, currencyCode: String?, extras: HashMap<String, String>? = null, precisionType: Int = 0, isNewEventType: Boolean = false) {
            if (!isFirebaseOk) return

            val context = GlobalConfig.getInstance().getGlobalContext()
            val bundle = Bundle().apply {
                putDouble("value", valueMicros)
                putString("currency", currencyCode)
            }
            // When extras is given, this is the caller's own HashMap, so the keys added below show
            // up in the caller's map afterwards.
            val map = extras ?: mutableMapOf<String, String>()
            for (key in map.keys) {
                val v = map[key]
                // Long values are shortened so that no string sent in the bundle exceeds 98
                // characters; for example, a 150-character value keeps its first 98 characters.
                bundle.putString(key, if (v != null && v.length > 99) v.substring(0, 98) else v)
            }
            onEvent(eventName = eventName, bundle = bundle)
            if (isNewEventType) {
                // These entries are added after the bundle is built, so they reach only the second
                // manager. A null currency becomes the text "null", and a value of 1500.0 becomes
                // "1500.0".
                map["value"] = valueMicros.toString()
                map["currency"] = currencyCode.toString()
                map["precision_type"] = precisionType.toString()
                try {
                    // Failures here are ignored, and the bundle event has already been sent by
                    // this point.
                    AdsStatisticalManager.getInstance().sendEvent(context, 32, eventName, map)
                } catch (e: Exception) {
                }
            }
        }

    }
}
