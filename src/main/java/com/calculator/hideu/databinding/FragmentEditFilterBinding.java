/*
 * Binds the root of the fragment_edit_filter layout and its four required children into final
 * fields. inflate builds the tree and passes its root to bind. bind checks each id in turn and
 * either returns a complete binding or throws naming the first missing view, so no field is ever
 * null.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;
import com.calculator.velrevel.soldemex.imageengine.MagiImageView;

public final class FragmentEditFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBarBackground;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final MagiImageView magiImageView;

  private FragmentEditFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBarBackground, @NonNull ImageView closeButton,
      @NonNull ImageView doneButton, @NonNull MagiImageView magiImageView) {
    this.rootView = rootView;
    this.bottomBarBackground = bottomBarBackground;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.magiImageView = magiImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so when attachToParent is true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_edit_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditFilterBinding bind(@NonNull View rootView) {
    int id;
    // Breaks on the first absent view. For instance, a layout without magiImageView passes the
    // three earlier checks and then throws with the name of R.id.magiImageView.
    missingId: {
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

      id = R.id.magiImageView;
      // The lookup result is cast to MagiImageView, so the view under this id must be of that
      // class.
      MagiImageView magiImageView = ViewBindings.findChildViewById(rootView, id);
      if (magiImageView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The root is cast to ConstraintLayout
      // here.
      return new FragmentEditFilterBinding((ConstraintLayout) rootView, bottomBarBackground,
          closeButton, doneButton, magiImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
