package galbetor;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.calculator.velrevel.browser.data.BookmarkEntity;

@Entity(tableName = "link_table")
public final class LinkEntity implements LinkInfo {

  @PrimaryKey(autoGenerate = true)
  private long id;
  private String url;
  private String title;
  /**
   * The column default applies only to inserts that omit this column; every constructor here
   * supplies a value.
   */
  @ColumnInfo(name = "time_stamp", defaultValue = "CURRENT_TIMESTAMP")
  private final long timeStamp;

  public LinkEntity(String url, String title, long timeStamp) {
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(title, "title");
    this.url = url;
    this.title = title;
    this.timeStamp = timeStamp;
  }

  public /* synthetic */ LinkEntity(String str, String str2, long j, int i,
      DefaultConstructorMarker defaultConstructorMarker) {
    // Default-argument constructor. Bit 2 means title was omitted, giving an empty string; bit 4
    // means the time was omitted, giving the current millis. For example, mask 6 keeps only the
    // url.
    this(str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? System.currentTimeMillis() : j);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    if (other instanceof LinkEntity) {
      LinkEntity that = (LinkEntity) other;
      // The generated id is left out, so two rows with the same url, title and time are equal.
      return Intrinsics.areEqual(getUrl(), that.getUrl())
          && Intrinsics.areEqual(getTitle(), that.getTitle())
          && this.timeStamp == that.timeStamp;
    }
    if (other instanceof BookmarkEntity) {
      return Intrinsics.areEqual(getUrl(), ((BookmarkEntity) other).getUrl());
    }
    return false;
  }

  public final long getId() {
    return this.id;
  }

  @Override
  public String getTitle() {
    return this.title;
  }

  public final long getTimeStamp() {
    return this.timeStamp;
  }

  @Override
  public String getUrl() {
    return this.url;
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, combined with the usual 31 multiplier.
    return (((getUrl().hashCode() * 31) + getTitle().hashCode()) * 31)
        + Long.hashCode(this.timeStamp);
  }

  public final void setId(long j) {
    this.id = j;
  }

  public void setTitle(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.title = str;
  }

  public void setUrl(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.url = str;
  }

  public String toString() {
    return "LinkEntity(url=" + getUrl() + ", title=" + getTitle() + ", timeStamp=" + this.timeStamp
        + ')';
  }
}
