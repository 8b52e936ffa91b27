/*
 * A static setVolume helper over an ExoPlayer Renderer whose body is empty.
 */
package galbetor;

import com.google.android.exoplayer2.Renderer;

public abstract class RendererDefaults {
    public static void setVolume(final Renderer renderer, final float first, final float second) {
    }
}
