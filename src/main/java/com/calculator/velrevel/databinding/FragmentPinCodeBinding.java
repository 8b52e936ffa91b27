/*
 * Gives typed access to the views of the fragment_pin_code layout: the ten digit buttons, the
 * delete button, two side images, title and info texts, and two included sub-layouts. Both inflate
 * overloads end in bind, which looks up each required child by id in a fixed order and stops at
 * the first one that is absent. The included sub-layouts are found as plain views and then wrapped
 * in their own binding classes. A missing view raises a NullPointerException naming its resource,
 * so bind never builds an instance with a null field.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

/**
 * FragmentPinCodeBinding is a View Binding class for the fragment_pin_code layout.
 * This class allows us to access the views defined in the XML layout file in a type-safe way.
 */
public final class FragmentPinCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so binding a root of
   * any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final ImageButton btnDel;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  /**
   * Holds a nested binding rather than a view, built by LayoutPinCode4dotBinding.bind on the
   * included layout, so the dot views are reached through this object.
   */
  @NonNull
  public final LayoutPinCode4dotBinding layout4Dot;

  @NonNull
  public final ConstraintLayout layoutBtn;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Also a nested binding, built by LayoutWeatherContainerBinding.bind on the included container
   * view found under the same id.
   */
  @NonNull
  public final LayoutWeatherContainerBinding layoutWeatherContainer;

  @NonNull
  public final AppCompatTextView tv4Digits;

  @NonNull
  public final AppCompatTextView tvLockedApp;

  @NonNull
  public final TextView tvLockedAppInfo;

  @NonNull
  public final AppCompatTextView tvTitlePinCode;

  /**
   * Called only from bind after every lookup has succeeded. Many parameters share a type (btn0 to
   * btn9 are all Button), so swapping two arguments in the call would still compile but bind the
   * wrong view to a field.
   */
  private FragmentPinCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull ImageButton btnDel, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivRight, @NonNull LayoutPinCode4dotBinding layout4Dot,
      @NonNull ConstraintLayout layoutBtn, @NonNull ConstraintLayout layoutTitle,
      @NonNull LayoutWeatherContainerBinding layoutWeatherContainer,
      @NonNull AppCompatTextView tv4Digits, @NonNull AppCompatTextView tvLockedApp,
      @NonNull TextView tvLockedAppInfo, @NonNull AppCompatTextView tvTitlePinCode) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnDel = btnDel;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layout4Dot = layout4Dot;
    this.layoutBtn = layoutBtn;
    this.layoutTitle = layoutTitle;
    this.layoutWeatherContainer = layoutWeatherContainer;
    this.tv4Digits = tv4Digits;
    this.tvLockedApp = tvLockedApp;
    this.tvLockedAppInfo = tvLockedAppInfo;
    this.tvTitlePinCode = tvTitlePinCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have no parent to build layout params from,
   * so they are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment because with true the inflater returns the parent instead
    // of the layout root, and bind must receive the root itself; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_pin_code, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCodeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // Breaking out of this labeled block skips the return at its end and falls through to the
    // throw; reaching the end of the block means every view was found.
    missingId: {
      // The search runs through the children of rootView, so the ids must belong to views inside
      // the layout, not to the root itself.
      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnDel;
      ImageButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout4Dot;
      // Found as a plain View because the included layout's root type is handled by its own
      // binding's bind method.
      View layout4Dot = ViewBindings.findChildViewById(rootView, id);
      if (layout4Dot == null) {
        break missingId;
      }
      LayoutPinCode4dotBinding binding_layout4Dot = LayoutPinCode4dotBinding.bind(layout4Dot);

      id = R.id.layoutBtn;
      ConstraintLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutWeatherContainer;
      View layoutWeatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherContainer == null) {
        break missingId;
      }
      LayoutWeatherContainerBinding binding_layoutWeatherContainer = LayoutWeatherContainerBinding.bind(layoutWeatherContainer);

      id = R.id.tv4Digits;
      AppCompatTextView tv4Digits = ViewBindings.findChildViewById(rootView, id);
      if (tv4Digits == null) {
        break missingId;
      }

      id = R.id.tvLockedApp;
      AppCompatTextView tvLockedApp = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedApp == null) {
        break missingId;
      }

      id = R.id.tvLockedAppInfo;
      TextView tvLockedAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLockedAppInfo == null) {
        break missingId;
      }

      id = R.id.tvTitlePinCode;
      AppCompatTextView tvTitlePinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePinCode == null) {
        break missingId;
      }

      return new FragmentPinCodeBinding((ConstraintLayout) rootView, btn0, btn1, btn2, btn3, btn4,
          btn5, btn6, btn7, btn8, btn9, btnDel, ivLeft, ivRight, binding_layout4Dot, layoutBtn,
          layoutTitle, binding_layoutWeatherContainer, tv4Digits, tvLockedApp, tvLockedAppInfo,
          tvTitlePinCode);
    }
    // getResourceName turns the numeric id into its full resource name, for example a missing btn5
    // gives a name ending in id/btn5, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
