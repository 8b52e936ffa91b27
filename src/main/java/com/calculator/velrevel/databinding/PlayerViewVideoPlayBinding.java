package com.calculator.velrevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.velrevel.R;
import com.calculator.velrevel.player.view.CustomPlayerView;
import com.calculator.velrevel.player.view.VerticalSeekBar;

public final class PlayerViewVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, bound from R.id.group_player_play. Changing a Group's visibility
   * changes that of the views it references, and those references live in the layout, not in this
   * class.
   */
  @NonNull
  public final Group playerGroup;

  /**
   * The layout must contain this Guideline even if callers never use the field, because bind fails
   * without it.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final LottieAnimationView lottieFastBackward;

  @NonNull
  public final LottieAnimationView lottieFastForward;

  @NonNull
  public final View playerBg;

  @NonNull
  public final View playerBottomBg;

  /**
   * A second Group, bound from R.id.player_control. It is a separate object from playerGroup.
   */
  @NonNull
  public final Group playerControlGroup;

  @NonNull
  public final ImageButton autoFitButton;

  @NonNull
  public final ImageButton lockButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton rotateButton;

  @NonNull
  public final ImageButton snapShotButton;

  @NonNull
  public final LinearLayout seekLightLayout;

  @NonNull
  public final LinearLayout seekSoundLayout;

  /**
   * Found under R.id.player_player and typed as CustomPlayerView. The for-hide layout uses the
   * same ID for an ExoPlayer PlayerView, so each layout file must keep the view type its own
   * binding expects.
   */
  @NonNull
  public final CustomPlayerView playerView;

  /**
   * Both side bars are VerticalSeekBar, bound from player_seek_light and player_seek_sound, while
   * seekPlayBar is a plain SeekBar.
   */
  @NonNull
  public final VerticalSeekBar seekLightBar;

  @NonNull
  public final SeekBar seekPlayBar;

  @NonNull
  public final VerticalSeekBar seekSoundBar;

  @NonNull
  public final TextView aspectRatioText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * The same object as rootView and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView fastBackwardText;

  @NonNull
  public final TextView fastForwardText;

  @NonNull
  public final View snapShotFlashView;

  /**
   * Parameter order must match the argument order in bind. Many parameters share a type, so
   * swapping two would still compile but hand the wrong view to a field.
   */
  private PlayerViewVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group playerGroup, @NonNull Guideline guideLine,
      @NonNull LottieAnimationView lottieFastBackward,
      @NonNull LottieAnimationView lottieFastForward, @NonNull View playerBg,
      @NonNull View playerBottomBg, @NonNull Group playerControlGroup,
      @NonNull ImageButton autoFitButton, @NonNull ImageButton lockButton,
      @NonNull ImageButton muteButton, @NonNull ImageButton nextButton,
      @NonNull ImageButton playButton, @NonNull ImageButton previousButton,
      @NonNull ImageButton rotateButton, @NonNull ImageButton snapShotButton,
      @NonNull LinearLayout seekLightLayout, @NonNull LinearLayout seekSoundLayout,
      @NonNull CustomPlayerView playerView, @NonNull VerticalSeekBar seekLightBar,
      @NonNull SeekBar seekPlayBar, @NonNull VerticalSeekBar seekSoundBar,
      @NonNull TextView aspectRatioText, @NonNull TextView currentTimeText,
      @NonNull TextView speedText, @NonNull TextView totalTimeText,
      @NonNull ConstraintLayout container, @NonNull TextView fastBackwardText,
      @NonNull TextView fastForwardText, @NonNull View snapShotFlashView) {
    this.rootView = rootView;
    this.playerGroup = playerGroup;
    this.guideLine = guideLine;
    this.lottieFastBackward = lottieFastBackward;
    this.lottieFastForward = lottieFastForward;
    this.playerBg = playerBg;
    this.playerBottomBg = playerBottomBg;
    this.playerControlGroup = playerControlGroup;
    this.autoFitButton = autoFitButton;
    this.lockButton = lockButton;
    this.muteButton = muteButton;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.previousButton = previousButton;
    this.rotateButton = rotateButton;
    this.snapShotButton = snapShotButton;
    this.seekLightLayout = seekLightLayout;
    this.seekSoundLayout = seekSoundLayout;
    this.playerView = playerView;
    this.seekLightBar = seekLightBar;
    this.seekPlayBar = seekPlayBar;
    this.seekSoundBar = seekSoundBar;
    this.aspectRatioText = aspectRatioText;
    this.currentTimeText = currentTimeText;
    this.speedText = speedText;
    this.totalTimeText = totalTimeText;
    this.container = container;
    this.fastBackwardText = fastBackwardText;
    this.fastForwardText = fastForwardText;
    this.snapShotFlashView = snapShotFlashView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerViewVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The root is inflated detached and then
   * added with addView, so the binding is built after the view joins the parent.
   */
  @NonNull
  public static PlayerViewVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_view_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerViewVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so a break leaves id naming the absent view. For
    // example, if player_iv_mute is missing, the eight lookups before it pass and id stays at
    // R.id.player_iv_mute. The lookups after it never run, so a second missing view would go
    // unreported.
    missingId: {
      id = R.id.group_player_play;
      // findChildViewById searches descendants, not the root, and casts unchecked. A view with the
      // right ID but a different class fails here with ClassCastException, not with the
      // NullPointerException below.
      Group playerGroup = ViewBindings.findChildViewById(rootView, id);
      if (playerGroup == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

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

      id = R.id.player_bottom_bg;
      View playerBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (playerBottomBg == null) {
        break missingId;
      }

      id = R.id.player_control;
      Group playerControlGroup = ViewBindings.findChildViewById(rootView, id);
      if (playerControlGroup == null) {
        break missingId;
      }

      id = R.id.player_iv_auto_fit;
      ImageButton autoFitButton = ViewBindings.findChildViewById(rootView, id);
      if (autoFitButton == null) {
        break missingId;
      }

      id = R.id.player_iv_lock;
      ImageButton lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.player_iv_mute;
      ImageButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.player_iv_next;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.player_iv_play;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.player_iv_previous;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.player_iv_rotate;
      ImageButton rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.player_iv_snap_shot;
      ImageButton snapShotButton = ViewBindings.findChildViewById(rootView, id);
      if (snapShotButton == null) {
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
      CustomPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.player_seek_light;
      VerticalSeekBar seekLightBar = ViewBindings.findChildViewById(rootView, id);
      if (seekLightBar == null) {
        break missingId;
      }

      id = R.id.player_seek_play;
      SeekBar seekPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (seekPlayBar == null) {
        break missingId;
      }

      id = R.id.player_seek_sound;
      VerticalSeekBar seekSoundBar = ViewBindings.findChildViewById(rootView, id);
      if (seekSoundBar == null) {
        break missingId;
      }

      id = R.id.player_tv_aspect_ratio;
      TextView aspectRatioText = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioText == null) {
        break missingId;
      }

      id = R.id.player_tv_current_time;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.player_tv_speed;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.player_tv_total_time;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // The root is bound directly because the child search never returns the root itself. The
      // cast fails if the layout's root is not a ConstraintLayout.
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

      id = R.id.view_snap_shot_flash;
      View snapShotFlashView = ViewBindings.findChildViewById(rootView, id);
      if (snapShotFlashView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The ImageButtons and TextViews
      // each share one type, so their positions are the only thing keeping them apart.
      return new PlayerViewVideoPlayBinding((ConstraintLayout) rootView, playerGroup, guideLine,
          lottieFastBackward, lottieFastForward, playerBg, playerBottomBg, playerControlGroup,
          autoFitButton, lockButton, muteButton, nextButton, playButton, previousButton,
          rotateButton, snapShotButton, seekLightLayout, seekSoundLayout, playerView, seekLightBar,
          seekPlayBar, seekSoundBar, aspectRatioText, currentTimeText, speedText, totalTimeText,
          container, fastBackwardText, fastForwardText, snapShotFlashView);
    }
    // getResourceName gives a package:type/entry string, so the message ends in something like
    // id/player_iv_mute. The NullPointerException is the only failure signal for a missing view,
    // so callers that want to recover must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
