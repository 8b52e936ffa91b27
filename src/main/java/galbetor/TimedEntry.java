package galbetor;

public class TimedEntry {
    private long duration;
    private long timestamp;
    private String url;

    /**
     * Values are fixed by the constructor; only getUrl reads one back.
     */
    public TimedEntry(String str, long j, long j2) {
        this.url = str;
        this.timestamp = j;
        this.duration = j2;
    }

    public String getUrl() {
        return this.url;
    }
}
