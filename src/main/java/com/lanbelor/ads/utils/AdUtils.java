/*
 * Static helpers for the ad code: a wrapping sequence counter, reads of the app manifest's
 * meta-data, a same-calendar-day check, and a preload trigger for one platform's events.
 */
package com.lanbelor.ads.utils;

import galbetor.AdEvent;
import galbetor.Preloadable;
import galbetor.WrappedAdEvent;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public class AdUtils {

    /**
     * Starts at 1, so the first nextSequenceId call returns 1.
     */
    private static final AtomicLong sequence = new AtomicLong(1);

    /**
     * Returns the current value and advances the counter by compare-and-set, retrying when another
     * thread changed it first, so concurrent callers get distinct ids within one cycle.
     */
    public static long nextSequenceId() {
        long value;
        long nextValue;
        do {
            value = sequence.get();
            nextValue = value + 1;
            // True only when value is Long.MAX_VALUE - 1: that value is still returned and the
            // counter goes back to 1, so ids stay between 1 and Long.MAX_VALUE - 1.
            if (nextValue > Long.MAX_VALUE - 1) {
                //溢出时从1重新开始
                nextValue = 1;
            }
        } while (!sequence.compareAndSet(value, nextValue));
        return value;
    }

    /**
     * 通过key获取meta-data中的Int值
     */
    public static int getMetaDataInt(String key) {

        // An empty or null key, a key not in the meta-data, or any exception while reading it all
        // yield 0.
        if (!TextUtils.isEmpty(key)) {
            try {
                Context context = GlobalConfig.getInstance().getGlobalContext();
                String packageName = context.getPackageName();
                //1.获取PackageManager
                PackageManager packageManager = context.getPackageManager();
                //2.把PackageManager里面的信息封装成applicationInfo对象里面去
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                return applicationInfo.metaData.getInt(key);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }

    }

    public static String getMetaDataString(String key) {
        if (!TextUtils.isEmpty(key)) {
            try {
                Context context = GlobalConfig.getInstance().getGlobalContext();
                String packageName = context.getPackageName();
                //1.获取PackageManager
                PackageManager packageManager = context.getPackageManager();
                //2.把PackageManager里面的信息封装成applicationInfo对象里面去
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                // Bundle.getString returns the given default when the key is absent; empty keys
                // and errors give the same empty result.
                return applicationInfo.metaData.getString(key, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    public static boolean isSameDay(long lastTimeStamp, long todayTimeStamp) {
        Calendar lastDayCalendar = Calendar.getInstance();
        Calendar todayCalendar = Calendar.getInstance();
        lastDayCalendar.setTime(new Date(lastTimeStamp));
        todayCalendar.setTime(new Date(todayTimeStamp));
        // Uses the device's default time zone, so two instants a minute apart on either side of
        // local midnight count as different days.
        return lastDayCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
                lastDayCalendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR);
    }

    public static void preloadAd(@NonNull final AdEvent event) {
        AdEvent finalEvent = event;
        // Only one level of wrapping is removed; the checks below test the inner event.
        if (event instanceof WrappedAdEvent) {
            finalEvent = ((WrappedAdEvent) event).getInnerEvent();
        }

        if (finalEvent instanceof Preloadable) {
            final AdEvent currentEvent = (AdEvent) finalEvent;
            // Only events of platform 50025 are preloaded; other Preloadable events are left
            // alone.
            if (currentEvent.getPlatformId() == 50025) {
                ((Preloadable) currentEvent).preload();
            }
        }
    }
}
