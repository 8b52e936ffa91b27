/*
 * Binds the splash layout: a ConstraintLayout root holding a description text view, an icon image
 * view and a status bar placeholder view from the base widget package. inflate builds the view
 * tree and delegates to bind. bind looks the three children up by id in the order description,
 * icon, status bar, and builds the holder only when all are present.
 */
package com.file.explorer.clean.databinding;

import com.file.explorer.clean.R;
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

import com.renrafen.velrevel.base.model.widget.StatusBarPlaceHolderView;

public final class FragmentCleanSplashBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView splashDesc;

  @NonNull
  public final ImageView splashIcon;

  @NonNull
  public final StatusBarPlaceHolderView statusBarView;

  private FragmentCleanSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView splashDesc, @NonNull ImageView splashIcon,
      @NonNull StatusBarPlaceHolderView statusBarView) {
    this.rootView = rootView;
    this.splashDesc = splashDesc;
    this.splashIcon = splashIcon;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleanSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to derive layout params from, so the root's own
    // layout_ attributes are dropped; the three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleanSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clean_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleanSplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.splash_desc;
      TextView splashDesc = ViewBindings.findChildViewById(rootView, id);
      if (splashDesc == null) {
        break missingId;
      }

      id = R.id.splash_icon;
      ImageView splashIcon = ViewBindings.findChildViewById(rootView, id);
      if (splashIcon == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarPlaceHolderView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new FragmentCleanSplashBinding((ConstraintLayout) rootView, splashDesc, splashIcon,
          statusBarView);
    }
    // A lookup fails if the layout lacks the id, or if the root is not a ViewGroup, since
    // findChildViewById then finds nothing; the exception names the resource, not the field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
