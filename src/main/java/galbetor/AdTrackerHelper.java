/*
 * Keeps per-device ad counters in the private SharedPreferences file preference_lib_ad_track, all
 * reached through the static Companion instance. Clicks and impressions each get a lifetime
 * counter stored as a long and a daily counter stored as a "millis,count" string. Every increment
 * method reads the value, bumps it, writes it back with apply() and returns the new value. The
 * daily string carries the time of its last write, so the next call can decide whether to continue
 * the count or restart it at 1.
 */
package galbetor;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

public final class AdTrackerHelper {

    public static final Companion Companion = new Companion(null);

    /**
     * 存储相关的，都放在这里
     */
    public static final class Companion {

        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every counter shares this one preferences file, so keys must stay distinct across clicks
         * and impressions.
         */
        private SharedPreferences getPrefs(Context context) {
            return context.getSharedPreferences("preference_lib_ad_track",
                    Context.MODE_PRIVATE);
        }

        public long incrementClickCountToday(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences prefs = getPrefs(context);
            // The stored value has the form "<millis>,<count>"; an empty or absent entry means
            // nothing was recorded yet, and the count starts at 1.
            String dayClickCountStr = prefs.getString("ad_click_count_current_day", "");
            long result = 1L;
            if (TextUtils.isEmpty(dayClickCountStr)) {
                String clickCountStr = System.currentTimeMillis() + "," + result;
                prefs.edit().putString("ad_click_count_current_day", clickCountStr).apply();
            } else {
                // Splits on the comma; element 0 is the last write time and element 1 the count,
                // and both must parse as longs.
                List clickCount = kotlin.text.StringsKt.split(dayClickCountStr,  new String[]{","}, false, 0);
                long recordTime = Long.parseLong((String) clickCount.get(0));
                long currentTime = System.currentTimeMillis();
                // Example: stored "T,3" with isSameDay(T, now) true writes "now,4" and returns 4;
                // when it is false the branch below writes "now,1" and returns 1.
                if (AppMetaUtils.isSameDay(recordTime, currentTime)) {
                    result = Long.parseLong((String) clickCount.get(1)) + 1;
                    String clickCountStr = currentTime + "," + result;
                    prefs.edit().putString("ad_click_count_current_day", clickCountStr).apply();
                } else {
                    String clickCountStr = currentTime + "," + result;
                    prefs.edit().putString("ad_click_count_current_day", clickCountStr).apply();
                }
            }
            return result;
        }

        /**
         * The lifetime total never resets: a missing key reads as 0, so the first call stores and
         * returns 1.
         */
        public long incrementClickCountLifetime(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences prefs = getPrefs(context);
            long count = prefs.getLong("ad_click_count_4_in_life", 0L) + 1;
            prefs.edit().putLong("ad_click_count_4_in_life", count).apply();
            return count;
        }

        /**
         * Same scheme as the daily click counter, kept under its own key so the two counts never
         * mix.
         */
        public long incrementImpressionCountToday(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences prefs = getPrefs(context);
            String dayClickCountStr = prefs.getString("ad_impression_count_current_day", "");
            long newCount = 1L;
            if (TextUtils.isEmpty(dayClickCountStr)) {
                String clickCountStr = System.currentTimeMillis() + "," + newCount;
                prefs.edit().putString("ad_impression_count_current_day", clickCountStr).apply();
            } else {
                List clickCount = kotlin.text.StringsKt.split(dayClickCountStr,  new String[]{","}, false, 0);
                long recordTime = Long.parseLong((String) clickCount.get(0));
                long currentTime = System.currentTimeMillis();
                if (AppMetaUtils.isSameDay(recordTime, currentTime)) {
                    newCount = Long.parseLong((String) clickCount.get(1)) + 1;
                    String clickCountStr = currentTime + "," + newCount;
                    prefs.edit().putString("ad_impression_count_current_day", clickCountStr)
                            .apply();
                } else {
                    String clickCountStr = currentTime + "," + newCount;
                    prefs.edit().putString("ad_impression_count_current_day", clickCountStr)
                            .apply();
                }
            }
            return newCount;
        }

        public long incrementImpressionCountLifetime(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences prefs = getPrefs(context);
            long count = prefs.getLong("ad_impression_count_4_in_life", 0L) + 1;
            prefs.edit().putLong("ad_impression_count_4_in_life", count).apply();
            return count;
        }
    }
}
