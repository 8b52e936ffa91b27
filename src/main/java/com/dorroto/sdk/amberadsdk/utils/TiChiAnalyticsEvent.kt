/*
 * Sends analytics events through the shared statistics libraries. onAc25Event forwards a bundle to
 * StatisticalManager on channels 4 and 16. onValueEvent builds a value and currency bundle, sends
 * it to StatisticalManager, records a Facebook purchase and can also send a string map to
 * AdsStatisticalManager. Errors from these calls are caught and dropped, so a failed send never
 * reaches the caller.
 */
package com.dorroto.sdk.amberadsdk.utils

import android.annotation.SuppressLint
import android.os.Bundle
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.statistical.StatisticalManager
import com.renrafen.lib.statistical.facebook.FacebookEvent
import com.renrafen.lib.statistical.firebase.FirebaseEvent
import com.renrafen.lib.statistical.event.control.extra.EventControllerAlways
import com.dorroto.sdk.amberadsdk.statistical.AdsStatisticalManager
import java.math.BigDecimal
import java.util.Currency

class TiChiAnalyticsEvent {
    companion object {
        const val CURRENCY_USD = "USD"

        /**
         * Set to false if registering the Firebase event controller throws; after that
         * onValueEvent does nothing for the rest of the process, while onAc25Event is unaffected.
         */
        private var   isFirebaseOk = true
        init {
            try {
                val eventList = listOf(
                        "ecpm_user_ad_value_ac25_02",
                        "ecpm_user_ad_value_ac25_03",
                        "ecpm_user_ad_value_ac25_05",
                        "ecpm_user_ad_value_ac25_08",
                        "ecpm_user_ad_value_ac25_1",
                        "ecpm_user_ad_value_ac25_15",
                        "ecpm_user_ad_value_ac25_2",
                        "ecpm_user_ad_value_ac25_25",
                        "ecpm_user_ad_value_ac25_3",
                        "ecpm_user_ad_value_ac25_35",
                        "ecpm_user_ad_value_ac25_4",
                        "ecpm_user_ad_value_ac25_45",
                        "ecpm_user_ad_value_new",
                        "ecpm_user_ad_value_ac30_05_new")
                // The listed event names are handed to an EventControllerAlways that is added to
                // the Firebase event pipeline.
                FirebaseEvent.getInstance().addEventController(EventControllerAlways(eventList))
            }catch (e: Exception){
                isFirebaseOk = false
            }
        }

        @JvmStatic
        private fun logEvent(eventName: String?, bundle: Bundle?) {
            AmberAdLog.i("FAE_ECPM==>eventName:$eventName,bundle:$bundle")
        }

        @JvmStatic
        @JvmOverloads
        @SuppressLint("MissingPermission")
        fun onAc25Event(eventName: String, bundle: Bundle? = null) {
            val appContext = GlobalConfig.getInstance().getGlobalContext()
            try {
                // A null bundle is replaced by an empty Bundle for each send, and logging happens
                // only after both sends succeed.
                StatisticalManager.getInstance().sendEvent(appContext, 4, eventName, if (bundle == null) Bundle() else bundle)
                StatisticalManager.getInstance().sendEvent(appContext, 16, eventName, if (bundle == null) Bundle() else bundle)
                logEvent(eventName, bundle)
            } catch (t: Throwable) {
            }
        }

        @JvmStatic
        @JvmOverloads
        @SuppressLint("MissingPermission")
        fun onValueEvent(eventName: String, value: Double, currency: String?, map: HashMap<String, String>? = null,precisionType: Int = 0, sendToStatistical:Boolean = false) {
            if(!isFirebaseOk){
                return
            }
            val appContext = GlobalConfig.getInstance().getGlobalContext()
            val bundle = Bundle()
            bundle.putDouble("value", value)
            bundle.putString("currency", currency)
            val hashMap = map?: mutableMapOf<String, String>()
            for (key in hashMap.keys) {
                var elem = hashMap[key]
                // Values longer than 99 characters are cut to their first 98, so a 120-character
                // value is sent as 98 characters and a 99-character value is kept whole.
                if (elem != null && elem.length > 99) {
                    elem = elem.substring(0, 98)
                }
                bundle.putString(key, elem)
            }
            try {
                StatisticalManager.getInstance().sendEvent(appContext, 4, eventName, bundle)
                // The purchase is always logged in USD, whatever currency is passed.
                FacebookEvent.getInstance().logPurchase(appContext, BigDecimal.valueOf(value), Currency.getInstance(CURRENCY_USD))
                logEvent(eventName, bundle)
            } catch (e: java.lang.Exception) {
            }

            if (sendToStatistical) {
                // When a map is passed, these keys are added to the caller's own map rather than a
                // copy, and a null currency is sent as "null" by toString().
                hashMap["value"] = value.toString()
                hashMap["currency"] = currency.toString()
                hashMap["precision_type"] = precisionType.toString()
                try {
                    AdsStatisticalManager.getInstance().sendEvent(appContext, 32, eventName, hashMap)
                } catch (e: Exception) {
                }
            }
        }
    }
}
