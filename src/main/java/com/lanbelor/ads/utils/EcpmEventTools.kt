/*
 * Sends ad and eCPM revenue events to several analytics channels. logAdEvent forwards a bare event
 * name to the SDK's event listener and to StatisticalManager groups 4 and 16. logEcpm and
 * logEcpmDetailed build a purchase Bundle with a converted value and currency plus truncated
 * extras. They send it to group 4 and log a Facebook purchase, and with autoReportEvent they also
 * send the extras map through EventReporter to group 32. When the object first loads, its init
 * block registers an EventControllerAlways for a fixed list of eCPM event names with
 * FirebaseEvent.
 */
package com.lanbelor.ads.utils

import galbetor.EventReporter
import galbetor.UacEventReporter
import android.annotation.SuppressLint
import android.os.Bundle
import com.renrafen.lib.config.GlobalConfig
import com.renrafen.lib.statistical.StatisticalManager
import com.renrafen.lib.statistical.facebook.FacebookEvent
import com.renrafen.lib.statistical.firebase.FirebaseEvent
import com.renrafen.lib.statistical.event.control.extra.EventControllerAlways
import com.lanbelor.ads.AmberAdSdk
import java.math.BigDecimal
import java.util.Currency

object EcpmEventTools {

    /**
     * Created before the init block runs, since object properties and init blocks run in
     * declaration order.
     */
    private val ecpmSender: EcpmEventSender = EcpmEventSender()

    @JvmStatic
    fun logAdEvent(eventName: String) {
        ecpmSender.dispatchAdEvent(eventName)
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun logEcpm(eventName: String, value: Double, currency: String?) {
        ecpmSender.logPurchaseValue(eventName, value, currency)
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun logEcpmDetailed(
        eventName: String,
        value: Double,
        currency: String?,
        extras: HashMap<String?, String?>?,
        precisionType: Int,
        autoReportEvent: Boolean,
    ) {
        ecpmSender.logPurchaseDetailed(eventName, value, currency, extras, precisionType, autoReportEvent)
    }

    /**
     * Runs once when the object is first accessed, so the controller is in place before the first
     * call on EcpmEventTools completes.
     */
    init {
        FirebaseEvent.getInstance().addEventController(
            EventControllerAlways(
                listOf(
                    "ecpm_user_ad_value_ac25_02",
                    "ecpm_user_ad_value_ac25_03",
                    "ecpm_user_ad_value_ac25_05",
                    "ecpm_user_ad_value_ac25_08",
                    "ecpm_user_ad_value_ac25_1",
                    "ecpm_user_ad_value_ac25_15",
                    "ecpm_user_ad_value_ac25_2", "ecpm_user_ad_value_ac25_25",
                    "ecpm_user_ad_value_ac25_3",
                    "ecpm_user_ad_value_ac25_35",
                    "ecpm_user_ad_value_ac25_4",
                    "ecpm_user_ad_value_ac25_45",
                    "ecpm_user_ad_value_new",
                    "ecpm_user_ad_value_ac30_05_new")
            )
        )
    }

    private class EcpmEventSender {
        fun dispatchAdEvent(eventName: String) {
            // Forward the event to the listener from the SDK's initial config, if any
            val config = AmberAdSdk.getInstance().initialConfig
            if (config != null) {
                // The cast picks the Bundle overload of onEvent; the listener always receives a
                // null bundle here.
                config.getEventListener()?.onEvent(eventName, null as Bundle?)
            }
            // Sent whether or not a listener is configured.
            sendToAllChannels(eventName, null as Bundle?)
        }

        private fun logDebug(eventName: String, bundle: Bundle?) {
            AmberLog.debug("FAE_ECPM==>eventName:$eventName,bundle:$bundle")
        }


        @SuppressLint("MissingPermission")
        fun sendToAllChannels(eventName: String, bundle: Bundle?) {
            val context = GlobalConfig.getInstance().globalContext
            // Any Throwable is swallowed so the caller keeps running; if a send throws, the later
            // send and the debug log are skipped.
            try {
                // A null bundle is replaced by a new empty Bundle for each of the two sends.
                StatisticalManager.getInstance().sendEvent(context, 4, eventName, bundle ?: Bundle())
                StatisticalManager.getInstance()
                    .sendEvent(context, 16, eventName, bundle ?: Bundle())
                logDebug(eventName, bundle)
            } catch (e: Throwable) {
            }
        }


        @SuppressLint("MissingPermission")
        fun logPurchaseValue(eventName: String, value: Double, currency: String?) {
            // Uses no extras and precision type 0, and skips the EventReporter send.
            logPurchaseDetailed(eventName, value, currency, null, 0, false)
        }

        @SuppressLint("MissingPermission")
        fun logPurchaseDetailed(
            eventName: String,
            value: Double,
            currency: String?,
            extras: HashMap<String?, String?>? = null,
            precisionType: Int = 0,
            autoReportEvent: Boolean = false,
        ) {
            val context = GlobalConfig.getInstance().globalContext
            val bundle = Bundle()
            // The pair's first element is asserted non-null with !!, so a null converted amount
            // throws here before anything is sent.
            val convertCurrency = UacEventReporter.convertCurrency(eventName, value, currency)
            bundle.putDouble("value", convertCurrency.first!!.toDouble())
            bundle.putString("currency", convertCurrency.second)
            val ext: HashMap<String?, String?> =
                if (extras == null) LinkedHashMap<String?, String?>() else extras
            val keys: Set<String?> = ext.keys

            for (key in keys) {
                var value = ext[key]
                // Values longer than 99 characters are cut to their first 98: a 120-character
                // value becomes 98, while one of exactly 99 is kept.
                if (value != null && value.length > 99) {
                    value = value.substring(0, 98)
                }
                bundle.putString(key, value)
            }

            try {
                StatisticalManager.getInstance().sendEvent(context, 4, eventName, bundle)
                // The Facebook purchase uses the raw value argument, not the converted amount, and
                // is always logged in USD whatever currency was passed.
                FacebookEvent.getInstance()
                    .logPurchase(context, BigDecimal.valueOf(value), Currency.getInstance("USD"))
                logDebug(eventName, bundle)
            } catch (e: Exception) {
            }
            // The EventReporter map carries the converted amount as a string together with the
            // converted currency and the precision type.
            if (autoReportEvent) {
                ext["value"] = convertCurrency.first.toString()
                ext["currency"] = convertCurrency.second
                ext["precision_type"] = precisionType.toString()
                try {
                    // Sent in its own try block, so a failure here does not affect the sends
                    // above, and a failure above does not prevent this one.
                    EventReporter.getInstance().reportEvent(context, 32, eventName, ext)
                } catch (e: Exception) {
                }
            }
        }
    }
}
