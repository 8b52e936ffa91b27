/*
 * Holds typed references to the twelve child views of the current-weather layout, so callers can
 * use them without calling findViewById. inflate adds the layout's views into a caller's parent
 * and then passes that parent to bind, which makes the parent the binding's root. bind looks each
 * id up in field order and builds the object only when every view is found; otherwise it throws
 * and names the first id it could not find.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.ui.alert.SmallAlertWidget;

public final class LayoutCurrentWeatherBinding implements ViewBinding {
  /**
   * The view that bind searched under. When the binding comes from inflate, this is the parent
   * that was passed in, not a view created by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivTemperatureHigh;

  @NonNull
  public final AppCompatImageView ivTemperatureLow;

  @NonNull
  public final AppCompatImageView ivWeather;

  /**
   * Typed as the app's SmallAlertWidget. If a view with id ll_alert has another type, bind fails
   * with a ClassCastException where it assigns the lookup result.
   */
  @NonNull
  public final SmallAlertWidget llAlert;

  @NonNull
  public final LinearLayout llTemperatureRange;

  @NonNull
  public final AppCompatTextView tvFeelsLike;

  @NonNull
  public final AppCompatTextView tvRainProbability;

  @NonNull
  public final AppCompatTextView tvTemperature;

  @NonNull
  public final AppCompatTextView tvTemperatureHigh;

  @NonNull
  public final AppCompatTextView tvTemperatureLow;

  @NonNull
  public final AppCompatTextView tvTemperatureUnit;

  @NonNull
  public final AppCompatTextView tvWeather;

  /**
   * Only bind can create an instance, because the constructor is private. bind calls it only after
   * all lookups returned non-null, so each field is set once and is never null.
   */
  private LayoutCurrentWeatherBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivTemperatureHigh, @NonNull AppCompatImageView ivTemperatureLow,
      @NonNull AppCompatImageView ivWeather, @NonNull SmallAlertWidget llAlert,
      @NonNull LinearLayout llTemperatureRange, @NonNull AppCompatTextView tvFeelsLike,
      @NonNull AppCompatTextView tvRainProbability, @NonNull AppCompatTextView tvTemperature,
      @NonNull AppCompatTextView tvTemperatureHigh, @NonNull AppCompatTextView tvTemperatureLow,
      @NonNull AppCompatTextView tvTemperatureUnit, @NonNull AppCompatTextView tvWeather) {
    this.rootView = rootView;
    this.ivTemperatureHigh = ivTemperatureHigh;
    this.ivTemperatureLow = ivTemperatureLow;
    this.ivWeather = ivWeather;
    this.llAlert = llAlert;
    this.llTemperatureRange = llTemperatureRange;
    this.tvFeelsLike = tvFeelsLike;
    this.tvRainProbability = tvRainProbability;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureHigh = tvTemperatureHigh;
    this.tvTemperatureLow = tvTemperatureLow;
    this.tvTemperatureUnit = tvTemperatureUnit;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag because the two-argument inflate call below always attaches
   * the new views to parent.
   */
  @NonNull
  public static LayoutCurrentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a Java caller can still pass null. The check fails
    // early with a message that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater.inflate adds the inflated views to parent and returns
    // parent, so the return value is not needed.
    inflater.inflate(R.layout._layout_current_weather, parent);
    return bind(parent);
  }

  /**
   * Inflates nothing. It only finds views that are already under rootView.
   */
  @NonNull
  public static LayoutCurrentWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before the lookup. If the lookup returns null, break leaves the
    // block with id still naming the missing view. With tv_feels_like and tv_weather both absent,
    // the error names tv_feels_like, because lookups stop at the first failure.
    missingId: {
      id = R.id.iv_temperature_high;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself, and returns null when nothing matches.
      AppCompatImageView ivTemperatureHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureHigh == null) {
        break missingId;
      }

      id = R.id.iv_temperature_low;
      AppCompatImageView ivTemperatureLow = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureLow == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      AppCompatImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.ll_alert;
      SmallAlertWidget llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }

      id = R.id.ll_temperature_range;
      LinearLayout llTemperatureRange = ViewBindings.findChildViewById(rootView, id);
      if (llTemperatureRange == null) {
        break missingId;
      }

      id = R.id.tv_feels_like;
      AppCompatTextView tvFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelsLike == null) {
        break missingId;
      }

      id = R.id.tv_rain_probability;
      AppCompatTextView tvRainProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvRainProbability == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      AppCompatTextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_high;
      AppCompatTextView tvTemperatureHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureHigh == null) {
        break missingId;
      }

      id = R.id.tv_temperature_low;
      AppCompatTextView tvTemperatureLow = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureLow == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit;
      AppCompatTextView tvTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      AppCompatTextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      return new LayoutCurrentWeatherBinding(rootView, ivTemperatureHigh, ivTemperatureLow,
          ivWeather, llAlert, llTemperatureRange, tvFeelsLike, tvRainProbability, tvTemperature,
          tvTemperatureHigh, tvTemperatureLow, tvTemperatureUnit, tvWeather);
    }
    // Turns the numeric id into its full package:type/name form, which is easier to read in the
    // message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
