/*
 * Represents a media folder or bucket in the picker: its id, name, path, item count and cover,
 * plus bucket and media type codes. The cover shown depends on the media type, which decides
 * between a stored cover uri and the uri of a cover Media. Equality and hashing use only the
 * display name, so directories with the same visible name count as one in sets and maps. Parceling
 * writes every field, including a nested Media behind a presence flag, and PhotoDirectoryCreator
 * reads them back in the same order.
 */
package com.calculator.velrevel.filemgr.picker.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class PhotoDirectory implements Parcelable {

    public static final Parcelable.Creator<PhotoDirectory> CREATOR = new PhotoDirectoryCreator();
    private String bucketName;
    private int bucketType;
    private Media coverMedia;
    private Uri coverUri;
    private String customName;
    private long directoryId;
    private String path;
    private long itemCount;
    private int mediaType;

    public PhotoDirectory(long id, String name, Uri coverUri, String path, long itemCount, Media coverMedia, int bucketType, int mediaType) {
        this.directoryId = id;
        this.bucketName = name;
        this.coverUri = coverUri;
        this.path = path;
        this.itemCount = itemCount;
        this.coverMedia = coverMedia;
        this.bucketType = bucketType;
        this.mediaType = mediaType;
    }

    /**
     * Kotlin default-argument bridge: each set bit in mask replaces one argument with its default.
     * For example, mask 6 (2|4) makes name and coverUri null and keeps the rest; mediaType has no
     * bit and is always passed through.
     */
    public PhotoDirectory(long id, String name, Uri coverUri, String path, long itemCount, Media coverMedia, int bucketType, int mediaType, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : coverUri, (mask & 8) != 0 ? null : path, (mask & 16) != 0 ? 0 : itemCount, (mask & 32) != 0 ? null : coverMedia, (mask & 64) != 0 ? 0 : bucketType, mediaType);
    }

    public final void setCoverUri(Uri uri) {
        this.coverUri = uri;
    }

    /**
     * customName, when set, overrides bucketName.
     */
    public final String getDisplayName() {
        String str = this.customName;
        return str == null ? this.bucketName : str;
    }

    public final int getBucketType() {
        return this.bucketType;
    }

    // Media types 11 and 12 take their cover from the cover media instead of the stored uri
    public final Uri getCoverUri() {
        // The media type decides the source of the cover.
        int i = this.mediaType;
        Uri uri = null;
        if (i == 11 || i == 12) {
            Media media = this.coverMedia;
            if (media != null) {
                uri = media.getMediaUri();
            }
            // Returns null when no cover media is set, even if coverUri holds a value.
            return uri;
        }
        // Other types use the stored coverUri, which may be null.
        Uri uri2 = this.coverUri;
        if (uri2 != null) {
            uri = uri2;
        }
        return uri;
    }

    public final long getItemCount() {
        return this.itemCount;
    }

    public final String getPath() {
        return this.path;
    }

    public final Media getCoverMedia() {
        return this.coverMedia;
    }

    public final void setCustomName(String str) {
        this.customName = str;
    }

    public final void setBucketType(int i) {
        this.bucketType = i;
    }

    public final void setDirectoryId(long id) {
        this.directoryId = id;
    }

    public final void setItemCount(long count) {
        this.itemCount = count;
    }

    public final void setCoverMedia(Media media) {
        this.coverMedia = media;
    }

    public final void setPath(String str) {
        this.path = str;
    }

    /**
     * Same effect as setCoverMedia, but it rejects null.
     */
    public final void updateCoverMedia(Media media) {
        Intrinsics.checkNotNullParameter(media, "m");
        this.coverMedia = media;
    }

    public final void setBucketName(String str) {
        this.bucketName = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the display names are compared, so id, path and count are ignored. areEqual treats
        // two null names as equal.
        PhotoDirectory directory = null;
        if (obj instanceof PhotoDirectory) {
            directory = (PhotoDirectory) obj;
        }
        return directory != null && Intrinsics.areEqual(getDisplayName(), directory.getDisplayName());
    }

    @Override
    public int hashCode() {
        // Equality is by display name only, so the hash is too.
        return getDisplayName() != null ? getDisplayName().hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.directoryId);
        parcel.writeString(this.bucketName);
        parcel.writeParcelable(this.coverUri, i);
        parcel.writeString(this.path);
        parcel.writeLong(this.itemCount);
        // The cover Media is written inline, after a 0/1 presence flag, using Media's own field
        // layout.
        Media media = this.coverMedia;
        if (media == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            media.writeToParcel(parcel, i);
        }
        parcel.writeInt(this.bucketType);
        parcel.writeInt(this.mediaType);
        parcel.writeString(this.customName);
    }

    public static final class PhotoDirectoryCreator implements Parcelable.Creator<PhotoDirectory> {
        @Override
        public final PhotoDirectory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read left to right, in write order. When the flag is 1, Media.CREATOR
            // reads the nested cover from this same parcel before the type ints are read.
            PhotoDirectory directory = new PhotoDirectory(parcel.readLong(), parcel.readString(), (Uri) parcel.readParcelable(PhotoDirectory.class.getClassLoader()), parcel.readString(), parcel.readLong(), parcel.readInt() == 0 ? null : Media.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readInt());
            directory.setCustomName(parcel.readString());
            return directory;
        }

        @Override
        public final PhotoDirectory[] newArray(int i) {
            return new PhotoDirectory[i];
        }
    }
}
