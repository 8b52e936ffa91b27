/*
 * Exposes typed fields for the dialog_access_success layout: a MaxHeightRecyclerView and three
 * text views under a ConstraintLayout root. inflate creates the tree and passes its root to bind,
 * which looks up recyclerView, tvConfirm, tvProtected and tvTitle in that order. The first absent
 * id ends the search and is reported in a NullPointerException.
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

import com.calculator.velrevel.R;
import com.calculator.velrevel.applocker.view.MaxHeightRecyclerView;

public final class DialogAccessSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView protectedText;

  @NonNull
  public final TextView title;

  /**
   * Private constructor; bind supplies every view after checking it for null.
   */
  private DialogAccessSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull TextView confirm,
      @NonNull TextView protectedText, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.confirm = confirm;
    this.protectedText = protectedText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccessSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccessSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only shapes
    // layout params. The explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_access_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccessSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only below rootView, so the root itself never matches one of these
      // ids.
      id = R.id.recyclerView;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tvProtected;
      TextView protectedText = ViewBindings.findChildViewById(rootView, id);
      if (protectedText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four lookups succeed.
      return new DialogAccessSuccessBinding((ConstraintLayout) rootView, recyclerView, confirm,
          protectedText, title);
    }
    // For example, if recyclerView resolves but tvConfirm does not, id is R.id.tvConfirm here, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
