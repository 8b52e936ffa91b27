/*
 * Static helper that starts an AudioFocusRequest.Builder for the given focus gain.
 */
package galbetor;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequestBuilders {

    public static AudioFocusRequest.Builder createBuilder(int audioFocusGain) {
        return new AudioFocusRequest.Builder(audioFocusGain);
    }
}
