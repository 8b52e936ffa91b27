/*
 * Exposes the seven child views of the filemgr_item_typed layout as final fields: thumbnail,
 * indicator, last-update and sub-count texts, title, selection checkbox and an end container.
 * inflate builds the tree from that layout and passes it to bind, and bind can also be called
 * directly on a view inflated elsewhere. bind resolves the ids one at a time in a fixed order and
 * constructs the binding only once all seven are found, so a binding never holds a null field. The
 * root view must be a ConstraintLayout, or the cast in bind fails.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class FilemgrItemTypedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fileThumbnail;

  @NonNull
  public final AppCompatImageView indicator;

  @NonNull
  public final AppCompatTextView lastUpdate;

  @NonNull
  public final AppCompatTextView subCount;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatCheckBox selectedMark;

  /**
   * Container bound to R.id.filemgr_typed_end; it is the only view group among the fields, and its
   * children are not bound here and must be looked up by the caller.
   */
  @NonNull
  public final LinearLayoutCompat typedEnd;

  private FilemgrItemTypedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fileThumbnail, @NonNull AppCompatImageView indicator,
      @NonNull AppCompatTextView lastUpdate, @NonNull AppCompatTextView subCount,
      @NonNull AppCompatTextView title, @NonNull AppCompatCheckBox selectedMark,
      @NonNull LinearLayoutCompat typedEnd) {
    this.rootView = rootView;
    this.fileThumbnail = fileThumbnail;
    this.indicator = indicator;
    this.lastUpdate = lastUpdate;
    this.subCount = subCount;
    this.title = title;
    this.selectedMark = selectedMark;
    this.typedEnd = typedEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemgrItemTypedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root of the layout are dropped at inflation,
    // so the root gets no layout params until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemgrItemTypedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate still returns the inflated root rather than the
    // parent; when attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.filemgr_item_typed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemgrItemTypedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // Lookups run in field order, so when several ids are missing only the first one reached is
    // named, for example filemgr_item_indicator before filemgr_item_title.
    missingId: {
      id = R.id.filemgr_item_file_thumbnail;
      AppCompatImageView fileThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (fileThumbnail == null) {
        break missingId;
      }

      id = R.id.filemgr_item_indicator;
      AppCompatImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.filemgr_item_last_update;
      AppCompatTextView lastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.filemgr_item_sub_count;
      AppCompatTextView subCount = ViewBindings.findChildViewById(rootView, id);
      if (subCount == null) {
        break missingId;
      }

      id = R.id.filemgr_item_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.filemgr_selected_mark;
      AppCompatCheckBox selectedMark = ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      id = R.id.filemgr_typed_end;
      LinearLayoutCompat typedEnd = ViewBindings.findChildViewById(rootView, id);
      if (typedEnd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; a binding is
      // constructed only after all seven lookups above have succeeded.
      return new FilemgrItemTypedBinding((ConstraintLayout) rootView, fileThumbnail, indicator,
          lastUpdate, subCount, title, selectedMark, typedEnd);
    }
    // getResourceName returns the package:type/entry form of the id, so the message ends in
    // something like ":id/filemgr_item_title" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
