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

    // The junk scanners' file entries: the path is the title (the label a row shows and the clean
    // task deletes), the file name the artist (the identifier) and the size the timestamp.
    public String getIdentifier() {
        return getArtist();
    }

    public void setPath(String path) {
        setTitle(path);
    }

    public String getLabel() {
        return getTitle();
    }

    public void setName(String name) {
        setArtist(name);
    }

    public long getSize() {
        return getTimestamp();
    }

    public void setSize(long size) {
        setTimestamp(size);
    }
}
