/*
 * Empty interface with type parameters T and V that declares nothing.
 */
package galbetor;

public interface ReservedMarkerDx2<T, V> {
}
