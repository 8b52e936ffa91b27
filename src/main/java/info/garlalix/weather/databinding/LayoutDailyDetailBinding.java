/*
 * Binds the six SimpleInfoView panels of the daily-detail layout into one object with a field for
 * each panel. inflate adds the layout into a parent and binds from that parent; bind can also be
 * called on a view tree that already contains the panels. bind looks up the six ids in a fixed
 * order and throws on the first one that is absent, so a returned binding always has every field
 * filled.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.widget.SimpleInfoView;

public final class LayoutDailyDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * All six fields use the SimpleInfoView type. A view with one of these ids that is not a
   * SimpleInfoView fails at the cast when bind assigns it.
   */
  @NonNull
  public final SimpleInfoView layoutCloudCover;

  @NonNull
  public final SimpleInfoView layoutHumidity;

  @NonNull
  public final SimpleInfoView layoutPrecipitation;

  @NonNull
  public final SimpleInfoView layoutPressure;

  @NonNull
  public final SimpleInfoView layoutUv;

  @NonNull
  public final SimpleInfoView layoutWind;

  /**
   * Called only from bind, after all six lookups have succeeded.
   */
  private LayoutDailyDetailBinding(@NonNull View rootView,
      @NonNull SimpleInfoView layoutCloudCover, @NonNull SimpleInfoView layoutHumidity,
      @NonNull SimpleInfoView layoutPrecipitation, @NonNull SimpleInfoView layoutPressure,
      @NonNull SimpleInfoView layoutUv, @NonNull SimpleInfoView layoutWind) {
    this.rootView = rootView;
    this.layoutCloudCover = layoutCloudCover;
    this.layoutHumidity = layoutHumidity;
    this.layoutPrecipitation = layoutPrecipitation;
    this.layoutPressure = layoutPressure;
    this.layoutUv = layoutUv;
    this.layoutWind = layoutWind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Catches a null passed from Java, where @NonNull does not stop the call.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached to parent, bind receives parent rather than the layout's own
    // top view, and getRoot later returns parent.
    inflater.inflate(R.layout._layout_daily_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDailyDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // break missingId skips the constructor call and drops to the throw below, with id left at the
    // failed lookup. For example, if layout_pressure is absent, layout_uv and layout_wind are
    // never looked up.
    missingId: {
      id = R.id.layout_cloud_cover;
      SimpleInfoView layoutCloudCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloudCover == null) {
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

      id = R.id.layout_uv;
      SimpleInfoView layoutUv = ViewBindings.findChildViewById(rootView, id);
      if (layoutUv == null) {
        break missingId;
      }

      id = R.id.layout_wind;
      SimpleInfoView layoutWind = ViewBindings.findChildViewById(rootView, id);
      if (layoutWind == null) {
        break missingId;
      }

      return new LayoutDailyDetailBinding(rootView, layoutCloudCover, layoutHumidity,
          layoutPrecipitation, layoutPressure, layoutUv, layoutWind);
    }
    // Converts the failed id into its resource name so the exception says which panel is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
