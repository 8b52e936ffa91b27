/*
 * Contract for binding a model object to a holder whose Drawable can be set and read.
 */
package galbetor;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {
  boolean bindDrawable(Object model, DrawableHolder holder);

  interface DrawableHolder {
    void setDrawable(Drawable drawable);

    Drawable getDrawable2();
  }
}
