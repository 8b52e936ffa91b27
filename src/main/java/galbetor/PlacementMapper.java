/*
 * Converts a Taboola Placement into a TaboolaArticle by passing its fields in the order of the
 * constructor's arguments. The current time in milliseconds is appended as the last argument, so
 * each conversion is stamped with when it ran.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import com.ixrazo.launcher.customscreen.news.taboola.model.Placement;

public final class PlacementMapper {
    public static final TaboolaArticle toTaboolaItem(Placement placement) {
        Intrinsics.checkNotNullParameter(placement, "<this>");
        return new TaboolaArticle(placement.getCta_text(), placement.getEvents(), placement.getImage_url(), placement.getNews_url(), placement.getSource(), placement.getTitle(), placement.is_dc(), placement.getType(), placement.getCategories(), placement.getCreated(), placement.getDescription(), placement.getPlacement(), placement.getSession(), placement.getSort(), placement.isTracked(), placement.isFetching(), System.currentTimeMillis());
    }
}
