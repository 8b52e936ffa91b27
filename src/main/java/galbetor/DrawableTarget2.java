/*
 * Callbacks for the three stages of a drawable load: started with a placeholder, failed with an
 * error drawable, or ready with the resource. The nested static defaults take the target
 * explicitly and do nothing.
 */
package galbetor;

import android.graphics.drawable.Drawable;

public interface DrawableTarget2 {
  void onLoadStarted(Drawable placeholder);

  void onLoadFailed(Drawable errorDrawable);

  void onResourceReady(Drawable resource);

  abstract class DrawableTargetDefaults {

    public static void notifyLoadStarted(DrawableTarget2 $this, Drawable placeholder) { }
    public static void notifyLoadFailed(DrawableTarget2 $this, Drawable errorDrawable) { }
    public static void notifyResourceReady(DrawableTarget2 $this, Drawable resource) { }
  }
}
