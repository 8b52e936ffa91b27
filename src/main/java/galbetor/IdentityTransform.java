/*
 * One shared stateless instance from getInstance serves all callers, since transform keeps no
 * state and ignores its options argument.
 */
package galbetor;

import com.bumptech.glide.load.Options;

/** Transformation that returns input resource as-is. */
public class IdentityTransform implements ResourceEncoder2 {
  private static final IdentityTransform INSTANCE = new IdentityTransform();

  public static ResourceEncoder2 getInstance() {
    return INSTANCE;
  }

  @Override
  public Recyclable transform(
      Recyclable resource, com.bumptech.glide.load.Options options) {
    return resource;
  }
}
