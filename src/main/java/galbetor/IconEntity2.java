/*
 * Room entity for icon_table that maps a non-null domain, the primary key, to a nullable icon
 * string. Equality and hashing use both fields.
 */
package galbetor;

import androidx.room.Entity;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.PrimaryKey;

@Entity(tableName = "icon_table")
public final class IconEntity2 {
    @PrimaryKey
    private final String domain;
    private final String icon;

    public IconEntity2(String domain, String icon) {
        // Rejects a null domain at construction, which lets hashCode call domain.hashCode()
        // without a check.
        Intrinsics.checkNotNullParameter(domain, "domain");
        this.domain = domain;
        this.icon = icon;
    }

    public final String getDomain() {
        return domain;
    }

    public final String getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IconEntity2)) {
            return false;
        }

        IconEntity2 iconEntity = (IconEntity2) other;
        if (!Intrinsics.areEqual(domain, iconEntity.domain)) {
            return false;
        }
        if (!Intrinsics.areEqual(icon, iconEntity.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the domain hash plus the icon hash, with 0 for a null icon. Equal
        // entities therefore always hash alike.
        int result = domain.hashCode();
        result = result * 31;
        int iconHash = icon == null ? 0 : icon.hashCode();
        return result + iconHash;
    }

    @Override
    public String toString() {
        return "IconEntity(domain=" + domain + ", icon=" + icon + ")";
    }
}
