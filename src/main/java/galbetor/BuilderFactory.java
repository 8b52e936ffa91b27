/*
 * Wraps an int in a new Dimension.Pixel on each call.
 */
package galbetor;

public abstract class BuilderFactory {
    public static final Dimension.Pixel create(int i) {
        return new Dimension.Pixel(i);
    }
}
