/*
 * Binds the main weather layout, whose root is a WeatherRootView. No child views are looked up, so
 * the binding holds only that root, and bind reduces to a null check and a cast.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.ui.WeatherRootView;

public final class ActivityWeatherBinding implements ViewBinding {
  @NonNull
  private final WeatherRootView rootView;

  private ActivityWeatherBinding(@NonNull WeatherRootView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WeatherRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with the message
    // "rootView"; a root of any other type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWeatherBinding((WeatherRootView) rootView);
  }
}
