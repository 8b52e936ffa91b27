/*
 * Binds a small alert strip that is inflated into an existing parent and bound through that
 * parent, so getRoot returns the caller's container. The strip holds two AppCompatImageView icons
 * and one AppCompatTextView. bind throws a NullPointerException naming the first of the three ids
 * it cannot find.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;

public final class LayoutAlertSmallBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. inflate passes its parent, so this is the container,
   * not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView alertIcon;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView alertText;

  private LayoutAlertSmallBinding(@NonNull View rootView, @NonNull AppCompatImageView alertIcon,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatTextView alertText) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.arrowIcon = arrowIcon;
    this.alertText = alertText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children are appended to parent, and bind then searches parent for them.
    inflater.inflate(R.layout._layout_alert_small, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAlertSmallBinding bind(@NonNull View rootView) {
    int id;
    // If iv_alert is absent, id stays at R.id.iv_alert and neither of the later lookups runs.
    missingId: {
      id = R.id.iv_alert;
      AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      AppCompatTextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      return new LayoutAlertSmallBinding(rootView, alertIcon, arrowIcon, alertText);
    }
    // Gives the full resource name of the missing view, for example
    // "info.garlalix.weather:id/tvAlert".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
