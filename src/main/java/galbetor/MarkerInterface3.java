/*
 * Interface that declares no methods, so implementing it adds no members.
 */
package galbetor;

public interface MarkerInterface3 {
}
