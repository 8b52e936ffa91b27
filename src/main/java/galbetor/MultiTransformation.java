/*
 * Chains Glide transformations: each output feeds the next, and the last output is returned.
 * Intermediate results are recycled along the way. The cache key, equality and hash are all built
 * from the ordered list, so the same transformations in another order count as different.
 */
package galbetor;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * A Transformation that can apply multiple transformations in order to a resource.
 */
public class MultiTransformation<T> implements Transformation<T> {
  private final Collection<? extends Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(Transformation<T>... transformation) {
    // An empty chain is rejected at construction.
    if (transformation.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    transformations = Arrays.asList(transformation);
  }

  @Override
  public Recyclable<T> transform(
      Context context, Recyclable<T> resource, int outWidth, int outHeight) {
    Recyclable<T> previous = resource;
    for (Transformation<T> transformation : transformations) {
      Recyclable<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
      // Recycles only intermediates: never the caller's input, and never a result the next
      // transformation returned unchanged. With three transformations giving A, B and C, A is
      // recycled after the second step, B after the third, and C is returned.
      if (previous != null
          && !previous.equals(resource)
          && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }
    return previous;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (Transformation<T> transformation : transformations) {
      // Each transformation writes its part in list order, so the digest depends on that order.
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<T> other = (MultiTransformation<T>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
