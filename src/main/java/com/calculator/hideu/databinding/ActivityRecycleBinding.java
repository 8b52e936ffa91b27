/*
 * Holds typed references to the views of a list screen: a back bar, a LoadMoreRecyclerView with a
 * LoadingView, a bottom bar of image and text buttons, a divider and several text views, all under
 * a ConstraintLayout root. Either inflate overload creates the view tree and hands it to bind,
 * which looks up all fourteen children by id in a fixed order. Binding succeeds only if every one
 * is present; otherwise bind throws with the resource name of the first absent view, so it never
 * returns a partly filled binding.
 */
package com.calculator.hideu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.LoadMoreRecyclerView;
import com.calculator.velrevel.views.LoadingView;

public final class ActivityRecycleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBarLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView buyPremiumImg;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final ImageView recoverImg;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llBtnBuy;

  @NonNull
  public final LinearLayout llBtnClear;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final TextView recoverNumTv;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView tvBtnBuy;

  @NonNull
  public final TextView tvBtnClear;

  /**
   * The argument order here must match the call at the end of bind, because several parameters
   * share a type and a swap would still compile.
   */
  private ActivityRecycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView buyPremiumImg, @NonNull ImageView clearImg, @NonNull ImageView recoverImg,
      @NonNull View divider, @NonNull LinearLayout llBtnBuy, @NonNull LinearLayout llBtnClear,
      @NonNull LoadingView loadingView, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull TextView recoverNumTv, @NonNull TextView selectTv, @NonNull TextView tvBtnBuy,
      @NonNull TextView tvBtnClear) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.bottomLayout = bottomLayout;
    this.buyPremiumImg = buyPremiumImg;
    this.clearImg = clearImg;
    this.recoverImg = recoverImg;
    this.divider = divider;
    this.llBtnBuy = llBtnBuy;
    this.llBtnClear = llBtnClear;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.recoverNumTv = recoverNumTv;
    this.selectTv = selectTv;
    this.tvBtnBuy = tvBtnBuy;
    this.tvBtnClear = tvBtnClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static ActivityRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only shapes layout params, and
    // the addView below attaches the root, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(2131624042, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup stores its id before it searches the root's descendants, so after an early exit
    // id names the failing view; if clearImg and selectTv are both absent, clearImg's id is
    // reported because its lookup runs first.
    missingId: {
      id = 2131427613;
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = 2131428098;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131428520;
      ImageView buyPremiumImg = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumImg == null) {
        break missingId;
      }

      id = 2131428523;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = 2131428525;
      ImageView recoverImg = ViewBindings.findChildViewById(rootView, id);
      if (recoverImg == null) {
        break missingId;
      }

      id = 2131428729;
      // Unlike the other lookups this one is typed as a plain View, so any view type that carries
      // this id satisfies it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131428754;
      LinearLayout llBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBuy == null) {
        break missingId;
      }

      id = 2131428763;
      LinearLayout llBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (llBtnClear == null) {
        break missingId;
      }

      id = 2131428786;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131428879;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131429880;
      TextView recoverNumTv = ViewBindings.findChildViewById(rootView, id);
      if (recoverNumTv == null) {
        break missingId;
      }

      id = 2131429941;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = 2131430021;
      TextView tvBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuy == null) {
        break missingId;
      }

      id = 2131430031;
      TextView tvBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnClear == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a ConstraintLayout; the fourteen found views are
      // passed in the constructor's parameter order.
      return new ActivityRecycleBinding((ConstraintLayout) rootView, backBarLayout, bottomLayout,
          buyPremiumImg, clearImg, recoverImg, divider, llBtnBuy, llBtnClear, loadingView,
          recyclerView, recoverNumTv, selectTv, tvBtnBuy, tvBtnClear);
    }
    // Reached only after a break; getResourceName turns the stored numeric id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
