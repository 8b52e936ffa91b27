/*
 * Holds one web-page resource as a name, a ResourceEnum type, a URL and a MIME type, and carries
 * it across a Parcel. writeToParcel writes the four values as strings in a fixed order, and the
 * nested Creator reads them back in that same order, so the two must change together. Equality and
 * hashing cover all four fields.
 */
package com.calculator.hideu.browser.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calculator.hideu.browser.ui.resource.ResourceEnum;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The resource of a web page
 */
public final class ResourceEntity implements Parcelable {
    /**
     * Kotlin null checks throw on a null argument before any field is set, so a constructed
     * instance holds no null fields.
     */
    public ResourceEntity(String name, ResourceEnum type, String url, String mimeType) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        this.name = name;
        this.type = type;
        this.url = url;
        this.mimeType = mimeType;
    }

    /**
     * Parcelable lookup goes through this static field; the null argument only fills the Creator
     * constructor's marker parameter.
     */
    public static final Creator CREATOR = new Creator(null);

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourceEntity)) {
            return false;
        }
        ResourceEntity that = (ResourceEntity) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        // The type is an enum, so comparing references is enough.
        if (this.type != that.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, that.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mimeType, that.mimeType)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the fields in the order name, type, url, mimeType with factor 31; with hash codes
        // 1, 2, 3 and 4 this gives ((1*31+2)*31+3)*31+4 = 31810. The enum contributes its identity
        // hash, so values can differ between processes.
        return this.mimeType.hashCode() + (this.url.hashCode() + (this.type.hashCode() + (this.name.hashCode() * 31)) * 31) * 31;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("ResourceEntity(name=");
        builder.append(this.name);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", mimeType=");
        builder.append(this.mimeType);
        builder.append(')');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        // The enum travels as its constant name, so the reader needs a constant with exactly that
        // name.
        parcel.writeString(this.type.name());
        parcel.writeString(this.url);
        parcel.writeString(this.mimeType);
    }

    public static final class Creator implements android.os.Parcelable.Creator<ResourceEntity> {
        public Creator(DefaultConstructorMarker marker) {
        }

        @Override // android.os.Parcelable.Creator
        public ResourceEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Missing strings fall back to an empty name, url or mimeType instead of failing the
            // constructor's non-null checks.
            String name = parcel.readString();
            if (name == null) {
                name = "";
            }
            String typeName = parcel.readString();
            if (typeName == null) {
                typeName = ResourceEnum.Unknown.name();
            }
            // A null type reads as Unknown, but a name that matches no constant makes valueOf
            // throw IllegalArgumentException.
            ResourceEnum type = ResourceEnum.valueOf(typeName);
            String url = parcel.readString();
            if (url == null) {
                url = "";
            }
            String mimeType = parcel.readString();
            return new ResourceEntity(name, type, url, mimeType == null ? "" : mimeType);
        }

        @Override // android.os.Parcelable.Creator
        public ResourceEntity[] newArray(int size) {
            return new ResourceEntity[size];
        }
    }

    public final String name;
    public final ResourceEnum type;
    /**
     * url is the only field that can be reassigned after construction.
     */
    public String url;
    public final String mimeType;

}
