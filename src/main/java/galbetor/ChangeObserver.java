/*
 * Declares an interface with no methods, usable only as a type marker.
 */
package galbetor;

public interface ChangeObserver {
}
