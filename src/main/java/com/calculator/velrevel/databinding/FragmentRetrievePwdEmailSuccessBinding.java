/*
 * Binds the fragment_retrieve_pwd_email_success layout: a back bar, a button, a top image, two
 * text views and a bottom section wrapped in a nested LayoutRetrievePwdBottomBinding. inflate
 * builds the tree and calls bind. bind resolves the children by id in order and throws naming the
 * first id that finds nothing. Otherwise it stores all of them through the private constructor.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentRetrievePwdEmailSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id backLayout, which differs from this field name, so the layout id and
   * bind must change together.
   */
  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final AppCompatButton btnGoMyEmail;

  @NonNull
  public final LayoutRetrievePwdBottomBinding layoutBottom;

  @NonNull
  public final ImageView topImage;

  /**
   * A plain TextView found under tv_network_error, unlike the AppCompatTextView under
   * tvNetworkError in the email screen's binding.
   */
  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final AppCompatTextView tvTips;

  private FragmentRetrievePwdEmailSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull AppCompatButton btnGoMyEmail,
      @NonNull LayoutRetrievePwdBottomBinding layoutBottom, @NonNull ImageView topImage,
      @NonNull TextView tvNetworkError, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.btnGoMyEmail = btnGoMyEmail;
    this.layoutBottom = layoutBottom;
    this.topImage = topImage;
    this.tvNetworkError = tvNetworkError;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetrievePwdEmailSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params while the inflater leaves attaching off; it must be
   * non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static FragmentRetrievePwdEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_retrieve_pwd_email_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in order and stop at the first gap: with top_image missing, id is R.id.top_image at
   * the break and tv_network_error and tvTips are not checked.
   */
  @NonNull
  public static FragmentRetrievePwdEmailSuccessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.backLayout;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      // Several ids here are snake_case, such as btn_go_my_email, top_image and tv_network_error,
      // while the fields use camel case, so searches for the field name will not find the layout
      // id.
      id = R.id.btn_go_my_email;
      AppCompatButton btnGoMyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMyEmail == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Created before top_image and the text views are checked, so a later missing view discards
      // this nested binding.
      LayoutRetrievePwdBottomBinding binding_layoutBottom = LayoutRetrievePwdBottomBinding.bind(layoutBottom);

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; a root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new FragmentRetrievePwdEmailSuccessBinding((ConstraintLayout) rootView, backBarLayout,
          btnGoMyEmail, binding_layoutBottom, topImage, tvNetworkError, tvTips);
    }
    // id still holds the failed lookup's id here, and getResourceName converts it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
