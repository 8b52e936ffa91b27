/*
 * Static empty bodies for the two offload listener callbacks; each takes the listener first and
 * ignores every argument.
 */
package galbetor;

import com.google.android.exoplayer2.ExoPlayer;

/** No-op offload listener callbacks. */
public final class AudioOffloadCallbacks {


    public static void onSleepingForOffloadChanged(ExoPlayer.AudioOffloadListener listener, boolean sleepingForOffload){}


    public static void onOffloadChanged(ExoPlayer.AudioOffloadListener listener, boolean isOffloadedAudio){
    }

}
