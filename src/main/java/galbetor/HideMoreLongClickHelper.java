package galbetor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixrazo.launcher.LauncherUtils;
import com.calculator.velrevel.hidemore.HideMoreViewModel;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;

/**
 * Helper class for long-click handling of launcher items.
 */
public abstract class HideMoreLongClickHelper {

    /**
     * Snapshot of the view most recently dragged. Each drag start overwrites it, and nothing here
     * clears it.
     */
    public static Bitmap dragBitmap;

    /**
     * Creates a long-click listener for a launcher item.
     * <ul>
     *   <li>Does nothing if the launcher is locked</li>
     *   <li>Provides haptic feedback if enabled in preferences</li>
     *   <li>Delegates to {@link #launchShortcut}</li>
     * </ul>
     *
     * @param hideMoreItem The launcher item
     * @param dragNotifier Callback notified when dragging starts
     * @return OnLongClickListener that can be attached to any view
     */
    public static View.OnLongClickListener createLongClickListener(LauncherItem hideMoreItem,
            DragCallback dragNotifier) {
        // Returning false while the launcher is locked leaves the long press unconsumed. Returning
        // true consumes it.
        return v -> {
            // If launcher is locked, do not handle the long click
            if (AppComponents.getInstance().getPrefs().isDesktopLocked()) {
                return false;
            }

            if (AppComponents.getInstance().getPrefs().isGestureFeedbackEnabled()) {
                ViewUtils2.performHapticTap(v);
            }

            // Launch shortcut with the long-clicked view
            launchShortcut(v, hideMoreItem, dragNotifier, null);
            return true;
        };
    }

    /**
     * Shows the matching popup menu for the item, or starts dragging it directly.
     *
     * @param v            The view that was long-clicked
     * @param hiddenModel  The launcher item
     * @param dragNotifier Optional callback notified when dragging starts
     * @param onComplete1  Optional callback run once dragging starts
     */
    public static void launchShortcut(View v, LauncherItem hiddenModel, DragCallback dragNotifier,
            CompletionCallback onComplete1) {
        // An item that cannot move never shows a menu and never starts a drag.
        if (!hiddenModel.getCanMove()) {
            return;
        }

        LauncherActivity instance = LauncherActivity.Companion.getInstance();
        // Without a launcher activity there is no popup or option view to host the drag.
        if (instance == null) {
            return;
        }

        // show hidden menu
        if (!hiddenModel.isEnabled() || (!LauncherUtils.isHideMoreActive(v.getContext()) && hiddenModel.getShortcut() == LauncherShortcut.Shortcut.HIDE_MORE)) {
            instance.showHiddenAppMenu(v, hiddenModel);
            instance.getItemOptionView().setOnDragStartListener(() -> {
                instance.dismissPopup();
                captureAndLaunch(v, hiddenModel, dragNotifier, onComplete1, instance);
            });
            return;
        }

        // show uninstall menu
        if (LauncherUtils.isHideMoreActive(v.getContext()) && HideMoreViewModel.Companion.isHidden(hiddenModel.getPackageName())) {
            instance.showUninstallMenu(v, hiddenModel);
            instance.getItemOptionView().setOnDragStartListener(() -> {
                instance.dismissPopup();
                captureAndLaunch(v, hiddenModel, dragNotifier, onComplete1, instance);
            });
            return;
        }

        // start dragging directly
        captureAndLaunch(v, hiddenModel, dragNotifier, onComplete1, instance);
    }

    /**
     * Creates a snapshot of a view as a bitmap.
     *
     * @param view The view to snapshot
     * @return Bitmap representation of the view
     */
    private static Bitmap createViewSnapshot(View view) {
        // The view must already be laid out. A width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        String label = null;
        if (view instanceof AppItemView) {
            AppItemView appItemView = (AppItemView) view;
            label = appItemView.getLabel();
            // The label is swapped for a space while drawing, so the snapshot shows no text. It is
            // restored after drawing.
            appItemView.setLabel(" ");
        }
        view.layout(0, 0, view.getWidth(), view.getHeight());
        view.draw(canvas);
        if (view instanceof AppItemView) {
            AppItemView appItemView = (AppItemView) view;
            appItemView.setLabel(label);
        }
        // Calling layout moved the view to its parent's origin, and asking the parent to lay out
        // again puts it back in place.
        view.getParent().requestLayout();
        return bitmap;
    }

    private static void captureAndLaunch(View v, LauncherItem hiddenModel, DragCallback dragNotifier,
            CompletionCallback onComplete1, LauncherActivity instance) {
        // capture the snapshot of the view before dragging
        dragBitmap = createViewSnapshot(v);

        // Enable drag and drop mode so user can move the icon
        instance.getItemOptionView().startDrag(hiddenModel);

        // Call completion callback to clear pending state
        if (onComplete1 != null) {
            // Runs after the drag has started and before dragNotifier is told.
            onComplete1.onComplete();
        }

        // Notify the drag callback that the drag is starting
        if (dragNotifier != null) {
            dragNotifier.onDragStarted(hiddenModel, v);
        }
    }
}
