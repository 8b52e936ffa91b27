package galbetor;

@androidx.room.Entity(tableName = "icon_table")
public final class IconEntity {

    @androidx.room.PrimaryKey
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String domain;
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String icon;

    public IconEntity(@org.jetbrains.annotations.NotNull()
    java.lang.String domain, @org.jetbrains.annotations.Nullable()
    java.lang.String icon) {
        super();
        this.domain = domain;
        this.icon = icon;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getDomain() {
        return domain;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getIcon() {
        return icon;
    }

    /** The icon's address (what the link, bookmark and history lists load). */
    public final java.lang.String getIconUrl() {
        return icon;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IconEntity)) {
            return false;
        }
        IconEntity other = (IconEntity) o;
        if (!java.util.Objects.equals(domain, other.domain)) {
            return false;
        }
        if (!java.util.Objects.equals(icon, other.icon)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        int result = domain.hashCode() * 31;
        return result + (icon == null ? 0 : icon.hashCode());
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "IconEntity(domain=" + domain + ", icon=" + icon + ")";
    }
}
