/*
 * An empty final class whose type parameter is never used; it only implements MarkerType.
 */
package galbetor;

public final class GenericMarker<T> implements MarkerType {
}
