/*
 * Marker interface with no members and no methods to implement.
 */
package galbetor;

public interface EmptyMarkerA6 {
}
