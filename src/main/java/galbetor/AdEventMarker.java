/*
 * Empty marker interface, so implementing it adds no methods.
 */
package galbetor;

public interface AdEventMarker {
}
