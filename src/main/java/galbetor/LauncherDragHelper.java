/*
 * Starts dragging a launcher item after a long press. The long-click listener checks the desktop
 * lock and optional haptics, then calls startDrag. That method either begins the drag at once or,
 * for items that cannot be removed, shows the hidden-app menu and defers the same steps as a
 * pending action on the item option view. Starting a drag captures the view into the static
 * dragPreview, tells the option view to drag the item, then notifies the optional callback and
 * then the listener.
 */
package galbetor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calculator.velrevel.launcher.LauncherActivity;

public final class LauncherDragHelper {
    /**
     * Shared preview bitmap of the item being dragged; each new drag overwrites it.
     */
    public static Bitmap dragPreview;

    public static View.OnLongClickListener createLongClickListener(LauncherItem launcherItem, DragEventListener dragListener) {
        return view -> handleLongClick(launcherItem, dragListener, view);
    }

    private static boolean handleLongClick(LauncherItem launcherItem, DragEventListener dragListener, View view) {
        LauncherInitializer launcherInitializer = LauncherInitializer.getInstance();
        // Returning false while the desktop is locked leaves the long press unconsumed, so no drag
        // starts.
        if (launcherInitializer.getLauncherConfig().isDesktopLocked()) {
            return false;
        }
        if (LauncherInitializer.getInstance().getLauncherConfig().isHapticFeedbackEnabled()) {
            LauncherUtils.performHaptic(view);
        }
        LauncherDragHelper.startDrag(view, launcherItem, dragListener, null);
        // Returns true even when startDrag declines because the item cannot move or there is no
        // activity.
        return true;
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size. A view with zero width or
     * height makes Bitmap.createBitmap throw.
     */
    private static Bitmap captureView(View view) {
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        boolean z = view instanceof LabeledIconView;
        String str = null;
        if (z) {
            LabeledIconView labeledView = (LabeledIconView) view;
            str = labeledView.getLabel();
            // hide the label so it is not part of the preview
            labeledView.setLabel(" ");
        }
        // Lays the view out at its own size before drawing. The parent is then asked to lay out
        // again so the view gets back its real position.
        view.layout(0, 0, view.getWidth(), view.getHeight());
        view.draw(canvas);
        // Puts the saved label back after drawing, so only the preview lacks the label.
        if (z) {
            ((LabeledIconView) view).setLabel(str);
        }
        view.getParent().requestLayout();
        return createBitmap;
    }

    /**
     * Deferred drag start run through the pending action. Unlike the direct path in startDrag, it
     * dismisses the popup before capturing the preview.
     */
    private static void finishDrag(LauncherActivity launcherActivity, View view, LauncherItem launcherItem, Callback2 callback, DragEventListener dragListener) {
        launcherActivity.dismissPopup();
        dragPreview = captureView(view);
        launcherActivity.getItemOptionView().startDrag(launcherItem);
        if (callback != null) {
            callback.onDragStarted();
        }
        if (dragListener != null) {
            dragListener.onItemDragged(launcherItem, view);
        }
    }

    public static void startDrag(View view, LauncherItem launcherItem, DragEventListener dragListener, Callback2 callback) {
        // Does nothing for an item that cannot move, or when there is no LauncherActivity
        // instance.
        if (launcherItem.getCanMove()) {
            LauncherActivity activity = LauncherActivity.holder.getInstance();
            if (activity != null) {
                // For a non-removable item the hidden-app menu is shown first. The drag starts
                // only when the option view runs the pending action.
                if (!launcherItem.getCanRemove()) {
                    activity.showHiddenAppMenu(view, launcherItem);
                    activity.getItemOptionView().setPendingDragAction(() -> finishDrag(activity, view, launcherItem, callback, dragListener));
                    return;
                }
                // Same steps and order as finishDrag, without the popup dismissal.
                dragPreview = captureView(view);
                activity.getItemOptionView().startDrag(launcherItem);
                if (callback != null) {
                    callback.onDragStarted();
                }
                if (dragListener != null) {
                    dragListener.onItemDragged(launcherItem, view);
                }
            }
        }
    }
}
