/*
 * Holds direct references to the views of one calculator screen layout, so callers don't have to
 * search for them repeatedly. A caller gets an instance from inflate, which inflates the layout
 * and passes its root to bind, or calls bind directly on an existing view tree. bind looks up each
 * required child by resource id in a fixed order. It stops at the first child that is missing and
 * reports it by resource name; otherwise it passes every view it found to the private constructor.
 * The password area gets its own CalLayoutPasswordOldBinding, which is exposed through
 * passwordLayout.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.arch.ui.drawables.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

public final class FragmentOldCalculatorBinding implements ViewBinding {
  /**
   * The view tree that bind searched, returned by getRoot; every public field below was found
   * within it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton calcButton1;

  @NonNull
  public final AppCompatButton calcButton10;

  @NonNull
  public final AppCompatButton calcButton11;

  @NonNull
  public final AppCompatButton calcButton12;

  @NonNull
  public final AppCompatButton calcButton2;

  @NonNull
  public final AppCompatButton calcButton3;

  @NonNull
  public final AppCompatButton calcButton4;

  @NonNull
  public final AppCompatButton calcButton5;

  @NonNull
  public final AppCompatButton calcButton6;

  @NonNull
  public final AppCompatButton calcButton7;

  @NonNull
  public final AppCompatButton calcButton8;

  @NonNull
  public final AppCompatButton calcButton9;

  @NonNull
  public final AppCompatEditText displayText;

  @NonNull
  public final AppCompatImageButton imageButton1;

  @NonNull
  public final AppCompatImageButton imageButton2;

  @NonNull
  public final AppCompatImageButton imageButton3;

  @NonNull
  public final AppCompatImageButton imageButton4;

  @NonNull
  public final AppCompatImageButton imageButton5;

  /**
   * Holds the nested binding rather than the raw view, so callers reach the password area's
   * children through that binding's own fields.
   */
  @NonNull
  public final CalLayoutPasswordOldBinding passwordLayout;

  /**
   * Arguments are positional, and their order mixes image buttons in among calc buttons, unlike
   * the field order. Any change here must be matched in the one call at the end of bind, because
   * swapping two AppCompatButton arguments would still compile and would silently wire the wrong
   * buttons.
   */
  private FragmentOldCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton calcButton1, @NonNull AppCompatButton calcButton10,
      @NonNull AppCompatButton calcButton11, @NonNull AppCompatButton calcButton12,
      @NonNull AppCompatButton calcButton2, @NonNull AppCompatButton calcButton3,
      @NonNull AppCompatButton calcButton4, @NonNull AppCompatButton calcButton5,
      @NonNull AppCompatButton calcButton6, @NonNull AppCompatButton calcButton7,
      @NonNull AppCompatImageButton imageButton1, @NonNull AppCompatButton calcButton8,
      @NonNull AppCompatImageButton imageButton2, @NonNull AppCompatButton calcButton9,
      @NonNull AppCompatImageButton imageButton3, @NonNull AppCompatImageButton imageButton4,
      @NonNull AppCompatImageButton imageButton5, @NonNull AppCompatEditText displayText,
      @NonNull ConstraintLayout passwordBox, @NonNull CalLayoutPasswordOldBinding passwordLayout,
      @NonNull Placeholder topHorizontalLine) {
    this.rootView = rootView;
    this.calcButton1 = calcButton1;
    this.calcButton10 = calcButton10;
    this.calcButton11 = calcButton11;
    this.calcButton12 = calcButton12;
    this.calcButton2 = calcButton2;
    this.calcButton3 = calcButton3;
    this.calcButton4 = calcButton4;
    this.calcButton5 = calcButton5;
    this.calcButton6 = calcButton6;
    this.calcButton7 = calcButton7;
    this.calcButton8 = calcButton8;
    this.calcButton9 = calcButton9;
    this.displayText = displayText;
    this.imageButton1 = imageButton1;
    this.imageButton2 = imageButton2;
    this.imageButton3 = imageButton3;
    this.imageButton4 = imageButton4;
    this.imageButton5 = imageButton5;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOldCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOldCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the root by hand below; parent is still used to
    // build the root's layout params. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(2131624308, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the same root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentOldCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing view breaks out to the throw below and skips construction. Each
    // step assigns id before its lookup, so after a break id still holds the id of the view that
    // was not found.
    missingId: {
      id = 2131427616;
      // Lookups run in this order, and the first null found is the one reported. A cast throws
      // ClassCastException if the view with this id has a different type.
      AppCompatButton calcButton1 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton1 == null) {
        break missingId;
      }

      id = 2131427617;
      AppCompatButton calcButton10 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton10 == null) {
        break missingId;
      }

      id = 2131427618;
      AppCompatButton calcButton11 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton11 == null) {
        break missingId;
      }

      id = 2131427619;
      AppCompatButton calcButton12 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton12 == null) {
        break missingId;
      }

      id = 2131427620;
      AppCompatButton calcButton2 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton2 == null) {
        break missingId;
      }

      id = 2131427621;
      AppCompatButton calcButton3 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton3 == null) {
        break missingId;
      }

      id = 2131427622;
      AppCompatButton calcButton4 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton4 == null) {
        break missingId;
      }

      id = 2131427623;
      AppCompatButton calcButton5 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton5 == null) {
        break missingId;
      }

      id = 2131427624;
      AppCompatButton calcButton6 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton6 == null) {
        break missingId;
      }

      id = 2131427625;
      AppCompatButton calcButton7 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton7 == null) {
        break missingId;
      }

      id = 2131427626;
      AppCompatImageButton imageButton1 = (AppCompatImageButton) rootView.findViewById(id);
      if (imageButton1 == null) {
        break missingId;
      }

      id = 2131427635;
      AppCompatButton calcButton8 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton8 == null) {
        break missingId;
      }

      id = 2131427637;
      AppCompatImageButton imageButton2 = (AppCompatImageButton) rootView.findViewById(id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = 2131427638;
      AppCompatButton calcButton9 = (AppCompatButton) rootView.findViewById(id);
      if (calcButton9 == null) {
        break missingId;
      }

      id = 2131427640;
      AppCompatImageButton imageButton3 = (AppCompatImageButton) rootView.findViewById(id);
      if (imageButton3 == null) {
        break missingId;
      }

      id = 2131427647;
      AppCompatImageButton imageButton4 = (AppCompatImageButton) rootView.findViewById(id);
      if (imageButton4 == null) {
        break missingId;
      }

      id = 2131427657;
      AppCompatImageButton imageButton5 = (AppCompatImageButton) rootView.findViewById(id);
      if (imageButton5 == null) {
        break missingId;
      }

      id = 2131427997;
      AppCompatEditText displayText = (AppCompatEditText) rootView.findViewById(id);
      if (displayText == null) {
        break missingId;
      }

      id = 2131428471;
      ConstraintLayout passwordBox = (ConstraintLayout) rootView.findViewById(id);
      if (passwordBox == null) {
        break missingId;
      }

      id = 2131428472;
      // Kept as a plain View and handed to the nested binding's bind, which does its own lookups
      // inside this subtree.
      View passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }
      // Bound before the final lookup, so if the next view is missing, this nested binding is
      // thrown away along with everything else.
      CalLayoutPasswordOldBinding binding_passwordLayout = CalLayoutPasswordOldBinding.bind(passwordLayout);

      // The id comes from the imported R class instead of a numeric literal; the lookup and null
      // check work the same way.
      id = R.id.line;
      Placeholder topHorizontalLine = (Placeholder) rootView.findViewById(id);
      if (topHorizontalLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast here, so the root itself must
      // be a ConstraintLayout or a ClassCastException follows.
      return new FragmentOldCalculatorBinding((ConstraintLayout) rootView, calcButton1,
          calcButton10, calcButton11, calcButton12, calcButton2, calcButton3, calcButton4,
          calcButton5, calcButton6, calcButton7, imageButton1, calcButton8, imageButton2,
          calcButton9, imageButton3, imageButton4, imageButton5, displayText, passwordBox,
          binding_passwordLayout, topHorizontalLine);
    }
    // Example: if the display field is absent, id still holds the value set just before its
    // lookup, and getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException naming the missing view, so a layout that lacks a
    // required view fails at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
