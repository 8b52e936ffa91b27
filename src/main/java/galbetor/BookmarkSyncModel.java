/*
 * Pairs one bookmark with its backup state and drive id as an immutable value with field-by-field
 * equality.
 */
package galbetor;

import androidx.room.Embedded;

import com.calculator.velrevel.browser.data.BookmarkEntity;

public final class BookmarkSyncModel {

    /**
     * Room flattens the embedded entity's columns into the same row as the two backup fields, so
     * one joined query fills all three.
     */
    @Embedded
    private final BookmarkEntity bookmarkEntity;
    private final int backupState;
    private final String backupDriveId;

    public BookmarkSyncModel(BookmarkEntity bookmarkEntity, int backupState, String backupDriveId) {
        // A null entity throws here at construction; backupDriveId is the only field allowed to be
        // null.
        Intrinsics.checkNotNullParameter(bookmarkEntity, "bookmarkEntity");
        this.bookmarkEntity = bookmarkEntity;
        this.backupState = backupState;
        this.backupDriveId = backupDriveId;
    }

    public final String getBackupDriveId() {
        return backupDriveId;
    }

    public final int getBackupState() {
        return backupState;
    }

    public final BookmarkEntity getBookmarkEntity() {
        return bookmarkEntity;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BookmarkSyncModel)) return false;
        BookmarkSyncModel that = (BookmarkSyncModel) other;
        if (!Intrinsics.areEqual(this.bookmarkEntity, that.bookmarkEntity)) return false;
        if (this.backupState != that.backupState) return false;
        if (!Intrinsics.areEqual(this.backupDriveId, that.backupDriveId)) return false;
        return true;
    }

    /**
     * Combines the fields with factor 31 in the order equals compares them; a null drive id adds
     * 0, consistent with equals treating two nulls as equal.
     */
    public int hashCode() {
        int result = bookmarkEntity.hashCode();
        result = (result * 31) + backupState;
        result = (result * 31) + (backupDriveId == null ? 0 : backupDriveId.hashCode());
        return result;
    }

    public String toString() {
        return "BookmarkSyncModel(bookmarkEntity=" + bookmarkEntity + ", backupState=" + backupState + ", backupDriveId=" + backupDriveId + ")";
    }
}
