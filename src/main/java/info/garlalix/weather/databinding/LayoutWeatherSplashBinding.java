/*
 * Wraps the splash layout's root for the view binding API. It exposes no child views, so bind only
 * checks that a root was given and never searches beneath it.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import info.garlalix.weather.R;

public final class LayoutWeatherSplashBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutWeatherSplashBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherSplashBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout._layout_weather_splash, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWeatherSplashBinding bind(@NonNull View rootView) {
    // With no child lookups here, a null root would otherwise be stored and later returned by
    // getRoot, so it is rejected at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutWeatherSplashBinding(rootView);
  }
}
