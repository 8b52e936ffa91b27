/*
 * Wraps one named resource with a type, URL and MIME type so it can travel between Android
 * components as a Parcelable. It can also become a VideoResources holding a single VideoInfo. Its
 * four fields are written to and read from a Parcel in one fixed order, and the Parcel constructor
 * and writeToParcel must keep that order in step.
 */
package com.calculator.velrevel.browser.data;

import kotlin.collections.CollectionsKt;
import galbetor.FileExtensionUtils;
import kotlin.jvm.internal.Intrinsics;
import galbetor.VideoInfo;
import galbetor.VideoResources;

import android.os.Parcel;
import android.os.Parcelable;

import com.calculator.velrevel.browser.ui.resource.ResourceEnum;

public final class ResourceEntity implements Parcelable {

    /**
     * Android finds this field by name to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final ResourceEntityCreator CREATOR = new ResourceEntityCreator();

    private final String name;
    private final ResourceEnum type;
    private String url;
    private final String mimeType;

    /**
     * Reads name, type, url and mimeType in the order writeToParcel wrote them, and a null string
     * becomes the given default. Enum.valueOf throws IllegalArgumentException when the text
     * matches no ResourceEnum constant name, so the "Unknown" default only helps if such a
     * constant exists.
     */
    public ResourceEntity(Parcel parcel) {
        this(
                readStringOrDefault(parcel, ""),
                ResourceEnum.valueOf(readStringOrDefault(parcel, "Unknown")),
                readStringOrDefault(parcel, ""),
                readStringOrDefault(parcel, "")
        );
    }

    /**
     * Parcel.readString yields null when a null string was written, which is the case the default
     * covers.
     */
    private static String readStringOrDefault(Parcel parcel, String defaultValue) {
        String value = parcel.readString();
        return value == null ? defaultValue : value;
    }

    public ResourceEntity(String name, ResourceEnum type, String url, String mimeType) {
        this.name = name;
        this.type = type;
        this.url = url;
        this.mimeType = mimeType;
    }

    public final String getName() {
        return name;
    }

    public final ResourceEnum getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * The single VideoInfo takes the MIME type, the fixed quality label "auto" and the URL, and
     * its extension comes from the name rather than the URL.
     */
    public final VideoResources toTabInfo() {
        VideoInfo videoInfo = new VideoInfo(mimeType, "auto", url);
        videoInfo.setExtension(FileExtensionUtils.getExtension(name));
        return new VideoResources(this.name,
                CollectionsKt.listOf(videoInfo),
                false,
                null,
                12,
                null
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all four fields, using identity for the enum type and null-tolerant equality for
     * the strings.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResourceEntity)) return false;

        ResourceEntity entity = (ResourceEntity) other;
        if (!Intrinsics.areEqual(name, entity.name)) return false;
        if (type != entity.type) return false;
        if (!Intrinsics.areEqual(url, entity.url)) return false;
        if (!Intrinsics.areEqual(mimeType, entity.mimeType)) return false;

        return true;
    }

    /**
     * Folds the same four fields used by equals with multiplier 31, so entities that are equal get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + url.hashCode();
        result = 31 * result + mimeType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ResourceEntity(name=" + name + ", type=" + type + ", url=" + url
                + ", mimeType=" + mimeType + ")";
    }

    /**
     * The type goes out by constant name, so renaming a ResourceEnum constant makes valueOf fail
     * when a parcel written with the old name is read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(type.name());
        parcel.writeString(url);
        parcel.writeString(mimeType);
    }

    /**
     * The private constructor keeps CREATOR as the only instance.
     */
    public static final class ResourceEntityCreator implements Parcelable.Creator<ResourceEntity> {
        private ResourceEntityCreator() {
        }

        @Override
        public ResourceEntity createFromParcel(Parcel parcel) {
            return new ResourceEntity(parcel);
        }

        @Override
        public ResourceEntity[] newArray(int i) {
            return new ResourceEntity[i];
        }
    }
}
