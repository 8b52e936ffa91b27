/*
 * A parcelable record of one wallpaper choice: item and source type codes, a display name, an
 * optional image file path, a drawable resource id, a selection flag and a mutable id. Factory
 * builds the three shapes used here: a "none" entry, a gallery image from a file path, and a
 * bundled drawable with no path. WallpaperCreator rebuilds an instance by reading the fields in
 * exactly the order writeToParcel writes them. equals and hashCode ignore id, sourceType and
 * selected, so one wallpaper stays equal to itself after its id or selection changes.
 */
package com.calculator.velrevel.wallpaper.data;

import galbetor.AppUiUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

import com.calculator.velrevel.R;

import java.util.Objects;

public final class Wallpaper implements Parcelable {
    /**
     * Shared Factory instance; the constructor's marker argument is ignored.
     */
    public static final Factory Companion = new Factory(null);
    public static final Parcelable.Creator<Wallpaper> CREATOR = new WallpaperCreator();

    /**
     * Mutable through setId and left out of equals and hashCode.
     */
    private int id;
    private final int itemType;
    private final int sourceType;
    private final String name;
    private final String path;
    private final int resourcesId;
    /**
     * Toggled through setSelected; not part of equality, so selecting a wallpaper does not change
     * which set entry or map key it matches.
     */
    private boolean selected;

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public Wallpaper(int i, int i2, int i3, String str, String str2, int i4, boolean z) {
        this.id = i;
        this.itemType = i2;
        this.sourceType = i3;
        this.name = str;
        this.path = str2;
        this.resourcesId = i4;
        this.selected = z;
    }

    // Default-argument constructor: bits in mask select the defaults for path, resourcesId and selected.
    public Wallpaper(int id, int itemType, int sourceType, String name, String path, int resourcesId, boolean selected, int mask, DefaultConstructorMarker marker) {
        // Worked mask: 112 is 16 + 32 + 64, so createDefault ends with path null, resourcesId -1
        // and selected false even though it passes 0 for resourcesId.
        this(id, itemType, sourceType, name, (mask & 16) != 0 ? null : path, (mask & 32) != 0 ? -1 : resourcesId, (mask & 64) != 0 ? false : selected);
    }

    public final int getId() {
        return id;
    }

    public final int getItemType() {
        return itemType;
    }

    public final String getName() {
        return name;
    }

    public final String getPath() {
        return path;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final int getResourcesId() {
        return resourcesId;
    }

    public final int getSourceType() {
        return sourceType;
    }

    public final void setId(int i) {
        id = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object wallpapar) {
        if (!(wallpapar instanceof Wallpaper)) {
            return false;
        }
        Wallpaper wallpaper2 = (Wallpaper) wallpapar;
        // A mismatch in any of these three fields decides the result before paths are looked at; a
        // null name is compared safely here.
        if (wallpaper2.itemType != itemType
                || wallpaper2.resourcesId != resourcesId
                || !Objects.equals(wallpaper2.name, name))
        {
            return false;
        }

        CharSequence path2 = wallpaper2.path;
        // A null path and an empty path both count as empty, so two path-less wallpapers with
        // matching type, resource and name are equal; resourcesId was already checked above, so
        // that branch returns true.
        if ((path2 == null || path2.length() == 0)) {
            CharSequence currentPath = path;
            if (currentPath == null || currentPath.length() == 0) {
                return wallpaper2.resourcesId == resourcesId;
            }
        }
        // Reached when at least one side has a non-empty path, which must then match exactly.
        return (Objects.equals(wallpaper2.path, path));
    }

    @Override
    public int hashCode() {
        // A multiply-by-31 hash over itemType, name, path and resourcesId;
        // id, sourceType and selected are left out. name must be non-null here.
        int prime = itemType;
        // Expands to ((itemType * 961 + name hash) * 31 + path hash) * 31 + resourcesId, with a
        // null path adding 0.
        prime = prime * 31;
        int total = prime;
        total = total * 31;
        prime = name.hashCode();
        int accumulator = total + prime;
        accumulator = 31 * accumulator;
        int i = 0;
        if (path != null) {
            i = path.hashCode();
        }
        prime = i + accumulator;
        prime = prime * 31;
        int threeOne = resourcesId + prime;
        int result = threeOne;
        return  result;
    }

    @Override
    public String toString() {
        return "Wallpaper(id=" + id + ", itemType=" + itemType + ", sourceType=" + sourceType + ", name=" + name + ", path=" + path + ", resourcesId=" + resourcesId + ", selected=" + selected + ")";
    }

    @Override

    public void writeToParcel(Parcel out, int flags) {
        // The write order here is the read order in createFromParcel; adding or moving a field
        // means changing both.
        out.writeInt(id);
        out.writeInt(itemType);
        out.writeInt(sourceType);
        out.writeString(name);
        out.writeString(path);
        out.writeInt(resourcesId);
        // The boolean travels as an int, 1 or 0, and is read back as nonzero.
        out.writeInt(selected ? 1 : 0);
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        // Default-argument variant of create: bit 8 in mask selects the default for selected.
        public static Wallpaper create$default(Factory factory, int i, String str, int i2, boolean z, int mask, Object marker) {
            // Bit 8 of mask replaces selected with false.
            return factory.create(i, str, i2, (mask & 8) != 0 ? false : z);
        }

        public final Wallpaper createDefault() {
            // A "none" entry: id -1, item type 1001, source type 2002, and with mask 112 no path,
            // resourcesId -1 and not selected.
            return new Wallpaper(-1, 1001, 2002, AppUiUtilsKt.getAppString(R.string.none), null, 0, false, 112, null);
        }

        public final Wallpaper createFromPath(String str, boolean z) {
            // A gallery entry: id 0, item type 1002, source type 2002 with the given file path;
            // mask 32 turns the passed 0 into resourcesId -1.
            return new Wallpaper(0, 1002,
                    2002, AppUiUtilsKt.getAppString(R.string.local_gallery), str, 0, z, 32, null);
        }

        public final Wallpaper createFromNameRes(int i, int i2, int i3, boolean z) {
            // i2 is a string resource id resolved to the display name before delegating to create.
            return create(i, AppUiUtilsKt.getAppString(i2), i3, z);
        }

        public final Wallpaper create(int i, String str, int i2, boolean z) {
            // A bundled-drawable entry: item type 1002, source type 2001, and mask 16 forces the
            // path to null.
            return new Wallpaper(i, 1002, 2001, str, null, i2, z, 16, null);
        }
    }

    public static final class WallpaperCreator implements Parcelable.Creator<Wallpaper>{
        @Override
        public final Wallpaper createFromParcel(Parcel parcel) {
            // Java evaluates these arguments left to right, so each read lines up with the
            // matching write in writeToParcel.
            return new Wallpaper(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public final Wallpaper[] newArray(int i) {
            return new Wallpaper[i];
        }
    }

}
