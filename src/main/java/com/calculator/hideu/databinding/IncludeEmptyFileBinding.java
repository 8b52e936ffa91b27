/*
 * Binds views that inflate adds straight into a caller-supplied parent, so the parent itself
 * serves as the root. inflate adds the layout's views to parent and then calls bind on parent.
 * bind requires an ImageView and a TextView under their IDs.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludeEmptyFileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeEmptyFileBinding(@NonNull View rootView, @NonNull ImageView emptyImg,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so parent is checked explicitly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. That is why bind is given parent and the return value is ignored.
    inflater.inflate(2131624374, parent);
    return bind(parent);
  }

  /**
   * rootView can be parent from inflate or any view containing both IDs. The image is checked
   * before the text.
   */
  @NonNull
  public static IncludeEmptyFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131428074;
      ImageView emptyImg = rootView.findViewById(id);
      if (emptyImg == null) {
        break missingId;
      }

      id = 2131428075;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new IncludeEmptyFileBinding(rootView, emptyImg, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
