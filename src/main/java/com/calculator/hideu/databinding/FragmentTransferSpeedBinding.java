/*
 * Wraps the view tree inflated from R.layout.fragment_transfer_speed and holds typed references to
 * its twelve required children: an ImageView, several TextViews and a few plain Views. Control
 * flows from either inflate overload into bind, which looks each child up in order and calls the
 * private constructor only when none is missing. If any lookup fails, bind throws a
 * NullPointerException with that view's resource name instead of returning a partly filled object.
 * getRoot exposes the ConstraintLayout root so the caller can show it.
 */
package com.calculator.hideu.databinding;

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

import com.calculator.hideu.R;

/**
 * No nested bindings appear here, so every field is a direct child or descendant found by ID under
 * the root.
 */
public final class FragmentTransferSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a plain View, so the layout may use any View subclass under this ID, but callers
   * get only base View methods without a cast.
   */
  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvDataSaved;

  @NonNull
  public final TextView tvDataSavedSize;

  @NonNull
  public final TextView tvFiles;

  @NonNull
  public final TextView tvFilesCount;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewContent;

  @NonNull
  public final View viewLineLeft;

  @NonNull
  public final View viewLineRight;

  /**
   * Private and fed only by bind, which guarantees every argument is non-null. The argument order
   * must match the call at the end of bind, since many parameters share the TextView type.
   */
  private FragmentTransferSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View titleBg, @NonNull TextView tvDataSaved,
      @NonNull TextView tvDataSavedSize, @NonNull TextView tvFiles, @NonNull TextView tvFilesCount,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedValue, @NonNull TextView tvTitle,
      @NonNull View viewContent, @NonNull View viewLineLeft, @NonNull View viewLineRight) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.titleBg = titleBg;
    this.tvDataSaved = tvDataSaved;
    this.tvDataSavedSize = tvDataSavedSize;
    this.tvFiles = tvFiles;
    this.tvFilesCount = tvFilesCount;
    this.tvSpeed = tvSpeed;
    this.tvSpeedValue = tvSpeedValue;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
    this.viewLineLeft = viewLineLeft;
    this.viewLineRight = viewLineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here because attaching would make LayoutInflater return the parent, while
    // bind needs the inflated root. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_transfer_speed, parent, false);
    if (attachToParent) {
      // Attaches by hand only on request, and then parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferSpeedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // Every failed check breaks out of this labelled block with id holding the ID just searched.
    // For example, a layout lacking tvSpeed and viewLineRight reports tvSpeed, since that lookup
    // comes first.
    missingId: {
      id = R.id.ivClose;
      // findChildViewById looks through rootView's children and their descendants, not rootView
      // itself. It returns null when no view has the ID.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tvDataSaved;
      TextView tvDataSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSaved == null) {
        break missingId;
      }

      id = R.id.tvDataSavedSize;
      TextView tvDataSavedSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSavedSize == null) {
        break missingId;
      }

      id = R.id.tvFiles;
      TextView tvFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvFiles == null) {
        break missingId;
      }

      id = R.id.tvFilesCount;
      TextView tvFilesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesCount == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedValue;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewLineLeft;
      View viewLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLeft == null) {
        break missingId;
      }

      id = R.id.viewLineRight;
      View viewLineRight = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRight == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; if it is not, this throws
      // ClassCastException.
      return new FragmentTransferSpeedBinding((ConstraintLayout) rootView, ivClose, titleBg,
          tvDataSaved, tvDataSavedSize, tvFiles, tvFilesCount, tvSpeed, tvSpeedValue, tvTitle,
          viewContent, viewLineLeft, viewLineRight);
    }
    // Converts the failing numeric id into its full resource name for the message. This runs only
    // after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
