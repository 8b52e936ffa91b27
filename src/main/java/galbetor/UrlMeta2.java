/*
 * Holds a page title, checked non-null, and an optional icon, with equality and hashing over both
 * fields.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UrlMeta2 {
    private String title;
    private String icon;

    public UrlMeta2(String title2, String icon2) {
        NullSafety.checkNotNullParameter(title2, "title");
        title = title2;
        icon = icon2;
    }

    /**
     * Bit 2 of the mask replaces the icon with null: a mask of 2 gives a null icon whatever str2
     * is, while 0 keeps str2.
     */
    public UrlMeta2(String str, String str2, int i, DefaultConstructorMarker marker) {
        this(str, (i & 2) != 0 ? null : str2);
    }

    public final String getIcon() {
        return icon;
    }

    public final String getTitle() {
        return title;
    }

    public final void setIcon(String str) {
        icon = str;
    }

    public final void setTitle(String str) {
        NullSafety.checkNotNullParameter(str, "<set-?>");
        title = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlMeta2)) {
            return false;
        }
        UrlMeta2 other = (UrlMeta2) obj;
        if (!NullSafety.areEqual(title, other.title)) {
            return false;
        }
        return NullSafety.areEqual(icon, other.icon);
    }

    @Override
    public int hashCode() {
        // Hash is 31 times the title's hash plus the icon's hash, or plus zero for a null icon;
        // the title relies on the constructor and setter checks.
        int hashCode = title.hashCode() * 31;
        String str = icon;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "UrlMeta(title=" + title + ", icon=" + ((Object) icon) + ')';
    }
}
