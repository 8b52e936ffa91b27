package galbetor

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.renrafen.lib.appusage.AppUseInfo
import com.renrafen.lib.statistical.StatisticalManager
import com.renrafen.lib.statistical.firebase.EventController
import com.renrafen.lib.statistical.facebook.FacebookEvent
import com.renrafen.lib.statistical.firebase.FirebaseEvent
import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.tornedor.TorneDorSp
import com.calculator.velrevel.pro.ui.ProBuyFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.TimeZone

object AnalyticsManager {

    /** 缓存的用户属性值，避免重复上报 */
    private var velrevelLauncherEnabled: Boolean = false
    private var hideNotificationEnabled: Boolean = false
    private var proUserType: String = "free"

    /**
     * 初始化统计SDK。
     * - 设置事件控制器（始终允许上报）
     * - 注册 Firebase 与 Facebook 事件通道
     * - 配置应用活跃日统计回调
     * - 初始化用户属性并启动应用使用跟踪
     */
    fun init(application: Application) {
        // 初始化 Firebase、默认布局模式、VelreVel Launcher/隐藏通知状态、Pro 用户类型
        val firebaseEvent = FirebaseEvent.getInstance()

        val layoutMode = CalculatorPrefs().getLayoutMode(application)

        velrevelLauncherEnabled = LauncherUtils.isDefaultLauncher(application)
        hideNotificationEnabled = TorneDorSp.isHideNotification()
        proUserType = ProBuyFragment.getPlanName()

        // Firebase 初始化
        firebaseEvent.addEventController(AllowAllEventController())
        StatisticalManager.getInstance().setLogger { platform, name, values ->
            logPlatformEvent(platform, name, values)
        }
        StatisticalManager.getInstance().addEventAble(firebaseEvent)
        // 4 is the code getPlatformName maps to "Firebase". The sendEvent calls below pass the
        // same code.
        StatisticalManager.getInstance().addDefaultType(4)

        // Facebook 初始化
        val facebookEvent = FacebookEvent.getInstance()
        facebookEvent.init(
            application,
            "YOUR_FACEBOOK_APP_ID"
        )
        StatisticalManager.getInstance().addEventAble(facebookEvent)
        // 16 is the code getPlatformName maps to "Facebook".
        StatisticalManager.getInstance().addDefaultType(16)
        facebookEvent.sendAnalysisByDeepLink()

        // Runs after the three cached states are read above, so the first report carries the
        // current launcher, notification and pro values.
        updateUserProperties2()

        setupAppUseTracking()

        AnalyticsEvents.checkAppReinstall()
        FirebaseCrashlytics.getInstance().setUserId(FileCountRecord.getAppInstanceId())
    }

    /**
     * 将非空的自定义键值对与默认属性一并作为用户属性上报。
     */
    fun logEventPairs(vararg kv: Pair<String?, String?>) {
        val props = mutableMapOf<String, String>()
        var hasProps = false
        // Pairs with a null or empty key or value are dropped, and a repeated key keeps its last
        // value. If nothing survives, no user properties are sent at all.
        kv.forEach { (k, v) ->
            if (!k.isNullOrEmpty() && !v.isNullOrEmpty()) {
                props[k] = v
                hasProps = true
            }
        }
        if (hasProps) {
            updateUserProperties2(props)
        }
    }

    /**
     * 根据平台类型返回可读名称
     */
    private fun getPlatformName(platform: Int): String {
        return when (platform) {
            1 -> "Umeng"
            4 -> "Firebase"
            8 -> "Amazon"
            16 -> "Facebook"
            32 -> "Amber"
            64 -> "Ecs"
            else -> "unknown"
        }
    }

    /**
     * 记录平台事件日志。
     */
    private fun logPlatformEvent(platform: Int, name: String?, values: Bundle?) {
        VelrevelLog.debugFull(
            this,
            "${getPlatformName(platform)}\tname:$name\tvalues:$values"
        )
    }

    /**
     * 更新用户属性（在传入的属性表中写入默认属性后上报）。
     */
    fun updateUserProperties2(extraProps: MutableMap<String, String>? = null) {
        val ctx = VelreVelApplication.context
        // Defaults are written into the caller's map itself, so a passed map gains these three
        // keys. A caller key with the same name is overwritten: logEventPairs("pro_user" to "x")
        // still reports the cached proUserType.
        val props = (extraProps ?: linkedMapOf<String, String>()).apply {
            put("velrevel_launcher", velrevelLauncherEnabled.toString())
            put("hide_notification", hideNotificationEnabled.toString())
            put("pro_user", proUserType)
        }
        FirebaseEvent.getInstance().updateUserPropertys(ctx, props)
        FacebookEvent.getInstance().updateUserProperties(ctx, props)
    }

    /**
     * 发送简单事件（不携带参数）。
     */
    fun sendEventSimple(eventName: String) {
        sendEventNoFlag(eventName)
    }

    /**
     * 发送默认事件（不携带参数），与 sendEventSimple 相同。
     */
    fun sendEventDefault(eventName: String) {
        sendEventNoFlag(eventName)
    }

    /**
     * 发送事件（可携带参数），sendEvent、sendEventWithParams、logEvent 都与 sendEventNoFlag 相同。
     */
    fun sendEvent(eventName: String, props: Map<String, String>? = null) {
        sendEventNoFlag(eventName, props)
    }

    fun sendEventWithParams(eventName: String, props: Map<String, String>? = null) {
        sendEventNoFlag(eventName, props)
    }

    fun logEvent(eventName: String, props: Map<String, String>? = null) {
        sendEventNoFlag(eventName, props)
    }


    /**
     * 发送事件（不带开关参数，可携带参数）。
     */
    @JvmStatic
    @JvmOverloads
    fun sendEventNoFlag(eventName: String, props: Map<String, String>? = null) {
        val ctx = VelreVelApplication.context
        // An empty map is treated like null, so the overload without parameters is used.
        if (props.isNullOrEmpty()) {
            StatisticalManager.getInstance().sendEvent(
                ctx,
                4,
                eventName
            )
        } else {
            StatisticalManager.getInstance().sendEvent(
                ctx,
                4,
                eventName,
                props
            )
        }
    }

    /**
     * 发送事件（开关参数为 false，可携带参数）。
     */
    @JvmStatic
    @JvmOverloads
    fun sendEventWithFlag(
        eventName: String,
        tempProps: Map<String, String>? = null,
    ) {
        val ctx = VelreVelApplication.context
        // As in sendEventNoFlag, an empty map takes the overload without parameters; both
        // overloads pass false.
        if (tempProps.isNullOrEmpty()) {
            StatisticalManager.getInstance().sendEvent(
                ctx,
                4,
                false,
                eventName
            )
        } else {
            StatisticalManager.getInstance().sendEvent(
                ctx,
                4,
                false,
                eventName,
                tempProps
            )
        }
    }

    /**
     * Sends on the default channels that init registered with addDefaultType (Firebase and
     * Facebook). An empty map is treated like null.
     */
    @JvmStatic
    @JvmOverloads
    fun sendEventDefault(eventName: String, props: Map<String, String>? = null) {
        val ctx = VelreVelApplication.context
        if (props.isNullOrEmpty()) {
            StatisticalManager.getInstance().sendDefaultEvent(ctx, eventName)
        } else {
            StatisticalManager.getInstance().sendDefaultEvent(ctx, eventName, props)
        }
    }

    /** The plain Firebase event, as sendEventNoFlag. */
    @JvmStatic
    @JvmOverloads
    fun sendEvent(eventName: String, props: Map<String, String>? = null) = sendEventNoFlag(eventName, props)

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, props: Map<String, String>? = null) = sendEventNoFlag(eventName, props)

    /** Values of any type are sent as their text; null values are left out. */
    @JvmStatic
    fun sendEventWithParams(eventName: String, params: Map<String, Any?>) {
        val props = LinkedHashMap<String, String>()
        for ((k, v) in params) {
            if (v != null) props[k] = v.toString()
        }
        sendEventNoFlag(eventName, props)
    }

    /** sendEventWithFlag with no parameters. */
    @JvmStatic
    fun sendEventWithFlagDefault(eventName: String) = sendEventWithFlag(eventName)

    /**
     * 应用使用跟踪器。
     * - 设置默认时区偏移
     * - 注册存活日/活跃日变更回调
     * - 配置活跃日上报节点并启动后台工作
     */
    private fun setupAppUseTracking() {
        // 以洛杉矶时区作为默认时区偏移
        val los = TimeZone.getTimeZone("America/Los_Angeles")
        // The offset is taken once, at the current instant, so it follows whichever of daylight or
        // standard time holds at init: -25200000 ms (UTC-7) or -28800000 ms (UTC-8).
        val offset = los.getOffset(System.currentTimeMillis())
        AppUseInfo.getInstance().setDefaultZoneOffset(offset.toLong())
        val currentAliveDay = AppUseInfo.getInstance().aliveDayCount
        AppUseInfo.getInstance().registerAliveDayChange { day: Long ->
            onAliveDayChanged(
                day
            )
        }
        AppUseInfo.getInstance().registerActiveDayChange { allId: String?, oldDay: Long, newDay: Long, oldDayCount: Long, newDayCount: Long, oldAllCount: Long, newAllCount: Long ->
            logActiveDayStats(allId, oldDay, newDay, oldDayCount, newDayCount, oldAllCount, newAllCount)
        }
        AppUseInfo.getInstance().setActiveReportController(intArrayOf(2, 8, 15, 31))
        AppUseInfo.getInstance().startWork("daily_report")
        val endDay = AppUseInfo.getInstance().aliveDayCount
    }

    /**
     * 存活日变更回调（空实现）。
     */
    private fun onAliveDayChanged(day: Long) {
    }

    /**
     * 活跃日统计变更回调：格式化统计信息（结果未使用）。
     */
    private fun logActiveDayStats(allId: String?, oldDay: Long, newDay: Long, oldDayCount: Long, newDayCount: Long, oldAllCount: Long, newAllCount: Long) {
        val title: String = String.format(
            "%13s%13s%13s%13s%13s%13s%13s",
            "active",
            "oldDay",
            "newDay",
            "oldDayCount",
            "newDayCount",
            "oldAllCount",
            "newAllCount"
        )
        val result: String = String.format(
            "%13d%13d%13d%13d%13d%13d%13d",
            0,
            oldDay,
            newDay,
            oldDayCount,
            newDayCount,
            oldAllCount,
            newAllCount
        )
        val result1: String = String.format(
            "%13d%13d%13d%13d%13d%13d%13d",
            0,
            AppUseInfo.getInstance().activeDayCount,
            AppUseInfo.getInstance().activeDayCount,
            AppUseInfo.getInstance().activeTodayCount,
            AppUseInfo.getInstance().activeTodayCount,
            AppUseInfo.getInstance().activeLifeCount,
            AppUseInfo.getInstance().activeLifeCount
        )
    }

    /**
     * 缓存当前默认 Launcher 状态，并在变化时刷新用户属性。
     */
    fun setVelrevelLauncherEnabled(enabled: Boolean) {
        // Properties are re-sent only on an actual change, so repeated calls with the same value
        // report nothing.
        if (velrevelLauncherEnabled != enabled) {
            velrevelLauncherEnabled = enabled
            updateUserProperties2()
        }
    }

    /**
     * 缓存隐藏通知开关，并在变化时刷新用户属性。
     */
    fun refreshHideNotification() {
        val enabled = TorneDorSp.isHideNotification()
        if (hideNotificationEnabled != enabled) {
            hideNotificationEnabled = enabled
            updateUserProperties2()
        }
    }

    /**
     * 空实现。
     */
    fun noOpInit() { /* do nothing */
    }

    /**
     * 空实现。
     */
    fun noOpRelease() { /* do nothing */
    }

    /**
     * 缓存 Pro 用户类型，并在变化时刷新用户属性。
     */
    fun setProUserType(type: String) {
        if (proUserType != type) {
            proUserType = type
            updateUserProperties2()
        }
    }

    /**
     * 设置存储模式值，与当前值不同时写入 SP。
     */
    fun setStoredMode(type: Int) {
        val sp = AppComponents.instance.prefs
        // The preference is written only when the stored value differs.
        if (sp.homescreenCount != type) {
            sp.homescreenCount = type
        }
    }

    /**
     * 始终允许上报的事件控制器。
     */
    class AllowAllEventController : EventController() {
        /**
         * Both checks return true for every name, so this controller never holds back an event.
         */
        override fun needSend(context: Context?, name: String?): Boolean {
            return true
        }

        override fun needController(context: Context?, name: String?): Boolean {
            return true
        }
    }
}
