package galbetor;

/**
 * Plain mutable holder with no validation. title and artist are null and timestamp is 0 until set.
 */
public abstract class Record {
    private String title;
    private String artist;
    private long timestamp;

    public String getTitle() {
        return this.title;
    }

    public String getArtist() {
        return this.artist;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
