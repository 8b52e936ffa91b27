/*
 * Binds the fragment_retrieve_pwd_email layout: a back bar, a send button, a LoadingView, three
 * text views and a bottom section wrapped in a nested LayoutRetrievePwdBottomBinding. inflate
 * builds the tree from that layout and calls bind. bind resolves each child by id in order, throws
 * naming the first one that finds nothing, and otherwise passes all of them to the private
 * constructor.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadingView;

public final class FragmentRetrievePwdEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final AppCompatButton btnSendEmail;

  /**
   * A nested binding for the bottom section; bind builds it from the view under layoutBottom.
   */
  @NonNull
  public final LayoutRetrievePwdBottomBinding layoutBottom;

  /**
   * Typed as the custom LoadingView, so the view under loadingView must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvEmail;

  /**
   * Held as AppCompatTextView, while tvEmail and tvTips are plain TextView, so only this id
   * requires the AppCompat class.
   */
  @NonNull
  public final AppCompatTextView tvNetworkError;

  @NonNull
  public final TextView tvTips;

  private FragmentRetrievePwdEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull AppCompatButton btnSendEmail,
      @NonNull LayoutRetrievePwdBottomBinding layoutBottom, @NonNull LoadingView loadingView,
      @NonNull TextView tvEmail, @NonNull AppCompatTextView tvNetworkError,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.btnSendEmail = btnSendEmail;
    this.layoutBottom = layoutBottom;
    this.loadingView = loadingView;
    this.tvEmail = tvEmail;
    this.tvNetworkError = tvNetworkError;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetrievePwdEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false in the inflater call so bind receives the layout root. parent gives it
   * layout params and must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentRetrievePwdEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_retrieve_pwd_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for the message: if btnSendEmail and tvTips are both absent, only
   * R.id.btnSendEmail is reported, because the break happens there.
   */
  @NonNull
  public static FragmentRetrievePwdEmailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSendEmail;
      AppCompatButton btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Built right after its root is found, before loadingView and the text views are checked, so
      // a later missing view discards this nested binding.
      LayoutRetrievePwdBottomBinding binding_layoutBottom = LayoutRetrievePwdBottomBinding.bind(layoutBottom);

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Unlike its camel-case neighbours, this id is snake_case, so the layout must define exactly
      // tv_email for tvEmail to be found.
      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvNetworkError;
      AppCompatTextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new FragmentRetrievePwdEmailBinding((ConstraintLayout) rootView, backBarLayout,
          btnSendEmail, binding_layoutBottom, loadingView, tvEmail, tvNetworkError, tvTips);
    }
    // id still holds the failed lookup's id here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
