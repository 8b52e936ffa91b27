/*
 * Binds dialog_important_notes, whose root is a ScrollView holding an ImageView, two TextViews and
 * an AppCompatButton. inflate builds the tree and calls bind, which resolves the four ids in
 * order. bind returns a binding only when every view is present; otherwise it throws, naming the
 * first absent id. getRoot hands back the ScrollView so a dialog can host the whole scrolling
 * content.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogImportantNotesBinding implements ViewBinding {
  /**
   * A ScrollView takes only one direct child, so the bound views sit deeper in the tree; the
   * lookup reaches them because it searches the subtree under each child.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Filled from R.id.ivAccessUsage.
   */
  @NonNull
  public final ImageView accessUsageIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatButton gotItButton;

  @NonNull
  public final TextView titleText;

  private DialogImportantNotesBinding(@NonNull ScrollView rootView,
      @NonNull ImageView accessUsageIcon, @NonNull TextView contentText,
      @NonNull AppCompatButton gotItButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accessUsageIcon = accessUsageIcon;
    this.contentText = contentText;
    this.gotItButton = gotItButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportantNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportantNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters; attachToParent set to true requires a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_important_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportantNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivAccessUsage;
      ImageView accessUsageIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessUsageIcon == null) {
        break missingId;
      }

      // The field contentText is filled from R.id.tvContent2, not tvContent.
      id = R.id.tvContent2;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The gotItButton must be an AppCompatButton at tvGotIt; a plain TextView there fails the
      // cast on assignment.
      id = R.id.tvGotIt;
      AppCompatButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires rootView to be the ScrollView root; passing its inner child fails this cast.
      return new DialogImportantNotesBinding((ScrollView) rootView, accessUsageIcon, contentText,
          gotItButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
