/*
 * Gives typed access to the eight required children of the item_recycle_note layout: a Group, a
 * CheckBox, three TextViews, an ImageView and two plain Views. inflate creates the tree and passes
 * its root to bind, which looks each child up once and keeps it. A caller can then reuse one
 * binding for repeated updates without searching the tree again.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemRecycleNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its own visibility and elevation to the views it references,
   * so toggling this one field affects several children at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Declared only as View, so whatever view class carries this id in the layout satisfies the
   * lookup; the same holds for secondView.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View secondView;

  private ItemRecycleNoteBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull CheckBox checkBox, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull View firstView, @NonNull ImageView imageView,
      @NonNull View secondView) {
    this.rootView = rootView;
    this.group = group;
    this.checkBox = checkBox;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstView = firstView;
    this.imageView = imageView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done by hand so
    // that bind receives the item root rather than the parent. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recycle_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still set to that
    // view's id. For example, if the CheckBox is absent, the Group is found, and the message names
    // the CheckBox id.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131428482;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131428483;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131428484;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = 2131428515;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemRecycleNoteBinding((ConstraintLayout) rootView, group, checkBox, firstText,
          secondText, thirdText, firstView, imageView, secondView);
    }
    // Only one missing view is ever reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
