/*
 * Holds one row of the Room table history_table: a URL that is the primary key, a title and a long
 * time stamp. All three fields are final and have only getters, so a changed row needs a new
 * instance. equals and hashCode both use all three fields, so two rows with the same URL but
 * different titles or times are unequal.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "history_table")
public final class HistoryEntity2 {

    @PrimaryKey
    @NonNull
    private final String url;

    private final String title;

    /**
     * SQLite applies the CURRENT_TIMESTAMP default only to inserts that leave this column out, yet
     * both constructors always give it a value.
     */
    @ColumnInfo(name = "time_stamp", defaultValue = "CURRENT_TIMESTAMP")
    private final long timeStamp;

    public HistoryEntity2(String url, String title, long timeStamp) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        this.url = url;
        this.title = title;
        this.timeStamp = timeStamp;
    }

    /**
     * Bit 2 of mask swaps title for "unknown" and bit 4 swaps timeStamp for the current
     * millisecond clock; mask 6 applies both, mask 0 keeps every argument, and the marker is never
     * read.
     */
    public HistoryEntity2(String url, String title, long timeStamp, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(url, (mask & 2) != 0 ? "unknown" : title, (mask & 4) != 0 ? System.currentTimeMillis() : timeStamp);
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryEntity2)) {
            return false;
        }
        HistoryEntity2 historyEntity2 = (HistoryEntity2) other;
        if (!Intrinsics.areEqual(this.url, historyEntity2.url)) {
            return false;
        }
        return Intrinsics.areEqual(this.title, historyEntity2.title) && this.timeStamp == historyEntity2.timeStamp;
    }

    @Override
    public int hashCode() {
        return (((this.url.hashCode() * 31) + this.title.hashCode()) * 31) + Long.hashCode(this.timeStamp);
    }

    @Override
    public String toString() {
        return "HistoryEntity(url=" + this.url + ", title=" + this.title + ", timeStamp=" + this.timeStamp + ')';
    }
}
