/*
 * Binds the lib_clean_group_item layout to final fields for a category label, a project CheckBox
 * stored as groupSize, two image views and a CleanLoadingView stored as progressBar. inflate
 * produces the tree and bind both verifies the five child views and builds the instance, so
 * callers get either a complete holder or an exception. The CheckBox here is
 * com.file.explorer.clean.widget.CheckBox, not the Android one, so the view under group_size must
 * be of that type.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.file.explorer.clean.widget.CheckBox;
import com.file.explorer.clean.widget.CleanLoadingView;

public final class LibCleanGroupItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView categoryName;

  @NonNull public final CheckBox groupSize;

  @NonNull public final ImageView junkIcon;

  @NonNull public final ImageView arrowIcon;

  @NonNull public final CleanLoadingView progressBar;

  private LibCleanGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryName, @NonNull CheckBox groupSize, @NonNull ImageView junkIcon,
      @NonNull ImageView arrowIcon, @NonNull CleanLoadingView progressBar) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.groupSize = groupSize;
    this.junkIcon = junkIcon;
    this.arrowIcon = arrowIcon;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibCleanGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCleanGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params and returns the item root
    // for bind; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_clean_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCleanGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.group_size;
      // findChildViewById is generic, so its result is cast to the project CheckBox here; a view
      // with this ID of another type fails with ClassCastException instead of reaching the null
      // check.
      CheckBox groupSize = ViewBindings.findChildViewById(rootView, id);
      if (groupSize == null) {
        break missingId;
      }

      id = R.id.icon_junk;
      ImageView junkIcon = ViewBindings.findChildViewById(rootView, id);
      if (junkIcon == null) {
        break missingId;
      }

      id = R.id.list_item_genre_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CleanLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only reached when all five lookups returned non-null; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new LibCleanGroupItemBinding((ConstraintLayout) rootView, categoryName, groupSize,
          junkIcon, arrowIcon, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
