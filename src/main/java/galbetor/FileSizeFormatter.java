/*
 * Turns a byte count into a display value and a unit of B, KB, MB or GB. format always uses
 * 1024-based steps. formatSize picks the largest unit the count reaches and formats the value with
 * one decimal, and trimTrailingZeros then tidies that text.
 */
package galbetor;

import android.text.TextUtils;

import java.text.DecimalFormat;

public abstract class FileSizeFormatter {
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.0");

    public static FormattedSize format(long bytes) {

        return formatSize(bytes, 8);
    }

    /**
     * Splits a byte count into a value and a unit; flag bit 8 selects 1024-based units, otherwise 1000.
     */
    public static FormattedSize formatSize(long bytes, int flag) {
        int divide = 1000;
        if ((flag & 8) != 0) {
            divide = 1024;
        }
        // Zero and negative counts skip scaling and come back as given in B, so -5 gives "-5" B.
        if (bytes <= 0) {
            return FormattedSize.of(String.valueOf(bytes), "B");
        }
        int mb = divide * divide;
        // GB is the top unit, and the int products fit (1024^3 = 1073741824), so 5 TB with flag 8
        // stays in GB as "5120".
        int gb = mb * divide;

        // With flag 8, 1536 bytes is below 1048576 but 1536/1024 = 1, so it is shown in KB as
        // "1.5"; 2048 gives "2.0", which is trimmed to "2".
        if (bytes / gb > 0) {
            return FormattedSize.of(trimTrailingZeros(decimalFormat.format((double) bytes / gb)), "GB");
        } else if (bytes / mb > 0) {
            return FormattedSize.of(trimTrailingZeros(decimalFormat.format((double) bytes / mb)), "MB");
        } else if (bytes / divide > 0) {
            return FormattedSize.of(trimTrailingZeros(decimalFormat.format((double) bytes / divide)), "KB");
        } else {
            // Counts under one KB still pass through the format, so 512 becomes "512.0" and is
            // trimmed back to "512".
            return FormattedSize.of(trimTrailingZeros(decimalFormat.format((double) bytes)), "B");
        }
    }

    // Strips trailing zeros and a trailing decimal point; drops the fraction if the result is longer than 5 characters
    public static String trimTrailingZeros(String s) {
        // Null or empty input gives null.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // Only strings with a period after the first character are trimmed; any other string is
        // returned as given.
        if (s.indexOf(".") > 0) {
            // The first pattern removes the run of trailing zeros and the second removes a dot
            // left at the end, so "2.50" becomes "2.5" and "3.0" becomes "3".
            s = s.replaceAll("0+?$", "").replaceAll("[.]$", "");
            // "123456.7" has 8 characters, so it loses its fraction and becomes "123456".
            if (s.length() > 5) {
                int index = s.indexOf(".");
                if (index > 0) {
                    s = s.substring(0, index);

                }
            }
        }
        return s;
    }

    /**
     * Immutable pair of value and unit, built only through of.
     */
    public static class FormattedSize {
        public final String value;
        public final String unit;

        private FormattedSize(String value, String unit) {
            this.value = value;
            this.unit = unit;
        }
        public static FormattedSize of(String value, String unit) {
            return new FormattedSize(value, unit);
        }
    }
}
