/*
 * Holds typed references to the views of the pop_applocker_menu layout: a CardView root with two
 * check boxes, two LinearLayout rows and three text views. Both inflate overloads inflate the
 * layout and pass its root to bind, and bind can also wrap a tree that was inflated elsewhere.
 * bind looks up each child by id in a fixed order and builds the object only when every lookup
 * succeeds. All fields are final, so a holder stays valid for as long as its view tree is kept.
 */
package com.calculator.hideu.databinding;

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

import com.calculator.hideu.R;

public final class PopApplockerMenuBinding implements ViewBinding {
  /**
   * Kept private and typed as CardView, so getRoot can return the concrete root type even though
   * ViewBinding only promises a View.
   */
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
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopApplockerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach, so the parent only
    // supplies layout params here and attaching is a separate step. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pop_applocker_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven children in declaration order and stops at the first absent one, so only that
   * view is named. The final cast throws ClassCastException if rootView is not a CardView.
   */
  @NonNull
  public static PopApplockerMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cbWeather;
      CheckBox cbWeather = ViewBindings.findChildViewById(rootView, id);
      if (cbWeather == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.layoutHideTrack;
      LinearLayout layoutHideTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideTrack == null) {
        break missingId;
      }

      id = R.id.layoutWeatherNews;
      LinearLayout layoutWeatherNews = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherNews == null) {
        break missingId;
      }

      id = R.id.tvHideTrack;
      TextView tvHideTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvHideTrack == null) {
        break missingId;
      }

      id = R.id.tvUnLockApp;
      TextView tvUnLockApp = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLockApp == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      return new PopApplockerMenuBinding((CardView) rootView, cbWeather, checkbox, layoutHideTrack,
          layoutWeatherNews, tvHideTrack, tvUnLockApp, tvWeather);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
