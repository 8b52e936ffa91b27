/*
 * Holds one message's language, title, description and call-to-action text, filled by Gson from
 * the JSON keys named in the annotations. It can be passed between Android components as a
 * Parcelable or stored through Java serialization. writeToParcel and the Parcel constructor must
 * handle the four strings in the same order.
 */
package com.lanbelor.ads.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.text.TextHelper;

import java.io.Serializable;

@Keep
public class FlowMsg implements Parcelable, Serializable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public and static.
     */
    public static final Creator<FlowMsg> CREATOR = new Creator() {
        public FlowMsg createFromParcel(Parcel in) {
            return new FlowMsg(in);
        }

        public FlowMsg[] newArray(int size) {
            return new FlowMsg[size];
        }
    };

    /**
     * The JSON key "lan" differs from the field name, so renaming the field is safe but changing
     * this value breaks parsing.
     */
    @SerializedName(value = "lan")
    private String language;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "desc")
    private String desc;

    @SerializedName(value = "call_to_action")
    private String callToAction;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side silently
     * swaps values between fields.
     */
    public FlowMsg(Parcel in) {
        language = in.readString();
        title = in.readString();
        desc = in.readString();
        callToAction = in.readString();
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getCallToAction() {
        return this.callToAction;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Assembles a FlowMsg{...} description from literal labels and the four fields through the
     * TextHelper calls.
     */
    public String toString() {
        StringBuilder sb = TextHelper.newBuilderWithString("FlowMsg{language='");
        TextHelper.appendWithChar(sb, this.language, '\'', ", title='");
        TextHelper.appendWithChar(sb, this.title, '\'', ", desc='");
        TextHelper.appendWithChar(sb, this.desc, '\'', ", callToAction='");
        return TextHelper.appendTwoChars(sb, this.callToAction, '\'', '}');
    }

    /**
     * Null fields are written as null strings and read back as null by the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.language);
        parcel.writeString(this.title);
        parcel.writeString(this.desc);
        parcel.writeString(this.callToAction);
    }
}
