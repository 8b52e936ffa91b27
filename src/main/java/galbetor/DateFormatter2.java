/*
 * Formats timestamps and durations for display and compares calendar days in a time zone.
 * formatTimestamp renders a pattern and, for times under 48 hours old, swaps in a localized today
 * or yesterday label by comparing weekdays through one shared Calendar. isSameDay converts both
 * instants to local day numbers, and formatDuration builds zero-padded clock text.
 */
package galbetor;

import android.content.Context;

import com.renrafen.velrevel.browser.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter2 {
    public static final DateFormatter2 instance = new DateFormatter2();

    private static final Calendar calendar = Calendar.getInstance();

    private DateFormatter2() {
    }

    public final String formatTimestamp(Context context, long timestamp, String outputFormat) {
        long now = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());
        String result = simpleDateFormat.format(timestamp);
        Intrinsics.checkNotNullExpressionValue(result, "outputFormat.format(timestamp)");
        // 172800000 ms is 48 hours. Anything older keeps the formatted date, so the weekday
        // comparison below never has to tell a week ago from yesterday.
        if (now - timestamp > 172800000) {
            return result;
        }

        // Field 7 is Calendar.DAY_OF_WEEK. Shifting a timestamp from yesterday forward one day
        // lands it on today's weekday, so the offset is 0 and the label is yesterday. A timestamp
        // from today lands on tomorrow, one day ahead of now, so the offset is 6 and the label is
        // today. A timestamp from two days ago gives an offset of 1 and keeps the date.
        calendar.setTimeInMillis(timestamp + 86400000L);
        int timeDayOfWeek = calendar.get(7);
        calendar.setTimeInMillis(now);
        int dayOfWeek = calendar.get(7);
        // Days from the day after the timestamp to now, wrapped at the end of the week
        int dayOffset = (dayOfWeek - timeDayOfWeek + 7) % 7;
        if (dayOffset == 0) {
            result = context.getString(R.string.yesterday);
            Intrinsics.checkNotNullExpressionValue(result, "context.getString(R.string.yesterday)");
        } else if (dayOffset == 6) {
            result = context.getString(R.string.today);
            Intrinsics.checkNotNullExpressionValue(result, "context.getString(R.string.today)");
        }

        return result;
    }

    public static String formatTimestampWithDefaults(DateFormatter2 dateFormatter, Context context, long timestamp, String pattern, int mask, Object marker) {
        // Only bit 4, the pattern, has a default; every other argument is passed through as given.
        if ((mask & 4) != 0) {
            pattern = "MMM dd, yyyy";
        }
        return dateFormatter.formatTimestamp(context, timestamp, pattern);
    }

    private final long dayNumber(long millis, TimeZone timeZone) {
        // Adding the zone's offset at that instant shifts UTC millis to local wall time before
        // dividing by one day, so both inputs use the local midnight boundary.
        return (millis + ((long) timeZone.getOffset(millis))) / 86400000;
    }

    public final boolean isSameDay(long millis1, long millis2, TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        long diff = millis1 - millis2;
        // Because && short-circuits, the day numbers are computed only for instants less than 24
        // hours apart.
        return diff < 86400000 && diff > -86400000 && dayNumber(millis1, timeZone) == dayNumber(millis2, timeZone);
    }

    public final String formatDuration(Long millis) {
        if (millis == null) {
            // A null duration yields the localized unknown label instead of a time.
            return UiUtils.getString(R.string.unknown);
        }
        long duration = millis.longValue();
        // For example, 3725000 ms gives hour 1, minute 2 and second 5, printed as 01:02:05, while
        // 65000 ms has hour 0 and prints 01:05. Hours of 10 or more print without padding.
        long hour = duration / ((long) 3600000);
        long minute = (duration % ((long) 3600000)) / ((long) 60000);
        long second = ((duration % ((long) 3600000)) % ((long) 60000)) / ((long) 1000);
        String hourText;
        String minuteText;
        String secondText;
        if (hour < 10) {
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(hour);
            hourText = builder.toString();
        } else {
            hourText = String.valueOf(hour);
        }
        if (minute < 10) {
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(minute);
            minuteText = builder.toString();
        } else {
            minuteText = String.valueOf(minute);
        }
        if (second < 10) {
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(second);
            secondText = builder.toString();
        } else {
            secondText = String.valueOf(second);
        }
        if (hour == 0)
            return minuteText + ":" + secondText;
        return hourText + ":" + minuteText + ":" + secondText;
    }
}
