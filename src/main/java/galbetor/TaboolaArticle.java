/*
 * Room entity holding one article row; the database generates the row id, and three listed
 * converter classes handle the column types Room cannot store directly. Every column except rowId
 * is set once through the constructor and read through getters. setRowId is the only setter, used
 * to fill in the generated key.
 */
package galbetor;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.ixrazo.launcher.customscreen.news.taboola.model.EventsX;
import com.ixrazo.launcher.customscreen.news.taboola.model.Source;

import java.util.List;

/**
 * With no table name given, Room names the table after the class.
 */
@Entity
@TypeConverters({EventsConverter.class, SourceConverter.class, LocationTypeConverters.class})
public final class TaboolaArticle {
    private String description;
    // A List column needs one of the listed type converters to be stored.
    private List<String> tags;
    private long timestamp;
    private String thumbnail;
    private String title;
    private EventsX events;
    private String link;
    // With autoGenerate, a rowId of 0 is treated as unset, so a newly built article gets the next
    // id when it is inserted.
    @PrimaryKey(autoGenerate = true)
    private long rowId;
    private String headline;
    private String author;
    // category and sponsored are final, so Room can fill them only through the constructor
    // parameters of the same name.
    private final String category;
    // Boxed Integer and Boolean columns may hold null; unboxing them without a check throws
    // NullPointerException.
    private Integer rank;
    private String url;
    private Source source;
    private String imageUrl;
    private final Boolean sponsored;
    private Boolean flagA;
    private Boolean flagB;

    // Room matches these parameters to fields by name when reading rows, so renaming a parameter
    // without its field breaks loading.
    public TaboolaArticle(String title, EventsX events, String headline, String description, Source source,
                          String url, Boolean sponsored, String imageUrl, List<String> tags, String thumbnail,
                          String link, String author, String category, Integer rank, Boolean flagA, Boolean flagB,
                          long timestamp) {
        this.title = title;
        this.events = events;
        this.headline = headline;
        this.description = description;
        this.source = source;
        this.url = url;
        this.sponsored = sponsored;
        this.imageUrl = imageUrl;
        this.tags = tags;
        this.thumbnail = thumbnail;
        this.link = link;
        this.author = author;
        this.category = category;
        this.rank = rank;
        this.flagA = flagA;
        this.flagB = flagB;
        this.timestamp = timestamp;
    }

    public final String getDescription() {
        return description;
    }
    public final List<String> getTags() {
        return tags;
    }
    public final long getTimestamp() {
        return timestamp;
    }
    public final String getThumbnail() {
        return thumbnail;
    }
    public final String getTitle() {
        return title;
    }
    public final EventsX getEvents() {
        return events;
    }
    public final String getLink() {
        return link;
    }
    public final long getRowId() {
        return rowId;
    }
    public final String getHeadline() {
        return headline;
    }
    public final String getAuthor() {
        return author;
    }
    public final String getCategory() {
        return category;
    }
    public final Integer getRank() {
        return rank;
    }
    public final String getUrl() {
        return url;
    }
    public final Source getSource() {
        return source;
    }
    public final String getImageUrl() {
        return imageUrl;
    }
    public final Boolean getFlagB() {
        return flagB;
    }
    public final Boolean getSponsored() {
        return sponsored;
    }
    public final Boolean getFlagA() {
        return flagA;
    }
    // Needed because the constructor has no rowId parameter, so Room sets the generated key
    // through this method.
    public final void setRowId(long rowId) {
        this.rowId = rowId;
    }
}
