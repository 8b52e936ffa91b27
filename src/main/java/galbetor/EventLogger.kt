/*
 * Sends named analytics events through StatisticalManager with the app context and mirrors each
 * one to the debug log. Both pairs of methods follow the same path and differ only in which
 * sendEvent overload they call: the first pair passes an extra false argument.
 */
package galbetor

import com.renrafen.lib.statistical.StatisticalManager

object EventLogger {
    /**
     * 事件统计，无参事件
     *
     * @param name
     */
    @JvmStatic
    fun logEvent(name: String) {
        logEventWithParams(name, null)
    }

    /**
     * 事件统计，带参事件
     *
     * @param name
     * @param params
     */
    @JvmStatic
    fun logEventWithParams(name: String, params: Map<String, String>? = null) {
        val context = AppContext.getInstance().getContext()
        // A null map and an empty map take the same branch, so an event with no entries goes out
        // without a params argument.
        if (params != null && params.isNotEmpty()) {
            StatisticalManager.getInstance().sendEvent(context, 4, false, name, params)
            var eventValues = ""
            for ((key, value) in params) {
                // Each entry adds key=value plus a tab, so a map iterating a=1 then b=2 logs
                // "a=1\tb=2\t" with a trailing tab.
                eventValues += "$key=$value\t"
            }
            AppLog.debug(this, "name-> $name\tvalues-> $eventValues")
        } else {
            StatisticalManager.getInstance().sendEvent(context, 4, false, name)
            AppLog.debug(this, "name-> $name")
        }
    }

    /**
     * 事件统计，无参事件
     *
     * @param name
     */
    @JvmStatic
    fun logEventNoParams(name: String) {
        logEventWithParamsLegacy(name, null)
    }

    /**
     * 事件统计，带参事件
     *
     * @param name
     * @param params
     */
    @JvmStatic
    fun logEventWithParamsLegacy(name: String, params: Map<String, String>? = null) {
        val context = AppContext.getInstance().getContext()
        if (params != null && params.isNotEmpty()) {
            StatisticalManager.getInstance().sendEvent(context, 4, name, params)
            var eventValues = ""
            for ((key, value) in params) {
                eventValues += "$key=$value\t"
            }
            AppLog.debug(this, "name-> $name\tvalues-> $eventValues")
        } else {
            StatisticalManager.getInstance().sendEvent(context, 4, name)
            AppLog.debug(this, "name-> $name")
        }
    }
}
