/*
 * Mutable record of one ad impression: id, chain, placement, time, platform, unit, value and
 * format. It holds plain getters and setters, except getPlatformId, which derives a platform when
 * none was set, and toString, which prints that derived value.
 */
package galbetor;

import android.text.TextUtils;

public class AdImpressionInfo {
    private long id;
    private String chainId;
    private String placementId;
    private long timestamp;
    private int platformId;
    private String unitId;
    private double value;
    private int adFormat;

    public void setAdFormat(int adFormat) {
        this.adFormat = adFormat;
    }

    public int getAdFormat() {
        return adFormat;
    }

    public String getChainId() {
        return chainId;
    }

    public long getId() {
        return id;
    }

    public String getPlacementId() {
        return placementId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Derives a platform only while platformId is 0 and unitId is non-empty: a unit starting
     * "ca-app-pub-" gives 50002, any other unit gives 50001. For example, unit "ca-app-pub-1/2"
     * gives 50002; an empty or null unit returns 0.
     */
    public int getPlatformId() {
        if (platformId == 0 && !TextUtils.isEmpty(unitId)) {
            if (unitId.startsWith("ca-app-pub-")) {
                return 50002;
            }
            return 50001;
        }
        return platformId;
    }

    public String getUnitId() {
        return unitId;
    }

    public double getValue() {
        return value;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Prints getPlatformId rather than the stored field, so a derived 50001 or 50002 can appear
     * where 0 is stored.
     */
    @Override
    public String toString() {
        return "AdImpressionInfo{" +
                "id=" + id +
                ", chainId='" + chainId + '\'' +
                ", adFormat=" + adFormat +
                ", placementId='" + placementId + '\'' +
                ", platformId=" + getPlatformId() +
                ", unitId='" + unitId + '\'' +
                ", value=" + value +
                ", timestamp=" + timestamp +
                '}';
    }
}
