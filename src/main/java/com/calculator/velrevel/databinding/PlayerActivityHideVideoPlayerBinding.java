/*
 * Gives typed access to the views of the player_activity_hide_video_player layout, so callers do
 * not repeat ID lookups. Both inflate overloads end in bind, which fetches each required
 * descendant by ID and wraps the bottomContainer view in its own nested binding. If a view is
 * missing, bind throws a NullPointerException naming the first absent ID. Only bind calls the
 * private constructor, so every instance has all of its fields set.
 */
package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.velrevel.R;
import com.calculator.velrevel.player.view.VideoPlayViewForHide;
import com.calculator.velrevel.views.BackBarLayout;
import com.calculator.velrevel.views.ReversalNavigationBarView;
import com.calculator.velrevel.views.StatusBarView;

public final class PlayerActivityHideVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackBarLayout backBarLayout;

  /**
   * A nested binding built from the view at R.id.bottomContainer, so views inside that included
   * layout are reached through it.
   */
  @NonNull
  public final FilemgrBottomHideLayoutBinding bottomContainer;

  @NonNull
  public final ReversalNavigationBarView navigationView;

  @NonNull
  public final VideoPlayViewForHide playerPlayView;

  /**
   * Looked up under R.id.player_slide_vp, and selectBox under R.id.selectView: field names and IDs
   * differ here.
   */
  @NonNull
  public final ViewPager2 playerSlideViewPager;

  /**
   * The same object as rootView, under a public name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final StatusBarView statusBarView;

  private PlayerActivityHideVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackBarLayout backBarLayout, @NonNull FilemgrBottomHideLayoutBinding bottomContainer,
      @NonNull ReversalNavigationBarView navigationView,
      @NonNull VideoPlayViewForHide playerPlayView, @NonNull ViewPager2 playerSlideViewPager,
      @NonNull ConstraintLayout container, @NonNull CheckBox selectBox,
      @NonNull StatusBarView statusBarView) {
    this.rootView = rootView;
    this.backBarLayout = backBarLayout;
    this.bottomContainer = bottomContainer;
    this.navigationView = navigationView;
    this.playerPlayView = playerPlayView;
    this.playerSlideViewPager = playerSlideViewPager;
    this.container = container;
    this.selectBox = selectBox;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActivityHideVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater with attach off, so its layout parameters can shape the root
   * without adding it. When attachToParent is true the root is added by hand, so parent must then
   * be non-null.
   */
  @NonNull
  public static PlayerActivityHideVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_activity_hide_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActivityHideVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out leaves id naming the view that
    // was absent. Later lookups are skipped, so only the first missing view is reported.
    missingId: {
      id = R.id.backLayout;
      // findChildViewById searches the root's children and their descendants but never the root
      // itself. It casts the match to the declared type unchecked, so a wrong view type fails with
      // ClassCastException here.
      BackBarLayout backBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }
      FilemgrBottomHideLayoutBinding bottomContainer1 = FilemgrBottomHideLayoutBinding.bind(bottomContainer);

      id = R.id.navigationView;
      ReversalNavigationBarView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.player_play_view;
      VideoPlayViewForHide playerPlayView = ViewBindings.findChildViewById(rootView, id);
      if (playerPlayView == null) {
        break missingId;
      }

      id = R.id.player_slide_vp;
      ViewPager2 playerSlideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (playerSlideViewPager == null) {
        break missingId;
      }

      // The root is used directly because the child search cannot match it. This cast, like the
      // one below, throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.selectView;
      CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      return new PlayerActivityHideVideoPlayerBinding((ConstraintLayout) rootView, backBarLayout,
          bottomContainer1, navigationView, playerPlayView, playerSlideViewPager, container,
          selectBox, statusBarView);
    }
    // getResourceName turns the saved ID into a package:type/entry string. For example, a layout
    // lacking selectView gives a message ending in id/selectView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
