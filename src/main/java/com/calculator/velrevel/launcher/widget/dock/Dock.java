/*
 * Dock is a single grid of launcher items whose size comes from the dock row and column
 * preferences. It also serves as the DragCallback that item views are created with. bindItems
 * rebuilds every view from a list, placing each through onItemLongPress, while onItemDrop and
 * dropItem place single items. During a drag, onDragStarted detaches the view and remembers it,
 * finishDrag re-attaches it and clearDragState forgets it. handleDragOver tracks the hovered cell
 * in currentCell and previousCell and reads the option popup from the activity passed to setHome,
 * so setHome must run before any drag-over.
 */
package com.calculator.velrevel.launcher.widget.dock;

import galbetor.AppComponents;
import galbetor.AppItemView;
import galbetor.DragCallback;
import galbetor.HideMoreLongClickHelper;
import galbetor.ItemViewFactory;
import galbetor.LauncherItem;
import galbetor.ViewUtils2;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.widget.CellContainer;
import com.calculator.velrevel.launcher.widget.item.ItemOptionView;

import java.util.List;

public final class Dock extends CellContainer implements DragCallback {

  /**
   * Set by setHome; handleDragOver dereferences it with no null check.
   */
  private LauncherActivity home;
  /**
   * Paired with draggedView: both are set by onDragStarted, and finishDrag re-attaches only when
   * both are non-null.
   */
  private LauncherItem draggedItem;

  /**
   * Overwritten by getDragState on each drag-over; previousCell keeps the last hovered cell so a
   * move to a new cell can be detected.
   */
  private final Point currentCell = new Point();
  private final Point previousCell = new Point();
  private View draggedView;

  public Dock(Context context, AttributeSet attr) {
    super(context, attr);
  }

  /**
   * Read again on every view creation, so a preference change affects only views built afterwards.
   */
  private boolean hasLabels() {
    return AppComponents.getInstance().getPrefs().isDockLabelShown();
  }

  /**
   * When visible is true, the view shrinks to zero scale over 100 ms and is then removed; when
   * false, it is removed at once. In both branches, the parent check removes the view only if it
   * is still a child of this dock.
   */
  @Override public void onVisibilityChanged(View view, boolean visible) {
    if (visible) {
      view.animate().setDuration(100).scaleX(0f).scaleY(0f).withEndAction(new Runnable() {
        @Override public void run() {
          if (Dock.this.equals(view.getParent())) {
            Dock.this.removeView(view);
          }
        }
      });
    } else {
      if (this.equals(view.getParent())) {
        this.removeView(view);
      }
    }
  }

  /**
   * Places the item at its stored x, y and span, and marks it as a dock item only after the
   * factory returns a view. A null view returns false and leaves the item untouched.
   */
  @Override public boolean onItemLongPress(LauncherItem item, int position) {
    View itemView = ItemViewFactory.createItemView(getContext(), Dock.this, item, hasLabels());
    if (itemView == null) {
      return false;
    }
    item.setPosition(Definitions$ItemPosition.Dock);
    addViewToCell(itemView, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
    return true;
  }

  /**
   * The view leaves the grid for the length of the drag, but the reference is kept so finishDrag
   * can put it back.
   */
  @Override public void onDragStarted(LauncherItem item, View view) {
    this.draggedView = view;
    this.draggedItem = item;
    removeView(view);
  }

  /**
   * Unlike onItemLongPress, the position and coordinates are written before the view is created,
   * so they remain changed even when this returns false.
   */
  @Override public boolean onItemDrop(LauncherItem item, int x, int y) {
    item.setPosition(Definitions$ItemPosition.Dock);
    item.setX(x);
    item.setY(y);
    View itemView = ItemViewFactory.createItemView(getContext(), Dock.this, item, hasLabels());
    if (itemView == null) {
      return false;
    }
    addViewToCell(itemView, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
    return true;
  }

  public void clearDragState() {
    draggedItem = null;
    draggedView = null;
  }

  public boolean dropItem(LauncherItem item, int x, int y) {
    // A null result means there is no room for the item's span near x, y, and nothing has been
    // changed yet.
    final CellLayoutParams params = findFreeSpace(x, y, item.getSpanX(), item.getSpanY());
    if (params == null) {
      return false;
    }

    final LauncherItem existingItem = AppComponents.getInstance()
        .getThemeProvider()
        .getItemAt(item.getPage(), params.getCellX(), params.getCellY(), Definitions$ItemPosition.Dock);
    // An occupied target cell is resolved before the dropped item's coordinates are overwritten
    // below. The occupant therefore takes the dropped item's old page, x, y and position, which is
    // a swap. When the dropped item came from a group, the occupant is sent to the desktop
    // instead.
    if (existingItem != null) {
      if (item.getPosition() != Definitions$ItemPosition.Group) {
        existingItem.setPage(item.getPage());
        existingItem.setX(item.getX());
        existingItem.setY(item.getY());
        existingItem.setPosition(item.getPosition());
        AppComponents.getInstance().getThemeProvider().updateItemPosition(existingItem);
      } else {
        AppComponents.getInstance().getThemeProvider().addToDesktop(existingItem);
      }
    }

    item.setPosition(Definitions$ItemPosition.Dock);
    item.setX(params.getCellX());
    item.setY(params.getCellY());
    final View itemView =
        ItemViewFactory.createItemView(getContext(), Dock.this, item, hasLabels());
    // Returns true even without a view, because the item's data has already been moved to the
    // dock.
    if (itemView != null) {
      itemView.setLayoutParams(params);
      addView(itemView);
    }
    return true;
  }

  /**
   * Matches by reference on the shortcut and returns null when no child matches; every child's tag
   * must be a LauncherItem or null.
   */
  public View findShortcutView(LauncherShortcut.Shortcut shortcut) {
    final int numChildren = getChildCount();
    for (int i = 0; i < numChildren; i++) {
      View child = getChildAt(i);
      LauncherItem item = (LauncherItem) child.getTag();
      if (item != null && item.getShortcut() == shortcut) {
        return child;
      }
    }
    return null;
  }

  public final void bindItems(List<LauncherItem> items) {

    final int columns = AppComponents.getInstance().getPrefs().getDockColumns();
    final int rows = AppComponents.getInstance().getPrefs().getDockRows();
    // The grid is resized to the current preferences before the old views are cleared and the new
    // ones added.
    setCellSpan(columns, rows);
    removeAllViews();

    for (LauncherItem item : items) {
      // Skips items that would overflow the grid. For example, with 5 columns an item at x 4 with
      // span 2 gives 6 > 5 and is not shown.
      if (item.getX() + item.getSpanX() <= columns && item.getY() + item.getSpanY() <= rows) {
        onItemLongPress(item, 0);
      }
    }

    // Re-measures so that onMeasure recomputes the dock height for the new row count and label
    // setting.
    this.measure(getMeasuredWidth(), getMeasuredHeight());
  }

  public final void handleDragOver(int x, int y) {
    final ItemOptionView popupView = home.getItemOptionView();

    final DragState state = getDragState(x, y, currentCell);

    // previousCell is updated only after this comparison, so the highlight is cleared once per
    // change of cell.
    if (!currentCell.equals(previousCell)) {
      popupView.clearHighlight();
    }
    previousCell.set(currentCell.x, currentCell.y);

    switch (state) {
      case CurrentNotOccupied:
        setDragBitmap(currentCell, HideMoreLongClickHelper.dragBitmap);
        break;

      // Over a movable app item, or one with no item tag, the option popup is centred on the cell.
      // For example, cell x 2, width 100 and left padding 10 give 2*100 + 50 + 10 = 260. The y
      // position is raised by 7 dp when labels are shown.
      case CurrentOccupied:
        clearDragHint();
        View view = getChildAtCell(currentCell);
        if (view instanceof AppItemView) {
          final LauncherItem item = view.getTag() instanceof LauncherItem
              ? (LauncherItem) view.getTag()
              : null;
          boolean canMove = item == null || item.getCanMove();
          if (canMove) {
            popupView.showAt(this,
                currentCell.x * getCellWidth() + 0.5f * getCellWidth() + getPaddingLeft(),
                currentCell.y * getCellHeight() +
                    0.5f * getCellHeight() -
                    (AppComponents.getInstance().getPrefs().isDockLabelShown() ? ViewUtils2.dpToPx(
                        7f)
                        : 0));
          }
        }
        break;

      default:
        break;
    }
  }

  public void finishDrag() {
    if (draggedView != null && draggedItem != null) {
      addViewDirect(draggedView);
      draggedItem = null;
      draggedView = null;
    }
  }

  @Override protected void onMeasure(int mSpecWidth, int mSpecHeight) {
    if (isInEditMode()) {
      return;
    }
    // Each row takes the icon size plus 20 dp, and labels add 20 dp once. For example, 2 rows with
    // icon size 48 at 2x density give 2*(48+40) = 176, or 216 with labels.
    final float height = getCellSpanV() *
        (AppComponents.getInstance().getPrefs().getDockIconSize() + ViewUtils2.dpToPx(20f));
    // Extra room for labels is added once, not per row
    final float totalHeight = AppComponents.getInstance().getPrefs().isDockLabelShown()
        ? height + ViewUtils2.dpToPx(20f)
        : height;
    // Writing the computed height into the layout params makes the parent lay the dock out at that
    // height.
    getLayoutParams().height = (int) totalHeight;
    setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), mSpecWidth), (int) totalHeight);
    super.onMeasure(mSpecWidth, mSpecHeight);
  }

  public void setHome(LauncherActivity home) {
    this.home = home;
  }
}
