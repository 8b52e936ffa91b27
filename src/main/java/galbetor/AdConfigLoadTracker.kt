/*
 * Measures how long an ad configuration load takes and reports the outcome as analytics events.
 * Creating the tracker starts the clock, samples the network type, and reads and clears a stored
 * first-send flag, so one tracker covers one load attempt. onSuccess or onFailure records the
 * elapsed load time. onFailure reports at once, while a success is reported by a later
 * reportParsed call that carries the parsed request data. Each report sends one timing event
 * through two reporters and one result bundle.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.renrafen.lib.statistical.Utils
import com.lanbelor.ads.data.AdRequestData

class AdConfigLoadTracker(private val context: Context) {
    private val startTime: Long = SystemClock.elapsedRealtime()
    private val netType: String? = NetworkUtils.getNetworkTypeName(context)
    private var success = false
    private var loadTime = 0L
    /**
     * This is read once per tracker. Clearing the stored flag here means only the first tracker
     * created after the flag was set reports firstSend as true.
     */
    private val firstSend = AdPreferences.isStatisticalNeedSend(context).also { pending ->
        if (pending) AdPreferences.clearStatisticalNeedSend(context)
    }

    fun reportFailure(errorMessage: String?) {
        // Reports whatever success and loadTime already hold, since this method leaves both fields
        // untouched.
        reportResult(parseSuccess = false, data = null, errorMessage = errorMessage)
    }

    fun onFailure(errorMessage: String?) {
        success = false
        loadTime = SystemClock.elapsedRealtime() - startTime
        reportResult(parseSuccess = false, data = null, errorMessage = errorMessage)
    }

    fun onSuccess() {
        success = true
        loadTime = SystemClock.elapsedRealtime() - startTime
    }

    /**
     * Call onSuccess first, or isSuccess is reported as false and load_time as 0.
     */
    fun reportParsed(requestData: AdRequestData) {
        reportResult(parseSuccess = true, data = requestData, errorMessage = "")
    }

    private fun reportResult(parseSuccess: Boolean, data: AdRequestData?, errorMessage: String?) {
        val map = AdAppInfo.getAppInfoMap(context)!!
        map[KEY_IS_SUCCESS] = success.toString()
        map[KEY_FIRST_SEND] = firstSend.toString()
        // On success the map also gets totalTime, which keeps counting past loadTime up to this
        // report. For example, a load that finishes at 800 ms and is reported at 950 ms sends 800
        // and 950.
        if (success) {
            map[KEY_LOAD_TIME] = loadTime.toString()
            map[KEY_TOTAL_TIME] = (SystemClock.elapsedRealtime() - startTime).toString()
        } else {
            map[KEY_LOAD_TIME] = loadTime.toString()
            map[KEY_REASON] = errorMessage ?: ""
        }
        AdEventTracker.logEventFull("ad_config_load_time", Utils.map2Bundle(map as Map<String, String>), 0, false)
        EventReporter.getInstance().reportEvent(context, 32, "ad_config_load_time", map)

        // The value -1 marks that no request data was parsed, as in both failure paths.
        val dnsCountry = if (data == null) -1 else data.configure.doNotSellRegion
        val bundle = Bundle()
        bundle.putString(KEY_IS_SUCCESS, success.toString())
        bundle.putString(KEY_PARSE_SUCCESS, parseSuccess.toString())
        bundle.putString(KEY_FIRST_SEND, firstSend.toString())
        bundle.putLong(KEY_LOAD_TIME, loadTime)
        bundle.putInt(KEY_DO_NOT_SELL_REGION, dnsCountry)
        val cc = data?.configure?.ipCountry
        if (!cc.isNullOrEmpty()) bundle.putString("cc", cc)
        if (netType != null) bundle.putString("net", netType)
        AdEventTracker.logEventFull("lib_ad_config_result", bundle, 4, false)
    }

    companion object {
        private const val KEY_IS_SUCCESS = "isSuccess"
        private const val KEY_FIRST_SEND = "firstSend"
        private const val KEY_PARSE_SUCCESS = "parseSuccess"
        private const val KEY_LOAD_TIME = "load_time"
        private const val KEY_REASON = "reason"
        private const val KEY_TOTAL_TIME = "totalTime"
        private const val KEY_DO_NOT_SELL_REGION = "do_not_sell_region"
    }
}
