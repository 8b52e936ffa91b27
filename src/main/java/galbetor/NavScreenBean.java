/*
 * Immutable value holding a title and two bitmaps, with field-by-field equality, a matching hash
 * code and a readable toString.
 */
package galbetor;

import android.graphics.Bitmap;

public final class NavScreenBean {
    private final String title;
    private final Bitmap favicon;
    private final Bitmap screenBg;

    public NavScreenBean(String title, Bitmap favicon, Bitmap screenBg) {
        this.title = title;
        this.favicon = favicon;
        this.screenBg = screenBg;
    }

    public final Bitmap getIcon() {
        return this.favicon;
    }

    public final Bitmap getFavicon() {
        return this.screenBg;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object p0) {
        // All three fields are compared through Intrinsics.areEqual, so beans with the same title
        // and the same two bitmaps are equal.
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof NavScreenBean)) {
            return false;
        }
        NavScreenBean other = (NavScreenBean) p0;
        if (!Intrinsics.areEqual((Object)this.title, (Object)other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.favicon, (Object)other.favicon)) {
            return false;
        }
        return Intrinsics.areEqual((Object)this.screenBg, (Object)other.screenBg);
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // Uses the usual 31-multiplier combination, with null fields counting as 0. For example,
        // title hash 5, favicon hash 7 and a null screenBg give (5*31+7)*31 = 5022.
        int titlehashcode = (title != null ? title.hashCode() : 0) * 31;
        Bitmap favicon = this.favicon;
        int faviconhashcode = (titlehashcode + (favicon != null ? favicon.hashCode() : 0)) * 31;
        Bitmap screenBg = this.screenBg;
        return faviconhashcode + (screenBg != null ? screenBg.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NavScreenBean(title=" + this.title + ", favicon=" + this.favicon + ", screenBg=" + this.screenBg + ')';
    }
}
