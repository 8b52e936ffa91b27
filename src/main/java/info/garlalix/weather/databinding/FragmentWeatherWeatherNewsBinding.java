/*
 * Binds the weather news fragment layout, exposing 22 views found under one root: section views,
 * divider lines, a toolbar, the location text, a scroll view and a refresh layout. Unlike the
 * other bindings, inflate adds the layout's contents straight into the caller's parent and then
 * binds that parent, so the parent itself becomes the root. bind looks up each view by id in a
 * fixed order inside a labeled block. It builds the instance only when every view is present, and
 * otherwise throws with the resource name of the first missing id.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.ui.aqi.AqiInfoView;
import info.garlalix.weather.ui.ui.current.CurrentWeatherView;
import info.garlalix.weather.ui.ui.daily.DailyForecastView;
import info.garlalix.weather.ui.ui.detail.WeatherDetailView;
import info.garlalix.weather.ui.ui.hourly.HourlyForecastView;
import info.garlalix.weather.ui.ui.moon.MoonInfoView;
import info.garlalix.weather.ui.ui.rain.RainPrecipitationCard;
import info.garlalix.weather.ui.ui.sun.SunRiseSetView;
import info.garlalix.weather.ui.widget.WeatherDividerLine;

public final class FragmentWeatherWeatherNewsBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so bind accepts any root; after inflate it is the parent
   * that was passed in.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as plain View, so any view type placed under ad_weather satisfies this lookup.
   */
  @NonNull
  public final View adWeather;

  @NonNull
  public final AqiInfoView aqiInfoView;

  @NonNull
  public final RainPrecipitationCard cardRainPrecipitation;

  /**
   * Divider field names do not match their ids: each line_X id fills the XDivider field, e.g.
   * line_ad fills adDivider and line_sun fills sunDivider.
   */
  @NonNull
  public final WeatherDividerLine adDivider;

  @NonNull
  public final WeatherDividerLine aqiDivider;

  @NonNull
  public final CurrentWeatherView currentWeatherView;

  @NonNull
  public final WeatherDividerLine currentDivider;

  @NonNull
  public final DailyForecastView dailyForecastView;

  @NonNull
  public final WeatherDividerLine dailyDivider;

  @NonNull
  public final HourlyForecastView hourlyForecastView;

  @NonNull
  public final AppCompatImageView ivUnitSettings;

  @NonNull
  public final WeatherDividerLine detailDivider;

  @NonNull
  public final WeatherDividerLine hourlyDivider;

  @NonNull
  public final MoonInfoView moonInfoView;

  @NonNull
  public final WeatherDividerLine precipitationDivider;

  @NonNull
  public final SunRiseSetView sunRiseSetView;

  @NonNull
  public final WeatherDividerLine sunDivider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final WeatherDetailView weatherDetailView;

  @NonNull
  public final SwipeRefreshLayout weatherRefreshLayout;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null. Its parameter
   * order differs from the lookup order, so a new view has to be wired into both by name, not by
   * position.
   */
  private FragmentWeatherWeatherNewsBinding(@NonNull View rootView, @NonNull View adWeather,
      @NonNull AqiInfoView aqiInfoView, @NonNull RainPrecipitationCard cardRainPrecipitation,
      @NonNull WeatherDividerLine adDivider, @NonNull WeatherDividerLine aqiDivider,
      @NonNull CurrentWeatherView currentWeatherView, @NonNull WeatherDividerLine currentDivider,
      @NonNull DailyForecastView dailyForecastView, @NonNull WeatherDividerLine dailyDivider,
      @NonNull HourlyForecastView hourlyForecastView, @NonNull AppCompatImageView ivUnitSettings,
      @NonNull WeatherDividerLine detailDivider, @NonNull WeatherDividerLine hourlyDivider,
      @NonNull MoonInfoView moonInfoView, @NonNull WeatherDividerLine precipitationDivider,
      @NonNull SunRiseSetView sunRiseSetView, @NonNull WeatherDividerLine sunDivider,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvLocation,
      @NonNull NestedScrollView nestedScrollView, @NonNull WeatherDetailView weatherDetailView,
      @NonNull SwipeRefreshLayout weatherRefreshLayout) {
    this.rootView = rootView;
    this.adWeather = adWeather;
    this.aqiInfoView = aqiInfoView;
    this.cardRainPrecipitation = cardRainPrecipitation;
    this.adDivider = adDivider;
    this.aqiDivider = aqiDivider;
    this.currentWeatherView = currentWeatherView;
    this.currentDivider = currentDivider;
    this.dailyForecastView = dailyForecastView;
    this.dailyDivider = dailyDivider;
    this.hourlyForecastView = hourlyForecastView;
    this.ivUnitSettings = ivUnitSettings;
    this.detailDivider = detailDivider;
    this.hourlyDivider = hourlyDivider;
    this.moonInfoView = moonInfoView;
    this.precipitationDivider = precipitationDivider;
    this.sunRiseSetView = sunRiseSetView;
    this.sunDivider = sunDivider;
    this.toolbar = toolbar;
    this.tvLocation = tvLocation;
    this.nestedScrollView = nestedScrollView;
    this.weatherDetailView = weatherDetailView;
    this.weatherRefreshLayout = weatherRefreshLayout;
  }

  /**
   * Returns the view that bind received, which after inflate is the caller's parent, not a view
   * this class created.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherWeatherNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected before any inflating, with
    // the message "parent". This variant has no path that works without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is ignored and parent is bound instead.
    inflater.inflate(R.layout._fragment_weather_weather_news, parent);
    // Binding parent means the lookups search all of parent's children, not only the views this
    // call just added.
    return bind(parent);
  }

  @NonNull
  public static FragmentWeatherWeatherNewsBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block past the return, and id still holds that
    // lookup's id for the message below.
    missingId: {
      // Lookups run in order of id name, so if several views are absent the exception names the
      // first absent one in this list.
      id = R.id.ad_weather;
      // findChildViewById searches the children of rootView. A root that is not a ViewGroup has no
      // children, so in that case this first lookup already fails.
      View adWeather = ViewBindings.findChildViewById(rootView, id);
      if (adWeather == null) {
        break missingId;
      }

      id = R.id.aqi_info_view;
      AqiInfoView aqiInfoView = ViewBindings.findChildViewById(rootView, id);
      if (aqiInfoView == null) {
        break missingId;
      }

      id = R.id.card_rain_precipitation;
      RainPrecipitationCard cardRainPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (cardRainPrecipitation == null) {
        break missingId;
      }

      id = R.id.current_weather_view;
      CurrentWeatherView currentWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherView == null) {
        break missingId;
      }

      id = R.id.daily_forecast_view;
      DailyForecastView dailyForecastView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_view;
      HourlyForecastView hourlyForecastView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastView == null) {
        break missingId;
      }

      id = R.id.iv_unit_settings;
      AppCompatImageView ivUnitSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitSettings == null) {
        break missingId;
      }

      id = R.id.line_ad;
      WeatherDividerLine adDivider = ViewBindings.findChildViewById(rootView, id);
      if (adDivider == null) {
        break missingId;
      }

      id = R.id.line_aqi;
      WeatherDividerLine aqiDivider = ViewBindings.findChildViewById(rootView, id);
      if (aqiDivider == null) {
        break missingId;
      }

      id = R.id.line_current;
      WeatherDividerLine currentDivider = ViewBindings.findChildViewById(rootView, id);
      if (currentDivider == null) {
        break missingId;
      }

      id = R.id.line_daily;
      WeatherDividerLine dailyDivider = ViewBindings.findChildViewById(rootView, id);
      if (dailyDivider == null) {
        break missingId;
      }

      id = R.id.line_detail;
      WeatherDividerLine detailDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailDivider == null) {
        break missingId;
      }

      id = R.id.line_hourly;
      WeatherDividerLine hourlyDivider = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDivider == null) {
        break missingId;
      }

      id = R.id.line_precipitation;
      WeatherDividerLine precipitationDivider = ViewBindings.findChildViewById(rootView, id);
      if (precipitationDivider == null) {
        break missingId;
      }

      id = R.id.line_sun;
      WeatherDividerLine sunDivider = ViewBindings.findChildViewById(rootView, id);
      if (sunDivider == null) {
        break missingId;
      }

      id = R.id.moon_info_view;
      MoonInfoView moonInfoView = ViewBindings.findChildViewById(rootView, id);
      if (moonInfoView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.sun_rise_set_view;
      SunRiseSetView sunRiseSetView = ViewBindings.findChildViewById(rootView, id);
      if (sunRiseSetView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.weather_detail_view;
      WeatherDetailView weatherDetailView = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailView == null) {
        break missingId;
      }

      id = R.id.weather_refresh_layout;
      SwipeRefreshLayout weatherRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view, and rootView is passed through without a
      // cast.
      return new FragmentWeatherWeatherNewsBinding(rootView, adWeather, aqiInfoView,
          cardRainPrecipitation, adDivider, aqiDivider, currentWeatherView, currentDivider,
          dailyForecastView, dailyDivider, hourlyForecastView, ivUnitSettings, detailDivider,
          hourlyDivider, moonInfoView, precipitationDivider, sunRiseSetView, sunDivider, toolbar,
          tvLocation, nestedScrollView, weatherDetailView, weatherRefreshLayout);
    }
    // For example, a missing toolbar gives "Missing required view with ID:
    // info.garlalix.weather:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
