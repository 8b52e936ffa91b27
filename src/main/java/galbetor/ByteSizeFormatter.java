/*
 * Turns a byte count into a two-decimal string using 1024-based units, picking the largest unit in
 * which the value is at least 1.
 */
package galbetor;

import java.text.DecimalFormat;

public abstract class ByteSizeFormatter {
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public static String formatSize(long l) {
        // Zero and negative counts are returned as the raw number, e.g. -5 gives "-5 B".
        if (l <= 0L) {
            return l + " B";
        }
        // Integer division is nonzero only at 1 GiB or more, e.g. 1610612736 gives 1.50 GB.
        if (l / 0x40000000L > 0L) {
            return ByteSizeFormatter.decimalFormat.format((double)l / 1.073741824E9) + " GB";
        }
        if (l / 0x100000L > 0L) {
            return ByteSizeFormatter.decimalFormat.format((double)l / 1048576.0) + " MB";
        }
        if (l / 1024L > 0L) {
            return ByteSizeFormatter.decimalFormat.format((double)l / 1024.0) + " KB";
        }
        // Reached only for 1 to 1023 bytes, e.g. 512 gives "512.00 B".
        return ByteSizeFormatter.decimalFormat.format((double)l) + " B";
    }
}
