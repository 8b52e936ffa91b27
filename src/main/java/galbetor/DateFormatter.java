/*
 * Formats and parses millisecond timestamps with caller-given patterns in the default locale, and
 * labels recent ones "today" or "yesterday" from string resources. Day checks compare day numbers:
 * local time divided into whole days since the epoch. formatDateOrToday mutates one Calendar
 * created at class load and reads its time zone, so every call shares that object.
 */
package galbetor;

import android.content.Context;
import android.text.format.DateUtils;

import com.calculator.velrevel.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {
    private static final Calendar calendar;
    public static final DateFormatter INSTANCE = new DateFormatter();

    static {
        calendar = Calendar.getInstance();
    }

    private DateFormatter() {
    }

    /**
     * Default-argument wrapper. Bit 4 of i swaps in the pattern "MMM dd, yyyy", and obj is
     * ignored.
     */
    public static /* synthetic */ String formatDateOrTodayDefault(DateFormatter dateFormatter, Context context, long j, String str, int i, Object obj) {
        if ((i & 4) != 0) {
            str = "MMM dd, yyyy";
        }
        return dateFormatter.formatDateOrToday(context, j, str);
    }

    private final long getDayNumber(long j, TimeZone timeZone) {
        // Shifts j by the zone offset at that instant, then divides by the number of milliseconds
        // in a day. Example: j = 90000000 with offset 0 gives 90000000 / 86400000 = day 1.
        return (j + timeZone.getOffset(j)) / 86400000;
    }

    public final CharSequence getRelativeTime(long time) {
        // Measures the span against SystemClock2.now() with minute resolution and abbreviated
        // units.
        CharSequence relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(time, SystemClock2.now(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
        Intrinsics.OooO0o0(relativeTimeSpanString, "getRelativeTimeSpanStrin…ABBREV_RELATIVE\n        )");
        return relativeTimeSpanString;
    }

    public final String formatTimestamp(long timestamp, String pattern) {
        Intrinsics.OooO0o(pattern, "pattern");
        // Builds a new formatter on each call. The timestamp is boxed to Long, which the formatter
        // reads as epoch milliseconds.
        String format = new SimpleDateFormat(pattern, Locale.getDefault()).format(Long.valueOf(timestamp));
        Intrinsics.OooO0o0(format, "outputFormat.format(timestamp)");
        return format;
    }

    public final String formatDateOrToday(Context context, long timestamp, String pattern) {
        Intrinsics.OooO0o(context, "context");
        Intrinsics.OooO0o(pattern, "pattern");
        // Here "now" comes from System.currentTimeMillis, unlike getRelativeTime.
        long now = System.currentTimeMillis();
        String format = new SimpleDateFormat(pattern, Locale.getDefault()).format(Long.valueOf(timestamp));
        Intrinsics.OooO0o0(format, "outputFormat.format(timestamp)");
        // A timestamp more than two days before now returns the formatted date at once. A future
        // timestamp gives a negative difference and goes on to the day check.
        if (now - timestamp > DateUtils.DAY_IN_MILLIS * ((long) 2)) {
            return format;
        }
        Calendar calendar2 = calendar;
        calendar2.setTimeInMillis(timestamp + DateUtils.DAY_IN_MILLIS);
        // Local day numbers, counted from the epoch in the calendar's zone.
        long i = getDayNumber(timestamp, calendar2.getTimeZone()) + 1;
        calendar2.setTimeInMillis(now);
        long i2 = getDayNumber(now, calendar2.getTimeZone());
        // If today's day number equals the day after timestamp, the result is "yesterday". A
        // smaller day number gives "today", and a larger one falls through to the formatted date.
        // Example: a timestamp on day 3 plus one day is 4, and now on day 4 gives
        // "yesterday".
        if (i2 <= i) {
            if (i2 == i) {
                String string = context.getString(R.string.yesterday);
                Intrinsics.OooO0o0(string, "context.getString(R.string.yesterday)");
                return string;
            } else {
                String string = context.getString(R.string.today);
                Intrinsics.OooO0o0(string, "context.getString(R.string.today)");
                return string;
            }
        }
        return format;
    }

    public final boolean isSameDay(long aTime, long bTime, TimeZone timeZone) {
        Intrinsics.OooO0o(timeZone, "timeZone");
        long j = aTime - bTime;
        // Both checks must pass: the two times lie less than a day apart, and they share a local
        // day number. For example, 23:00 and 01:00 the next day are two hours apart but have
        // different day numbers, so the result is false.
        if ((j < DateUtils.DAY_IN_MILLIS && j > -86400000) && getDayNumber(aTime, timeZone) == getDayNumber(bTime, timeZone)) {
            return true;
        }
        return false;
    }

    public final long parseTime(String time, String pattern) {
        Intrinsics.OooO0o(time, "time");
        Intrinsics.OooO0o(pattern, "pattern");
        // Builds a new formatter on each call with the default locale.
        DateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (Exception e) {
        }
        // Any exception from parse leaves date null, so unparseable input returns 0, the same
        // value as the epoch itself.
        return date != null ? date.getTime() : 0L;
    }
}
