package com.renrafen.velrevel.browser.data;

import kotlin.collections.CollectionsKt;
import galbetor.FileUtils;
import galbetor.VideoInfo2;
import galbetor.VideoResources2;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrafen.velrevel.browser.enumdata.ResourceEnum;

import java.util.Objects;

public final class ResourceEntity implements Parcelable {

    private final String name;
    private final ResourceEnum type;

    private String url;
    private final String mimeType;


    public ResourceEntity(String name, ResourceEnum type, String url, String mimeType) {
        this.name = name;
        this.type = type;
        this.url = url;
        this.mimeType = mimeType;
    }


    public ResourceEntity(Parcel parcel) {
        // Missing strings fall back to empty values and an unknown type.
        String name = parcel.readString();
        this.name = name == null ? "" : name;
        String type = parcel.readString();
        // If the string is not the exact name of a ResourceEnum constant, valueOf throws
        // IllegalArgumentException.
        this.type = ResourceEnum.valueOf(type == null ? "Unknown" : type);
        String url = parcel.readString();
        this.url = url == null ? "" : url;
        String mimeType = parcel.readString();
        this.mimeType = mimeType == null ? "" : mimeType;
    }

    public final String getName() {
        return this.name;
    }

    public final ResourceEnum getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final VideoResources2 toDownloadItem() {
        // The literal "auto" is passed as the second argument for every entity.
        VideoInfo2 videoInfo = new VideoInfo2(this.mimeType, "auto", this.url);
        String name = this.name;
        FileUtils fileUtils = FileUtils.INSTANCE;
        // The file extension is taken from the display name, not from the URL.
        videoInfo.setFileExtension(fileUtils.getFileExtension(name));

        // Only the name and the one-item list change from entity to entity; the other arguments
        // are fixed.
        return new VideoResources2(name, CollectionsKt.listOf(videoInfo), false, null, 12, null);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceEntity)) {
            return false;
        }
        ResourceEntity resourceEntity = (ResourceEntity) obj;
        if (!Objects.equals(this.name, resourceEntity.name)) {
            return false;
        }
        if (this.type != resourceEntity.type) {
            return false;
        }
        if (!Objects.equals(this.url, resourceEntity.url)) {
            return false;
        }
        if (!Objects.equals(this.mimeType, resourceEntity.mimeType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order that equals compares them, with multiplier 31, so
        // equal entities give equal hashes; for example, with field hashes 1, 2, 3 and 4, the
        // result is ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.name.hashCode() * 31) + this.type.hashCode()) * 31) + this.url.hashCode()) * 31) + this.mimeType.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceEntity(name=" + this.name + ", type=" + this.type + ", url=" + this.url + ", mimeType=" + this.mimeType + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match the read order in the Parcel constructor, or the fields
        // come back swapped.
        parcel.writeString(this.name);
        // The type is written as its constant name, so that the reading constructor can restore it
        // with valueOf.
        parcel.writeString(this.type.name());
        parcel.writeString(this.url);
        parcel.writeString(this.mimeType);
    }

    public static final class Creator implements Parcelable.Creator<ResourceEntity> {
        /**
         * The constructor is private, so the CREATOR field below holds the only instance.
         */
        private Creator() {
        }

        @Override
        public ResourceEntity createFromParcel(Parcel parcel) {
            return new ResourceEntity(parcel);
        }

        @Override
        public ResourceEntity[] newArray(int size) {
            return new ResourceEntity[size];
        }
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild ResourceEntity objects
     * from a Parcel.
     */
    public static final Creator CREATOR = new Creator();
}
