/*
 * Binds the browser2_dialog_download_guide layout, a ConstraintLayout holding a ViewPager, a next
 * text, a close image and two plain views named v1 and v2. bind resolves those five children by id
 * in a fixed order, ViewPager last, and returns a binding only when all exist. inflate just
 * creates the tree and hands it to bind.
 */
package com.renrafen.velrevel.browser.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.renrafen.velrevel.browser.R;

public final class Browser2DialogDownloadGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final ViewPager vp;

  private Browser2DialogDownloadGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull ImageView ivClose, @NonNull View v1, @NonNull View v2,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivClose = ivClose;
    this.v1 = v1;
    this.v2 = v2;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Browser2DialogDownloadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Browser2DialogDownloadGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.browser2_dialog_download_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Browser2DialogDownloadGuideBinding bind(@NonNull View rootView) {
    // Carries the current lookup's id out of the labelled block for the error message.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v1;
      // v1 and v2 are looked up as plain View, so any view class with these ids satisfies them.
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.vp;
      // The ViewPager is checked last, so a missing pager is reported only when the other four are
      // present.
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // All five references and the cast root go into the binding; nothing is looked up again
      // later.
      return new Browser2DialogDownloadGuideBinding((ConstraintLayout) rootView, btnNext, ivClose,
          v1, v2, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
