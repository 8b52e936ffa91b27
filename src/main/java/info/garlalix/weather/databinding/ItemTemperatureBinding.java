/*
 * Binds a FrameLayout item layout that holds a single required child, view_temperature, kept as a
 * plain View. inflate builds the tree from R.layout._item_temperature. bind either wraps the root
 * and that child or throws an exception naming the missing id.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;

public final class ItemTemperatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so the lookup accepts any view class with this id, and callers must cast it to
   * use anything beyond View.
   */
  @NonNull
  public final View temperatureView;

  private ItemTemperatureBinding(@NonNull FrameLayout rootView, @NonNull View temperatureView) {
    this.rootView = rootView;
    this.temperatureView = temperatureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._item_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemperatureBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the error can name is R.id.view_temperature.
    missingId: {
      id = R.id.view_temperature;
      View temperatureView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemTemperatureBinding((FrameLayout) rootView, temperatureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
