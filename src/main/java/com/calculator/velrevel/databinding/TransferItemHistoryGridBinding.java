/*
 * Binds a history-grid item layout to typed fields. inflate builds the view tree from one layout
 * resource and passes its root to bind, which looks up eleven required child views by id and keeps
 * them together with the root. The lookups run in a fixed order inside one labelled block, so the
 * first absent view ends the search and is reported by name through a NullPointerException.
 * Instances are made only by bind, so every field of a returned binding refers to a view found
 * beneath the same root.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.transfer.ui.widget.HistoryRoundCornerImageView;

public final class TransferItemHistoryGridBinding implements ViewBinding {
  /**
   * The inflated root itself: bind casts the view it receives to ConstraintLayout, and getRoot
   * hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four image views are looked up one after another and stored in the same order, image1 to
   * image4.
   */
  @NonNull
  public final HistoryRoundCornerImageView image1;

  @NonNull
  public final HistoryRoundCornerImageView image2;

  @NonNull
  public final HistoryRoundCornerImageView image3;

  @NonNull
  public final HistoryRoundCornerImageView image4;

  @NonNull
  public final ConstraintLayout layoutImages;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSize;

  @androidx.annotation.NonNull
  public final android.widget.TextView fileNameGra;

  @androidx.annotation.NonNull
  public final android.widget.TextView fileSizeGra;

  @androidx.annotation.NonNull
  public final android.widget.ImageView checkboxLinear;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox ivCheckboxGra;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private TransferItemHistoryGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryRoundCornerImageView image1, @NonNull HistoryRoundCornerImageView image2,
      @NonNull HistoryRoundCornerImageView image3, @NonNull HistoryRoundCornerImageView image4,
      @NonNull ConstraintLayout layoutImages, @NonNull TextView tvDate, @NonNull TextView tvSize,
      @androidx.annotation.NonNull android.widget.TextView fileNameGra,
      @androidx.annotation.NonNull android.widget.TextView fileSizeGra,
      @androidx.annotation.NonNull android.widget.ImageView checkboxLinear,
      @androidx.annotation.NonNull android.widget.CheckBox ivCheckboxGra) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.layoutImages = layoutImages;
    this.tvDate = tvDate;
    this.tvSize = tvSize;
    this.fileNameGra = fileNameGra;
    this.fileSizeGra = fileSizeGra;
    this.checkboxLinear = checkboxLinear;
    this.ivCheckboxGra = ivCheckboxGra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferItemHistoryGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to build layout
    // params from and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferItemHistoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated root rather than the parent, which is the view bind has
    // to search.
    View root = inflater.inflate(2131624714, parent, false);
    // Attaching is done by hand after inflation, so a caller that passes true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferItemHistoryGridBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skips the return and falls through to the throw
    // with id still holding the id that was not found. For example, if image1 is found but image2
    // is not, the message names image2's resource. The label and the String below share a name
    // without clashing, because Java keeps labels apart from variables.
    missingId: {
      id = 2131428567;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view with that id exists.
      HistoryRoundCornerImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131428568;
      HistoryRoundCornerImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131428569;
      HistoryRoundCornerImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131428570;
      HistoryRoundCornerImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = 2131428676;
      ConstraintLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = 2131429951;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = 2131429952;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.fileNameGra;
      android.widget.TextView fileNameGra = ViewBindings.findChildViewById(rootView, id);
      if (fileNameGra == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.fileSizeGra;
      android.widget.TextView fileSizeGra = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeGra == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.checkboxLinear;
      android.widget.ImageView checkboxLinear = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLinear == null) {
        break missingId;
      }

      id = com.calculator.velrevel.R.id.ivCheckboxGra;
      android.widget.CheckBox ivCheckboxGra = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckboxGra == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here, after all the lookups have passed.
      return new TransferItemHistoryGridBinding((ConstraintLayout) rootView, image1, image2, image3,
          image4, layoutImages, tvDate, tvSize, fileNameGra, fileSizeGra, checkboxLinear, ivCheckboxGra);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // with no resource entry makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
