/*
 * Holds a page title and an optional icon string as a mutable value object. The constructor and
 * the title setter pass title through a parameter check, while icon gets none and may be null.
 * equals, hashCode and toString all use both fields. A second constructor takes a bit mask that
 * decides whether the given icon is kept or replaced with null.
 */
package galbetor;

public final class UrlMeta {
    private String icon;
    private String title;

    public UrlMeta(String title, String str) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.icon = str;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setIcon(String str) {
        this.icon = str;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlMeta)) {
            return false;
        }
        UrlMeta urlMeta = (UrlMeta) obj;
        // Titles are compared first, and icons are compared only when the titles match.
        if (!Intrinsics.areEqual(this.title, urlMeta.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.icon, urlMeta.icon);
    }

    @Override
    public int hashCode() {
        // Example: a title of "a" with a null icon gives 97 * 31 + 0 = 3007.
        int hashCode = this.title.hashCode() * 31;
        String str = this.icon;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "UrlMeta(title=" + this.title + ", icon=" + this.icon + ')';
    }

    public UrlMeta(String str, String str2, int i, ReservedSlot80 reservedSlot80) {
        // If bit 2 of i is set, the icon becomes null whatever str2 holds. With i = 0, str2 is
        // kept. reservedSlot80 is never read.
        this(str, (i & 2) != 0 ? null : str2);
    }
}
