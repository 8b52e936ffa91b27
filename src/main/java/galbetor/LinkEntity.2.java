/*
 * A Room row in link_table with a generated id, a url, a title and a time_stamp column, exposed as
 * a PageLinkInfo. Two LinkEntity objects are equal when url, title and timestamp match. Against a
 * BookmarkEntity only the url is compared.
 */
package galbetor;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.renrafen.velrevel.browser.data.BookmarkEntity;

import java.util.Objects;

@Entity(tableName = "link_table")
public final class LinkEntity implements PageLinkInfo {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String url;
    private String title;
    /**
     * Room's inserts write this field, so the column default applies only to rows inserted by SQL
     * that leaves the column out.
     */
    @ColumnInfo(defaultValue = "CURRENT_TIMESTAMP", name = "time_stamp")
    private long timeStamp;

    public LinkEntity(String url, String title, long timeStamp) {
        this.url = url;
        this.title = title;
        this.timeStamp = timeStamp;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    /**
     * Mask bit 2 swaps title for an empty string and bit 4 swaps timeStamp for the current time in
     * milliseconds; url is always kept. For example, mask 6 with ("u", "t", 5) gives ("u", "",
     * now).
     */
    public LinkEntity(String url, String title, long timeStamp, int mask, n80 marker) {
        this(url, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? System.currentTimeMillis() : timeStamp);
    }

    public final long getId() {
        return this.id;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof LinkEntity) {
            // id is not compared, so two rows with different ids but the same url, title and time
            // are equal.
            return Objects.equals(getUrl(), ((LinkEntity) obj).getUrl()) && Objects.equals(getTitle(), ((LinkEntity) obj).getTitle()) && this.timeStamp == ((LinkEntity) obj).timeStamp;
        }
        return obj instanceof BookmarkEntity ? Objects.equals(getUrl(), ((BookmarkEntity) obj).getUrl()) : false;
    }

    @Override
    public int hashCode() {
        // Needs a non-null url and title: a null one throws NullPointerException here, while
        // equals tolerates nulls through Objects.equals.
        return (((getUrl().hashCode() * 31) + getTitle().hashCode()) * 31) + Long.hashCode(this.timeStamp);
    }

    @Override
    public String toString() {
        return "LinkEntity(url=" + getUrl() + ", title=" + getTitle() + ", timeStamp=" + this.timeStamp + ')';
    }
}
