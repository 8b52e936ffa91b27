package galbetor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A resource wrapping a bitmap resource that hands out {@link android.graphics.drawable.BitmapDrawable}s.
 */
public final class BitmapDrawableResource implements Recyclable, Initializable {
  private final Resources resources;
  private final Recyclable bitmapResource;

  /**
   * Returns a new {@link BitmapDrawableResource} wrapping the given {@link Resources} and {@link
   * Recyclable} resource. Returns null if resource is null.
   */
  public static Recyclable obtain(Resources resources, Recyclable bitmapResource) {
    // A null bitmap resource yields null rather than a wrapper, so callers must check the result.
    if (bitmapResource == null) {
      return null;
    }
    return new BitmapDrawableResource(resources, bitmapResource);
  }

  private BitmapDrawableResource(Resources resources, Recyclable bitmapResource) {
    // obtain filters only a null bitmap resource; resources reaches this check unfiltered.
    this.resources = Preconditions.checkNotNull(resources);
    this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
  }

  @Override
  public Class<BitmapDrawable> getElementClass() {
    return BitmapDrawable.class;
  }

  @Override
  public BitmapDrawable get() {
    // Each call builds a new BitmapDrawable, but all of them share the one wrapped Bitmap.
    return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
  }

  @Override
  public int getSize() {
    return bitmapResource.getSize();
  }

  @Override
  public void initialize() {
    if (bitmapResource instanceof Initializable) {
      ((Initializable) bitmapResource).initialize();
    }
  }

  @Override
  public void recycle() {
    // Recycles the shared bitmap that every drawable returned by get draws from.
    bitmapResource.recycle();
  }
}
