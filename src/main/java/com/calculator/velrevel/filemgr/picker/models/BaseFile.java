/*
 * Holds a picker entry's id, name and uri, and lets it cross Android process or bundle boundaries
 * as a Parcelable.
 */
package com.calculator.velrevel.filemgr.picker.models;

import kotlin.jvm.internal.Intrinsics;
import galbetor.PickerItem;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class BaseFile implements Parcelable, PickerItem {

    public static final Parcelable.Creator<BaseFile> CREATOR = new BaseFileCreator();
    private long fileId;
    private String fileName;
    private Uri filePath;

    /**
     * Name and path must be non-null; the checks throw otherwise.
     */
    public BaseFile(long fileId, String fileName, Uri filePath) {
        Intrinsics.checkNotNullParameter(fileName, "name");
        Intrinsics.checkNotNullParameter(filePath, "path");
        this.fileId = fileId;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.fileId);
        parcel.writeString(this.fileName);
        parcel.writeParcelable(this.filePath, i);
    }

    public static final class BaseFileCreator implements Parcelable.Creator<BaseFile> {
        @Override
        public final BaseFile createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null name or uri read from the parcel makes the constructor's null checks throw.
            return new BaseFile(parcel.readLong(), parcel.readString(), (Uri) parcel.readParcelable(BaseFile.class.getClassLoader()));
        }

        @Override
        public final BaseFile[] newArray(int i) {
            return new BaseFile[i];
        }
    }
}
