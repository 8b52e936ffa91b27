/*
 * Binds layout_applocker_float_window: a ConstraintLayout root that includes a pattern layout and
 * a PIN-code layout, plus a bottom text view and a status-bar text view. bind finds each included
 * root by ID and wraps it in FragmentPatternBinding or FragmentPinCodeBinding. Callers thus reach
 * both entry layouts through one object. Either every field is set or bind throws with the first
 * missing ID.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutApplockerFloatWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nested binding for the included pattern layout; its views are reached through this object,
   * not directly on this binding.
   */
  @NonNull
  public final FragmentPatternBinding layoutPattern;

  @NonNull
  public final FragmentPinCodeBinding layoutPinCode;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final TextView tvStatusBar;

  private LayoutApplockerFloatWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentPatternBinding layoutPattern, @NonNull FragmentPinCodeBinding layoutPinCode,
      @NonNull AppCompatTextView tvBottom, @NonNull TextView tvStatusBar) {
    this.rootView = rootView;
    this.layoutPattern = layoutPattern;
    this.layoutPinCode = layoutPinCode;
    this.tvBottom = tvBottom;
    this.tvStatusBar = tvStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplockerFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplockerFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation. Attaching is a separate addView so
    // that bind receives the inflated root, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_applocker_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplockerFloatWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layoutPattern;
      View layoutPattern = ViewBindings.findChildViewById(rootView, id);
      if (layoutPattern == null) {
        break missingId;
      }
      // The included root is wrapped right after it is found and before the PIN-code lookup, so
      // this wrap runs even if a later view turns out to be missing.
      FragmentPatternBinding binding_layoutPattern = FragmentPatternBinding.bind(layoutPattern);

      id = R.id.layoutPinCode;
      View layoutPinCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCode == null) {
        break missingId;
      }
      FragmentPinCodeBinding binding_layoutPinCode = FragmentPinCodeBinding.bind(layoutPinCode);

      id = R.id.tvBottom;
      AppCompatTextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // Checked last, so if only this view is absent, the message names tvStatusBar after both
      // nested bindings were already built.
      id = R.id.tvStatusBar;
      TextView tvStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBar == null) {
        break missingId;
      }

      return new LayoutApplockerFloatWindowBinding((ConstraintLayout) rootView,
          binding_layoutPattern, binding_layoutPinCode, tvBottom, tvStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
