/*
 * Binds the cal_popup_privacy layout, a CardView root holding one required TextView, to typed
 * fields. Both inflate overloads end in bind, which looks up the text view by id and throws at
 * once if it is absent.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.R;

public final class CalPopupPrivacyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView privacyText;

  private CalPopupPrivacyBinding(@NonNull CardView rootView, @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalPopupPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalPopupPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added by hand afterwards. This means
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.cal_popup_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalPopupPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of the labelled block with id still set, and the code after the
    // block turns that id into its resource name for the error message. The cast throws
    // ClassCastException if the root is not a CardView.
    missingId: {
      id = R.id.privacy_text;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      return new CalPopupPrivacyBinding((CardView) rootView, privacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
