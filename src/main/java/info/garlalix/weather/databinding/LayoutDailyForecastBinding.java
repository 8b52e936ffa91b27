/*
 * Gives typed access to the six views of the daily-forecast section: a divider ImageView, an arrow
 * image, a LinearLayoutCompat, a RecyclerView and two text views. inflate places the layout into a
 * caller's parent and binds from it; bind alone works on any tree that already holds these views.
 * Every lookup must succeed or bind throws with the first missing id, so no field is ever null.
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

public final class LayoutDailyForecastBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dailyForecastDivider;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayoutCompat llDetails;

  /**
   * bind sets no adapter or layout manager on this view; it only keeps the reference.
   */
  @NonNull
  public final RecyclerView rvDailyForecast;

  @NonNull
  public final AppCompatTextView tvDailyForecast;

  @NonNull
  public final AppCompatTextView tvDetails;

  /**
   * Private, so only bind can call it, and only once all six views have been found.
   */
  private LayoutDailyForecastBinding(@NonNull View rootView,
      @NonNull ImageView dailyForecastDivider, @NonNull AppCompatImageView ivArrow,
      @NonNull LinearLayoutCompat llDetails, @NonNull RecyclerView rvDailyForecast,
      @NonNull AppCompatTextView tvDailyForecast, @NonNull AppCompatTextView tvDetails) {
    this.rootView = rootView;
    this.dailyForecastDivider = dailyForecastDivider;
    this.ivArrow = ivArrow;
    this.llDetails = llDetails;
    this.rvDailyForecast = rvDailyForecast;
    this.tvDailyForecast = tvDailyForecast;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyForecastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the argument name instead of passing null on to LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views directly to parent, so bind then treats
    // parent as the root.
    inflater.inflate(R.layout._layout_daily_forecast, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDailyForecastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that could not be
    // found. The throw below reads it from there.
    missingId: {
      id = R.id.daily_forecast_divider;
      ImageView dailyForecastDivider = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDivider == null) {
        break missingId;
      }

      // The ids iv_arrow, ll_details and tv_details also appear in the hourly-forecast binding.
      // Lookups stay inside rootView, so which copy is found depends only on what rootView
      // contains.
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

      id = R.id.rv_daily_forecast;
      RecyclerView rvDailyForecast = ViewBindings.findChildViewById(rootView, id);
      if (rvDailyForecast == null) {
        break missingId;
      }

      id = R.id.tv_daily_forecast;
      AppCompatTextView tvDailyForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyForecast == null) {
        break missingId;
      }

      id = R.id.tv_details;
      AppCompatTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      return new LayoutDailyForecastBinding(rootView, dailyForecastDivider, ivArrow, llDetails,
          rvDailyForecast, tvDailyForecast, tvDetails);
    }
    // getResourceName gives the id's package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
