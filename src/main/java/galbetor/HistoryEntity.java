/*
 * A Room row of history_table, keyed by url and holding a title and a timestamp. equals and
 * hashCode compare all three fields. A second constructor substitutes defaults for the title and
 * the timestamp according to bits in a mask.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A row of the history table: url, title and time stamp.
 */
@Entity(
    tableName = "history_table"
)
public final class HistoryEntity {

    /**
     * As the primary key, url must be unique: two rows cannot share a url.
     */
    @PrimaryKey
    @NonNull
    private final String url;

    @NonNull
    private final String title;

    /**
     * The SQL default applies only to inserts that leave this column out.
     */
    @ColumnInfo(
        name = "time_stamp",
        defaultValue = "CURRENT_TIMESTAMP"
    )
    private final long timeStamp;

    public HistoryEntity(@NonNull String url, @NonNull String title, long timeStamp) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        this.url = url;
        this.title = title;
        this.timeStamp = timeStamp;
    }

    // Bits set in mask take the default title / current time instead of the given value.
    public HistoryEntity(String url, String title, long timeStamp, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces the title with "unknown" and bit 4 uses currentTimeMillis for the
        // timestamp; the url is always kept. Example: mask 6 replaces both values, and mask 0
        // keeps both.
        this(url, (mask & 2) != 0 ? "unknown" : title, (mask & 4) != 0 ? System.currentTimeMillis() : timeStamp);
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HistoryEntity)) return false;
        HistoryEntity that = (HistoryEntity) other;
        if (!Intrinsics.areEqual(this.url, that.url)) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        return this.timeStamp == that.timeStamp;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal entities produce equal hashes.
        int result = url.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + Long.hashCode(timeStamp);
        return result;
    }

    @Override
    public String toString() {
        return "HistoryEntity(url=" + url + ", title=" + title + ", timeStamp=" + timeStamp + ")";
    }
}
