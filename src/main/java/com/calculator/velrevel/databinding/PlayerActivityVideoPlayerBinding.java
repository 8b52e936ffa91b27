/*
 * Binds the video player screen layout: back, status and navigation bar views, a VideoPlayView, a
 * ViewPager2, two LinearLayout control bars with their action TextViews, an ImageView, a
 * FrameLayout and delete and restore texts, all under a ConstraintLayout root. Both inflate
 * overloads delegate to bind. bind resolves fifteen child ids in a fixed order and builds the
 * binding only after all of them are found, otherwise throwing with the first missing id. The root
 * itself is exposed twice, through getRoot and through the rootLayout field.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.velrevel.R;
import com.calculator.velrevel.player.view.VideoPlayView;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.ReversalNavigationBarView;
import com.calculator.velrevel.views.StatusBarView;

public final class PlayerActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backLayout;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ReversalNavigationBarView navigationView;

  @NonNull
  public final VideoPlayView playerPlayView;

  @NonNull
  public final LinearLayout playerRecycleControl;

  @NonNull
  public final LinearLayout playerSlideControl;

  @NonNull
  public final TextView playerSlideTvDelete;

  @NonNull
  public final TextView playerSlideTvMore;

  @NonNull
  public final TextView playerSlideTvShare;

  @NonNull
  public final TextView playerSlideTvUnhide;

  @NonNull
  public final ViewPager2 playerSlideVp;

  /**
   * Holds the same object as the private rootView, because bind passes the cast root for both; it
   * is never searched for by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final FrameLayout titleBarRight;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRestore;

  /**
   * rootView2 arrives as the already cast root and is stored as rootLayout, so both root arguments
   * are one instance.
   */
  private PlayerActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backLayout, @NonNull ImageView ivDetail,
      @NonNull ReversalNavigationBarView navigationView, @NonNull VideoPlayView playerPlayView,
      @NonNull LinearLayout playerRecycleControl, @NonNull LinearLayout playerSlideControl,
      @NonNull TextView playerSlideTvDelete, @NonNull TextView playerSlideTvMore,
      @NonNull TextView playerSlideTvShare, @NonNull TextView playerSlideTvUnhide,
      @NonNull ViewPager2 playerSlideVp, @NonNull ConstraintLayout rootView2,
      @NonNull StatusBarView statusBarView, @NonNull FrameLayout titleBarRight,
      @NonNull TextView tvDelete, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.ivDetail = ivDetail;
    this.navigationView = navigationView;
    this.playerPlayView = playerPlayView;
    this.playerRecycleControl = playerRecycleControl;
    this.playerSlideControl = playerSlideControl;
    this.playerSlideTvDelete = playerSlideTvDelete;
    this.playerSlideTvMore = playerSlideTvMore;
    this.playerSlideTvShare = playerSlideTvShare;
    this.playerSlideTvUnhide = playerSlideTvUnhide;
    this.playerSlideVp = playerSlideVp;
    this.rootLayout = rootView2;
    this.statusBarView = statusBarView;
    this.titleBarRight = titleBarRight;
    this.tvDelete = tvDelete;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout parameters, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root rather than the parent, and
    // the parent still supplies layout parameters. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.player_activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backLayout;
      // Custom view types such as BackBarLayout are checked only by the cast on assignment; a view
      // with this id but another class throws ClassCastException rather than taking the missing-id
      // path.
      BackBarLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.navigationView;
      ReversalNavigationBarView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // Underscore ids map to camel-case fields here; R.id.player_play_view fills playerPlayView,
      // and the other player_ ids follow the same pattern.
      id = R.id.player_play_view;
      VideoPlayView playerPlayView = ViewBindings.findChildViewById(rootView, id);
      if (playerPlayView == null) {
        break missingId;
      }

      id = R.id.player_recycle_control;
      LinearLayout playerRecycleControl = ViewBindings.findChildViewById(rootView, id);
      if (playerRecycleControl == null) {
        break missingId;
      }

      id = R.id.player_slide_control;
      LinearLayout playerSlideControl = ViewBindings.findChildViewById(rootView, id);
      if (playerSlideControl == null) {
        break missingId;
      }

      id = R.id.player_slide_tv_delete;
      TextView playerSlideTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (playerSlideTvDelete == null) {
        break missingId;
      }

      id = R.id.player_slide_tv_more;
      TextView playerSlideTvMore = ViewBindings.findChildViewById(rootView, id);
      if (playerSlideTvMore == null) {
        break missingId;
      }

      id = R.id.player_slide_tv_share;
      TextView playerSlideTvShare = ViewBindings.findChildViewById(rootView, id);
      if (playerSlideTvShare == null) {
        break missingId;
      }

      id = R.id.player_slide_tv_unhide;
      TextView playerSlideTvUnhide = ViewBindings.findChildViewById(rootView, id);
      if (playerSlideTvUnhide == null) {
        break missingId;
      }

      id = R.id.player_slide_vp;
      ViewPager2 playerSlideVp = ViewBindings.findChildViewById(rootView, id);
      if (playerSlideVp == null) {
        break missingId;
      }

      // rootLayout is filled by the root itself, so no lookup or null check is needed. This cast
      // runs before statusBarView is searched, so a non-ConstraintLayout root throws
      // ClassCastException once the first eleven lookups succeed.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleBarRight;
      FrameLayout titleBarRight = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRight == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // The first argument and rootView2 are the same view, so getRoot() and rootLayout return one
      // object.
      return new PlayerActivityVideoPlayerBinding((ConstraintLayout) rootView, backLayout, ivDetail,
          navigationView, playerPlayView, playerRecycleControl, playerSlideControl,
          playerSlideTvDelete, playerSlideTvMore, playerSlideTvShare, playerSlideTvUnhide,
          playerSlideVp, rootView2, statusBarView, titleBarRight, tvDelete, tvRestore);
    }
    // A missing tvRestore, for example, gives "Missing required view with ID:
    // com.calculator.velrevel:id/tvRestore".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups after it are skipped; with
    // ivDetail missing, for example, none of the thirteen later ids are searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
