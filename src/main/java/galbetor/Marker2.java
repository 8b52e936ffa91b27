/*
 * Empty interface with no methods, usable only as a type marker.
 */
package galbetor;

public interface Marker2 {
}
