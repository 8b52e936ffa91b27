/*
 * Binds an air quality section whose layout is inflated straight into a caller's container.
 * inflate adds the layout's views to parent and then binds parent itself, so the binding's root is
 * that container, not a new view. bind collects eight children by id, including an AqiRodView, and
 * throws an exception naming the first one it cannot find. There is no inflate overload without a
 * parent and no attach flag, because the views always end up inside parent.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.ui.aqi.AqiRodView;

public final class LayoutAirQualityBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so any container passed to bind or inflate can act as the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView aqiInfoDivider;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView goodText;

  @NonNull
  public final TextView hazardousText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final TextView qualityTagText;

  @NonNull
  public final AqiRodView rodView;

  private LayoutAirQualityBinding(@NonNull View rootView, @NonNull ImageView aqiInfoDivider,
      @NonNull TextView descText, @NonNull TextView goodText, @NonNull TextView hazardousText,
      @NonNull TextView levelText, @NonNull TextView qualityText,
      @NonNull TextView qualityTagText, @NonNull AqiRodView rodView) {
    this.rootView = rootView;
    this.aqiInfoDivider = aqiInfoDivider;
    this.descText = descText;
    this.goodText = goodText;
    this.hazardousText = hazardousText;
    this.levelText = levelText;
    this.qualityText = qualityText;
    this.qualityTagText = qualityTagText;
    this.rodView = rodView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAirQualityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null from caller code that ignores @NonNull
    // fails here with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach argument, LayoutInflater adds the inflated views to
    // parent. Binding parent afterwards finds them among its descendants.
    inflater.inflate(R.layout._layout_air_quality, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAirQualityBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in this order. For example, if tv_air_good is missing, id stops at
    // R.id.tv_air_good and the five lookups after it are skipped.
    missingId: {
      id = R.id.aqi_info_divider;
      ImageView aqiInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (aqiInfoDivider == null) {
        break missingId;
      }

      id = R.id.tv_air_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_air_good;
      TextView goodText = ViewBindings.findChildViewById(rootView, id);
      if (goodText == null) {
        break missingId;
      }

      id = R.id.tv_air_hazardous;
      TextView hazardousText = ViewBindings.findChildViewById(rootView, id);
      if (hazardousText == null) {
        break missingId;
      }

      id = R.id.tv_air_level;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_air_quality;
      TextView qualityText = ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }

      id = R.id.tv_air_quality_tag;
      TextView qualityTagText = ViewBindings.findChildViewById(rootView, id);
      if (qualityTagText == null) {
        break missingId;
      }

      id = R.id.v_air_rod;
      AqiRodView rodView = ViewBindings.findChildViewById(rootView, id);
      if (rodView == null) {
        break missingId;
      }

      return new LayoutAirQualityBinding(rootView, aqiInfoDivider, descText, goodText,
          hazardousText, levelText, qualityText, qualityTagText, rodView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
