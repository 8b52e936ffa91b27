/*
 * Collects the eleven children of the weather details layout into final typed fields: nine
 * SimpleInfoView rows, a title text and a divider image. inflate places the layout's views
 * directly into the given parent and then binds that parent, so getRoot returns the caller's own
 * container. bind resolves each child by id in a fixed order and stops at the first null, throwing
 * with that view's resource name. A partly filled binding is never returned.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.widget.SimpleInfoView;

public final class LayoutWeatherDetailsBinding implements ViewBinding {
  /**
   * The view the eleven children were found under; with inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleInfoView layoutCloudCover;

  @NonNull
  public final SimpleInfoView layoutDewPoint;

  @NonNull
  public final SimpleInfoView layoutHumidity;

  @NonNull
  public final SimpleInfoView layoutPrecipitation;

  @NonNull
  public final SimpleInfoView layoutPressure;

  @NonNull
  public final SimpleInfoView layoutRealtime;

  @NonNull
  public final SimpleInfoView layoutUv;

  @NonNull
  public final SimpleInfoView layoutVisibility;

  @NonNull
  public final SimpleInfoView layoutWind;

  @NonNull
  public final AppCompatTextView tvWeatherDetailsTitle;

  @NonNull
  public final ImageView weatherDetailDivider;

  private LayoutWeatherDetailsBinding(@NonNull View rootView,
      @NonNull SimpleInfoView layoutCloudCover, @NonNull SimpleInfoView layoutDewPoint,
      @NonNull SimpleInfoView layoutHumidity, @NonNull SimpleInfoView layoutPrecipitation,
      @NonNull SimpleInfoView layoutPressure, @NonNull SimpleInfoView layoutRealtime,
      @NonNull SimpleInfoView layoutUv, @NonNull SimpleInfoView layoutVisibility,
      @NonNull SimpleInfoView layoutWind, @NonNull AppCompatTextView tvWeatherDetailsTitle,
      @NonNull ImageView weatherDetailDivider) {
    this.rootView = rootView;
    this.layoutCloudCover = layoutCloudCover;
    this.layoutDewPoint = layoutDewPoint;
    this.layoutHumidity = layoutHumidity;
    this.layoutPrecipitation = layoutPrecipitation;
    this.layoutPressure = layoutPressure;
    this.layoutRealtime = layoutRealtime;
    this.layoutUv = layoutUv;
    this.layoutVisibility = layoutVisibility;
    this.layoutWind = layoutWind;
    this.tvWeatherDetailsTitle = tvWeatherDetailsTitle;
    this.weatherDetailDivider = weatherDetailDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time, so it is rejected explicitly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent because it is passed as root; bind therefore
    // searches parent for them.
    inflater.inflate(R.layout._layout_weather_details, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWeatherDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was
    // absent.
    missingId: {
      // Only the first absent view in this order is reported. For example, if both layout_uv and
      // layout_wind were missing, the message names layout_uv and the later lookups never run.
      id = R.id.layout_cloud_cover;
      SimpleInfoView layoutCloudCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudCover == null) {
        break missingId;
      }

      id = R.id.layout_dew_point;
      SimpleInfoView layoutDewPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutDewPoint == null) {
        break missingId;
      }

      id = R.id.layout_humidity;
      SimpleInfoView layoutHumidity = ViewBindings.findChildViewById(rootView, id);
      if (layoutHumidity == null) {
        break missingId;
      }

      id = R.id.layout_precipitation;
      SimpleInfoView layoutPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrecipitation == null) {
        break missingId;
      }

      id = R.id.layout_pressure;
      SimpleInfoView layoutPressure = ViewBindings.findChildViewById(rootView, id);
      if (layoutPressure == null) {
        break missingId;
      }

      id = R.id.layout_realtime;
      SimpleInfoView layoutRealtime = ViewBindings.findChildViewById(rootView, id);
      if (layoutRealtime == null) {
        break missingId;
      }

      id = R.id.layout_uv;
      SimpleInfoView layoutUv = ViewBindings.findChildViewById(rootView, id);
      if (layoutUv == null) {
        break missingId;
      }

      id = R.id.layout_visibility;
      SimpleInfoView layoutVisibility = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisibility == null) {
        break missingId;
      }

      id = R.id.layout_wind;
      SimpleInfoView layoutWind = ViewBindings.findChildViewById(rootView, id);
      if (layoutWind == null) {
        break missingId;
      }

      // The title is bound as AppCompatTextView, so the view with this id must be of that type or
      // a subclass for the assignment to succeed.
      id = R.id.tv_weather_details_title;
      AppCompatTextView tvWeatherDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDetailsTitle == null) {
        break missingId;
      }

      id = R.id.weather_detail_divider;
      ImageView weatherDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailDivider == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, and the arguments follow the
      // constructor's parameter order.
      return new LayoutWeatherDetailsBinding(rootView, layoutCloudCover, layoutDewPoint,
          layoutHumidity, layoutPrecipitation, layoutPressure, layoutRealtime, layoutUv,
          layoutVisibility, layoutWind, tvWeatherDetailsTitle, weatherDetailDivider);
    }
    // Only reached after a break; the resource name of the failing id is built into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
