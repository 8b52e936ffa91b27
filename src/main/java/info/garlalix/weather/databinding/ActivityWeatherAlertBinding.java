/*
 * Wraps the inflated weather alert layout and exposes its root LinearLayoutCompat and sixteen
 * child views as final fields. A caller either calls inflate, which builds the view tree and
 * passes it on, or calls bind directly on a view it already has. bind looks up every child by id
 * in a fixed order. It calls the private constructor only when all sixteen lookups succeed, and
 * otherwise throws naming the first id it could not find. The fields are set once and never change
 * afterwards.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;

public final class ActivityWeatherAlertBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type. A layout whose root is of any other type
   * therefore fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView alertCity;

  @NonNull
  public final AppCompatTextView alertContent;

  @NonNull
  public final AppCompatTextView alertDesc;

  @NonNull
  public final AppCompatImageView alertIcon;

  @NonNull
  public final AppCompatTextView alertSource;

  @NonNull
  public final Toolbar alertToolbar;

  @NonNull
  public final AppCompatTextView alertTitle;

  @NonNull
  public final View descBackground;

  @NonNull
  public final LinearLayoutCompat descEndLayout;

  @NonNull
  public final View descDivider;

  @NonNull
  public final LinearLayoutCompat descStartLayout;

  @NonNull
  public final LinearLayoutCompat locationLayout;

  @NonNull
  public final AppCompatTextView warningEndDate;

  @NonNull
  public final AppCompatTextView warningEndTime;

  @NonNull
  public final AppCompatTextView warningStartDate;

  @NonNull
  public final AppCompatTextView warningStartTime;

  private ActivityWeatherAlertBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView alertCity, @NonNull AppCompatTextView alertContent,
      @NonNull AppCompatTextView alertDesc, @NonNull AppCompatImageView alertIcon,
      @NonNull AppCompatTextView alertSource, @NonNull Toolbar alertToolbar,
      @NonNull AppCompatTextView alertTitle, @NonNull View descBackground,
      @NonNull LinearLayoutCompat descEndLayout, @NonNull View descDivider,
      @NonNull LinearLayoutCompat descStartLayout, @NonNull LinearLayoutCompat locationLayout,
      @NonNull AppCompatTextView warningEndDate, @NonNull AppCompatTextView warningEndTime,
      @NonNull AppCompatTextView warningStartDate, @NonNull AppCompatTextView warningStartTime) {
    this.rootView = rootView;
    this.alertCity = alertCity;
    this.alertContent = alertContent;
    this.alertDesc = alertDesc;
    this.alertIcon = alertIcon;
    this.alertSource = alertSource;
    this.alertToolbar = alertToolbar;
    this.alertTitle = alertTitle;
    this.descBackground = descBackground;
    this.descEndLayout = descEndLayout;
    this.descDivider = descDivider;
    this.descStartLayout = descStartLayout;
    this.locationLayout = locationLayout;
    this.warningEndDate = warningEndDate;
    this.warningEndTime = warningEndTime;
    this.warningStartDate = warningStartDate;
    this.warningStartTime = warningStartTime;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat so callers need no cast, and
   * returns the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no parent to build LayoutParams
    // from, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so root is the new view rather than the parent
    // that an attaching inflate would return. The parent only supplies LayoutParams, and attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout._activity_weather_alert, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A null result breaks out of this labeled
    // block past the return, so the code after the block always sees the id of the view that was
    // not found.
    missingId: {
      // Lookups run in order of id name, not field order, so when several views are missing only
      // the first one in this sequence is reported.
      id = R.id.alert_toolbar;
      Toolbar alertToolbar = ViewBindings.findChildViewById(rootView, id);
      if (alertToolbar == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      AppCompatImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.layout_desc_bg;
      View descBackground = ViewBindings.findChildViewById(rootView, id);
      if (descBackground == null) {
        break missingId;
      }

      id = R.id.layout_desc_end;
      LinearLayoutCompat descEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (descEndLayout == null) {
        break missingId;
      }

      id = R.id.layout_desc_start;
      LinearLayoutCompat descStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (descStartLayout == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayoutCompat locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.tv_alert_city;
      AppCompatTextView alertCity = ViewBindings.findChildViewById(rootView, id);
      if (alertCity == null) {
        break missingId;
      }

      id = R.id.tv_alert_content;
      AppCompatTextView alertContent = ViewBindings.findChildViewById(rootView, id);
      if (alertContent == null) {
        break missingId;
      }

      id = R.id.tv_alert_desc;
      AppCompatTextView alertDesc = ViewBindings.findChildViewById(rootView, id);
      if (alertDesc == null) {
        break missingId;
      }

      id = R.id.tv_alert_source;
      AppCompatTextView alertSource = ViewBindings.findChildViewById(rootView, id);
      if (alertSource == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      AppCompatTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_end_date;
      AppCompatTextView warningEndDate = ViewBindings.findChildViewById(rootView, id);
      if (warningEndDate == null) {
        break missingId;
      }

      id = R.id.tv_warning_end_time;
      AppCompatTextView warningEndTime = ViewBindings.findChildViewById(rootView, id);
      if (warningEndTime == null) {
        break missingId;
      }

      id = R.id.tv_warning_start_date;
      AppCompatTextView warningStartDate = ViewBindings.findChildViewById(rootView, id);
      if (warningStartDate == null) {
        break missingId;
      }

      id = R.id.tv_warning_start_time;
      AppCompatTextView warningStartTime = ViewBindings.findChildViewById(rootView, id);
      if (warningStartTime == null) {
        break missingId;
      }

      id = R.id.view_desc_divider;
      View descDivider = ViewBindings.findChildViewById(rootView, id);
      if (descDivider == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The cast matches the root type that
      // getRoot declares.
      return new ActivityWeatherAlertBinding((LinearLayoutCompat) rootView, alertCity, alertContent,
          alertDesc, alertIcon, alertSource, alertToolbar, alertTitle, descBackground,
          descEndLayout, descDivider, descStartLayout, locationLayout, warningEndDate,
          warningEndTime, warningStartDate, warningStartTime);
    }
    // Turns the numeric id into its full resource name, e.g. "info.garlalix.weather:id/iv_alert",
    // so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null result, so a binding is never built
    // with some fields empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
