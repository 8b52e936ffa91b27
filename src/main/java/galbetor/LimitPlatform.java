/*
 * Mutable bean that describes a limit on one platform: its id, the timestamp when the limit
 * started, and how long the limit lasts.
 */
package galbetor;

public class LimitPlatform {
    private String platformId;
    private long limitStartTimestamp;
    private long limitDuration;

    public long getLimitDuration() {
        return this.limitDuration;
    }

    public long getLimitStartTimestamp() {
        return this.limitStartTimestamp;
    }

    public String getPlatformId() {
        return this.platformId;
    }

    public void setLimitDuration(long j) {
        this.limitDuration = j;
    }

    public void setPlatformId(String str) {
        this.platformId = str;
    }

    public void setLimitStartTimestamp(long j) {
        this.limitStartTimestamp = j;
    }

    @Override
    public String toString() {
        // Produces, for example, LimitPlatform{platformId='x', limitStartTimestamp=10,
        // limitDuration=5}; a null id prints as 'null' inside the quotes.
        return "LimitPlatform{platformId='" + this.platformId + "', limitStartTimestamp=" + this.limitStartTimestamp + ", limitDuration=" + this.limitDuration + '}';
    }
}
