package galbetor;

import android.content.Context;
import android.os.Bundle;

import com.renrafen.lib.statistical.StatisticalManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Static facade over StatisticalManager. appContext is set once by init.
 */
public class StatisticsUtils {
    private static Context appContext;

    /**
     * 当应用程序启动时，请初始化该类
     *
     * @param applicationContext 应用程序上下文
     */
    public static synchronized void init(Context applicationContext) {
        // The first non-null context wins. Passing null leaves the class uninitialized, so a later
        // init can still set it.
        if (isInitialized()) {
            return;
        }
        appContext = applicationContext;
    }

    /**
     * 验证是否初始化
     *
     * @return true 已经初始化 false 没有初始化
     */
    private static boolean isInitialized() {
        return appContext != null;
    }

    /**
     * 按事件名统计
     * <p>
     * 特别说明：用户行为方式统计
     *
     * @param eventName 自定义事件名
     */
    public static void sendEvent7(String eventName) {
        // Sends without checking init, so before init a null context is passed on.
        StatisticalManager.getInstance().sendEvent(appContext, 4, eventName);
    }

    /**
     * 统计事件
     *
     * @param category    自定义事件名
     * @param action      自定义按事件名
     * @param label       自定义标签
     * @param customValue 自定义值
     */
    public static void recordEvent(String category, String action, String label, long customValue) {
        if (isInitialized()) {
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            bundle.putString("label", label);
            bundle.putLong("value", customValue);

            new StringBuilder().append("Event recorded: \n")
                    .append("\tCategory: ").append(category)
                    .append("\tAction: ").append(action)
                    .append("\tLabel: ").append(label)
                    .append("\tValue: ").append(customValue);
        }
    }

    /**
     * 按事件名统计
     * <p>
     * 特别说明：用户行为方式统计
     *
     * @param eventName 自定义事件名
     */
    public static void sendEvent2(String eventName) {
        // Makes the same call as sendEvent7 and sendEvent3, all with type 4.
        StatisticalManager.getInstance().sendEvent(appContext, 4, eventName);
    }


    /**
     * 统计事件Key方式：事件名/子标签
     * 特别说明：该方式将会归纳统计
     *
     * @param eventName 自定义事件名
     * @param label     自定义标签
     */
    public static void sendEvent6(String eventName, String label) {
        StatisticalManager.getInstance().sendEvent(appContext, 4, eventName, label);
    }


    /**
     * 按事件名统计
     *
     * @param eventName 自定义事件名
     */
    public static void sendEvent3(String eventName) {
        StatisticalManager.getInstance().sendEvent(appContext, 4, eventName);
    }


    /**
     * 按事件名统计
     *
     * @param eventName 自定义事件名
     */
    public static void sendEventByName(String eventName) {
        // Goes through sendEvent7, so it sends exactly what sendEvent7 sends.
        sendEvent7(eventName);
    }

    /**
     * 给事件带上自定义参数统计
     * 特别说明：该方式将会归纳统计
     *
     * @param eventName 自定义事件名
     * @param params    自定义标签
     */
    public static void sendEventWithParams(String eventName, Map<String, String> params) {
        // Null or empty params drop the event; nothing is sent.
        if (params == null || params.size() == 0) {
            return;
        }
        new StringBuilder().append(eventName).append(":").append(params);
        StatisticalManager.getInstance().sendEvent(appContext, 4, eventName, params);
    }

    /**
     * 给事件带上自定义参数统计
     * 特别说明：该方式将会归纳统计
     *
     * @param eventName 自定义事件名
     * @param params    自定义标签
     */
    public static void sendEvent5(String eventName, Map<String, String> params) {
        if (params == null || params.size() == 0) {
            return;
        }
        StatisticalManager.getInstance().sendEvent(appContext, 4, eventName, params);
    }


    /**
     * 按event事件统计并且带上自定义参数
     *
     * @param eventName 事件名
     * @param key       参数key
     * @param value     参数Value
     */
    public static void logEvent(String eventName, String key, String value) {
        // Builds a one-entry map. A HashMap accepts null key and value, so these still reach the
        // send.
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        sendEventWithParams(eventName, params);
    }


    /**
     * 按event事件统计并且带上自定义参数
     *
     * @param eventName 事件名
     * @param key       参数key
     * @param value     参数Value
     */
    public static void logEvent2(String eventName, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        // Differs from logEvent only by going through sendEvent5, which sends the same call.
        sendEvent5(eventName, params);
    }


}
