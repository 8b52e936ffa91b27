/*
 * Offers a SurfaceView factory whose width and height arguments are ignored.
 */
package galbetor;

import android.view.SurfaceView;

import com.google.android.exoplayer2.util.DebugViewProvider;

public abstract class PlayerSurfaces {
  static {
    DebugViewProvider provider = DebugViewProvider.NONE;
  }

  /** Always returns null. */
  public static SurfaceView createSurfaceView(int width, int height) {
    return null;
  }
}
