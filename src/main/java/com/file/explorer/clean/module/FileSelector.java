/*
 * Common contract for every row in the junk list: display data, size, check state, a numeric type
 * and a name.
 */
package com.file.explorer.clean.module;

import android.graphics.drawable.Drawable;

import androidx.arch.ui.recycler.expand.Child;

public interface FileSelector extends Child {
  String getTitle();

  long getSize();

  Drawable getIcon();

  void setCheckedState(CheckedState checkedState);

  boolean isSelectable();

  int getType();

  String name();

  CheckedState getCheckedState();
}
