/*
 * Binds one daily detail row: nine child views found under a ConstraintLayout root, among them a
 * DailyDetailView container plus several text and image views. inflate creates the row detached
 * and adds it to parent only on request, then hands it to bind. bind looks up each id in a fixed
 * order and either builds the binding or throws, naming the first id it could not find.
 */
package info.garlalix.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.garlalix.weather.R;
import info.garlalix.weather.ui.widget.DailyDetailView;

public final class ItemDailyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's DailyDetailView, so a view of another class under cl_more_container fails
   * with a ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final DailyDetailView clMoreContainer;

  /**
   * Filled from the line_current id and typed as plain View, so any view class there is accepted.
   */
  @NonNull
  public final View currentDivider;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView ivRain;

  @NonNull
  public final ImageView ivShowMore;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView precText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView windText;

  private ItemDailyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DailyDetailView clMoreContainer, @NonNull View currentDivider,
      @NonNull TextView dateText, @NonNull ImageView ivRain, @NonNull ImageView ivShowMore,
      @NonNull ImageView ivWeather, @NonNull TextView precText, @NonNull TextView tempText,
      @NonNull TextView windText) {
    this.rootView = rootView;
    this.clMoreContainer = clMoreContainer;
    this.currentDivider = currentDivider;
    this.dateText = dateText;
    this.ivRain = ivRain;
    this.ivShowMore = ivShowMore;
    this.ivWeather = ivWeather;
    this.precText = precText;
    this.tempText = tempText;
    this.windText = windText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row's layout_ attributes get no LayoutParams until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that root is the new row. parent only supplies LayoutParams,
    // and it must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout._item_daily_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block past the return, with id left at the failing
    // view's id.
    missingId: {
      id = R.id.cl_more_container;
      DailyDetailView clMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMoreContainer == null) {
        break missingId;
      }

      id = R.id.iv_rain;
      ImageView ivRain = ViewBindings.findChildViewById(rootView, id);
      if (ivRain == null) {
        break missingId;
      }

      id = R.id.iv_show_more;
      ImageView ivShowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMore == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.line_current;
      View currentDivider = ViewBindings.findChildViewById(rootView, id);
      if (currentDivider == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_prec;
      TextView precText = ViewBindings.findChildViewById(rootView, id);
      if (precText == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView windText = ViewBindings.findChildViewById(rootView, id);
      if (windText == null) {
        break missingId;
      }

      // Only reached when all nine views were found, and the cast requires the row's root to be a
      // ConstraintLayout.
      return new ItemDailyDetailBinding((ConstraintLayout) rootView, clMoreContainer, currentDivider,
          dateText, ivRain, ivShowMore, ivWeather, precText, tempText, windText);
    }
    // getResourceName turns the failing id into a readable name for the exception message; a
    // missing tv_temp, for example, would be reported as info.garlalix.weather:id/tv_temp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
