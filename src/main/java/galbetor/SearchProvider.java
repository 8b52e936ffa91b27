/*
 * Bundles a query URL with a string resource id for a name and a drawable resource id for an icon.
 * All three are final and exposed only through getters. The non-null check on queryUrl runs in the
 * main constructor, so both constructors enforce it.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class SearchProvider {

    private final int nameRes;

    private final String queryUrl;

    private final int iconRes;

    public SearchProvider(String queryUrl, @StringRes int nameRes, @DrawableRes int iconRes) {
        Intrinsics.checkNotNullParameter(queryUrl, "queryUrl");
        this.queryUrl = queryUrl;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public SearchProvider(String queryUrl, int nameRes, int iconRes, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 4 of mask is tested: it swaps iconRes for a fixed drawable id, while queryUrl
        // and nameRes always pass through unchanged.
        this(queryUrl, nameRes, (mask & 4) != 0 ? 2131755028 : iconRes);
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getQueryUrl() {
        return this.queryUrl;
    }

    public final int getNameRes() {
        return this.nameRes;
    }
}
