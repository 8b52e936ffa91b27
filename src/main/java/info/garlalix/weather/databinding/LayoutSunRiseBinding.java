/*
 * Binds the seven children of the sun rise layout to final typed fields, so callers can reach them
 * without their own lookups. inflate adds the layout's views into a given parent and then hands
 * that same parent to bind. bind can also be called directly on any view that already holds these
 * children. bind fetches each child by id in a fixed order and throws on the first one absent, so
 * an instance only exists once every child was found.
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
import info.garlalix.weather.ui.ui.sun.SunRiseView;

public final class LayoutSunRiseBinding implements ViewBinding {
  /**
   * The view the children were searched under; when built through inflate, this is the caller's
   * parent rather than a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView sunDivider;

  @NonNull
  public final TextView sunRise;

  @NonNull
  public final TextView sunRiseTime;

  @NonNull
  public final TextView sunSet;

  @NonNull
  public final TextView sunSetTime;

  @NonNull
  public final TextView sunTag;

  @NonNull
  public final SunRiseView sunView;

  private LayoutSunRiseBinding(@NonNull View rootView, @NonNull ImageView sunDivider,
      @NonNull TextView sunRise, @NonNull TextView sunRiseTime, @NonNull TextView sunSet,
      @NonNull TextView sunSetTime, @NonNull TextView sunTag, @NonNull SunRiseView sunView) {
    this.rootView = rootView;
    this.sunDivider = sunDivider;
    this.sunRise = sunRise;
    this.sunRiseTime = sunRiseTime;
    this.sunSet = sunSet;
    this.sunSetTime = sunSetTime;
    this.sunTag = sunTag;
    this.sunView = sunView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSunRiseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before the inflater is asked to attach to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, which is why bind then runs on
    // parent itself.
    inflater.inflate(R.layout._layout_sun_rise, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSunRiseBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break leaves this block, it still holds
    // the id of the view that was not found.
    missingId: {
      id = R.id.sun_divider;
      ImageView sunDivider = ViewBindings.findChildViewById(rootView, id);
      if (sunDivider == null) {
        break missingId;
      }

      id = R.id.tv_sun_rise;
      TextView sunRise = ViewBindings.findChildViewById(rootView, id);
      if (sunRise == null) {
        break missingId;
      }

      id = R.id.tv_sun_rise_time;
      TextView sunRiseTime = ViewBindings.findChildViewById(rootView, id);
      if (sunRiseTime == null) {
        break missingId;
      }

      id = R.id.tv_sun_set;
      TextView sunSet = ViewBindings.findChildViewById(rootView, id);
      if (sunSet == null) {
        break missingId;
      }

      id = R.id.tv_sun_set_time;
      TextView sunSetTime = ViewBindings.findChildViewById(rootView, id);
      if (sunSetTime == null) {
        break missingId;
      }

      id = R.id.tv_sun_tag;
      TextView sunTag = ViewBindings.findChildViewById(rootView, id);
      if (sunTag == null) {
        break missingId;
      }

      id = R.id.v_sun;
      SunRiseView sunView = ViewBindings.findChildViewById(rootView, id);
      if (sunView == null) {
        break missingId;
      }

      return new LayoutSunRiseBinding(rootView, sunDivider, sunRise, sunRiseTime, sunSet,
          sunSetTime, sunTag, sunView);
    }
    // Reached only through a break; the failing id is turned into its full resource name for the
    // message, such as one ending in id/v_sun when the SunRiseView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
