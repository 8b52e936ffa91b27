/*
 * Keeps a hosted video view from playing on when audio focus is lost or the audio route drops.
 * requestFocus lazily builds one focus request and records the outcome in focusState. The system
 * then reports focus changes to the listener, which updates the same field and pauses the view
 * unless focus is held. A broadcast receiver, active between registerHeadsetReceiver and
 * unregisterHeadsetReceiver, pauses the view when a Bluetooth link ends or a wired headset is
 * unplugged. abandonFocus releases the request and resets the state so that a later requestFocus
 * asks again.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

import com.calculator.velrevel.player.view.VideoPlayView;
import com.calculator.velrevel.player.view.VideoPlayViewForHide;

/**
 * Pauses the hosted player on audio focus loss and on headset or Bluetooth disconnect. focusState:
 * 0 pause, 1 ducked (pauses too), 2 focus held.
 */
public final class AudioFocusHelper {
    private final Context context;
    private final FrameLayout videoPlayerView;
    private AudioManager audioManager;
    private final AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioFocusRequestCompat focusRequest;
    /**
     * Both requestFocus and the focus listener write this field; requestFocus skips the system
     * call only while the field reads 2.
     */
    private int focusState;
    private final BroadcastReceiver headsetReceiver;

    public AudioFocusHelper(Context context, FrameLayout videoPlayerView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videoPlayerView, "videoPlayerView");

        this.context = context;
        this.videoPlayerView = videoPlayerView;

        // The helper cannot work without the audio service, so a null result fails here, at
        // construction, rather than on first use.
        Object systemService = ContextCompat.getSystemService(context, AudioManager.class);
        Intrinsics.checkNotNull(systemService);

        this.audioManager = (AudioManager) systemService;
        this.focusListener = (focusChange) -> {
            onFocusChange(this, focusChange);
        };

        this.headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any Bluetooth link drop pauses playback, whichever device it was, because only
                // the action is checked.
                if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.bluetooth.device.action.ACL_DISCONNECTED")) {
                    pausePlayback(AudioFocusHelper.this);
                } else if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.HEADSET_PLUG") &&
                        intent != null && intent.hasExtra("state") &&
                        intent.getIntExtra("state", -1) == 0) {
                    // HEADSET_PLUG reports state 0 for unplugged and 1 for plugged. An intent
                    // without the extra reads as -1 and is ignored, so plugging in never pauses.
                    pausePlayback(AudioFocusHelper.this);
                }
            }
        };
    }

    private static final void onFocusChange(AudioFocusHelper helper, int focusChange) {
        Intrinsics.checkNotNullParameter(helper, "this$0");

        String strValueOf = String.valueOf(focusChange);
        AppLogger.debugWithTrace("CHEN", "focusChange: " + strValueOf, null, 4, null);

        // The codes follow AudioManager: -3 is a transient loss where ducking is allowed, -2 a
        // transient loss, -1 a permanent loss and 1 a gain.
        switch (focusChange) {
            case -3:
                helper.focusState = 1;
                break;
            case -2:
                helper.focusState = 0;
                break;
            case -1:
                helper.focusState = 0;
                break;
            case 1:
                helper.focusState = 2;
                break;
        }

        // Checked after the switch, so an unrecognised code still pauses if the state was already
        // 0 or 1 (ducked).
        if (helper.focusState != 2) {
            helper.pauseVideo();
        }
    }

    private final void pauseVideo() {
        // Only the two known view types are handled, and only while they are playing, so a paused
        // view or any other view is left untouched.
        if (videoPlayerView instanceof VideoPlayView && ((VideoPlayView) videoPlayerView).isPlaying()) {
            ((VideoPlayView) this.videoPlayerView).onHostPaused();
        } else if (this.videoPlayerView instanceof VideoPlayViewForHide && ((VideoPlayViewForHide) this.videoPlayerView).isPlaying()) {
            ((VideoPlayViewForHide) this.videoPlayerView).onHostPaused();
        }
    }

    public final void unregisterHeadsetReceiver() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // catching it lets this run more than once or before registering.
        try {
            this.context.unregisterReceiver(this.headsetReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void abandonFocus() {
        AudioFocusRequestCompat focusRequest = this.focusRequest;

        // There is nothing to release until requestFocus or buildFocusRequest has created a
        // request.
        if (focusRequest == null) {
            return;
        }

        AudioManager audioManager = this.audioManager;

        if (focusRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAudioFocusRequestCompat");
            focusRequest = null;
        }

        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest);
        // The reset means requestFocus no longer sees focus as held and will ask the system again;
        // the built request itself is kept for reuse.
        this.focusState = 0;

    }

    public final void buildFocusRequest() {
        // The request is built once and reused, so abandonFocus releases the same request that was
        // granted. Usage 1 and content type 2 are the media usage and music content constants, and
        // gain type 1 asks for long-term focus. setWillPauseWhenDucked(true) makes the system
        // report ducking to the listener instead of lowering the volume itself, which is what lets
        // a duck pause playback.
        if (this.focusRequest == null) {
            AudioAttributesCompat audioAttributesCompatBuild = new AudioAttributesCompat.Builder()
                    .setUsage(1).setContentType(2).build();
            AudioFocusRequestCompat audioFocusRequestCompatBuild
                    = new AudioFocusRequestCompat.Builder(1)
                    .setAudioAttributes(audioAttributesCompatBuild)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(this.focusListener)
                    .build();

            Intrinsics.checkNotNullExpressionValue(audioFocusRequestCompatBuild,
                    "Builder(AudioManagerComp\u2026                 .build()");

            this.focusRequest = audioFocusRequestCompatBuild;
        }

    }

    public final void registerHeadsetReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            intentFilter.addAction("android.intent.action.HEADSET_PLUG");

            // The filter covers exactly the two actions the receiver tests, so the receiver gets
            // no other broadcasts.
            this.context.registerReceiver(this.headsetReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void requestFocus() {
        // While focus is already held this is a no-op, so repeated calls do not issue repeated
        // requests.
        if (this.focusState != 2) {
            if (this.focusRequest == null) {
                buildFocusRequest();
            }

            AudioManager audioManager = this.audioManager;

            AudioFocusRequestCompat audioFocusRequestCompat = this.focusRequest;
            if (audioFocusRequestCompat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAudioFocusRequestCompat");
                audioFocusRequestCompat = null;
            }

            // A result of 1 is AUDIOFOCUS_REQUEST_GRANTED and maps to 2. A failure or any other
            // result sets 0, so the next call tries again.
            this.focusState = AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequestCompat) != 1
                    ? 0 : 2;
        }

    }

    /**
     * Static entry point the anonymous receiver uses to reach the private pause logic.
     */
    public static void pausePlayback(AudioFocusHelper helper) {
        helper.pauseVideo();
    }
}
