/*
 * Gson-mapped content of a flow ad: text messages, a step number, image URLs, a jump link, a
 * referrer campaign and a web ad URL. It is Serializable for Java serialization and Parcelable so
 * it can travel in Android Parcels. The Parcel constructor and writeToParcel must read and write
 * the fields in the same order. The static helpers sort an item by which of its two link fields is
 * set.
 */
package com.lanbelor.ads.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A data structure describes flow advertising information from the configuration server.
 */
@Keep
public class FlowAdData implements Parcelable, Serializable {

    /**
     * A collections of flow messages.
     */
    @SerializedName("copywriting")
    private List<FlowMsg> flowMsgList;

    @SerializedName("step")
    private int step;

    @SerializedName("main_img")
    private String mainImg;

    @SerializedName("background_img")
    private String backgroundImg;

    @SerializedName("icon_img")
    private String iconImg;

    @SerializedName("jump_link")
    private String jumpLink;

    @SerializedName("referrer_campaign")
    private String referrerCampaign;

    @SerializedName("web_ad_url")
    private String webAdUrl;

    /**
     * An item is valid when either link is non-empty; a null item, or one with both links empty,
     * gives false.
     */
    public static boolean isValid(@Nullable FlowAdData item) {
        if (item == null) return false;
        return !TextUtils.isEmpty(item.getWebAdUrl()) || !TextUtils.isEmpty(item.getJumpLink());
    }

    /**
     * Any item with a web URL counts as a web ad, whether or not it also has a jump link.
     */
    public static boolean isWebAd(@Nullable FlowAdData item) {
        if (item == null) return false;
        return !TextUtils.isEmpty(item.getWebAdUrl());
    }

    public static boolean isSourceSetAd(@Nullable FlowAdData item) {
        if (item == null) return false;
        // Source-set ads have only a jump link, so isWebAd and isSourceSetAd are never both true
        // for one item, and every valid item is exactly one of the two.
        return TextUtils.isEmpty(item.getWebAdUrl()) && !TextUtils.isEmpty(item.getJumpLink());
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing one without the
     * other shifts every later field.
     */
    protected FlowAdData(Parcel in) {
        // Pairs with writeTypedList and needs FlowMsg.CREATOR to rebuild each message.
        flowMsgList = in.createTypedArrayList(FlowMsg.CREATOR);
        step = in.readInt();
        mainImg = in.readString();
        backgroundImg = in.readString();
        iconImg = in.readString();
        jumpLink = in.readString();
        referrerCampaign = in.readString();
        webAdUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public List<FlowMsg> getFlowMsgList() {
        return flowMsgList;
    }

    public String getIconImg() {
        return iconImg;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getReferrerCampaign() {
        return referrerCampaign;
    }

    public int getStep() {
        return step;
    }

    public String getWebAdUrl() {
        return webAdUrl;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setFlowMsgList(List<FlowMsg> flowMsgList) {
        this.flowMsgList = flowMsgList;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setReferrerCampaign(String referrerCampaign) {
        this.referrerCampaign = referrerCampaign;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setWebAdUrl(String webAdUrl) {
        this.webAdUrl = webAdUrl;
    }

    @Override
    public String toString() {
        return "FlowAdData{" +
                "flowMsgList=" + flowMsgList +
                ", step=" + step +
                ", mainImg='" + mainImg + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", iconImg='" + iconImg + '\'' +
                ", jumpLink='" + jumpLink + '\'' +
                ", referrerCampaign='" + referrerCampaign + '\'' +
                ", webAdUrl='" + webAdUrl + '\'' +
                '}';
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<FlowAdData> CREATOR = new Creator<FlowAdData>() {
        @Override
        public FlowAdData createFromParcel(Parcel in) {
            return new FlowAdData(in);
        }

        @Override
        public FlowAdData[] newArray(int size) {
            return new FlowAdData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null flowMsgList is written as a null marker and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(flowMsgList);
        dest.writeInt(step);
        dest.writeString(mainImg);
        dest.writeString(backgroundImg);
        dest.writeString(iconImg);
        dest.writeString(jumpLink);
        dest.writeString(referrerCampaign);
        dest.writeString(webAdUrl);
    }

}
