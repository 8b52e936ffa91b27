/*
 * Wraps BiddingManager with a fixed bidding rule and ordering. The load config and controller list
 * go to the superclass and are also kept here. A platform counts as bidding when
 * ResultCodes.filter.isPrimaryCode accepts its code. Sorting returns a new mutable list in the
 * input order, so callers can change the result without touching the list they passed in.
 */
package galbetor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ControllerListAdapter extends BiddingManager {
    private final AdLoaderConfig<AdRequestInfo> loadStrategy2;
    private final List<ChainController> controllers2;
    public ControllerListAdapter(AdLoaderConfig<AdRequestInfo> loadStrategy2, List<? extends ChainController> controllers2) {
        super(loadStrategy2, controllers2);
        Intrinsics.checkNotNullParameter(loadStrategy2, "loadStrategy");
        Intrinsics.checkNotNullParameter(controllers2, "controllers");
        this.loadStrategy2 = loadStrategy2;
        // The cast only narrows the generic type; the same list object is stored.
        this.controllers2 = (List<ChainController>)controllers2;
    }

    @Override
    public boolean isBiddingPlatform(int platform) {
        return ResultCodes.filter.isPrimaryCode(platform);
    }

    @Override
    public List<ChainController> sortControllers(List<? extends ChainController> controllers) {
        Intrinsics.checkNotNullParameter(controllers, "controllers");
        // Kotlin's toMutableList copies into a new list and keeps the element order, so nothing is
        // actually reordered.
        return (List)CollectionsKt.toMutableList((Collection)controllers);
    }
}
