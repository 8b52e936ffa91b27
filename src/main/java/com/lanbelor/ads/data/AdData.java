/*
 * Gson-mapped description of one ad entry from the configuration server. It holds the platform,
 * placement and app ids, a style string, optional extra data carrying the eCPM, a test config and
 * flow ad content. Numbers the server sends as strings are converted only when read, and -1 is
 * returned when they are missing or cannot be parsed.
 */
package com.lanbelor.ads.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A data structure from the configuration server describes a single ad information.
 */
@Keep
public class AdData implements Serializable {

    /**
     * Platform Id of the ad.
     */
    @SerializedName("platform_id")
    private int platform;

    /**
     * Placement Id of the ad.
     */
    @SerializedName("placement_id")
    private String placementId;

    /**
     * Application Id of the ad.
     */
    @SerializedName("placement_app_id")
    private String appId;

    /**
     * Ad item style of the ad which is decided in the server side.
     */
    @SerializedName("ad_style")
    private String adStyle;

    @SerializedName("extra_data")
    private ExtraData mExtraData;

    @SerializedName("test_force_config")
    private TestForceConfig mTestForceConfig;

    /**
     * Flow ad content comes from the "data" key and has no setter, so only Gson fills it.
     */
    @SerializedName("data")
    private FlowAdData flowAdData;

    public AdData(int platform, String placementId, String placementAppId) {
        this.platform = platform;
        this.placementId = placementId;
        this.appId = placementAppId;
    }

    public int getAdStyle() {
        int style;
        try {
            // Example: "2" gives 2; a null or "abc" style throws, which is caught, and -1 is
            // returned.
            style = Integer.valueOf(adStyle);
        }catch (Exception e){
            style = -1;
            e.printStackTrace();
        }
        return style;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Returns -1 when there is no extra data or its ecpm string is null or not a number; "1.5"
     * gives 1.5.
     */
    public double getEcpm(){
        if(mExtraData != null){
            try {
                return Double.valueOf(mExtraData.getEcpm());
            }catch (Exception e){
                return -1;
            }
        }else {
            return -1;
        }
    }

    public ExtraData getExtraData() {
        return mExtraData;
    }

    public FlowAdData getFlowData() {
        return flowAdData;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPlatform() {
        return platform;
    }

    public TestForceConfig getTestForceConfig() {
        return mTestForceConfig;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExtraData(ExtraData extraData) {
        this.mExtraData = extraData;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTestForceConfig(TestForceConfig testForceConfig) {
        this.mTestForceConfig = testForceConfig;
    }

    @Override
    public String toString() {
        // The test config and flow data are left out of this text.
        return "AdData{" +
                "platform=" + platform +
                ", placementId='" + placementId + '\'' +
                ", appId='" + appId + '\'' +
                ", adStyle='" + adStyle + '\'' +
                ", mExtraData=" + mExtraData +
                '}';
    }

}
