/*
 * Empty interface that declares no methods and serves only as a type.
 */
package galbetor;

public interface ReservedMarkerDw4 {
}
