/*
 * Binds the views of the unit-setting layout, a scroll view, seven labels, a toolbar and seven
 * unit check views, to typed final fields. inflate creates the layout and passes its root to bind,
 * and bind also accepts a root that is already inflated. bind checks sixteen required ids in a
 * fixed order and throws at the first absent one, naming it. When all sixteen are present, the
 * private constructor stores them alongside the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.ui.unit.UnitCheckView;

@SuppressWarnings("unused")
public final class ActivityUnitSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to this type, so the layout must have a
   * LinearLayoutCompat at its top.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView settingNsv;

  @NonNull
  public final TextView settingTvClock;

  @NonNull
  public final TextView settingTvDate;

  @NonNull
  public final TextView settingTvDistance;

  @NonNull
  public final TextView settingTvPres;

  @NonNull
  public final TextView settingTvRain;

  @NonNull
  public final TextView settingTvTemp;

  @NonNull
  public final TextView settingTvWindSpeed;

  @NonNull
  public final Toolbar tbWeatherUnit;

  /**
   * Seven fields of the custom type follow, one per unit setting, each paired with a label field
   * above.
   */
  @NonNull
  public final UnitCheckView ucResetClock;

  @NonNull
  public final UnitCheckView ucResetDate;

  @NonNull
  public final UnitCheckView ucResetDistance;

  @NonNull
  public final UnitCheckView ucResetPres;

  @NonNull
  public final UnitCheckView ucResetRain;

  @NonNull
  public final UnitCheckView ucResetTemp;

  @NonNull
  public final UnitCheckView ucWindSpeed;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * view.
   */
  private ActivityUnitSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NestedScrollView settingNsv, @NonNull TextView settingTvClock,
      @NonNull TextView settingTvDate, @NonNull TextView settingTvDistance,
      @NonNull TextView settingTvPres, @NonNull TextView settingTvRain,
      @NonNull TextView settingTvTemp, @NonNull TextView settingTvWindSpeed,
      @NonNull Toolbar tbWeatherUnit, @NonNull UnitCheckView ucResetClock,
      @NonNull UnitCheckView ucResetDate, @NonNull UnitCheckView ucResetDistance,
      @NonNull UnitCheckView ucResetPres, @NonNull UnitCheckView ucResetRain,
      @NonNull UnitCheckView ucResetTemp, @NonNull UnitCheckView ucWindSpeed) {
    this.rootView = rootView;
    this.settingNsv = settingNsv;
    this.settingTvClock = settingTvClock;
    this.settingTvDate = settingTvDate;
    this.settingTvDistance = settingTvDistance;
    this.settingTvPres = settingTvPres;
    this.settingTvRain = settingTvRain;
    this.settingTvTemp = settingTvTemp;
    this.settingTvWindSpeed = settingTvWindSpeed;
    this.tbWeatherUnit = tbWeatherUnit;
    this.ucResetClock = ucResetClock;
    this.ucResetDate = ucResetDate;
    this.ucResetDistance = ucResetDistance;
    this.ucResetPres = ucResetPres;
    this.ucResetRain = ucResetRain;
    this.ucResetTemp = ucResetTemp;
    this.ucWindSpeed = ucWindSpeed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither given parent layout params nor attached.
   */
  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation; attaching happens
    // afterwards by hand, so a null parent with attachToParent true cannot be attached.
    View root = inflater.inflate(R.layout._activity_unit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and reaches the throw, with id left at the
    // failed lookup.
    missingId: {
      // The first lookup here is the scroll view; this layout has no app bar lookup, unlike the
      // two detail layouts.
      id = R.id.setting_nsv;
      NestedScrollView settingNsv = ViewBindings.findChildViewById(rootView, id);
      if (settingNsv == null) {
        break missingId;
      }

      id = R.id.setting_tv_clock;
      TextView settingTvClock = ViewBindings.findChildViewById(rootView, id);
      if (settingTvClock == null) {
        break missingId;
      }

      id = R.id.setting_tv_date;
      TextView settingTvDate = ViewBindings.findChildViewById(rootView, id);
      if (settingTvDate == null) {
        break missingId;
      }

      id = R.id.setting_tv_distance;
      TextView settingTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (settingTvDistance == null) {
        break missingId;
      }

      id = R.id.setting_tv_pres;
      TextView settingTvPres = ViewBindings.findChildViewById(rootView, id);
      if (settingTvPres == null) {
        break missingId;
      }

      id = R.id.setting_tv_rain;
      TextView settingTvRain = ViewBindings.findChildViewById(rootView, id);
      if (settingTvRain == null) {
        break missingId;
      }

      id = R.id.setting_tv_temp;
      TextView settingTvTemp = ViewBindings.findChildViewById(rootView, id);
      if (settingTvTemp == null) {
        break missingId;
      }

      id = R.id.setting_tv_wind_speed;
      TextView settingTvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (settingTvWindSpeed == null) {
        break missingId;
      }

      id = R.id.tb_weather_unit;
      Toolbar tbWeatherUnit = ViewBindings.findChildViewById(rootView, id);
      if (tbWeatherUnit == null) {
        break missingId;
      }

      // The lookup's generic result is cast to UnitCheckView on assignment, so a view with this id
      // but another class throws ClassCastException rather than counting as missing.
      id = R.id.uc_reset_clock;
      UnitCheckView ucResetClock = ViewBindings.findChildViewById(rootView, id);
      if (ucResetClock == null) {
        break missingId;
      }

      id = R.id.uc_reset_date;
      UnitCheckView ucResetDate = ViewBindings.findChildViewById(rootView, id);
      if (ucResetDate == null) {
        break missingId;
      }

      id = R.id.uc_reset_distance;
      UnitCheckView ucResetDistance = ViewBindings.findChildViewById(rootView, id);
      if (ucResetDistance == null) {
        break missingId;
      }

      id = R.id.uc_reset_pres;
      UnitCheckView ucResetPres = ViewBindings.findChildViewById(rootView, id);
      if (ucResetPres == null) {
        break missingId;
      }

      id = R.id.uc_reset_rain;
      UnitCheckView ucResetRain = ViewBindings.findChildViewById(rootView, id);
      if (ucResetRain == null) {
        break missingId;
      }

      id = R.id.uc_reset_temp;
      UnitCheckView ucResetTemp = ViewBindings.findChildViewById(rootView, id);
      if (ucResetTemp == null) {
        break missingId;
      }

      // This id is uc_wind_speed, not a uc_reset_ form like its neighbours; each id must match the
      // layout exactly.
      id = R.id.uc_wind_speed;
      UnitCheckView ucWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ucWindSpeed == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast last, after every child
      // has been found.
      return new ActivityUnitSettingBinding((LinearLayoutCompat) rootView, settingNsv,
          settingTvClock, settingTvDate, settingTvDistance, settingTvPres, settingTvRain,
          settingTvTemp, settingTvWindSpeed, tbWeatherUnit, ucResetClock, ucResetDate,
          ucResetDistance, ucResetPres, ucResetRain, ucResetTemp, ucWindSpeed);
    }
    // For example, if only uc_reset_rain is absent, thirteen lookups pass, id holds
    // R.id.uc_reset_rain, and the last two views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
