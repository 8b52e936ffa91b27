/*
 * Binds a layout rooted at a LinearLayout that holds a BackBarLayout, an inner content
 * LinearLayout, a SwitchCompat and a text view. The inflate overloads create the root and pass it
 * to bind. bind confirms that all four children exist before building the binding; otherwise it
 * throws with the resource name of the first missing ID.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.views.BackBarLayout;

public final class HideFragmentSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and bind requires the given root to be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackBarLayout backBar;

  /**
   * A LinearLayout nested inside rootView and found by its own ID; it is not the root itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView textView9;

  private HideFragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull BackBarLayout backBar,
      @NonNull LinearLayout contentLayout, @NonNull SwitchCompat switchCompat,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.backBar = backBar;
    this.contentLayout = contentLayout;
    this.switchCompat = switchCompat;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HideFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so bind always receives the inflated root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131624369, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HideFragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427601;
      BackBarLayout backBar = rootView.findViewById(id);
      if (backBar == null) {
        break missingId;
      }

      id = 2131428659;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131429447;
      SwitchCompat switchCompat = rootView.findViewById(id);
      if (switchCompat == null) {
        break missingId;
      }

      // This ID number is also used for textView2 in HideFragmentSetLauncherBinding; here it is
      // bound as a TextView named textView9.
      id = 2131429959;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      return new HideFragmentSettingBinding((LinearLayout) rootView, backBar, contentLayout,
          switchCompat, textView9);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
