/*
 * Binds the views of the daily-detail layout to typed final fields. A caller either inflates the
 * layout, which hands its root to bind, or calls bind directly on a root that is already inflated.
 * bind resolves seven required children in a fixed order, stops at the first one that is absent,
 * and throws with that view's resource name. Only when all seven are found does it build the
 * instance through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import info.garlalix.weather.R;

@SuppressWarnings("unused")
public final class ActivityDailyDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the given root to this type, so the layout's
   * top element must be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView fragmentDailyNsv;

  @NonNull
  public final RecyclerView fragmentDailyRvDetail;

  @NonNull
  public final TextView fragmentDailyTvDetail;

  @NonNull
  public final TextView fragmentDailyTvGraph;

  @NonNull
  public final RecyclerView rvDailyForecast;

  @NonNull
  public final Toolbar tbDailyDetail;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private ActivityDailyDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull NestedScrollView fragmentDailyNsv,
      @NonNull RecyclerView fragmentDailyRvDetail, @NonNull TextView fragmentDailyTvDetail,
      @NonNull TextView fragmentDailyTvGraph, @NonNull RecyclerView rvDailyForecast,
      @NonNull Toolbar tbDailyDetail) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentDailyNsv = fragmentDailyNsv;
    this.fragmentDailyRvDetail = fragmentDailyRvDetail;
    this.fragmentDailyTvDetail = fragmentDailyTvDetail;
    this.fragmentDailyTvGraph = fragmentDailyTvGraph;
    this.rvDailyForecast = rvDailyForecast;
    this.tbDailyDetail = tbDailyDetail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // is always off here and is done by hand below, so attachToParent may be true only with a
    // non-null parent.
    View root = inflater.inflate(R.layout._activity_daily_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentDailyNsv;
      NestedScrollView fragmentDailyNsv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDailyNsv == null) {
        break missingId;
      }

      id = R.id.fragment_daily_rv_detail;
      RecyclerView fragmentDailyRvDetail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDailyRvDetail == null) {
        break missingId;
      }

      id = R.id.fragment_daily_tv_detail;
      TextView fragmentDailyTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDailyTvDetail == null) {
        break missingId;
      }

      id = R.id.fragment_daily_tv_graph;
      TextView fragmentDailyTvGraph = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDailyTvGraph == null) {
        break missingId;
      }

      id = R.id.rv_daily_forecast;
      RecyclerView rvDailyForecast = ViewBindings.findChildViewById(rootView, id);
      if (rvDailyForecast == null) {
        break missingId;
      }

      id = R.id.tb_daily_detail;
      Toolbar tbDailyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tbDailyDetail == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast runs last, so a root of the wrong
      // type gives a ClassCastException only once every child was found.
      return new ActivityDailyDetailBinding((LinearLayoutCompat) rootView, appBarLayout,
          fragmentDailyNsv, fragmentDailyRvDetail, fragmentDailyTvDetail, fragmentDailyTvGraph,
          rvDailyForecast, tbDailyDetail);
    }
    // For example, if every view exists except the toolbar, id still equals R.id.tb_daily_detail
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
