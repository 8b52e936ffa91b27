/*
 * Position checks and moves for a DownloadCursor, each built only from getCount, getPosition and
 * moveToPosition, where position -1 sits before the first row and position count sits after the
 * last.
 */
package galbetor;

import com.google.android.exoplayer2.offline.DownloadCursor;

public final class DownloadCursorUtils {

    public static boolean isBeforeFirst(DownloadCursor downloadCursor) {
        // An empty cursor counts as both before first and after last, whatever its position.
        if (downloadCursor.getCount() == 0) {
            return true;
        }
        if (downloadCursor.getPosition() == -1) {
            return true;
        }
        return false;
    }

    public static boolean isFirst(DownloadCursor downloadCursor) {
        if (downloadCursor.getPosition() == 0 && downloadCursor.getCount() != 0) {
            return true;
        }
        return false;
    }

    public static boolean isLast(DownloadCursor downloadCursor) {
        int count = downloadCursor.getCount();
        // The count != 0 check stops an empty cursor at position -1 from matching count - 1, which
        // is also -1.
        if (downloadCursor.getPosition() == count - 1 && count != 0) {
            return true;
        }
        return false;
    }

    public static boolean moveToLast(DownloadCursor downloadCursor) {
        return downloadCursor.moveToPosition(downloadCursor.getCount() - 1);
    }

    public static boolean moveToFirst(DownloadCursor downloadCursor) {
        return downloadCursor.moveToPosition(0);
    }

    public static boolean moveToNext(DownloadCursor downloadCursor) {
        // Relative moves step from the current position, so moveToNext from position -1 targets
        // row 0.
        return downloadCursor.moveToPosition(downloadCursor.getPosition() + 1);
    }

    public static boolean moveToPrevious(DownloadCursor downloadCursor) {
        return downloadCursor.moveToPosition(downloadCursor.getPosition() - 1);
    }

    public static boolean isAfterLast(DownloadCursor downloadCursor) {
        if (downloadCursor.getCount() == 0) {
            return true;
        }
        if (downloadCursor.getPosition() == downloadCursor.getCount()) {
            return true;
        }
        return false;
    }
}
