/*
 * Static helpers: toast forwarding to AppFlagsKtKt, a thread-safe wrapping id sequence, reads of
 * manifest meta-data through GlobalConfig's Context, and a same-day check.
 */
package galbetor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.renrafen.lib.config.GlobalConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AppUtils {
    /** A short toast on the main thread, from any thread (see AppFlagsKt). */
    public static void showToast(int resId) {
        AppFlagsKtKt.showToast(resId);
    }

    public static void showToast(String text) {
        AppFlagsKtKt.showToast(text);
    }

    private static final AtomicLong idCounter = new AtomicLong(1);

    /**
     * Compare-and-set loop that retries if another thread moved the counter, then returns the old
     * value: calls give 1, 2, 3 and so on, and when the old value is Long.MAX_VALUE - 1 the
     * counter wraps to 1.
     */
    public static long nextId() {
	    while (true) {
            long prev = idCounter.get();
            long next;
            if (prev + 1 > Long.MAX_VALUE - 1) {
                next = 1;
            } else {
                next = prev + 1;
            }
            if (idCounter.compareAndSet(prev, next)) {
                return prev;
            }
        }
    }

    /**
     * Returns 0 for a null or empty key, for a key absent from the meta-data, or when any step
     * throws, such as a null metaData bundle; the trace is printed.
     */
    public static int getMetaDataInt(String key) {
        int retValue = 0;

        if (!TextUtils.isEmpty(key)) {
            try {
                Context context = GlobalConfig.getInstance().getGlobalContext();
                retValue = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getInt(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retValue;
    }

    /**
     * Same lookup, with an empty string as the fallback for every failing case.
     */
    public static String getMetaDataString(String key) {
        String retValue = "";

        if (!TextUtils.isEmpty(key)) {
            try {
                Context context = GlobalConfig.getInstance().getGlobalContext();
                retValue = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString(key, retValue);
            } catch (Exception e) {
                e.printStackTrace();
                retValue = "";
            }
        }
        return retValue;
    }

    /**
     * 是否是同一天
     */
    public static boolean isSameDay(long timeOne, long timeTwo) {
        // Both calendars use the default time zone, so days split at local midnight; YEAR keeps
        // equal day numbers in different years apart.
        Calendar calOne = Calendar.getInstance();
        Calendar calTwo = Calendar.getInstance();
        calOne.setTime(new Date(timeOne));
        calTwo.setTime(new Date(timeTwo));
        return (calOne.get(Calendar.YEAR) == calTwo.get(Calendar.YEAR)) && (calOne.get(Calendar.DAY_OF_YEAR) == calTwo
                .get(Calendar.DAY_OF_YEAR));
    }

    public static void release(final LoadedAd adItemInfo) {
        if (adItemInfo instanceof BannerAdSlot) {
            ((BannerAdSlot) adItemInfo).getDelegate();
        }
    }
}
