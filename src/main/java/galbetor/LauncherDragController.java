/*
 * Handles dragging launcher items between desktop pages and the dock, and turns pages while an
 * item is held at a screen edge. attachDragListeners registers four drop targets on the
 * ItemOptionView: two edge strips, the desktop and the dock. The targets coordinate only through
 * this object's five fields, which record the container under the pointer, a running edge scroll,
 * a drop blocked by an immovable item, and the container that first saw movement. A drop first
 * tries a direct placement and then hands an occupied cell to Desktop.dropItem; if both fail it
 * rolls back. Successful placements are saved through the theme provider and reported by
 * reportMoveEvent.
 */
package galbetor;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.config.Definitions$ItemType;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.widget.CellContainer;
import com.calculator.velrevel.launcher.widget.desktop.Desktop;
import com.calculator.velrevel.launcher.widget.item.ItemOptionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LauncherDragController {
    /**
     * dockDragging and pageDragging are set when the pointer enters the dock or desktop target and
     * cleared when it leaves. Each container's onEnd falls back to the start point only while both
     * are false, that is, after a release outside both containers.
     */
    private boolean dockDragging = false;
    private boolean pageDragging = false;
    /**
     * True while an edge strip is hovered and its scroll runnable is posted. During that time the
     * desktop target skips moves and drops at its last point instead of the drop position.
     */
    private boolean edgeScrolling = false;
    /**
     * Set when a drop lands on a cell holding an immovable item. The next onEnd of the container
     * that owns dragState then re-drops at the start point, and leaving either container clears
     * the flag.
     */
    private boolean pendingMove = false;
    // 0 = not moved yet, 1 = moved over the desktop, 2 = moved over the dock
    private int dragState = 0;

    /**
     * Reports a move only when the coordinates changed. Groups and the listed shortcut kinds send
     * one map event with a label plus the old and new cells; for example, a move from x=1,y=2 to
     * x=3,y=0 gives from "1_2" and to "3_0".
     */
    public void reportMoveEvent(LauncherItem item, int oldX, int oldY) {
        if (oldX == item.getX() && oldY == item.getY()) {
            return;
        }
        String from = "";
        if (item.getItemType() == Definitions$ItemType.GROUP) {
            from = "Group";
        } else if (item.getItemType() == Definitions$ItemType.SHORTCUT) {
            LauncherShortcut.Shortcut shortcut = item.getShortcut();
            if (shortcut == LauncherShortcut.Shortcut.HIDE_APPS) {
                from = "Hide_apps";
            } else if (shortcut == LauncherShortcut.Shortcut.APP_LOCKER) {
                from = "Applock";
            } else if (shortcut == LauncherShortcut.Shortcut.FILE_MANAGER) {
                from = "File_mananger";
            } else if (shortcut == LauncherShortcut.Shortcut.CLOUD_BACKUP) {
                from = "Cloud_backup";
            } else if (shortcut == LauncherShortcut.Shortcut.BROWSER) {
                from = "Browser";
            } else if (shortcut == LauncherShortcut.Shortcut.CAMERA) {
                from = "Camera";
            } else if (shortcut == LauncherShortcut.Shortcut.DOWNLOAD_MANAGER) {
                from = "Downloads";
            } else if (shortcut == LauncherShortcut.Shortcut.WALLPAPER) {
                from = "Wallpaper";
            } else if (shortcut == LauncherShortcut.Shortcut.PHOTOS) {
                from = "Photos";
            } else if (shortcut == LauncherShortcut.Shortcut.VIDEOS) {
                from = "Videos";
            } else if (shortcut == LauncherShortcut.Shortcut.NOTES) {
                from = "Notes";
            } else if (shortcut == LauncherShortcut.Shortcut.RECYCLE) {
                from = "Trash";
            } else if (shortcut == LauncherShortcut.Shortcut.SETTING) {
                from = "Settings";
            } else if (shortcut == LauncherShortcut.Shortcut.FILE_TRANSFER) {
                from = "File_share";
            }
        } else {
            // Apps log only this simple event. Their empty label, like that of any other type or
            // an unlisted shortcut, keeps them out of the map event below.
            if (item.getItemType() == Definitions$ItemType.APP) {
                AnalyticsReporter.trackEventSimple("desktop_hidden_app_move");
            }
            from = "";
        }
        if (!from.isEmpty()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", from);
            map.put("from", oldX + "_" + oldY);
            map.put("to", item.getX() + "_" + item.getY());
            AnalyticsReporter.trackEventWithMap("desktop_velrevel_app_move", map);
        }
    }

    /**
     * Registers four targets in this order: back-edge, forward-edge, desktop, dock. The edge
     * targets swap the two views in right-to-left locales, so startEdgeView pages back in
     * left-to-right and endEdgeView pages back in right-to-left.
     */
    public void attachDragListeners(@NonNull final LauncherActivity launcher, @NonNull View startEdgeView, @NonNull View endEdgeView, @NonNull final ItemOptionView itemOptionView) {
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a looper thread. Both edge targets post to and clear this one handler.
        final Handler handler = new Handler();
        // Keeps scrolling the desktop one page back while an item is held over the start edge.
        itemOptionView.addTouchTarget(new DropTarget() {
            // Scrolls one page back unless already on page 0, then reposts itself every 1000 ms.
            // Holding the item at the edge therefore keeps paging until onExit or onEnd removes
            // the callbacks.
            Runnable scrollRunnable = new Runnable() {
                @Override
                public void run() {
                    int currentItem = launcher.getDesktop().getCurrentItem();
                    if (currentItem > 0) {
                        launcher.getDesktop().scrollToPage(currentItem - 1, true);
                    }
                    handler.postDelayed(this, 1000L);
                }
            };

            @Override
            public void onStartDrag(PointF position, LauncherItem item) {
                // Each new drag starts with no edge scroll active.
                edgeScrolling = false;
            }

            @Override
            public void onMove(PointF position) {
            }

            @Override
            public void onEnd() {
                // Removes every pending callback on the shared handler, which stops whichever edge
                // runnable is queued.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onEnter(PointF position) {
                // post runs the first step at once. Setting edgeScrolling makes the desktop target
                // freeze lastPoint and ignore moves.
                handler.post(scrollRunnable);
                edgeScrolling = true;
            }

            @Override
            public void onExit(PointF position) {
                handler.removeCallbacksAndMessages(null);
                edgeScrolling = false;
            }

            @Override
            public void onDrop(PointF position, LauncherItem item) {
            }

            @Override
            public boolean canAccept(PointF position, boolean flag) {
                return true;
            }

            @Override
            public View getView() {
                if ((android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)) {
                    return endEdgeView;
                }
                return startEdgeView;
            }
        });
        // Keeps scrolling the desktop one page forward while an item is held over the end edge,
        // appending a page once the last non-empty page is reached.
        itemOptionView.addTouchTarget(new DropTarget() {
            Runnable scrollRunnable = new Runnable() {
                @Override
                public void run() {
                    int currentItem = launcher.getDesktop().getCurrentItem();
                    // With 3 pages, the runnable moves forward from page 0 or 1. On page 2 it
                    // appends a page and scrolls there only if page 2 has items, so repeated ticks
                    // do not stack empty pages; on an empty last page it just reposts.
                    if (currentItem < launcher.getDesktop().getPages().size() - 1) {
                        launcher.getDesktop().scrollToPage(currentItem + 1, true);
                    } else if (currentItem == launcher.getDesktop().getPages().size() - 1 && !launcher.getDesktop().isCurrentPageEmpty()) {
                        launcher.getDesktop().addPageAndScroll();
                    }
                    handler.postDelayed(this, 1000L);
                }
            };

            @Override
            public void onStartDrag(PointF position, LauncherItem item) {
                edgeScrolling = false;
            }

            @Override
            public void onMove(PointF position) {
            }

            @Override
            public void onEnd() {
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onEnter(PointF position) {
                handler.post(scrollRunnable);
                edgeScrolling = true;
            }

            @Override
            public void onExit(PointF position) {
                handler.removeCallbacksAndMessages(null);
                edgeScrolling = false;
            }

            @Override
            public void onDrop(PointF position, LauncherItem item) {
            }

            @Override
            public boolean canAccept(PointF position, boolean flag) {
                return true;
            }

            @Override
            public View getView() {
                if ((android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)) {
                    return startEdgeView;
                }
                return endEdgeView;
            }
        });
        // Drops onto the desktop pages.
        itemOptionView.addTouchTarget(new DropTarget() {
            // Pointer position at drag start. onEnd re-drops here after a release outside both
            // containers or a drop blocked by an immovable item.
            private final PointF startPoint = new PointF();
            // Last position seen outside an edge scroll, used as the drop point when a drop
            // happens during edge scrolling.
            private final PointF lastPoint = new PointF();
            private LauncherItem draggedItem = null;
            // Scratch list reused by removeEmptyPages on each call.
            private final List<CellContainer> emptyPages = new ArrayList<>();

            // Collects empty pages first and removes them only after the walk, so the page list is
            // never changed while it is being iterated. This trims unused pages added by
            // ensureTrailingPage or by the forward edge scroll.
            private void removeEmptyPages() {
                emptyPages.clear();
                Iterator<CellContainer> iterator = launcher.getDesktop().getPages().iterator();
                while (iterator.hasNext()) {
                    CellContainer page = iterator.next();
                    if (page.getChildCount() == 0) {
                        emptyPages.add(page);
                    }
                }
                for (CellContainer page : emptyPages) {
                    launcher.getDesktop().removePage(page);
                }
            }

            // Adds a page unless the current page is the last one and already empty. For example,
            // on page 1 of 3 a page is added even when page 2 is empty; removeEmptyPages trims any
            // extras when the drag ends.
            private void ensureTrailingPage() {
                if (launcher.getDesktop().getCurrentItem() != launcher.getDesktop().getPages().size() - 1
                        || !launcher.getDesktop().isCurrentPageEmpty()) {
                    launcher.getDesktop().addPage();
                }
            }

            // Clears drag hints on every page and resets the drag preview. It runs when the drag
            // ends and when the pointer leaves the desktop.
            private void clearOutlines() {
                for (CellContainer page : launcher.getDesktop().getPages()) {
                    page.clearDragHint();
                }
                itemOptionView.resetDragPreview();
            }

            @Override
            public void onStartDrag(PointF position, LauncherItem item) {
                ensureTrailingPage();
                startPoint.set(position);
                draggedItem = item;
                // Both container targets reset this at drag start. The first onMove to arrive
                // claims the drag as 1 for the desktop or 2 for the dock, and only the claiming
                // container's onEnd can fall back to the start point.
                dragState = 0;
            }

            @Override
            public void onMove(PointF position) {
                // During an edge scroll desktop moves are skipped, so lastPoint stays at the
                // position held just before the edge was reached and the desktop cannot claim the
                // drag.
                if (edgeScrolling) {
                    return;
                }
                lastPoint.set(position);
                if (dragState == 0) {
                    dragState = 1;
                }
                launcher.getDesktop().updateDragState((int) position.x, (int) position.y);
            }

            @Override
            public void onEnd() {
                // Cleanup runs before any fallback drop, so the fallback sees the final page list.
                clearOutlines();
                removeEmptyPages();
                // A drop blocked by an immovable item left pendingMove set. If the desktop owns
                // the drag, the item is dropped back at startPoint and the flag is cleared.
                if (pendingMove && dragState == 1) {
                    onDrop(startPoint, draggedItem);
                    pendingMove = false;
                    return;
                }
                // The item was released outside both containers and not over an edge, so the drag
                // ends by dropping at startPoint on the current page.
                if (!pageDragging && !dockDragging && dragState == 1 && !edgeScrolling) {
                    onDrop(startPoint, draggedItem);
                }
            }

            @Override
            public void onEnter(PointF position) {
                pageDragging = true;
            }

            @Override
            public void onExit(PointF position) {
                pageDragging = false;
                // Leaving the desktop cancels a pending fallback caused by an immovable target.
                pendingMove = false;
                clearOutlines();
            }

            @Override
            public void onDrop(PointF position, LauncherItem item) {
                // Ignores null, which draggedItem holds until the first onStartDrag.
                if (item == null) {
                    return;
                }
                int x;
                int y;
                // While edge scrolling the last real drag position is used instead of the drop position.
                if (edgeScrolling) {
                    x = (int) lastPoint.x;
                    y = (int) lastPoint.y;
                } else {
                    x = (int) position.x;
                    y = (int) position.y;
                }
                // The old cell is captured before placement so that reportMoveEvent can compare it
                // with the coordinates afterwards.
                int oldX = item.getX();
                int oldY = item.getY();
                // On success both containers drop their pending drag state and the item takes the
                // desktop's current page. The new position is saved through the theme provider
                // before it is reported.
                if (launcher.getDesktop().placeItem(item, x, y)) {
                    launcher.getDesktop().clearPending();
                    launcher.getDock().clearDragState();
                    item.setPage(launcher.getDesktop().getCurrentItem());
                    AppComponents.getInstance().getThemeProvider().updateItemPosition(item);
                    reportMoveEvent(item, oldX, oldY);
                } else {
                    Point cell = new Point();
                    // Finds the cell under the drop point, sized by the item's span, on the
                    // current page to get the view that blocks the placement.
                    launcher.getDesktop().getCurrentPage().findCell(cell, x, y, item.getSpanX(), item.getSpanY(), false);
                    View view = launcher.getDesktop().getCurrentPage().getChildAtCell(cell);
                    if (view == null) {
                        // Nothing under the pointer, so both containers roll back their last change.
                        launcher.getDesktop().commitPendingView();
                        launcher.getDock().finishDrag();
                        return;
                    }
                    // The blocking view's tag is taken as its item; a tag that is not an item
                    // gives null, which still goes on to Desktop.dropItem.
                    LauncherItem target = view.getTag() instanceof LauncherItem ? (LauncherItem) view.getTag() : null;
                    // An immovable target leaves the drag unfinished: pendingMove makes onEnd
                    // re-drop the item at startPoint.
                    if (target != null && !target.getCanMove()) {
                        pendingMove = true;
                        return;
                    }
                    // Desktop.dropItem decides what happens when the item lands on an occupied
                    // cell. Success clears pending state in both containers; failure shows a
                    // resource toast and rolls back as in the empty-cell case.
                    if (Desktop.dropItem(target, item, view, launcher.getDesktop().getCurrentPage(),
                            launcher.getDesktop().getCurrentItem(), Definitions$ItemPosition.Desktop, launcher.getDesktop())) {
                        launcher.getDesktop().clearPending();
                        launcher.getDock().clearDragState();
                    } else {
                        Logger3.showShortResourceToast(2131954412);
                        launcher.getDesktop().commitPendingView();
                        launcher.getDock().finishDrag();
                    }
                }
            }

            @Override
            public boolean canAccept(PointF position, boolean flag) {
                return true;
            }

            @Override
            public View getView() {
                return launcher.getDesktop();
            }
        });
        // Drops onto the dock.
        itemOptionView.addTouchTarget(new DropTarget() {
            // startPoint and draggedItem have the same role as in the desktop target. No lastPoint
            // is kept here because the dock does not check edge scrolling.
            private final PointF startPoint = new PointF();
            private LauncherItem draggedItem = null;

            @Override
            public void onStartDrag(PointF position, LauncherItem item) {
                startPoint.set(position);
                draggedItem = item;
                dragState = 0;
            }

            @Override
            public void onMove(PointF position) {
                // Claims the drag for the dock if the desktop saw no move first. Unlike the
                // desktop, the dock handles moves even during edge scrolling.
                if (dragState == 0) {
                    dragState = 2;
                }
                launcher.getDock().handleDragOver((int) position.x, (int) position.y);
            }

            @Override
            public void onEnd() {
                launcher.getDock().clearDragHint();
                // Uses the same two fallbacks as the desktop target, keyed on dragState 2. There
                // is no empty-page cleanup and no edge-scroll check here.
                if (pendingMove && dragState == 2) {
                    onDrop(startPoint, draggedItem);
                    pendingMove = false;
                    return;
                }
                if (!dockDragging && !pageDragging && dragState == 2) {
                    onDrop(startPoint, draggedItem);
                }
            }

            @Override
            public void onEnter(PointF position) {
                dockDragging = true;
            }

            @Override
            public void onExit(PointF position) {
                dockDragging = false;
                // Leaving the dock cancels a pending fallback and clears the dock hint and the
                // drag preview.
                pendingMove = false;
                launcher.getDock().clearDragHint();
                itemOptionView.resetDragPreview();
            }

            @Override
            public void onDrop(PointF position, LauncherItem item) {
                if (item == null) {
                    return;
                }
                int x = (int) position.x;
                int y = (int) position.y;
                int oldX = item.getX();
                int oldY = item.getY();
                // Dock placements always record page 0 rather than the desktop's current page. The
                // old cell is still saved and the move reported as on the desktop.
                if (launcher.getDock().dropItem(item, x, y)) {
                    launcher.getDesktop().clearPending();
                    launcher.getDock().clearDragState();
                    item.setPage(0);
                    AppComponents.getInstance().getThemeProvider().updateItemPosition(item);
                    reportMoveEvent(item, oldX, oldY);
                } else {
                    Point cell = new Point();
                    // The occupied-cell path mirrors the desktop one, but the dock itself serves
                    // as the cell container and Desktop.dropItem receives page 0 and the Dock
                    // position.
                    launcher.getDock().findCell(cell, x, y, item.getSpanX(), item.getSpanY(), false);
                    View view = launcher.getDock().getChildAtCell(cell);
                    if (view == null) {
                        launcher.getDesktop().commitPendingView();
                        launcher.getDock().finishDrag();
                        return;
                    }
                    LauncherItem target = view.getTag() instanceof LauncherItem ? (LauncherItem) view.getTag() : null;
                    // As on the desktop, an immovable target defers the outcome to onEnd through
                    // pendingMove.
                    if (target != null && !target.getCanMove()) {
                        pendingMove = true;
                        return;
                    }
                    if (Desktop.dropItem(target, item, view, launcher.getDock(), 0, Definitions$ItemPosition.Dock,
                            launcher.getDock())) {
                        launcher.getDesktop().clearPending();
                        launcher.getDock().clearDragState();
                    } else {
                        Logger3.showShortResourceToast(2131954412);
                        launcher.getDesktop().commitPendingView();
                        launcher.getDock().finishDrag();
                    }
                }
            }

            @Override
            public boolean canAccept(PointF position, boolean flag) {
                return true;
            }

            @Override
            public View getView() {
                return launcher.getDock();
            }
        });
    }
}
