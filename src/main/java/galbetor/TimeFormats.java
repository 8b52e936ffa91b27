/*
 * Formats and parses time values with four shared SimpleDateFormat instances fixed to Locale.US.
 * Those instances are shared and SimpleDateFormat keeps mutable state, so every method that
 * touches one is static synchronized and serialises on the class. parseDurationMillis uses no
 * formatter and is not synchronized.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TimeFormats {
    private static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("EEE", Locale.US);
    private static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("H:mm", Locale.US);
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final SimpleDateFormat TIME_ZONE_FORMAT = new SimpleDateFormat(
        "EEE MMM d HH:mm zz yyyy", Locale.US);

    public static final synchronized String formatWeekDay(long timeMillis) {
        SimpleDateFormat simpleDateFormat = WEEK_FORMAT;
        // The shared formatter gets useGmt applied on each call, before formatting.
        TextFormatKt.useGmt(simpleDateFormat);
        String format = simpleDateFormat.format(Long.valueOf(timeMillis));
        Intrinsics.checkNotNullExpressionValue(format, "WEEK_FORMAT.format(this)");
        return format;
    }

    public static final synchronized String formatHour(long timeMillis) {
        SimpleDateFormat simpleDateFormat = HOUR_FORMAT;
        TextFormatKt.useGmt(simpleDateFormat);
        String format = simpleDateFormat.format(Long.valueOf(timeMillis));
        Intrinsics.checkNotNullExpressionValue(format, "HOUR_FORMAT.format(this)");
        return format;
    }

    /**
     * Reads "H:M" as hours and minutes, e.g. "1:30" gives 3600000 + 1800000 = 5400000 ms. Any
     * other count of colon parts gives 0, non-numeric parts throw NumberFormatException, and the
     * int arithmetic overflows past about 596 hours.
     */
    public static final int parseDurationMillis(String duration) {
        Intrinsics.checkNotNullParameter(duration, "<this>");
        List list = kotlin.text.StringsKt.split(duration,
            new String[]{":"}, false, 0);
        if (list.size() != 2) {
            return 0;
        }
        return (Integer.parseInt((String) list.get(0)) * 60 * 60 * 1000)
            + (Integer.parseInt((String) list.get(1)) * 60 * 1000);
    }

    public static final synchronized String reformatDateTime(String dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "<this>");
        // Empty input returns "" without parsing; unparseable input also ends as "" through the
        // catch.
        if (dateTime.length() == 0) {
            return "";
        }
        try {
            Date date = DATE_TIME_FORMAT.parse(dateTime);
            return String.valueOf(
                date != null ? TIME_ZONE_FORMAT.format(date) : null);
        } catch (ParseException e) {
            return "";
        }
    }
}
