/*
 * Formats a byte count with the largest 1024-based unit it fills at least once, to two decimals;
 * counts of zero or below print unformatted as "n B".
 */
package galbetor;

import java.text.DecimalFormat;

public class FileSizeFormatter2 {

    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public static String formatSize(long byteCount) {
        if (byteCount <= 0) {
            return byteCount + " B";
        } else if (byteCount / (1024L * 1024L * 1024L) > 0) {
            return decimalFormat.format(byteCount / (1024.0 * 1024.0 * 1024.0)) + " GB";
        } else if (byteCount / (1024L * 1024L) > 0) {
            return decimalFormat.format(byteCount / (1024.0 * 1024.0)) + " MB";
        } else if (byteCount / 1024L > 0) {
            return decimalFormat.format(byteCount / 1024.0) + " KB";
        } else {
            // Example: 512 bytes gives "512.00 B", and 1536 reaches the KB branch as "1.50 KB".
            return decimalFormat.format(byteCount) + " B";
        }
    }

}
