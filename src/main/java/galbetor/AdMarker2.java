/*
 * Declares an empty interface with no methods, usable as a type marker.
 */
package galbetor;

public interface AdMarker2 {
}
