package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;
import com.calculator.velrevel.player.view.VerticalSeekBar;
import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerViewVideoPlayForHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieFastBackward;

  @NonNull
  public final LottieAnimationView lottieFastForward;

  @NonNull
  public final View playerBg;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final LinearLayout seekLightLayout;

  @NonNull
  public final LinearLayout seekSoundLayout;

  /**
   * ExoPlayer's PlayerView, found under R.id.player_player, the ID that PlayerViewVideoPlayBinding
   * reads as a CustomPlayerView. The view type in this layout must be a PlayerView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final VerticalSeekBar seekLightBar;

  @NonNull
  public final VerticalSeekBar seekSoundBar;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView fastBackwardText;

  @NonNull
  public final TextView fastForwardText;

  private PlayerViewVideoPlayForHideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieFastBackward,
      @NonNull LottieAnimationView lottieFastForward, @NonNull View playerBg,
      @NonNull ImageButton playButton, @NonNull LinearLayout seekLightLayout,
      @NonNull LinearLayout seekSoundLayout, @NonNull PlayerView exoPlayerView,
      @NonNull VerticalSeekBar seekLightBar, @NonNull VerticalSeekBar seekSoundBar,
      @NonNull ConstraintLayout container, @NonNull TextView fastBackwardText,
      @NonNull TextView fastForwardText) {
    this.rootView = rootView;
    this.lottieFastBackward = lottieFastBackward;
    this.lottieFastForward = lottieFastForward;
    this.playerBg = playerBg;
    this.playButton = playButton;
    this.seekLightLayout = seekLightLayout;
    this.seekSoundLayout = seekSoundLayout;
    this.exoPlayerView = exoPlayerView;
    this.seekLightBar = seekLightBar;
    this.seekSoundBar = seekSoundBar;
    this.container = container;
    this.fastBackwardText = fastBackwardText;
    this.fastForwardText = fastForwardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerViewVideoPlayForHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise the manual addView after
   * detached inflation needs it.
   */
  @NonNull
  public static PlayerViewVideoPlayForHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_view_video_play_for_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerViewVideoPlayForHideBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break leaves it naming the missing view. Only the IDs
    // checked below are required here: no Groups, guideline, play seek bar or time texts. For
    // example, a layout lacking lottieFastBackward is reported at the first step and nothing after
    // it is looked up.
    missingId: {
      id = R.id.lottieFastBackward;
      LottieAnimationView lottieFastBackward = ViewBindings.findChildViewById(rootView, id);
      if (lottieFastBackward == null) {
        break missingId;
      }

      id = R.id.lottieFastForward;
      LottieAnimationView lottieFastForward = ViewBindings.findChildViewById(rootView, id);
      if (lottieFastForward == null) {
        break missingId;
      }

      id = R.id.player_bg;
      View playerBg = ViewBindings.findChildViewById(rootView, id);
      if (playerBg == null) {
        break missingId;
      }

      id = R.id.player_iv_play;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.player_ll_seek_light;
      LinearLayout seekLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekLightLayout == null) {
        break missingId;
      }

      id = R.id.player_ll_seek_sound;
      LinearLayout seekSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekSoundLayout == null) {
        break missingId;
      }

      id = R.id.player_player;
      // The lookup casts unchecked, so a view of another class at this ID fails here with
      // ClassCastException instead of the missing-view path.
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.player_seek_light;
      VerticalSeekBar seekLightBar = ViewBindings.findChildViewById(rootView, id);
      if (seekLightBar == null) {
        break missingId;
      }

      id = R.id.player_seek_sound;
      VerticalSeekBar seekSoundBar = ViewBindings.findChildViewById(rootView, id);
      if (seekSoundBar == null) {
        break missingId;
      }

      // Taken from the root itself because findChildViewById never matches the root. This cast and
      // the one in the return throw ClassCastException for any other root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvFastBackward;
      TextView fastBackwardText = ViewBindings.findChildViewById(rootView, id);
      if (fastBackwardText == null) {
        break missingId;
      }

      id = R.id.tvFastForward;
      TextView fastForwardText = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardText == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. The two LottieAnimationViews,
      // LinearLayouts, VerticalSeekBars and TextViews would each compile if swapped.
      return new PlayerViewVideoPlayForHideBinding((ConstraintLayout) rootView, lottieFastBackward,
          lottieFastForward, playerBg, playButton, seekLightLayout, seekSoundLayout, exoPlayerView,
          seekLightBar, seekSoundBar, container, fastBackwardText, fastForwardText);
    }
    // The ID becomes a package:type/entry name, for example ending in id/tvFastForward, and is
    // then thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
