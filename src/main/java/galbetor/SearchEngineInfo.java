/*
 * Immutable description of a search engine: a query URL plus string and drawable resource ids for
 * its name and icon.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.renrafen.velrevel.browser.R;

public class SearchEngineInfo {
    private final int iconRes;
    private final String queryUrl;
    private final int nameRes;

    public SearchEngineInfo(String queryUrl, @StringRes int nameRes, @DrawableRes int iconRes) {
        // queryUrl must be non-null; the two resource ids are taken without checks.
        Intrinsics.checkNotNullParameter(queryUrl, "queryUrl");
        this.queryUrl = queryUrl;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    /**
     * Default-argument constructor. When mask has the 4 bit set, the given iconRes is ignored and
     * the Google mipmap is used. For example, mask 4 or 6 replaces the icon, while mask 0 or 2
     * keeps it.
     */
    public SearchEngineInfo(String queryUrl, int nameRes, int iconRes, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(queryUrl, nameRes, (mask & 4) != 0 ? R.mipmap.browser2_ic_google : iconRes);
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
