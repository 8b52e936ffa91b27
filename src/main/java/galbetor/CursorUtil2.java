/*
 * Cursor position checks and moves for an ExoPlayer DownloadCursor, built only from getCount,
 * getPosition and moveToPosition.
 */
package galbetor;

import com.google.android.exoplayer2.offline.DownloadCursor;

public abstract class CursorUtil2 {

    public static boolean isAfterLast(DownloadCursor cursor) {
        // An empty cursor counts as both after last and before first, whatever its position.
        return cursor.getCount() == 0 || cursor.getPosition() == cursor.getCount();
    }

    public static boolean isBeforeFirst(DownloadCursor cursor) {
        return cursor.getCount() == 0 || cursor.getPosition() == -1;
    }

    public static boolean isFirst(DownloadCursor cursor) {
        // The count check keeps an empty cursor at position 0 from counting as first.
        return cursor.getPosition() == 0 && cursor.getCount() != 0;
    }

    public static boolean isLast(DownloadCursor cursor) {
        int count = cursor.getCount();
        return cursor.getPosition() == count - 1 && count != 0;
    }

    public static boolean moveToLast(DownloadCursor cursor) {
        // On an empty cursor this asks for position -1; each move returns whatever moveToPosition
        // reports.
        return cursor.moveToPosition(cursor.getCount() - 1);
    }

    public static boolean moveToFirst(DownloadCursor cursor) {
        return cursor.moveToPosition(0);
    }

    public static boolean moveToNext(DownloadCursor cursor) {
        return cursor.moveToPosition(cursor.getPosition() + 1);
    }

    public static boolean moveToPrevious(DownloadCursor cursor) {
        return cursor.moveToPosition(cursor.getPosition() - 1);
    }
}
