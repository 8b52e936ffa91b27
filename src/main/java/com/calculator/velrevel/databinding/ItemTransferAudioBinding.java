/*
 * Wraps the item_transfer_audio layout in a holder exposing a CheckBox, an image view, a CardView,
 * a title view and a nested holder for an included title layout. The inflate overloads create the
 * tree and delegate to bind. bind checks the children in order, wraps the included layout's root
 * with ItemAllFileTitleBinding.bind, and then either builds this holder or throws with the first
 * missing id's resource name. Views inside the included title layout are reached through the
 * nested holder, not through fields here.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class ItemTransferAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final CardView layoutContent;

  /**
   * Holds a holder object rather than a view. Use its own fields for the title's children and its
   * getRoot for the included root.
   */
  @NonNull
  public final ItemAllFileTitleBinding layoutTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only place that creates instances, after every lookup has succeeded.
   */
  private ItemTransferAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelected, @NonNull AppCompatImageView ivIcon,
      @NonNull CardView layoutContent, @NonNull ItemAllFileTitleBinding layoutTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens in addView below, only for
    // attachToParent true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transfer_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferAudioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      CardView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      // Found as a plain View because the id marks the root of an included layout. It is wrapped
      // in a typed holder on the next step.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before tvTitle is looked up. Anything it throws escapes before
      // tvTitle is checked, so a missing tvTitle would go unreported in that case.
      ItemAllFileTitleBinding binding_layoutTitle = ItemAllFileTitleBinding.bind(layoutTitle);

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root. The nested holder, not the raw view, is what
      // gets stored.
      return new ItemTransferAudioBinding((ConstraintLayout) rootView, cbSelected, ivIcon,
          layoutContent, binding_layoutTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
