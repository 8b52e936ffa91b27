/*
 * Binds the layout_retrieve_pwd_bottom resource, a RelativeLayout root with three text views, to
 * typed fields. inflate creates the tree, attaches it on request, and hands the root to bind. bind
 * looks up tvOr, tvStartNewSpace and tvTroubleIn in that order and throws naming the first id it
 * cannot resolve.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutRetrievePwdBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvOr;

  @NonNull
  public final AppCompatTextView tvStartNewSpace;

  @NonNull
  public final AppCompatTextView tvTroubleIn;

  private LayoutRetrievePwdBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvOr, @NonNull AppCompatTextView tvStartNewSpace,
      @NonNull AppCompatTextView tvTroubleIn) {
    this.rootView = rootView;
    this.tvOr = tvOr;
    this.tvStartNewSpace = tvStartNewSpace;
    this.tvTroubleIn = tvTroubleIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRetrievePwdBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot to a container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRetrievePwdBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_retrieve_pwd_bottom, parent, false);
    // Attaching is left to this step because inflation always passes false; a null parent here
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRetrievePwdBottomBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error message.
    int id;
    // The return at the end of the block runs only when all three lookups are non-null; any null
    // lookup breaks out with id still set to that view's id.
    missingId: {
      id = R.id.tvOr;
      AppCompatTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvStartNewSpace;
      AppCompatTextView tvStartNewSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNewSpace == null) {
        break missingId;
      }

      id = R.id.tvTroubleIn;
      AppCompatTextView tvTroubleIn = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleIn == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root class throws
      // ClassCastException.
      return new LayoutRetrievePwdBottomBinding((RelativeLayout) rootView, tvOr, tvStartNewSpace,
          tvTroubleIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
