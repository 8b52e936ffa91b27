/*
 * Times one ad-configuration load from the moment the reporter is built and sends the outcome to
 * three analytics channels. Construction records the start time, the network type and a stored
 * one-time flag, which it then clears. markSuccess and markFailed fix the success state and the
 * load time; markFailed sends right away, while after markSuccess the caller sends with
 * reportSuccess. sendResult puts one shared map into StatisticalManager and EventReporter and
 * builds a separate Bundle for AdEventTools.
 */
package com.lanbelor.ads.utils

import galbetor.AdPreferences
import galbetor.EventReporter
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.renrafen.lib.statistical.StatisticalManager
import com.lanbelor.ads.analytics.AppInfoHelper
import com.lanbelor.ads.data.AdRequestData

internal class AdConfigLoadReporter(private val appContext: Context) {
    /**
     * elapsedRealtime is monotonic, so differences from this value are durations that clock
     * changes cannot skew.
     */
    private val startTime: Long = SystemClock.elapsedRealtime()
    /**
     * Stays 0 until markSuccess or markFailed runs, so a reportFailure with neither before it
     * sends load_time 0.
     */
    private var loadTime: Long = 0
    private val netTypeName: String? = NetworkUtils.getNetType(appContext)

    /**
     * The flag is read once per instance, and init clears the stored preference, so only the first
     * reporter built while it is set reports firstSend true.
     */
    private val firstSend: Boolean = AdPreferences.isAdConfigStatisticalNeedSend(appContext)

    private var success = false

    init {
        if (firstSend) AdPreferences.clearAdConfigStatisticalNeedSend(appContext)
    }

    /**
     * The "isSuccess" values come from the success field set by the mark methods; the isSuccess
     * parameter only appears as "parseSuccess" in the Bundle.
     */
    private fun sendResult(isSuccess: Boolean, data: AdRequestData?, reason: String?) {
        val param = AppInfoHelper.getAppInfo(appContext)
        param["isSuccess"] = success.toString()
        param["firstSend"] = firstSend.toString()
        if (success) {
            param["load_time"] = loadTime.toString()
            // Measured at send time, so it includes any delay after markSuccess: marked at 200 ms
            // and reported at 350 ms gives load_time 200 and totalTime 350.
            param["totalTime"] =
                (SystemClock.elapsedRealtime() - startTime).toString()
        } else {
            param["load_time"] = loadTime.toString()
            // A null reason is sent as an empty string.
            param["reason"] = reason ?: ""
        }
        StatisticalManager.getInstance().sendEvent(
            appContext,
            16,
            "ad_config_load_time",
            param
        )

        EventReporter.getInstance().reportEvent(
            appContext,
            32,
            "ad_config_load_time",
            param
        )

        val bundle = Bundle()
        bundle.putString("isSuccess", success.toString())
        bundle.putString("parseSuccess", isSuccess.toString())
        bundle.putString("firstSend", firstSend.toString())
        bundle.putLong("load_time", loadTime)
        // The country code is added only when the configure object exists and ipCountry is
        // non-empty.
        if (data != null && data.getConfigure() != null) {
            val ipCountry = data.getConfigure()!!.ipCountry
            if (ipCountry != null && ipCountry.length > 0) {
                bundle.putString("cc", ipCountry)
            }
        }
        if (netTypeName != null) {
            bundle.putString("net", netTypeName)
        }
        AdEventTools.logEventFull("lib_ad_config_result", bundle, 4, false)
    }

    /**
     * Sends nothing; the caller must follow with reportSuccess to report the result.
     */
    fun markSuccess() {
        success = true
        loadTime = SystemClock.elapsedRealtime() - startTime
    }

    fun markFailed(reason: String?) {
        success = false
        loadTime = SystemClock.elapsedRealtime() - startTime
        // Sends at once with no request data, so a failure never carries a "cc" entry.
        sendResult(false, null, reason)
    }

    fun reportSuccess(requestData: AdRequestData) {
        sendResult(true, requestData, "")
    }

    /**
     * Leaves success and loadTime unchanged, so it reports whatever the last mark call recorded.
     */
    fun reportFailure(reason: String?) {
        sendResult(false, null, reason)
    }
}
