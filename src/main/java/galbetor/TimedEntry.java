/*
 * Holds a URL together with a timestamp and a duration; only the URL has a getter.
 */
package galbetor;

public class TimedEntry {
    private long duration;
    private long timestamp;
    private String url;

    public TimedEntry(String url, long timestamp, long duration) {
        this.url = url;
        this.timestamp = timestamp;
        this.duration = duration;
    }

    public String getUrl() {
        return this.url;
    }
}
