/*
 * Static helper that starts a new AudioFocusRequest.Builder pre-filled from an existing request.
 */
package galbetor;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequestCopier {

    public static AudioFocusRequest.Builder copyBuilder(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }
}
