/*
 * Splits a group's items into pages of 3 by 3 cells for a ViewPager. setItems builds every page in
 * advance and stores it in pages, instantiateItem attaches the stored page and destroyItem
 * detaches it. A long press on an item goes to the ItemClickListener, except in edit mode, where
 * it is passed on to the parent.
 */
package com.calculator.velrevel.launcher.widget.group;

import galbetor.AppComponents;
import galbetor.DragCallback;
import galbetor.ItemViewFactory;
import galbetor.LauncherItem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.calculator.velrevel.launcher.widget.CellContainer;

import java.util.ArrayList;
import java.util.List;

public final class GroupItemsAdapter extends PagerAdapter {

  /**
   * Detaches each page's item views before dropping the pages themselves.
   */
  private void removeAllPages() {
    for (CellContainer view : pages) {
      view.removeAllViews();
    }

    pages.clear();
  }

  public interface ItemClickListener {
    void onItemClick(View view, LauncherItem item);
  }

  /**
   * The index in this list is the pager position, and getCount returns its size.
   */
  private final List<CellContainer> pages = new ArrayList<>();
  private final Context context;

  public GroupItemsAdapter(Context context) {
    this.context = context;
  }

  /**
   * Fills row by row from index position*9 + y*3 + x; for example, page 1, row 2, column 0 is item
   * 9 + 6 + 0 = 15. The method returns at the first index past the list end, and null entries
   * leave their cell empty.
   */
  private void fillPage(
      int position, CellContainer cell, List<LauncherItem> items, DragCallback dragCallback,
      ItemClickListener itemClickListener) {
    for (int y = 0; y < 3; y++) {
      for (int x = 0; x < 3; x++) {
        int index = position * 9 + y * 3 + x;
        if (index > items.size() - 1) {
          return;
        }

        final LauncherItem item = items.get(index);
        if (null == item) {
          continue;
        }

        final View view = ItemViewFactory.createItemView(context, dragCallback, item);

        final View finalView = view;
        // Returning true consumes the long press; returning false lets the parent handle it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
          @Override public boolean onLongClick(View v) {
            if (AppComponents.getInstance().getPrefs().isEditMode()) {
              return false; // pass on to parent when in edit mode
            } else {
              itemClickListener.onItemClick(finalView, item);
              return true;
            }
          }
        });
        cell.addViewToCell(view, x, y, 1, 1);
      }
    }
  }

  private CellContainer newPage() {
    CellContainer cellContainer = new CellContainer(context);
    cellContainer.setCellSpan(3, 3);
    return cellContainer;
  }

  public void setItems(
      List<LauncherItem> items, DragCallback dragCallback, ItemClickListener itemClickListener) {

    // A null list keeps the current pages; any other list replaces them all.
    if (null == items) {
      return;
    }

    removeAllPages();

    // Rounds up, so 9 items give 1 page, 10 items give 2 and an empty list gives none.
    int pages = (items.size() % 9 == 0) ? (items.size() / 9) : (items.size() / 9 + 1);
    for (int i = 0; i < pages; i++) {
      CellContainer cellContainer = newPage();
      GroupItemsAdapter.this.fillPage(i, cellContainer, items, dragCallback, itemClickListener);
      this.pages.add(cellContainer);
    }
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    if (object instanceof View) {
      container.removeView((View) object);
    } else {
      // Falls back to the stored page when object is not a view.
      if (position >= 0 && position < pages.size()) {
        container.removeView(pages.get(position));
      }
    }
  }

  @Override public int getCount() {
    return pages.size();
  }

  /**
   * The page itself is returned as the key, which is what the identity check in isViewFromObject
   * expects.
   */
  @Override public Object instantiateItem(ViewGroup container, int position) {
    CellContainer cellContainer = pages.get(position);
    container.addView(cellContainer);
    return cellContainer;
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
