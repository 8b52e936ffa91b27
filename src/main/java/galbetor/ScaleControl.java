/*
 * Reads and writes a scale; the getter returns a boxed Double, while the setter takes a primitive.
 */
package galbetor;

public interface ScaleControl {
    Double getScale();
    void setScale(double scale);
}
