/*
 * Models one app's cache entry in the junk list, acting both as a row inside a JunkGroup and as
 * the parent of CacheFileSelector rows for that app's cache files. Title, size and icon package
 * are filled in by setters after construction, and the icon is looked up through the
 * PackageManager only when requested. Check state moves both ways: applyCheckedState pushes one
 * state down to every child, while updateCheckedState folds the children's states back into a
 * single value for this row.
 */
package com.file.explorer.clean.module;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.arch.ui.recycler.expand.Parent;

import java.util.ArrayList;
import java.util.List;

public class AppCacheSizeSelector implements FileSelector, Parent<CacheFileSelector> {
  public final String packageName;
  private final ArrayList<CacheFileSelector> children = new ArrayList<>();
  private final PackageManager packageManager;
  private JunkGroup parent;
  /**
   * Null until a state is set, applied or computed, so getCheckedState can return null on a fresh
   * instance.
   */
  private CheckedState checkedState;
  private boolean selectable = true;
  private String title;
  private long size;
  /**
   * Package whose application icon getIcon loads; null or empty means no icon is shown.
   */
  private String iconPackage;

  public AppCacheSizeSelector(PackageManager packageManager, String packageName) {
    this.packageName = packageName;
    this.packageManager = packageManager;
  }

  /**
   * Sets each child first and then this row, so afterwards the row and all its children agree.
   */
  public void applyCheckedState(CheckedState checkedState) {
    for (CacheFileSelector selector : children) {
      selector.setCheckedState(checkedState);
    }
    this.checkedState = checkedState;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public long getSize() {
    return size;
  }

  @Override
  public Drawable getIcon() {
    if (TextUtils.isEmpty(iconPackage)) {
      return null;
    }
    try {
      return packageManager.getApplicationIcon(iconPackage);
    } catch (Throwable ignored) {
      // The app may have been uninstalled meanwhile; show no icon.
    }
    return null;
  }

  @Override
  public void setCheckedState(CheckedState state) {
    this.checkedState = state;
  }

  @Override
  public boolean isSelectable() {
    return selectable;
  }

  @Override
  public final int getType() {
    return 4;
  }

  @Override
  public String name() {
    return packageName;
  }

  @Override
  public CheckedState getCheckedState() {
    return checkedState;
  }

  @Override
  public JunkGroup getParent() {
    return parent;
  }

  @Override
  public void attachParent(Parent parent) {
    this.parent = (JunkGroup) parent;
  }

  @Override
  public int getChildCount() {
    return children.size();
  }

  @Override
  public List<CacheFileSelector> getChildren() {
    return children;
  }

  @Override
  public boolean isExpand() {
    return true;
  }

  @Override
  public void setExpand(boolean expand) {

  }

  @Override
  public boolean isEnable() {
    return true;
  }

  @Override
  public void setEnable(boolean enable) {

  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public void setIconPackage(String iconPackage) {
    this.iconPackage = iconPackage;
  }

  /**
   * Examples: children CHECKED and CHECKED give CHECKED; CHECKED and UNCHECKED give INDETERMINATE;
   * no children give UNCHECKED.
   */
  public void updateCheckedState() {
    if (children.isEmpty()) {
      checkedState = CheckedState.UNCHECKED;
      return;
    }
    CheckedState state = null;
    for (FileSelector t : children) {
      CheckedState checkedState = t.getCheckedState();
      if (state == null) {
        state = checkedState;
      } else {
        // A mismatch, or an INDETERMINATE state carried from the first child, stops the scan early
        // with INDETERMINATE.
        if (state != checkedState || state == CheckedState.INDETERMINATE) {
          this.checkedState = CheckedState.INDETERMINATE;
          return;
        }
      }
    }
    this.checkedState = state;
  }
}
