/*
 * Displays a loaded resource by casting it to a Drawable and setting it on the target's view,
 * which must be an ImageView.
 */
package galbetor;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a {@link Drawable} resource in an {@link ImageView}.
 */
public class DrawableImageViewTarget extends AnimatableImageViewTarget {

  public DrawableImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  protected void setResource(Object resource) {
    setDrawable2((Drawable) resource);
  }

  protected void setDrawable2(Drawable current) {
    ((ImageView) view).setImageDrawable(current);
  }
}
