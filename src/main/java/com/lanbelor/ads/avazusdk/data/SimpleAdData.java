/*
 * Carries the seven strings an ad view needs: two pictures, icon, title, description, action text
 * and click URL. AdData's toSimple methods fill it through the setters. Because it is Parcelable,
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.lanbelor.ads.avazusdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

/**
 * Used to generate ad view.
 * it could be banner view, interstitial view or native view.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Keep
public class SimpleAdData implements Parcelable {

    private String adLargePic;
    private String adSmallPic;
    private String adIcon;
    private String adTitle;
    private String adDesc;
    private String actionText;
    private String clickUrl;

    public SimpleAdData() {
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them. Reordering either
     * side shifts every later value into the wrong field.
     */
    public SimpleAdData(Parcel parcel) {
        adLargePic = parcel.readString();
        adSmallPic = parcel.readString();
        adIcon = parcel.readString();
        adTitle = parcel.readString();
        adDesc = parcel.readString();
        actionText = parcel.readString();
        clickUrl = parcel.readString();
    }

    /**
     * A null or empty action text is replaced by Learn more and stored back. Once this getter has
     * run, writeToParcel also writes the default.
     */
    public String getActionText() {
        if (TextUtils.isEmpty(actionText)) {
            actionText = "Learn more";
        }
        return actionText;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdLargePic() {
        return adLargePic;
    }

    public String getAdSmallPic() {
        return adSmallPic;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * True when either picture is non-empty; a native ad built without a 300x250 list has neither
     * and returns false.
     */
    public boolean hasPic() {
        return !TextUtils.isEmpty(adLargePic) || !TextUtils.isEmpty(adSmallPic);
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public void setAdLargePic(String adLargePic) {
        this.adLargePic = adLargePic;
    }

    public void setAdSmallPic(String adSmallPic) {
        this.adSmallPic = adSmallPic;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adLargePic);
        dest.writeString(adSmallPic);
        dest.writeString(adIcon);
        dest.writeString(adTitle);
        dest.writeString(adDesc);
        dest.writeString(actionText);
        dest.writeString(clickUrl);
    }

    /**
     * The Parcelable framework calls this to rebuild instances; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<SimpleAdData> CREATOR = new Creator<SimpleAdData>() {

        @Override
        public SimpleAdData createFromParcel(Parcel source) {
            return new SimpleAdData(source);
        }

        @Override
        public SimpleAdData[] newArray(int size) {
            return new SimpleAdData[size];
        }
    };
}
