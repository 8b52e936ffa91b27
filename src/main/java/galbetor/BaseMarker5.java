/*
 * An empty abstract base class whose constructor only calls Object's.
 */
package galbetor;

public abstract class BaseMarker5 {
    public BaseMarker5() {
        super();
    }
}
