/*
 * Binds the dialog_un_hide_ensure layout's RecyclerView and three TextViews to typed fields under
 * a ConstraintLayout root. Either inflate overload inflates the layout and passes the root to
 * bind. bind finds rvPathList, tvCancel, tvOk and tvRename in that order, throws on the first one
 * absent, and only then calls the private constructor. getRoot returns the root, and the binding
 * holds no state beyond these final references.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class DialogUnHideEnsureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound here; its adapter and layout manager are left for the caller to set.
   */
  @NonNull
  public final RecyclerView rvPathList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRename;

  private DialogUnHideEnsureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPathList, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.rvPathList = rvPathList;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnHideEnsureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnHideEnsureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which bind
    // requires. Attaching, when asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_un_hide_ensure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnHideEnsureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If tvOk and tvRename are both missing, tvOk is named, since the checks stop at the first
    // null.
    missingId: {
      id = R.id.rvPathList;
      RecyclerView rvPathList = ViewBindings.findChildViewById(rootView, id);
      if (rvPathList == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      return new DialogUnHideEnsureBinding((ConstraintLayout) rootView, rvPathList, tvCancel, tvOk,
          tvRename);
    }
    // Reported as a full name such as com.calculator.velrevel:id/tvOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
