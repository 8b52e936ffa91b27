/*
 * Logs an ad revenue event with its converted value and currency to the event tracker. When report
 * is true, it also sends the same fields to a second event logger and ignores any failure there.
 */
package galbetor

import android.os.Bundle
import com.renrafen.lib.config.GlobalConfig

 abstract class AnalyticsLogger {
     companion object LogCompanion {
         @JvmStatic
         fun logEvent(eventName: String, revenue: Double, currency:String?, params: HashMap<String, String>?, precisionType: Int, report: Boolean) {
             val mContext = GlobalConfig.getInstance().globalContext
             val logParams = Bundle()
             // The converted pair is (value, currency). Both go into the bundle before the params,
             // so a param with the same key replaces them.
             val revenuePair = AdRevenueUtils.convertCurrency(eventName, revenue, currency)
             logParams.putDouble("value", revenuePair.first)
             logParams.putString("currency", revenuePair.second)
             logParams.putString("precision_type", precisionType.toString())
             val map: MutableMap<String, String> = params ?: LinkedHashMap<String, String>()
             for (key in map.keys) {
                 var value: String? = map[key]
                 // Values longer than 99 characters are cut to their first 98 characters. For
                 // example, a 120-character value keeps 98.
                 if (value != null && value.length > 99) {
                     value = value.substring(0, 98)
                 }
                 logParams.putString(key, value)
             }
             AdEventTracker.logEventWithBundle(eventName, logParams)
             if (report) {
                 // These keys are written into the caller's own params map when one was passed.
                 map["value"] = revenuePair.first.toString()
                 map["currency"] = revenuePair.second
                 map["precision_type"] = precisionType.toString()
                 try {
                     AdEventLogger.getInstance().logEvent(mContext, 32, eventName, map)
                 } catch (e: Exception) {
                 }
             }
         }
    }
}
