/*
 * Provides typed fields for the eleven views of the moon layout: four ImageViews and seven
 * TextViews. inflate attaches the layout to a caller's parent and binds from that parent; bind can
 * also be given a root that already contains these views. bind looks up each id in turn and builds
 * the binding only when all eleven are present; the first absent id ends the search with an
 * exception naming it.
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

public final class LayoutMoonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as plain ImageView, so a view of any ImageView subclass with this id passes the cast
   * in bind.
   */
  @NonNull
  public final ImageView ivMoonFull;

  @NonNull
  public final ImageView ivMoonNew;

  @NonNull
  public final ImageView ivMoonToday;

  @NonNull
  public final ImageView moonDivider;

  /**
   * Declared as plain TextView, so any TextView subclass placed under these ids satisfies the
   * lookup.
   */
  @NonNull
  public final TextView tvMoonFull;

  @NonNull
  public final TextView tvMoonFullDes;

  @NonNull
  public final TextView tvMoonNew;

  @NonNull
  public final TextView tvMoonNewDes;

  @NonNull
  public final TextView tvMoonTag;

  @NonNull
  public final TextView tvMoonToday;

  @NonNull
  public final TextView tvMoonTodayDes;

  /**
   * The eleven parameters follow field order. bind passes its lookup results in that same order,
   * so reordering one list requires reordering the other.
   */
  private LayoutMoonBinding(@NonNull View rootView, @NonNull ImageView ivMoonFull,
      @NonNull ImageView ivMoonNew, @NonNull ImageView ivMoonToday, @NonNull ImageView moonDivider,
      @NonNull TextView tvMoonFull, @NonNull TextView tvMoonFullDes, @NonNull TextView tvMoonNew,
      @NonNull TextView tvMoonNewDes, @NonNull TextView tvMoonTag, @NonNull TextView tvMoonToday,
      @NonNull TextView tvMoonTodayDes) {
    this.rootView = rootView;
    this.ivMoonFull = ivMoonFull;
    this.ivMoonNew = ivMoonNew;
    this.ivMoonToday = ivMoonToday;
    this.moonDivider = moonDivider;
    this.tvMoonFull = tvMoonFull;
    this.tvMoonFullDes = tvMoonFullDes;
    this.tvMoonNew = tvMoonNew;
    this.tvMoonNewDes = tvMoonNewDes;
    this.tvMoonTag = tvMoonTag;
    this.tvMoonToday = tvMoonToday;
    this.tvMoonTodayDes = tvMoonTodayDes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a named exception, since Java callers can ignore @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go into parent, so parent is what bind searches and what getRoot returns.
    inflater.inflate(R.layout._layout_moon, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMoonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error path. id keeps
    // the last value assigned, which is the id that was not found.
    missingId: {
      id = R.id.iv_moon_full;
      ImageView ivMoonFull = ViewBindings.findChildViewById(rootView, id);
      if (ivMoonFull == null) {
        break missingId;
      }

      id = R.id.iv_moon_new;
      ImageView ivMoonNew = ViewBindings.findChildViewById(rootView, id);
      if (ivMoonNew == null) {
        break missingId;
      }

      id = R.id.iv_moon_today;
      ImageView ivMoonToday = ViewBindings.findChildViewById(rootView, id);
      if (ivMoonToday == null) {
        break missingId;
      }

      // The lookup order follows field order, not screen order. With moon_divider and tv_moon_tag
      // both missing, the error names moon_divider because it is looked up first.
      id = R.id.moon_divider;
      ImageView moonDivider = ViewBindings.findChildViewById(rootView, id);
      if (moonDivider == null) {
        break missingId;
      }

      id = R.id.tv_moon_full;
      TextView tvMoonFull = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonFull == null) {
        break missingId;
      }

      id = R.id.tv_moon_full_des;
      TextView tvMoonFullDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonFullDes == null) {
        break missingId;
      }

      id = R.id.tv_moon_new;
      TextView tvMoonNew = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonNew == null) {
        break missingId;
      }

      id = R.id.tv_moon_new_des;
      TextView tvMoonNewDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonNewDes == null) {
        break missingId;
      }

      id = R.id.tv_moon_tag;
      TextView tvMoonTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonTag == null) {
        break missingId;
      }

      id = R.id.tv_moon_today;
      TextView tvMoonToday = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonToday == null) {
        break missingId;
      }

      id = R.id.tv_moon_today_des;
      TextView tvMoonTodayDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMoonTodayDes == null) {
        break missingId;
      }

      // Runs only after all eleven lookups returned views, so the binding never holds a null
      // field.
      return new LayoutMoonBinding(rootView, ivMoonFull, ivMoonNew, ivMoonToday, moonDivider,
          tvMoonFull, tvMoonFullDes, tvMoonNew, tvMoonNewDes, tvMoonTag, tvMoonToday, tvMoonTodayDes);
    }
    // getResourceName gives the package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
