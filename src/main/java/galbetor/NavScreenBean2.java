/*
 * Immutable value holder for a title with a favicon and a background bitmap, with equality and
 * hashing over all three fields.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

public final class NavScreenBean2 {
    private final Bitmap favicon;
    private final Bitmap screenBg;
    private final String title;

    public NavScreenBean2(String title, Bitmap favicon, Bitmap screenBg) {
        this.title = title;
        this.favicon = favicon;
        this.screenBg = screenBg;
    }

    public final Bitmap getFavicon() {
        return this.favicon;
    }

    public final Bitmap getScreenBg() {
        return this.screenBg;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavScreenBean2)) {
            return false;
        }
        NavScreenBean2 other = (NavScreenBean2) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.favicon, other.favicon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenBg, other.screenBg)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String titleValue = this.title;
        int hash = (titleValue == null ? 0 : titleValue.hashCode()) * 31;
        Bitmap iconValue = this.favicon;
        int hash2 = (hash + (iconValue == null ? 0 : iconValue.hashCode())) * 31;
        Bitmap bgValue = this.screenBg;
        return hash2 + (bgValue == null ? 0 : bgValue.hashCode());
    }

    @Override
    public String toString() {
        // The printed name is NavScreenBean, without the trailing 2.
        return "NavScreenBean(title=" + this.title + ", favicon=" + this.favicon + ", screenBg=" + this.screenBg + ')';
    }
}
