/*
 * Static factory wrapping a Size2 in a new SizeHolder returned as SizeSource.
 */
package galbetor;

public abstract class RequestFactory {
   public static final SizeSource create(final Size2 size) {
      return new SizeHolder(size);
   }
}
