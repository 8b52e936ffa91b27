/*
 * A volume setter whose body is empty, so the renderer and both volume values are ignored.
 */
package galbetor;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

public final class RendererVolumeHelper {
    public static void setVolume(Renderer renderer, float leftVolume, float rightVolume) throws ExoPlaybackException {
    }
}
