/*
 * Shows the launcher home screen as a swipeable set of cell-grid pages and keeps the stored item
 * layout in step with it. populate builds one CellContainer per stored page through DesktopAdapter
 * and places each item's view. During a drag, onDragStarted removes the view and remembers it.
 * updateDragState then previews the target cell. A successful drop clears the pending view;
 * otherwise commitPendingView puts it back. The static dropItem merges two items into a group and
 * writes the change through the theme provider. The pages list is shared with the adapter, so list
 * order is the page number used when positions are saved.
 */
package com.calculator.velrevel.launcher.widget.desktop;

import galbetor.AppComponents;
import galbetor.AppItemView;
import galbetor.DragCallback;
import galbetor.DurationScroller;
import galbetor.HideMoreLongClickHelper;
import galbetor.ItemViewFactory;
import galbetor.LauncherItem;
import galbetor.ViewUtils2;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.config.Definitions$ItemState;
import com.calculator.velrevel.launcher.config.Definitions$ItemType;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.launcher.widget.CellContainer;
import com.calculator.velrevel.launcher.widget.PagerIndicator;
import com.calculator.velrevel.launcher.widget.item.ItemOptionView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import galbetor.AnalyticsManager;

/**
 * Implements DragCallback, so dropItem and the rest of the drag code can ask it to place a view on
 * a given page.
 */
public final class Desktop extends ViewPager implements DragCallback {

  private final List<CellContainer> pages = new ArrayList<>();
  private final Point lastDragCell = new Point();
  private DesktopAdapter adapter;
  private DurationScroller scroller;
  private PagerIndicator pageIndicator;
  /**
   * Filled in by CellContainer.getDragState on each updateDragState call; lastDragCell keeps the
   * previous value so a change of cell can be detected.
   */
  private Point dragCell = new Point(-1, -1);
  private LauncherItem pendingItem;
  private View pendingView;
  /**
   * -1 means no pending view; commitPendingView ignores negative indexes.
   */
  private int pendingPageIndex;
  private boolean scrollEnabled = true;

  public Desktop(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScroller();
  }

  /**
   * Returns false, with nothing changed, if components are not initialized, either item is null or
   * has no type, or the dragged item cannot move. Dropping a single app, action or shortcut onto
   * another creates a new group at the dragged item's cell. Dropping one onto a group adds it to
   * that group. A group dropped on a single item takes that item in. A group dropped on a group
   * takes all of the target's items, and the target is deleted. On success the callback places the
   * resulting group view, and the pending drag state is cleared so the dragged view is not put
   * back.
   */
  public static boolean dropItem(LauncherItem targetItem, LauncherItem item, View view,
      CellContainer cellContainer, int targetPage, Definitions$ItemPosition nextPosition,
      DragCallback callback) {
    if (!AppComponents.isInitialized()) {
      return false;
    }
    if (null == item) {
      return false;
    }
    if (null == targetItem) {
      return false;
    }
    if (!item.getCanMove()) {
      return false;
    }
    final Definitions$ItemType itemType = item.getItemType();
    final Definitions$ItemType targetItemType = targetItem.getItemType();
    if (null == itemType || targetItemType == null) {
      return false;
    }
    switch (itemType) {
      case APP:
      case ACTION:
      case SHORTCUT:
        switch (targetItemType) {
          case APP:
          case ACTION:
          case SHORTCUT:
            // The dragged view is removed here; the group view that replaces it is added by
            // callback.onItemLongPress below.
            cellContainer.removeView(view);
            item.setPosition(Definitions$ItemPosition.Group);
            item.setState(Definitions$ItemState.Hidden);
            targetItem.setPosition(Definitions$ItemPosition.Group);
            targetItem.setState(Definitions$ItemState.Hidden);
            LauncherItem newItem =
                LauncherItem.createGroup(nextPosition, targetPage, item.getX(), item.getY(), item,
                    targetItem);
            AppComponents.getInstance().getThemeProvider().updateItemPosition(item);
            AppComponents.getInstance().getThemeProvider().updateItemPosition(targetItem);
            AppComponents.getInstance().getThemeProvider().saveItemAsync(newItem);
            callback.onItemLongPress(newItem, targetPage);
            LauncherActivity activity = LauncherActivity.holder.getActivity();
            if (activity != null) {
              activity.getDesktop().clearPending();
              activity.getDock().clearDragState();
            }
            return true;
          case GROUP:
            cellContainer.removeView(view);
            item.setPosition(Definitions$ItemPosition.Group);
            item.setState(Definitions$ItemState.Hidden);
            targetItem.setPosition(nextPosition);
            targetItem.setPage(targetPage);
            targetItem.setX(item.getX());
            targetItem.setY(item.getY());
            targetItem.getItems().add(item);
            AppComponents.getInstance().getThemeProvider().updateItemPosition(item);
            AppComponents.getInstance().getThemeProvider().updateItemTitle(targetItem, null);
            callback.onItemLongPress(targetItem, targetPage);
            activity = LauncherActivity.holder.getActivity();
            if (activity != null) {
              activity.getDesktop().clearPending();
              activity.getDock().clearDragState();
            }
            return true;
          default:
            break;
        }
        break;
      case GROUP:
        switch (targetItemType) {
          case APP:
          case ACTION:
          case SHORTCUT:
            cellContainer.removeView(view);
            targetItem.setPosition(Definitions$ItemPosition.Group);
            targetItem.setState(Definitions$ItemState.Hidden);
            item.getItems().add(targetItem);
            AppComponents.getInstance().getThemeProvider().updateItemPosition(targetItem);
            AppComponents.getInstance().getThemeProvider().updateItemTitle(item, null);
            callback.onItemLongPress(item, targetPage);
            LauncherActivity activity = LauncherActivity.holder.getActivity();
            if (activity != null) {
              activity.getDesktop().clearPending();
              activity.getDock().clearDragState();
            }
            return true;
          case GROUP:
            cellContainer.removeView(view);
            // The target's members are moved into the dragged group before the target is deleted,
            // so none of them are lost with it.
            item.getItems().addAll(targetItem.getItems());
            AppComponents.getInstance().getThemeProvider().deleteItemAsync(targetItem);
            AppComponents.getInstance().getThemeProvider().updateItemTitle(item, null);
            callback.onItemLongPress(item, targetPage);
            activity = LauncherActivity.holder.getActivity();
            if (activity != null) {
              activity.getDesktop().clearPending();
              activity.getDock().clearDragState();
            }
            return true;
          default:
            break;
        }
        break;
      default:
        break;
    }
    return false;
  }

  /**
   * Replaces ViewPager's private mScroller field by reflection, so scrollToPage can change the
   * page-change animation time. If reflection fails, the stack trace is printed and the default
   * scroller stays in use.
   */
  private void initScroller() {
    scroller = new DurationScroller(getContext());
    try {
      Field field = ViewPager.class.getDeclaredField("mScroller");
      field.setAccessible(true);
      field.set(this, scroller);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reassigns every item's page from its container's place in the list, then saves them all. This
   * is needed after removePage: with three pages, removing page 1 makes items on old page 2 report
   * page 1.
   */
  private void saveItemPositions() {
    // get pages
    List<LauncherItem> items = new ArrayList<>();
    for (int i = 0; i < pages.size(); i++) {
      CellContainer page = pages.get(i);
      // get children
      for (int index = 0; index < page.getChildCount(); ++index) {
        View view = page.getChildAt(index);
        LauncherItem item = (LauncherItem) view.getTag();
        if (item != null) {
          item.setPage(i);
          items.add(item);
        }
      }
    }

    AppComponents.getInstance().getThemeProvider().updateItemPositions(items);
  }

  /**
   * Matches by package name and intent rather than by object identity, so a separate copy of an
   * item still finds its view. The first match is returned, in page order and then child order.
   */
  public View findItemView(LauncherItem item) {
    for (int i = 0; i < pages.size(); i++) {
      CellContainer page = pages.get(i);
      for (int index = 0; index < page.getChildCount(); ++index) {
        View view = page.getChildAt(index);
        Object tag = view.getTag();
        if (tag instanceof LauncherItem) {
          LauncherItem _item = (LauncherItem) tag;
          if (TextUtils.equals(_item.getPackageName(), item.getPackageName())
              && TextUtils.equals(_item.getPackageIntent(), item.getPackageIntent())) {
            return view;
          }
        }
      }
    }

    return null;
  }

  @Override
  public void onVisibilityChanged(View view, boolean isVisible) {
    if (isVisible) {
      // When it becomes visible, the view shrinks to nothing over 100 ms and is then removed. The
      // parent is checked again at the end, since the view may have moved during the animation.
      view.animate().setDuration(100).scaleX(0f).scaleY(0f).withEndAction(new Runnable() {
        @Override
        public void run() {
          if (getCurrentPage().equals(view.getParent())) {
            getCurrentPage().removeView(view);
          }
        }
      });
    } else {

      if (getCurrentPage().equals(view.getParent())) {
        getCurrentPage().removeView(view);
      }
    }
  }

  /**
   * Despite its name, this creates the item's view and adds it to the given page at the item's
   * stored cell and span. It returns false only when no view can be built for the item.
   */
  @Override
  public boolean onItemLongPress(LauncherItem item, int page) {
    // create & add view
    View view = ItemViewFactory.createItemView(getContext(), this, item);

    if (view == null) {
      return false;
    }

    item.setPosition(Definitions$ItemPosition.Desktop);
    pages.get(page).addViewToCell(view, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
    return true;
  }

  @Override
  public void onDragStarted(LauncherItem item, View view) {
    // The view is detached but kept, so commitPendingView can return it to this page if the drag
    // ends without a drop.
    pendingPageIndex = getCurrentItem();
    pendingView = view;
    pendingItem = item;
    getCurrentPage().removeView(view);
  }

  @Override
  public boolean onItemDrop(LauncherItem item, int page, int index) {
    item.setPosition(Definitions$ItemPosition.Desktop);
    item.setX(page);
    item.setY(index);
    View view = ItemViewFactory.createItemView(getContext(), this, item);
    if (view == null) {
      return false;
    }

    getCurrentPage().addViewToCell(view, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
    return true;
  }

  /**
   * Asks the current page for a free area of the item's span size near the given cell and returns
   * false if none exists. It returns true even if no view could be created.
   */
  public boolean placeItem(LauncherItem item, int page, int index) {
    CellContainer.CellLayoutParams params =
        getCurrentPage().findFreeSpace(page, index, item.getSpanX(), item.getSpanY());
    if (params == null) {
      return false;
    }

    // an item already stored at the target cell is moved to the dragged item's old place
    LauncherItem existing = AppComponents.getInstance().getThemeProvider()
        .getItemAt(item.getPage(), params.getCellX(), params.getCellY(), Definitions$ItemPosition.Desktop);
    if (existing != null) {
      if (item.getPosition() != Definitions$ItemPosition.Group) {
        existing.setPage(item.getPage());
        existing.setX(item.getX());
        existing.setY(item.getY());
        existing.setPosition(item.getPosition());
        AppComponents.getInstance().getThemeProvider().updateItemPosition(existing);
      } else {
        AppComponents.getInstance().getThemeProvider().addToDesktop(existing);
      }
    }

    // Position and cell are set only after the existing item has taken the old values, because
    // that swap reads item's previous page, x and y.
    item.setPosition(Definitions$ItemPosition.Desktop);
    item.setX(params.getCellX());
    item.setY(params.getCellY());

    // add view
    View view = ItemViewFactory.createItemView(getContext(), this, item);
    if (view != null) {
      view.setLayoutParams(params);
      getCurrentPage().addView(view);
    }
    return true;
  }

  public final void addPage() {
    adapter.addPage();
    pageIndicator.invalidate();
  }

  /**
   * Scrolls to the page after the current one, which is the new page only when the current page
   * was the last.
   */
  public final void addPageAndScroll() {
    int max = getCurrentItem();
    adapter.addPage();
    scrollToPage(max + 1, true);
    pageIndicator.invalidate();
  }

  public void clearPending() {
    pendingItem = null;
    pendingView = null;
    pendingPageIndex = -1;
  }

  /**
   * Compares by reference, so only the exact Shortcut object stored on an item matches.
   */
  public View findShortcutView(LauncherShortcut.Shortcut shortcut) {
    for (int i = 0; i < pages.size(); i++) {
      CellContainer page = pages.get(i);
      for (int index = 0; index < page.getChildCount(); ++index) {
        View view = page.getChildAt(index);
        LauncherItem _item = (LauncherItem) view.getTag();
        if (_item != null && _item.getShortcut() == shortcut) {
          return view;
        }
      }
    }
    return null;
  }

  public final void populate(List<List<LauncherItem>> items, int currentItem) {
    // set adapter
    adapter = new DesktopAdapter(this, items.size());
    setAdapter(adapter);
    // set current
    setCurrentItem(currentItem);

    final boolean isPageIndicatorEnabled = AppComponents.getInstance().getPrefs().isPositionIndicatorShown();
    if (isPageIndicatorEnabled && pageIndicator != null) {
      pageIndicator.setViewPager(this);
    }

    // insert items
    int columnCount = AppComponents.getInstance().getPrefs().getDesktopColumns();
    int rowCount = AppComponents.getInstance().getPrefs().getDesktopRows();
    for (int i = 0; i < items.size(); i++) {
      List<LauncherItem> page = items.get(i);
      CellContainer container = pages.get(i);
      container.removeAllViews();
      // add view
      for (int k = 0; k < page.size(); k++) {
        LauncherItem item = page.get(k);
        // Items whose coordinates fall outside the configured column or row count are skipped
        // rather than placed.
        if (item.getX() >= columnCount || item.getY() >= rowCount) {
          continue;
        }
        onItemLongPress(item, i);
      }
    }

    AnalyticsManager.INSTANCE.setStoredMode(getPages().size());
  }

  /**
   * The last remaining page is never removed. If the current page is the one removed, the pager
   * first scrolls one page back.
   */
  public final void removePage(CellContainer page) {
    if (pages.size() == 1) return;
    int position = getPages().indexOf(page);
    if (getCurrentItem() == position) {
      scrollToPage(getCurrentItem() - 1, true);
    }
    adapter.removePage(position);
    pageIndicator.invalidate();
    // save current state
    saveItemPositions();
  }

  public final boolean isCurrentPageEmpty() {
    return getCurrentPage().getChildCount() == 0;
  }

  public void commitPendingView() {
    // The view is re-added with addViewDirect, which takes no cell arguments, so it goes back with
    // whatever layout params it already had.
    if (pendingView != null && adapter.getCount() >= pendingPageIndex && pendingPageIndex > -1) {
      if (pendingPageIndex < pages.size()) {
        pages.get(pendingPageIndex).addViewDirect(pendingView);
      }
      pendingItem = null;
      pendingView = null;
      pendingPageIndex = -1;
    }
  }

  /**
   * The duration is raised to 1000 only around this call and set back to 600 afterwards, so other
   * scrolls keep the shorter value.
   */
  public final void scrollToPage(final int index, final boolean animated) {
    if (animated) {
      scroller.setDuration(1000);
      setCurrentItem(index, animated);
      scroller.setDuration(600);
    } else {
      setCurrentItem(index);
    }
  }

  /**
   * Only runs while a LauncherActivity is available. A free cell draws the drag bitmap there as a
   * preview. An occupied cell clears every page's hint and shows the option view centred on the
   * occupying app view. For example, with cells 100 px wide, 16 px left padding and dragCell.x =
   * 2, centerX = 100 × 2.5 + 16 = 266.
   */
  public final void updateDragState(int x, int y) {
    LauncherActivity activity = LauncherActivity.holder.getActivity();
    if (activity != null) {
      ItemOptionView itemOptionView = activity.getItemOptionView();
      CellContainer container = getCurrentPage();
      CellContainer.DragState state = container.getDragState(x, y, dragCell);
      // Clears the highlight when the pointer enters a different cell, so it only lasts while the
      // pointer stays over the same cell.
      if (!dragCell.equals(lastDragCell)) {
        itemOptionView.clearHighlight();
      }
      lastDragCell.set(dragCell.x, dragCell.y);
      switch (state) {
        case CurrentNotOccupied:
          container.setDragBitmap(dragCell, HideMoreLongClickHelper.dragBitmap);
          break;
        case CurrentOccupied:
          for (CellContainer singlePage : pages) {
            singlePage.clearDragHint();
          }
          View view = container.getChildAtCell(dragCell);
          if (view instanceof AppItemView) {
            // A view with no LauncherItem tag still shows the options; a tagged item shows them
            // only if it can move.
            if (!(view.getTag() instanceof LauncherItem) || ((LauncherItem) view.getTag()).getCanMove()) {
              float offsetY = 0;
              // In compact layout the anchor is raised by 10 dp.
              if (AppComponents.getInstance().getPrefs().isCompactLayout()) {
                offsetY = ViewUtils2.dpToPx(10f);
              }
              float centerX = getCurrentPage().getCellWidth() * (dragCell.x + .5f) +
                  getCurrentPage().getPaddingLeft();
              float centerY = getCurrentPage().getCellHeight() * (dragCell.y + .5f) - offsetY;
              itemOptionView.showAt(this, centerX, centerY);
            }
          }
          break;
        default:
          break;
      }
    }
  }

  public final CellContainer getCurrentPage() {
    return pages.get(getCurrentItem());
  }

  public final List<CellContainer> getPages() {
    return pages;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // super is still called, so ViewPager keeps tracking the gesture, but it never intercepts
    // while scrolling is disabled, leaving touches to the page's children.
    return super.onInterceptTouchEvent(event) && scrollEnabled;
  }

  public void setCanScroll(boolean canScroll) {
    this.scrollEnabled = canScroll;
  }

  public final void setPageIndicator(PagerIndicator indicator) {
    this.pageIndicator = indicator;
  }

  /**
   * Pages are not recreated here: instantiateItem attaches the existing CellContainer from the
   * Desktop's list, so a page's views survive being scrolled off and back.
   */
  public static final class DesktopAdapter extends PagerAdapter {

    private final Desktop desktop;

    public DesktopAdapter(Desktop desktop, int pageCount) {
      this.desktop = desktop;
      // init pages
      desktop.getPages().clear();
      if (pageCount == 0) {
        pageCount = 1;
      }
      for (int i = 0; i < pageCount; i++) {
        desktop.getPages().add(createPage());
      }
    }

    private CellContainer createPage() {
      Context context = desktop.getContext();
      CellContainer page = new CellContainer(context);
      page.setCellSpan(AppComponents.getInstance().getPrefs().getDesktopColumns(),
          AppComponents.getInstance().getPrefs().getDesktopRows());
      return page;
    }

    public void addPage() {
      desktop.getPages().add(createPage());
      notifyDataSetChanged();

      AnalyticsManager.INSTANCE.setStoredMode(getCount());
    }

    public void removePage(int position) {
      desktop.getPages().remove(position);
      notifyDataSetChanged();

      AnalyticsManager.INSTANCE.setStoredMode(getCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      return desktop.getPages().size();
    }

    @Override
    public int getItemPosition(Object object) {
      // Returning POSITION_NONE makes notifyDataSetChanged detach and re-instantiate every page,
      // so the pager's pages match the list after an add or remove.
      return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      CellContainer page = desktop.getPages().get(position);
      container.addView(page);
      return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }
}
