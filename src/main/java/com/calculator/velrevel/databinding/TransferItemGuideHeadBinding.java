/*
 * Binds a layout whose RelativeLayout root holds one required ImageView, exposing that root both
 * through getRoot and as contentLayout, plus the image. inflate builds the views and hands the
 * root to bind, which looks up the image and throws if it is absent.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransferItemGuideHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  private TransferItemGuideHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferItemGuideHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferItemGuideHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the view is not attached during inflation; it is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(2131624712, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferItemGuideHeadBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content layout.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    int id;
    // The labeled block lets a failed lookup break out with id still holding the searched ID, so
    // the code after the block can report which view was missing.
    missingId: {
      id = 2131428544;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new TransferItemGuideHeadBinding((RelativeLayout) rootView, contentLayout, imageView);
    }
    // getResourceName turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
