/*
 * Keeps one process-wide queue of PlaybackController guides and at most one showing guide, both in
 * static fields shared by every caller. request puts a guide at the head of the queue and runs
 * showNextGuide. showNextGuide refuses to switch while the current guide reports isReady.
 * Otherwise it drops that guide, sorts the queue by descending getSize, and resets the first entry
 * and makes it current. dismiss and reset remove guides from this state.
 */
package galbetor;


import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/** 卡片队列分发入口，负责引导卡片优先级选择与显示控制。 */
public final class CalmStateChecker {

    public static final CalmStateChecker INSTANCE = new CalmStateChecker();
    private static final List<PlaybackController> pendingGuides = new ArrayList();
    private static PlaybackController showingGuide;

    private CalmStateChecker() {
    }

    /**
     * Returns false when a ready guide is still showing, or when CollectionUtils.first throws
     * NoSuchElementException. A current guide that is no longer ready is taken out of the queue
     * before the next one is picked.
     */
    private final boolean showNextGuide() {
        if (showingGuide != null) {
            Intrinsics.checkNotNull(showingGuide);
            if (showingGuide.isReady()) {
                new StringBuilder().append("showingGuide not null ").append(showingGuide);
                onGuideBlocked();
                return false;
            }
            TypeIntrinsics.asMutableCollection(pendingGuides).remove(showingGuide);
        }

        if (pendingGuides.size() > 1) {
            CollectionUtils.sortWith(pendingGuides, new GuidePriorityComparator());
        }
        try {
            showingGuide = (PlaybackController) CollectionUtils.first(pendingGuides);
            if (showingGuide != null) {
                showingGuide.reset();
            }
            new StringBuilder().append("show guide ").append(showingGuide);
            return true;
        } catch (NoSuchElementException e) {
            e.printStackTrace();
            return false;
        }
    }

    private final void onGuideBlocked() {
    }

    public final void reset() {
        showingGuide = null;
        pendingGuides.clear();
    }

    public final void dismiss(PlaybackController guide) {
        Intrinsics.checkNotNullParameter(guide, "guide");
        new StringBuilder().append("dismiss: ").append(guide).append(" showing: ").append(showingGuide);
        if (Intrinsics.areEqual(guide, showingGuide)) {
            showingGuide = null;
        }
        pendingGuides.remove(guide);
    }

    public final boolean isShowing() {
        return showingGuide != null ? showingGuide.isReady() : false;
    }

    /**
     * Returns true only if this guide ends up current. With a pending guide of size 5 and this one
     * of size 2, the sort puts 5 first, so the call returns false and this guide stays queued.
     */
    public final boolean request(PlaybackController guide) {
        Intrinsics.checkNotNullParameter(guide, "guide");
        new StringBuilder().append(guide).append(" request show");
        pendingGuides.add(0, guide);
        return showNextGuide() && Intrinsics.areEqual(showingGuide, guide);
    }
}
