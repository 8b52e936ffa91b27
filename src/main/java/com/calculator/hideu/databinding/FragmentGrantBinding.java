/*
 * Binds the ConstraintLayout root of the fragment_grant layout and its six required children into
 * final fields. Callers either inflate through inflate, which passes the new root to bind, or call
 * bind on a root they already have. bind resolves each id in order and returns a binding only when
 * every view exists. Otherwise it throws with the name of the first missing id.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.hideu.R;
import com.calculator.velrevel.views.BackBarLayout;

public final class FragmentGrantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivGrantPermissionPic;

  @NonNull
  public final BackBarLayout layoutTitle;

  /**
   * A ConstraintLayout Placeholder, a view that can take the place of another view given by id. It
   * is a required lookup like the rest.
   */
  @NonNull
  public final Placeholder placeHolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGrantPermissionTitle;

  private FragmentGrantBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView ivGrantPermissionPic, @NonNull BackBarLayout layoutTitle,
      @NonNull Placeholder placeHolder, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvGrantPermissionTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivGrantPermissionPic = ivGrantPermissionPic;
    this.layoutTitle = layoutTitle;
    this.placeHolder = placeHolder;
    this.recyclerView = recyclerView;
    this.tvGrantPermissionTitle = tvGrantPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrantBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_grant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrantBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view. The message therefore
    // reports exactly one missing view, even if several are absent.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivGrantPermissionPic;
      ImageView ivGrantPermissionPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGrantPermissionPic == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      // The generic lookup is cast to BackBarLayout, so the view with this id must be that class
      // or a subclass.
      BackBarLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvGrantPermissionTitle;
      TextView tvGrantPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrantPermissionTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded.
      return new FragmentGrantBinding((ConstraintLayout) rootView, btnNext, ivGrantPermissionPic,
          layoutTitle, placeHolder, recyclerView, tvGrantPermissionTitle);
    }
    // Gives the full resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
