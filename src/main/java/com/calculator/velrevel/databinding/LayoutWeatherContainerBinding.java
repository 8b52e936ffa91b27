/*
 * Wraps a FrameLayout root that has one child, itself bound as LayoutWeatherBinding, so callers
 * reach the weather views through layoutWeather. bind first finds that child, then hands it to
 * LayoutWeatherBinding.bind, which checks the nested views.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.R;

public final class LayoutWeatherContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutWeatherBinding layoutWeather;

  private LayoutWeatherContainerBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutWeatherBinding layoutWeather) {
    this.rootView = rootView;
    this.layoutWeather = layoutWeather;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_weather_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.layoutWeather;
      // Found as a plain View because its typed fields come from the nested bind. That bind casts
      // the child to ConstraintLayout and throws with its own id if an inner view is absent, so
      // such an error names an inner id, not layoutWeather.
      View layoutWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeather == null) {
        break missingId;
      }
      LayoutWeatherBinding binding_layoutWeather = LayoutWeatherBinding.bind(layoutWeather);

      // The FrameLayout cast comes last, so a root of another type fails only after the nested
      // bind has succeeded.
      return new LayoutWeatherContainerBinding((FrameLayout) rootView, binding_layoutWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
