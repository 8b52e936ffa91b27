package app.text;

import android.text.SpannableStringBuilder;

import androidx.room.util.TableInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * String building helpers: builders for toString texts, spans over a found text, small maps.
 */
public final class TextHelper {
    private TextHelper() {
    }

    public static StringBuilder newBuilderWithString(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends value, then the closing char, then the next label.
     */
    public static StringBuilder appendWithChar(StringBuilder sb, Object value, char closing, String next) {
        sb.append(value);
        sb.append(closing);
        sb.append(next);
        return sb;
    }

    /**
     * Appends value and two closing chars, and returns the finished text.
     */
    public static String appendTwoChars(StringBuilder sb, Object value, char first, char second) {
        sb.append(value);
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String concatIntBetween(String before, int value, String after) {
        return before + value + after;
    }

    /**
     * Sets span over the text found at start, as long as that text.
     */
    public static void setColorSpanRange(String text, int start, SpannableStringBuilder builder, Object span, int spanStart, int flags) {
        builder.setSpan(span, spanStart, start + text.length(), flags);
    }

    public static <K, V> Map<K, V> createSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap<>());
    }

    public static HashMap<String, String> createTwoEntryMap(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Puts the last column of a Room table and returns the (empty) foreign key set of that size. */
    public static HashSet<TableInfo.ForeignKey> putColumnAndCreateSet(HashMap<String, TableInfo.Column> columns,
            String name, TableInfo.Column column, int foreignKeyCount) {
        columns.put(name, column);
        return new HashSet<>(foreignKeyCount);
    }
}
