/*
 * Wraps a layout whose root is a CardView holding two check boxes, two linear layouts and three
 * text views, and exposes each as a typed final field. Callers either inflate the layout through
 * one of the two inflate methods or pass an already inflated view to bind. Both routes end in
 * bind, which resolves every child by id and only then calls the private constructor, so a
 * constructed binding never holds a null field.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class PopApplockerMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox cbWeather;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout layoutHideTrack;

  @NonNull
  public final LinearLayout layoutWeatherNews;

  @NonNull
  public final TextView tvHideTrack;

  @NonNull
  public final TextView tvUnLockApp;

  @NonNull
  public final TextView tvWeather;

  private PopApplockerMenuBinding(@NonNull CardView rootView, @NonNull CheckBox cbWeather,
      @NonNull CheckBox checkbox, @NonNull LinearLayout layoutHideTrack,
      @NonNull LinearLayout layoutWeatherNews, @NonNull TextView tvHideTrack,
      @NonNull TextView tvUnLockApp, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.cbWeather = cbWeather;
    this.checkbox = checkbox;
    this.layoutHideTrack = layoutHideTrack;
    this.layoutWeatherNews = layoutWeatherNews;
    this.tvHideTrack = tvHideTrack;
    this.tvUnLockApp = tvUnLockApp;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopApplockerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopApplockerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards with addView, so bind
    // receives the layout's own root rather than the parent and can cast and search it.
    View root = inflater.inflate(2131624624, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopApplockerMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first one missing, id names it.
    int id;
    // The labeled block is left by break on the first null lookup, which skips the constructor;
    // the only way out of it otherwise is the return inside it.
    missingId: {
      id = 2131427806;
      CheckBox cbWeather = ViewBindings.findChildViewById(rootView, id);
      if (cbWeather == null) {
        break missingId;
      }

      // This id comes from the app's R class, by name.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = 2131428669;
      LinearLayout layoutHideTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideTrack == null) {
        break missingId;
      }

      id = 2131428692;
      LinearLayout layoutWeatherNews = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherNews == null) {
        break missingId;
      }

      id = 2131429928;
      TextView tvHideTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvHideTrack == null) {
        break missingId;
      }

      id = 2131430091;
      TextView tvUnLockApp = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLockApp == null) {
        break missingId;
      }

      id = 2131430101;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CardView throws
      // ClassCastException here even when every child was found.
      return new PopApplockerMenuBinding((CardView) rootView, cbWeather, checkbox,
          layoutHideTrack, layoutWeatherNews, tvHideTrack, tvUnLockApp, tvWeather);
    }
    // Reached only after a break; id still holds the id of the failed lookup, which becomes its
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
