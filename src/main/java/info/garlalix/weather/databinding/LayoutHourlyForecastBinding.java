/*
 * Collects the six views of the hourly-forecast section into one typed object: a divider image, an
 * arrow image, a LinearLayoutCompat, a RecyclerView and two text views. inflate adds the layout's
 * views into the given parent and then binds from that parent. bind walks the ids in a fixed order
 * and either returns a fully populated binding or throws at the first id not found under its root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;

public final class LayoutHourlyForecastBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView hourlyForecastDivider;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayoutCompat llDetails;

  /**
   * Only the reference is kept; bind sets nothing on the RecyclerView.
   */
  @NonNull
  public final RecyclerView rvHourlyForecast;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvHourlyForecast;

  /**
   * The parameter order matches the field order, with tv_details before tv_hourly_forecast, and it
   * must match the argument order in bind's constructor call.
   */
  private LayoutHourlyForecastBinding(@NonNull View rootView,
      @NonNull ImageView hourlyForecastDivider, @NonNull AppCompatImageView ivArrow,
      @NonNull LinearLayoutCompat llDetails, @NonNull RecyclerView rvHourlyForecast,
      @NonNull AppCompatTextView tvDetails, @NonNull AppCompatTextView tvHourlyForecast) {
    this.rootView = rootView;
    this.hourlyForecastDivider = hourlyForecastDivider;
    this.ivArrow = ivArrow;
    this.llDetails = llDetails;
    this.rvHourlyForecast = rvHourlyForecast;
    this.tvDetails = tvDetails;
    this.tvHourlyForecast = tvHourlyForecast;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHourlyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A Java caller can pass null despite @NonNull, so the check stops it here with a clear
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so getRoot on the result returns parent itself.
    inflater.inflate(R.layout._layout_hourly_forecast, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHourlyForecastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break means some view was missing, and id holds that view's id. If the
    // block completes normally, the constructor call at its end has already returned.
    missingId: {
      id = R.id.hourly_forecast_divider;
      ImageView hourlyForecastDivider = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastDivider == null) {
        break missingId;
      }

      // The same iv_arrow, ll_details and tv_details ids are used by the daily-forecast binding.
      // Each lookup sees only the subtree under rootView.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayoutCompat llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.rv_hourly_forecast;
      RecyclerView rvHourlyForecast = ViewBindings.findChildViewById(rootView, id);
      if (rvHourlyForecast == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_hourly_forecast;
      AppCompatTextView tvHourlyForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvHourlyForecast == null) {
        break missingId;
      }

      return new LayoutHourlyForecastBinding(rootView, hourlyForecastDivider, ivArrow, llDetails,
          rvHourlyForecast, tvDetails, tvHourlyForecast);
    }
    // Resolves the missing id to its name so the exception identifies the view instead of showing
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
