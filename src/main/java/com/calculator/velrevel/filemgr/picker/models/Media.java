/*
 * Describes one media item found by the picker: its mime type, size, modification time, optional
 * duration, title and bucket, on top of BaseFile's id, name and uri. The constructor passes id,
 * name and uri to BaseFile and also keeps its own copies, and the getters and the parcel code use
 * those copies. Parceling writes every field itself, and MediaCreator rebuilds the object through
 * the same constructor in the same field order.
 */
package com.calculator.velrevel.filemgr.picker.models;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class Media extends BaseFile {

    public static final Parcelable.Creator<Media> CREATOR = new MediaCreator();
    private String bucketName;
    private long dateModified;
    private Long duration;
    /**
     * Not set by the constructor and not parceled, so a custom name is lost when a Media passes
     * through a Parcel.
     */
    private String customName;
    private String mimeType;
    private String mediaName;
    private Uri mediaUri;
    private long mediaId;
    private long size;
    private String title;

    public Media(long id, String name, Uri path, String mimetype, long size, long dateModified, Long duration, String title, String bucketName) {
        super(id, name, path);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(mimetype, "mimetype");
        this.mediaId = id;
        this.mediaName = name;
        this.mediaUri = path;
        this.mimeType = mimetype;
        this.size = size;
        this.dateModified = dateModified;
        this.duration = duration;
        this.title = title;
        this.bucketName = bucketName;
    }

    /**
     * Returns title when no custom name is set; this can be null if title was null.
     */
    public final String getDisplayName() {
        String str = this.customName;
        return str == null ? this.title : str;
    }

    public final Long getDuration() {
        return this.duration;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public String getName() {
        return this.mediaName;
    }

    public final String getBucketName() {
        return this.bucketName;
    }

    public Uri getMediaUri() {
        return this.mediaUri;
    }

    public final void setCustomName(String str) {
        this.customName = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // BaseFile.writeToParcel is not called; the id, name and uri written here are enough,
        // because the creator passes them to both classes through the constructor.
        parcel.writeLong(this.mediaId);
        parcel.writeString(this.mediaName);
        parcel.writeParcelable(this.mediaUri, i);
        parcel.writeString(this.mimeType);
        parcel.writeLong(this.size);
        parcel.writeLong(this.dateModified);
        // The nullable duration is written as a presence flag and then the value: null writes just
        // 0, while 5000 writes 1 and then 5000.
        Long l = this.duration;
        if (l == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        }
        parcel.writeString(this.title);
        parcel.writeString(this.bucketName);
    }

    public static final class MediaCreator implements Parcelable.Creator<Media> {
        @Override
        public final Media createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the write order exactly;
            // the duration flag is read before its optional long.
            return new Media(parcel.readLong(), parcel.readString(), (Uri) parcel.readParcelable(Media.class.getClassLoader()), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(), parcel.readString());
        }

        @Override
        public final Media[] newArray(int i) {
            return new Media[i];
        }
    }
}
