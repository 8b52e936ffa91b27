/*
 * Static methods that take an AudioSink and a player id, an output device or a playout start time,
 * and do nothing with them.
 */
package galbetor;

import android.media.AudioDeviceInfo;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioSink;

/** No-op handlers for {@link AudioSink} calls. */
public abstract class AudioSinkEventDispatchers {

    public static void setPlayerId(AudioSink audioSink, PlayerId playerId) {
    }

    public static void setPreferredDevice(
            AudioSink audioSink, AudioDeviceInfo audioDeviceInfo) {
    }


    public static void notifyPositionAdvancing(
            AudioSink audioSink, long playoutStartSystemTimeMs) {
    }
}
