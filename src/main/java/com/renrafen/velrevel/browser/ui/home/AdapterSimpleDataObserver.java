/*
 * Sends every adapter change notification to one hook, onAnyDataChanged, which does nothing here.
 * A subclass can override just that method when it only needs to know that the list changed, not
 * how. Each override calls the base method before the hook.
 */
package com.renrafen.velrevel.browser.ui.home;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterSimpleDataObserver extends RecyclerView.AdapterDataObserver {

  public void onAnyDataChanged(){

  }

  @Override
  public void onChanged() {
    super.onChanged();
    onAnyDataChanged();
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount) {
    super.onItemRangeChanged(positionStart, itemCount);
    onAnyDataChanged();
  }

  @Override
  public void onItemRangeInserted(int positionStart, int itemCount) {
    super.onItemRangeInserted(positionStart, itemCount);
    onAnyDataChanged();
  }

  @Override
  public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
    onAnyDataChanged();
  }

  @Override
  public void onItemRangeRemoved(int positionStart, int itemCount) {
    super.onItemRangeRemoved(positionStart, itemCount);
    onAnyDataChanged();
  }
}
