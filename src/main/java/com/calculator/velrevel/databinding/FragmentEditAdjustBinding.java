/*
 * Binds the views of the fragment_edit_adjust layout into an object with a typed, non-null field
 * for each of eight view IDs. The inflate overloads create the layout and pass its root to bind.
 * bind looks up the IDs in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The private constructor runs only after all eight lookups
 * succeed, and getRoot returns the outer ConstraintLayout.
 */
package com.calculator.velrevel.databinding;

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

import com.calculator.velrevel.R;
import com.calculator.velrevel.soldemex.edit.view.HorizontalProgressWheelView;
import com.calculator.velrevel.soldemex.edit.view.recycler.AdjustRecyclerView;
import com.calculator.velrevel.soldemex.imageengine.PhotoEnhanceView;

/**
 * Instances exist only through bind, so every public field is set and non-null for the object's
 * whole life.
 */
public final class FragmentEditAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adjustName;

  @NonNull
  public final AdjustRecyclerView adjustRecycler;

  /**
   * A nested ConstraintLayout; bind finds it and its children because the lookup descends into
   * subtrees.
   */
  @NonNull
  public final ConstraintLayout bottomBarBackground;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final HorizontalProgressWheelView horizontalProgress;

  @NonNull
  public final PhotoEnhanceView photoEnhanceView;

  @NonNull
  public final TextView progressText;

  /**
   * Plain assignment; bind has already null-checked every argument.
   */
  private FragmentEditAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adjustName, @NonNull AdjustRecyclerView adjustRecycler,
      @NonNull ConstraintLayout bottomBarBackground, @NonNull ImageView closeButton,
      @NonNull ImageView doneButton, @NonNull HorizontalProgressWheelView horizontalProgress,
      @NonNull PhotoEnhanceView photoEnhanceView, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.adjustName = adjustName;
    this.adjustRecycler = adjustRecycler;
    this.bottomBarBackground = bottomBarBackground;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.horizontalProgress = horizontalProgress;
    this.photoEnhanceView = photoEnhanceView;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind; the optional
    // parent only shapes LayoutParams, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_edit_adjust, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAdjustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving early through break keeps in id the ID whose lookup returned null, which the message
    // after the block reports.
    missingId: {
      id = R.id.adjustName;
      // Returns null when no descendant of the root has this ID; a match of the wrong class throws
      // ClassCastException here instead.
      TextView adjustName = ViewBindings.findChildViewById(rootView, id);
      if (adjustName == null) {
        break missingId;
      }

      id = R.id.adjustRecycler;
      AdjustRecyclerView adjustRecycler = ViewBindings.findChildViewById(rootView, id);
      if (adjustRecycler == null) {
        break missingId;
      }

      id = R.id.bottomBarBackground;
      ConstraintLayout bottomBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBackground == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.horizontalProgress;
      HorizontalProgressWheelView horizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgress == null) {
        break missingId;
      }

      id = R.id.photoEnhanceView;
      PhotoEnhanceView photoEnhanceView = ViewBindings.findChildViewById(rootView, id);
      if (photoEnhanceView == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentEditAdjustBinding((ConstraintLayout) rootView, adjustName, adjustRecycler,
          bottomBarBackground, closeButton, doneButton, horizontalProgress, photoEnhanceView,
          progressText);
    }
    // The resource name, in package:id/entry form, makes the failure readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
