/*
 * Gives typed access to the three TextViews of the dialog_pwd_option_set_tip layout under a
 * ConstraintLayout root. inflate creates the tree, attaches it to a parent if asked and calls
 * bind. bind looks up each child by id and either builds the holder or throws, naming the first
 * view it did not find.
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

public final class DialogPwdOptionSetTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSet;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private DialogPwdOptionSetTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvSet) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSet = tvSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPwdOptionSetTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPwdOptionSetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pwd_option_set_tip, parent, false);
    if (attachToParent) {
      // A true attachToParent must come with a non-null parent, because the add happens here and
      // not in the inflate call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPwdOptionSetTipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The layout id is tv_content while the field is tvContent; renaming either the field or the
      // layout id must keep this lookup pointing at the layout's actual id.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      return new DialogPwdOptionSetTipBinding((ConstraintLayout) rootView, tvCancel, tvContent,
          tvSet);
    }
    // If tvSet alone were missing, id would still hold R.id.tvSet, and its resource name would end
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
