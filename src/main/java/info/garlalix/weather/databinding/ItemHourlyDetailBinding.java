/*
 * Binds the hourly detail row layout. inflate builds the tree from R.layout._item_hourly_detail,
 * and bind fetches ten child views by id and stores them with the LinearLayout root. The ten views
 * are icons, texts, a divider, the nested simpleInfoLayout and a WeatherDetailView. The first id
 * that cannot be found stops the search and is reported by name in a NullPointerException. So a
 * layout that lacks one of these ids fails at bind time, not later when the field is used.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.ui.detail.WeatherDetailView;

public final class ItemHourlyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rainIcon;

  @NonNull
  public final ImageView showMoreIcon;

  @NonNull
  public final ImageView weatherIcon;

  /**
   * The lookup is generic, so assigning its result to a LinearLayout field throws
   * ClassCastException if the view with id ll_simple_info is of another type; the same holds for
   * every typed field.
   */
  @NonNull
  public final LinearLayout simpleInfoLayout;

  @NonNull
  public final TextView precipitationText;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView windText;

  /**
   * Declared as plain View, so any view type may carry the id v_divider.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final WeatherDetailView weatherDetailView;

  /**
   * Parameter order must match the call in bind. Several arguments share the TextView or ImageView
   * type, so a swap would still compile but put views in the wrong fields.
   */
  private ItemHourlyDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView rainIcon,
      @NonNull ImageView showMoreIcon, @NonNull ImageView weatherIcon,
      @NonNull LinearLayout simpleInfoLayout, @NonNull TextView precipitationText,
      @NonNull TextView temperatureText, @NonNull TextView timeText, @NonNull TextView windText,
      @NonNull View dividerView, @NonNull WeatherDetailView weatherDetailView) {
    this.rootView = rootView;
    this.rainIcon = rainIcon;
    this.showMoreIcon = showMoreIcon;
    this.weatherIcon = weatherIcon;
    this.simpleInfoLayout = simpleInfoLayout;
    this.precipitationText = precipitationText;
    this.temperatureText = temperatureText;
    this.timeText = timeText;
    this.windText = windText;
    this.dividerView = dividerView;
    this.weatherDetailView = weatherDetailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped, and whoever adds the view later
    // must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourlyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that this call returns the layout's own root, not
    // parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout._item_hourly_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourlyDetailBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in a fixed order. For example, if iv_rain and iv_show_more exist but
    // iv_weather does not, id is left at R.id.iv_weather and the last seven lookups are skipped.
    missingId: {
      id = R.id.iv_rain;
      ImageView rainIcon = ViewBindings.findChildViewById(rootView, id);
      if (rainIcon == null) {
        break missingId;
      }

      id = R.id.iv_show_more;
      ImageView showMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (showMoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.ll_simple_info;
      LinearLayout simpleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_prec;
      TextView precipitationText = ViewBindings.findChildViewById(rootView, id);
      if (precipitationText == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView windText = ViewBindings.findChildViewById(rootView, id);
      if (windText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.weather_detail_view;
      WeatherDetailView weatherDetailView = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailView == null) {
        break missingId;
      }

      return new ItemHourlyDetailBinding((LinearLayout) rootView, rainIcon, showMoreIcon,
          weatherIcon, simpleInfoLayout, precipitationText, temperatureText, timeText, windText,
          dividerView, weatherDetailView);
    }
    // Turns the int id into its resource name, for example "info.garlalix.weather:id/tv_wind", so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
