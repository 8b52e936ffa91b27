/*
 * Detects vendor Android builds by reading system properties through reflection, where any
 * non-empty value counts as a match. The four vendor checks store their answer in a static Boolean
 * on the first call and return it from then on. The EMUI version helpers read the property again
 * on every call. The EMUI 3 checks depend on getEmuiVersion, which returns an empty string unless
 * isEmui is true.
 */
package com.renrafen.velrevel.base.model.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class RomUtils {
    /**
     * null means not checked yet. Once a field is set, it is never reset for the life of the
     * process.
     */
    private static Boolean cachedEmui = null;
    private static Boolean cachedMiui = null;
    private static Boolean cachedOppo = null;
    private static Boolean cachedVivo = null;

    public static boolean isVivo() {
        if (cachedVivo != null) {
            return cachedVivo.booleanValue();
        }
        cachedVivo = Boolean.valueOf(!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version", "")));
        return cachedVivo.booleanValue();
    }

    public static String getEmuiVersion() {
        if (isEmui()) {
            return getSystemProperty("ro.build.version.emui", "");
        }
        return "";
    }

    /**
     * Any reflection failure is logged and yields defValue. The receiver c is ignored because get
     * is static.
     */
    private static String getSystemProperty(String propName, String defValue) {
        String value = defValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(c, propName, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    public static boolean isEmui() {
        if (cachedEmui != null) {
            return cachedEmui.booleanValue();
        }
        cachedEmui = Boolean.valueOf(!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", "")));
        return cachedEmui.booleanValue();
    }

    public static boolean isEmui3_0() {
        // Matches by substring, so EmotionUI_3.0 anywhere in the version counts.
        return getEmuiVersion().contains("EmotionUI_3.0");
    }

    public static boolean isEmui3() {
        return isEmui3_0() || isEmui3_1();
    }

    public static boolean isEmui3_1() {
        String version = getEmuiVersion();
        // Accepts the exact value EmotionUI 3 or any value containing EmotionUI_3.1. On a non-EMUI
        // build the version is empty, so both checks fail.
        return "EmotionUI 3".equals(version) || version.contains("EmotionUI_3.1");
    }

    public static boolean isMiui() {
        if (cachedMiui != null) {
            return cachedMiui.booleanValue();
        }
        cachedMiui = Boolean.valueOf(!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name", "")));
        return cachedMiui.booleanValue();
    }

    public static boolean isOppo() {
        if (cachedOppo != null) {
            return cachedOppo.booleanValue();
        }
        try {
            cachedOppo = Boolean.valueOf(!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom", "")));
            return cachedOppo.booleanValue();
        } catch (Exception e) {
            return Build.BRAND.toLowerCase().contains("oppo") || "Oppo".equalsIgnoreCase(Build.MANUFACTURER);
        }
    }
}
