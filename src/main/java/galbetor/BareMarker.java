/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package galbetor;

public final class BareMarker {
}
