/*
 * Static helpers that hand out sequential ids from one shared atomic counter, read integer and
 * string meta-data from the app's own ApplicationInfo through the global context, test whether two
 * epoch-millisecond times fall on the same calendar day, and start a preload on qualifying ad
 * requests. The counter is the only state the methods share.
 */
package galbetor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renrafen.lib.config.GlobalConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public class AppMetaUtils {

    /**
     * Starts at 1, so the first nextId call returns 1; every thread shares it.
     */
    private static final AtomicLong sCounter = new AtomicLong(1);

    /**
     * Returns the current value and stores its successor with a compare-and-set loop, rereading
     * whenever another thread moved the counter first, so concurrent calls get distinct values; a
     * counter at 5 returns 5 and stores 6, and a successor above Long.MAX_VALUE minus one becomes
     * 1.
     */
    public static long nextId() {
        AtomicLong counter = sCounter;
        long current = counter.get();
        long next = current + 1;
        if (next > 9223372036854775806L) next = 1;
        while(!counter.compareAndSet(current, next)) {
            current = counter.get();
            next = current + 1;
            if (next > 9223372036854775806L) next = 1;
        }

        return current;
    }

    /**
     * Returns 0 for an empty key and when any step throws, including a null metaData bundle;
     * Bundle.getInt also gives 0 for a missing key.
     */
    public static int getMetaDataInt(String key) {
        if (!TextUtils.isEmpty(key)) {
            try {
                Context globalContext = GlobalConfig.getInstance().getGlobalContext();
                ApplicationInfo applicationInfo = globalContext.getPackageManager().getApplicationInfo(globalContext.getPackageName(), 128);
                return applicationInfo.metaData.getInt(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Same lookup as getMetaDataInt, but an empty key, a failure or a missing key all yield an
     * empty string.
     */
    public static String getMetaDataString(String key) {
        if (!TextUtils.isEmpty(key)) {
            try {
                Context globalContext = GlobalConfig.getInstance().getGlobalContext();
                ApplicationInfo applicationInfo = globalContext.getPackageManager().getApplicationInfo(globalContext.getPackageName(), 128);
                return applicationInfo.metaData.getString(key, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Compares year and day-of-year in the default time zone, so two times a minute apart across
     * local midnight count as different days.
     */
    public static boolean isSameDay(long day1, long day2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(new Date(day1));
        cal2.setTime(new Date(day2));
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Unwraps one DelegatingAdRequest layer, then calls preload only when the resulting object is
     * Preloadable and its retry count equals 50025.
     */
    public static void preloadIfNeeded(@NonNull AdObject requestInfo) {
        if (requestInfo instanceof DelegatingAdRequest) {
            requestInfo = ((DelegatingAdRequest) requestInfo).getDelegate();
        }
        if (requestInfo instanceof Preloadable && requestInfo.getRetryCount() == 50025) {
            ((Preloadable)requestInfo).preload();
        }

    }
}
