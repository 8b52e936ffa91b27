/*
 * Wraps the activity_wallpaper_preview layout, giving callers its root ConstraintLayout, a
 * BackBarLayout, an ImageView and a TextView as final fields. The inflate overloads inflate
 * detached, add the root to a parent only when asked, then call bind. bind looks up the three
 * children below the root in order. It returns the binding if all exist and otherwise throws with
 * the name of the first absent id.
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
import com.calculator.velrevel.views.BackBarLayout;

public final class ActivityWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  /**
   * Any ImageView subclass under R.id.contentIv is accepted, since the field is typed as
   * ImageView.
   */
  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final TextView setWallpaperTv;

  private ActivityWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull ImageView contentIv,
      @NonNull TextView setWallpaperTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.contentIv = contentIv;
    this.setWallpaperTv = setWallpaperTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      // Checked second, so a layout missing contentIv and setWallpaperTv reports contentIv.
      id = R.id.contentIv;
      ImageView contentIv = ViewBindings.findChildViewById(rootView, id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.setWallpaperTv;
      TextView setWallpaperTv = ViewBindings.findChildViewById(rootView, id);
      if (setWallpaperTv == null) {
        break missingId;
      }

      // All three children exist here; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityWallpaperPreviewBinding((ConstraintLayout) rootView, backLayout, contentIv,
          setWallpaperTv);
    }
    // The message names the failing id by package:type/entry rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
