/*
 * Static helpers for statistics events that cache whether the app is debuggable, turn a string map
 * into a Bundle with long values cut short, and strip Bundle entries whose value equals the app's
 * version name when that name has the form of an IPv4 address. The removal helper calls isDebug so
 * that it logs each removal only in debuggable builds.
 */
package com.renrafen.lib.statistical;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

public class Utils {
    
    /**
     * 调试状态：-1 未检测，0 非调试，1 调试
     */
    public static int isDebugStatus = -1;
    
    private Utils() {  }
    
    private static boolean canRecognizeAsIpv4Address(String value) {
        Pattern ipv4Pattern = Pattern.compile(
                "^(((\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])\\.){3}(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5]))$");
        
        return ipv4Pattern.matcher(value).matches();
    }
    
    @NonNull
    private static String getAppVersionName() {
        try {
            Context context = GlobalConfig.getInstance().getGlobalContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignore) { }
        // An empty name never equals a non-empty value, so a failed lookup removes nothing.
        return "";
    }
    
    /**
     * 根据 application 的 FLAG_DEBUGGABLE 判断是否为调试包，结果会被缓存
     */
    public static boolean isDebug(Context context) {
        if (null == context) {
            return false;
        }
        if (isDebugStatus == -1) {
            ApplicationInfo info = context.getApplicationInfo();
            if (null == info) {
                return false;
            }
            isDebugStatus = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) !=0 ? 1 : 0;
        }
        return isDebugStatus == 1;
    }
    
    @NonNull
    public static Bundle map2Bundle(@Nullable Map<String, String> map) {
        Bundle bundle = new Bundle();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String value = entry.getValue();
                // A value longer than 99 characters keeps only its first 98, so a 120-character
                // value becomes 98. A value of exactly 99 is kept whole, and null or empty values
                // are stored unchanged.
                if ( ! TextUtils.isEmpty(value) && value.length() > 99) {
                    value = value.substring(0, 98);
                }
                bundle.putString(entry.getKey(), value);
            }
        }
        return bundle;
    }

    public static void removeVersionParams(Context context, @NonNull Bundle bundle) {
        String versionName = getAppVersionName();
        // Iterating over a copy of the keys lets entries be removed from the bundle inside the
        // loop.
        for (String key : new ArrayList<>(bundle.keySet())) {
            Object value = bundle.get(key);
            String valueStr = value != null
                     ? value.toString()
                     : null;

            if ( ! TextUtils.isEmpty(valueStr)) {
                // 应用版本名为正常 IPv4，过滤
                if (TextUtils.equals(valueStr, versionName)
                        && canRecognizeAsIpv4Address(valueStr)) {
                    bundle.remove(key);
                    
                    if (isDebug(context)) {
                        Log.println(Log.DEBUG, StatisticalManager.EVENT_LOG_TAG,
                                "Facebook 统计移除匹配为 IPv4 地址的应用版本名 => key: \"" + key + "\", value: \"" + valueStr + "\"");
                    }
                }
            }
        }
    }
    
}
