// Stand-in for the InMobi SDK's com.inmobi.ads.AdMetaInfo (inmobi-ads is not served here).
package com.inmobi.ads;

import org.json.JSONObject;

public final class AdMetaInfo {
    private final String creativeID;
    private final JSONObject bidInfo;

    public AdMetaInfo(String creativeID, JSONObject bidInfo) {
        this.creativeID = creativeID;
        this.bidInfo = bidInfo;
    }

    public String getCreativeID() {
        return creativeID;
    }

    public JSONObject getBidInfo() {
        return bidInfo;
    }

    public double getBid() {
        return bidInfo == null ? 0 : bidInfo.optDouble("bid", 0);
    }
}
