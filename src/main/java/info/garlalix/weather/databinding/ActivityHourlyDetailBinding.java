/*
 * Binds the views of the hourly-detail layout, including a rain card and two divider lines of
 * custom types, to typed final fields. inflate builds the view tree and passes its root to bind,
 * and bind can also be called directly on an existing root. bind looks up ten required children
 * one after another. The first missing one ends the search with an exception naming its id, and
 * otherwise the private constructor stores the root and all ten views.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.ui.rain.RainPrecipitationCard;
import info.garlalix.weather.ui.widget.WeatherDividerLine;

@SuppressWarnings("unused")
public final class ActivityHourlyDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled from the root that bind casts, so the layout's top element has
   * to be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A custom view type. The generic lookup result is checked against this declared class when it
   * is assigned, so a view with this id but another class throws ClassCastException instead of
   * breaking out as missing.
   */
  @NonNull
  public final RainPrecipitationCard cardRainPrecipitationHour;

  @NonNull
  public final RecyclerView fragmentHourlyRvDetail;

  @NonNull
  public final RecyclerView fragmentHourlyRvSimple;

  @NonNull
  public final TextView fragmentHourlyTvDetail;

  @NonNull
  public final TextView fragmentHourlyTvGraph;

  @NonNull
  public final NestedScrollView hourlyNestScroll;

  @NonNull
  public final WeatherDividerLine lineCurrentHourly;

  @NonNull
  public final WeatherDividerLine linePrecipitation;

  @NonNull
  public final Toolbar tbHourlyDetail;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private ActivityHourlyDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RainPrecipitationCard cardRainPrecipitationHour,
      @NonNull RecyclerView fragmentHourlyRvDetail,
      @NonNull RecyclerView fragmentHourlyRvSimple, @NonNull TextView fragmentHourlyTvDetail,
      @NonNull TextView fragmentHourlyTvGraph, @NonNull NestedScrollView hourlyNestScroll,
      @NonNull WeatherDividerLine lineCurrentHourly, @NonNull WeatherDividerLine linePrecipitation,
      @NonNull Toolbar tbHourlyDetail) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardRainPrecipitationHour = cardRainPrecipitationHour;
    this.fragmentHourlyRvDetail = fragmentHourlyRvDetail;
    this.fragmentHourlyRvSimple = fragmentHourlyRvSimple;
    this.fragmentHourlyTvDetail = fragmentHourlyTvDetail;
    this.fragmentHourlyTvGraph = fragmentHourlyTvGraph;
    this.hourlyNestScroll = hourlyNestScroll;
    this.lineCurrentHourly = lineCurrentHourly;
    this.linePrecipitation = linePrecipitation;
    this.tbHourlyDetail = tbHourlyDetail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityHourlyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHourlyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the manual addView below does, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout._activity_hourly_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHourlyDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block leads to the throw below, and id then identifies the view that
    // was not found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.card_rain_precipitation_hour;
      RainPrecipitationCard cardRainPrecipitationHour = ViewBindings.findChildViewById(rootView, id);
      if (cardRainPrecipitationHour == null) {
        break missingId;
      }

      id = R.id.fragment_hourly_rv_detail;
      RecyclerView fragmentHourlyRvDetail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHourlyRvDetail == null) {
        break missingId;
      }

      id = R.id.fragment_hourly_rv_simple;
      RecyclerView fragmentHourlyRvSimple = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHourlyRvSimple == null) {
        break missingId;
      }

      id = R.id.fragment_hourly_tv_detail;
      TextView fragmentHourlyTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHourlyTvDetail == null) {
        break missingId;
      }

      id = R.id.fragment_hourly_tv_graph;
      TextView fragmentHourlyTvGraph = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHourlyTvGraph == null) {
        break missingId;
      }

      // Ids are matched exactly as the layout declares them, whatever their naming style, so
      // renaming one in the layout means renaming it here as well.
      id = R.id.hourlyNestScroll;
      NestedScrollView hourlyNestScroll = ViewBindings.findChildViewById(rootView, id);
      if (hourlyNestScroll == null) {
        break missingId;
      }

      id = R.id.line_current_hourly;
      WeatherDividerLine lineCurrentHourly = ViewBindings.findChildViewById(rootView, id);
      if (lineCurrentHourly == null) {
        break missingId;
      }

      id = R.id.line_precipitation;
      WeatherDividerLine linePrecipitation = ViewBindings.findChildViewById(rootView, id);
      if (linePrecipitation == null) {
        break missingId;
      }

      id = R.id.tb_hourly_detail;
      Toolbar tbHourlyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tbHourlyDetail == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root cast comes after them, so a missing
      // child is reported before a wrong root type would be.
      return new ActivityHourlyDetailBinding((LinearLayoutCompat) rootView, appBarLayout,
          cardRainPrecipitationHour, fragmentHourlyRvDetail, fragmentHourlyRvSimple,
          fragmentHourlyTvDetail, fragmentHourlyTvGraph, hourlyNestScroll, lineCurrentHourly,
          linePrecipitation, tbHourlyDetail);
    }
    // For example, if only line_precipitation is absent, the first eight lookups pass, id holds
    // R.id.line_precipitation, and the toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
