/*
 * Groups junk rows under one expandable heading and keeps a running total of the bytes selected in
 * it. refreshCheckedState derives the group's state from its children, applyCheckedState sets
 * every child at once, and toggleSelector flips one child, updates its parent app row if it has
 * one, and adjusts the total.
 */
package com.file.explorer.clean.module;

import androidx.arch.ui.recycler.expand.Group;

public final class JunkGroup extends Group<FileSelector> {
  private CheckedState checkedState = CheckedState.UNCHECKED;
  /**
   * Selected bytes; changed only by addSelector, applyCheckedState, toggleSelector and
   * clearSelectors, never recomputed from the children.
   */
  private long size;
  private int position;

  public JunkGroup(String name) {
    super(name);
  }

  private CheckedState computeCheckedState() {
    if (children.isEmpty()) {
      return CheckedState.UNCHECKED;
    }
    CheckedState state = null;
    for (FileSelector t : children) {
      CheckedState checkedState = t.getCheckedState();
      if (state == null) {
        state = checkedState;
      } else {
        if (state != checkedState || state == CheckedState.INDETERMINATE) {
          return CheckedState.INDETERMINATE;
        }
      }
    }
    return state;
  }

  public int indexOfSelector(FileSelector selector) {
    return children.indexOf(selector);
  }

  public void addSelector(FileSelector new_selector) {
    // The new row's size counts toward the total only if it is not selectable and arrives already
    // CHECKED.
    if (!new_selector.isSelectable() &&
        new_selector.getCheckedState() == CheckedState.CHECKED) {
      size += new_selector.getSize();
    }
    addChild(new_selector);
  }

  public boolean isChecked() {
    return checkedState != CheckedState.UNCHECKED;
  }

  public CheckedState getCheckedState() {
    return checkedState;
  }

  public long getSize() {
    return size;
  }

  public int getPosition() {
    return position;
  }

  public void refreshCheckedState() {
    checkedState = computeCheckedState();
  }

  public void clearSelectors() {
    size = 0;
    checkedState = CheckedState.UNCHECKED;
    children.clear();
    setEnable(false);
    setExpand(false);
  }

  public void applyCheckedState(CheckedState state) {
    long size = 0;
    for (FileSelector t : children) {
      if (t instanceof AppCacheSizeSelector) {
        ((AppCacheSizeSelector) t).setCheckedState(state);
        size += t.getSize();
      } else {
        t.setCheckedState(state);
        size += t.getSize();
      }
    }
    // Unchecking zeroes the total; any other state, INDETERMINATE included, counts the size of
    // every child.
    this.size = state == CheckedState.UNCHECKED ? 0 : size;
    checkedState = state;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  /**
   * Returns how many extra rows changed: an app row's child count, otherwise 0.
   */
  public int toggleSelector(FileSelector t) {
    boolean checked = t.getCheckedState() == CheckedState.CHECKED;
    CheckedState checkedState = checked ? CheckedState.UNCHECKED : CheckedState.CHECKED;
    t.setCheckedState(checkedState);
    int modifyItems = 0;
    if (t instanceof AppCacheSizeSelector) {
      AppCacheSizeSelector apt = (AppCacheSizeSelector) t;
      apt.applyCheckedState(checkedState);
      modifyItems = apt.getChildCount();
    } else if (t instanceof CacheFileSelector) {
      AppCacheSizeSelector parent = ((CacheFileSelector) t).getParent();
      if (parent != null) {
        parent.updateCheckedState();
      }
    }
    // checked holds the state before the flip, so a 500-byte row that was unchecked raises the
    // total by 500, and one that was checked lowers it by 500.
    if (!checked) {
      size += t.getSize();
    } else {
      size -= t.getSize();
    }
    refreshCheckedState();
    return modifyItems;
  }
}
