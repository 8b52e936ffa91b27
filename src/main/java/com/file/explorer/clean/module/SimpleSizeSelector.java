/*
 * A standalone junk row with no children, holding a caller-supplied type, identifier, label, icon
 * resource and size, plus a flag reported as CHECKED or UNCHECKED.
 */
package com.file.explorer.clean.module;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.arch.ui.recycler.expand.Parent;
import androidx.core.content.res.ResourcesCompat;

public final class SimpleSizeSelector implements FileSelector {
  /**
   * Returned by name() and taken from the constructor's name argument.
   */
  public final String identifier;
  private final int type;
  private Context context;

  private JunkGroup parent;
  /**
   * Zero until setIconRes is called; getIcon resolves it through the application's resources.
   */
  private int iconRes;
  private String label;
  private long size;
  private boolean checked;

  public SimpleSizeSelector(String name, int type, Context context) {
    this.identifier = name;
    this.type = type;
    this.context = context.getApplicationContext();
  }

  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  /**
   * The title is the label from setLabel, which stays null until it is set.
   */
  @Override
  public String getTitle() {
    return label;
  }

  @Override
  public long getSize() {
    return size;
  }

  @Override
  public Drawable getIcon() {
    return ResourcesCompat.getDrawable(context.getResources(), iconRes, null);
  }

  @Override
  public void setCheckedState(CheckedState checkedState) {
    // INDETERMINATE is stored as unchecked, because only CHECKED sets the flag.
    this.checked = checkedState == CheckedState.CHECKED;
  }

  @Override
  public boolean isSelectable() {
    return false;
  }

  @Override
  public final int getType() {
    return type;
  }

  @Override
  public String name() {
    return identifier;
  }

  @Override
  public CheckedState getCheckedState() {
    if (checked) {
      return CheckedState.CHECKED;
    }
    return CheckedState.UNCHECKED;
  }

  @Override
  public JunkGroup getParent() {
    return parent;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setSize(long size) {
    this.size = size;
  }

  @Override
  public void attachParent(Parent parent) {
    // The cast throws ClassCastException unless the parent is a JunkGroup.
    this.parent = (JunkGroup) parent;
  }
}
