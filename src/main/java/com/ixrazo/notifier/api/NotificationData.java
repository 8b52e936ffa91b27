package com.ixrazo.notifier.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parcelable notification count for a source, with optional package and class names.
 */
public class NotificationData implements Parcelable {
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    private int count = 0;
    private String source = null;
    private String packageName = null;
    private String className = null;

    public NotificationData() {
    }

    /**
     * Creates new data object from a {@link Parcel}-object.
     *
     * @param in The {@link Parcel}-object.
     */
    private NotificationData(Parcel in) {
        // The header is a version int followed by the payload length in bytes. Both are always
        // read, so the parcel must start with them even for version 1.
        int version = in.readInt();
        int length = in.readInt();
        int startIndex = in.dataPosition();

        // Versions 1 and 2 share these four fields in this order, which must match writeToParcel.
        if (version >= 1) {
            count = in.readInt();
            source = in.readString();
            packageName = in.readString();
            // The writer sends "" for a null or empty name, so empty is mapped back to null here.
            // An empty name therefore reads back as null. The source string is not normalised.
            if (TextUtils.isEmpty(packageName)) {
                packageName = null;
            }
            className = in.readString();
            if (TextUtils.isEmpty(className)) {
                className = null;
            }
        }
        // Only version 2 and later jump by the length. This skips fields a newer writer may append
        // after the four read here.
        if (version >= 2) {
            // Example: if startIndex is 8 and length is 40, reading resumes at 48 however many of
            // those bytes were read.
            in.setDataPosition(startIndex + length);
        }
    }

    /**
     * Sets the source the data refers to.
     *
     * @param source The source string.
     * @return This NotificationData object.
     */
    public NotificationData setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Sets the class name.
     *
     * @param className The class name
     * @return This NotificationData object.
     */
    public NotificationData setClassName(String className) {
        this.className = className;
        return this;
    }

    /**
     * @return The className that's attached to this NotificationData object, or null if not set.
     */
    public String getClassName() {
        return className;
    }

    /**
     * Clamps a negative count to zero.
     */
    public void clampCount() {
        // Only negative counts change. setCount itself accepts any int.
        if (this.count < 0) {
            this.count = 0;
        }
    }

    /**
     * @return The notification count that's attached to this NotificationData object.
     */
    public int getCount() {
        return this.count;
    }

    /**
     * Sets the package name.
     *
     * @param packageName The package name.
     * @return This NotificationData object.
     */
    public NotificationData setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    /**
     * Sets the notification count for this data object.
     *
     * @param count The notification count.
     * @return This NotificationData object.
     */
    public NotificationData setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * @return The package name that's attached to this NotificationData object, or null if not set.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Converts this object into a JSONObject.
     *
     * @return This NotificationData object as a JSONObject
     * @throws JSONException
     */
    public JSONObject toJsonObject() throws JSONException {
        // With org.json, putting a null value leaves the key out, so unset names are absent rather
        // than null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", this.count);
        jsonObject.put("source", source);
        jsonObject.put("package", packageName);
        jsonObject.put("class", className);
        return jsonObject;
    }

    /**
     * @return The source string for this object.
     */
    public String getSource() {
        return source;
    }

    /**
     * @return The contents description for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Checks if the other object is a NotificationData object and has the same count and values set.
     *
     * @param o the other object
     * @return True if o is a NotificationData object and it has the same data as this object.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // The cast throws for other types, which gives false. TextUtils.equals treats two nulls as
        // equal.
        try {
            NotificationData other = (NotificationData) o;
            return other.count == count && TextUtils.equals(other.source, source) && TextUtils.equals(other.packageName, packageName) && TextUtils.equals(other.className, className);
        } catch (ClassCastException c) {
            return false;
        }
    }

    /**
     * @return A hash code based on the same values that {@link #equals(Object)} compares.
     */
    @Override
    public int hashCode() {
        int result = count;
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + (className != null ? className.hashCode() : 0);
        return result;
    }

    /**
     * Returns the JSON representation of this object or, if that fails, the result that Object#toString returns.
     *
     * @return The JSON representation of this object or, if that fails, the result that Object#toString returns.
     */
    @Override
    public String toString() {
        try {
            return toJsonObject().toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }

    /**
     * Writes the values of this object into a {@link Parcel}.
     *
     * @param out   The {@link Parcel} for which to write the values.
     * @param flags According to Parcelable.writeToParcel, flags is either 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Version 2 tells readers to use the length field to find the end of this object.
        int version = 2;
        out.writeInt(version);
        int sizePos = out.dataPosition();
        // This placeholder reserves the size slot. It is patched once the payload is written, so
        // sizePos must be taken before it.
        out.writeInt(0);
        int startPos = out.dataPosition();

        out.writeInt(count);
        out.writeString(source);
        out.writeString(TextUtils.isEmpty(packageName) ? "" : packageName);
        out.writeString(TextUtils.isEmpty(className) ? "" : className);

        // The size covers only the payload, not the version and size ints. Example: if startPos is
        // 8 and the payload ends at 48, the size is 40.
        int parcelableSize = out.dataPosition() - startPos;
        out.setDataPosition(sizePos);
        out.writeInt(parcelableSize);
        // Returns to the end of the payload. Without this, later writes would overwrite the fields
        // after the size slot.
        out.setDataPosition(startPos + parcelableSize);
    }
}
