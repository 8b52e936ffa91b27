/*
 * Wraps a Glide GifDrawable as a resource: it reports GifDrawable as its element class and the
 * drawable's own size, prepares the first frame for drawing on initialize, and stops the animation
 * before recycling.
 */
package galbetor;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableResource extends WrappedDrawableResource implements Initializable {
   public GifDrawableResource(GifDrawable drawable) {
      super(drawable);
   }

   @Override
   public Class getElementClass() {
      return GifDrawable.class;
   }

   @Override
   public int getSize() {
      return ((GifDrawable)this.drawable).getSize();
   }

   @Override
   public void initialize() {
      ((GifDrawable)this.drawable).getFirstFrame().prepareToDraw();
   }

   @Override
   public void recycle() {
      ((GifDrawable)this.drawable).stop();
      ((GifDrawable)this.drawable).recycle();
   }
}
