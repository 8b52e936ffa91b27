/*
 * Represents one cache file under an app's cache row, with a fixed title, file name and size, a
 * folder icon, and a boolean flag reported as CHECKED or UNCHECKED.
 */
package com.file.explorer.clean.module;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.arch.ui.recycler.expand.Parent;
import androidx.core.content.res.ResourcesCompat;

import com.file.explorer.clean.R;

public class CacheFileSelector implements FileSelector {
  private Context context;
  private AppCacheSizeSelector parent;
  private String title;
  private String fileName;
  private long size;
  private boolean checked;

  public CacheFileSelector(Context context, String title, String fileName, long size) {
    // Keeps only the application context, so the row does not hold a reference to an activity.
    this.context = context.getApplicationContext();
    this.title = title;
    this.fileName = fileName;
    this.size = size;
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
    return ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_explorer_folder, null);
  }

  @Override
  public void setCheckedState(CheckedState state) {
    // Only CHECKED sets the flag; UNCHECKED and INDETERMINATE both clear it.
    checked = state == CheckedState.CHECKED;
  }

  @Override
  public boolean isSelectable() {
    return false;
  }

  @Override
  public CheckedState getCheckedState() {
    if (checked) {
      return CheckedState.CHECKED;
    }
    return CheckedState.UNCHECKED;
  }

  @Override
  public AppCacheSizeSelector getParent() {
    return parent;
  }

  @Override
  public void attachParent(Parent parent) {
    // Any other parent type is ignored, leaving the previous parent, which starts as null.
    if (parent instanceof AppCacheSizeSelector) {
      this.parent = (AppCacheSizeSelector) parent;
    }
  }

  @Override
  public final int getType() {
    return 4;
  }

  @Override
  public String name() {
    return fileName;
  }
}
