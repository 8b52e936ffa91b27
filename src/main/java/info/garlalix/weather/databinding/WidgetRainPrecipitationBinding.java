/*
 * Binds six children of the rain precipitation widget layout to typed fields, including the
 * RainPrecipitationView, a details container and its text. Several field names differ from their
 * ids, so the ids in bind are what tie each field to the layout. inflate attaches the layout to a
 * parent and binds that parent. bind looks up each id in turn and throws with the name of the
 * first one it cannot find.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.ui.rain.RainPrecipitationView;

public final class WidgetRainPrecipitationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found by the id iv_arrow; the field drops the prefix, so search for that id when tracing it to
   * the layout.
   */
  @NonNull
  public final AppCompatImageView arrow;

  /**
   * Found by the id ll_details.
   */
  @NonNull
  public final LinearLayoutCompat details;

  /**
   * Found by the id rain_precipitation_divider.
   */
  @NonNull
  public final ImageView precipitationDivider;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvPrecipitation;

  /**
   * Found by the id view_rain_precipitation.
   */
  @NonNull
  public final RainPrecipitationView rainPrecipitationView;

  private WidgetRainPrecipitationBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrow, @NonNull LinearLayoutCompat details,
      @NonNull ImageView precipitationDivider, @NonNull AppCompatTextView tvDetails,
      @NonNull AppCompatTextView tvPrecipitation,
      @NonNull RainPrecipitationView rainPrecipitationView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.details = details;
    this.precipitationDivider = precipitationDivider;
    this.tvDetails = tvDetails;
    this.tvPrecipitation = tvPrecipitation;
    this.rainPrecipitationView = rainPrecipitationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRainPrecipitationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent because it is passed as root, and bind then
    // searches parent for them.
    inflater.inflate(R.layout._widget_rain_precipitation, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRainPrecipitationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break out of this block leaves id naming the missing
    // view.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayoutCompat details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.rain_precipitation_divider;
      ImageView precipitationDivider = ViewBindings.findChildViewById(rootView, id);
      if (precipitationDivider == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_precipitation;
      AppCompatTextView tvPrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipitation == null) {
        break missingId;
      }

      id = R.id.view_rain_precipitation;
      RainPrecipitationView rainPrecipitationView = ViewBindings.findChildViewById(rootView, id);
      if (rainPrecipitationView == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, with the arguments in the
      // constructor's parameter order.
      return new WidgetRainPrecipitationBinding(rootView, arrow, details, precipitationDivider,
          tvDetails, tvPrecipitation, rainPrecipitationView);
    }
    // Only reached through a break; the failing id's resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
