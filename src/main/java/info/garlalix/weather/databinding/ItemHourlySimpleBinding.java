/*
 * Binds the small hourly item layout, a LinearLayout holding two ImageView and two TextView
 * children, to typed fields. inflate builds it from R.layout._item_hourly_simple, and bind looks
 * up the four children in order. It returns a binding only when every one of them is present.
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

public final class ItemHourlySimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView temperatureIcon;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView timeText;

  /**
   * The icons and the texts come in same-typed pairs, so bind must pass them in exactly this order
   * for each field to hold the right view.
   */
  private ItemHourlySimpleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView temperatureIcon, @NonNull ImageView weatherIcon,
      @NonNull TextView temperatureText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.temperatureIcon = temperatureIcon;
    this.weatherIcon = weatherIcon;
    this.temperatureText = temperatureText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourlySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout._item_hourly_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourlySimpleBinding bind(@NonNull View rootView) {
    int id;
    // For example, a layout with iv_temp, iv_weather and tv_temp but no tv_time breaks on the last
    // step with id equal to R.id.tv_time.
    missingId: {
      id = R.id.iv_temp;
      ImageView temperatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (temperatureIcon == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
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

      return new ItemHourlySimpleBinding((LinearLayout) rootView, temperatureIcon, weatherIcon,
          temperatureText, timeText);
    }
    // Resolves the stored id to a name such as "info.garlalix.weather:id/tv_time" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
