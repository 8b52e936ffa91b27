/*
 * Single-method predicate over a PermissionParams value and two int arguments.
 */
package galbetor;

public interface ItemSelectionFilter {
    boolean accept(PermissionParams permissionParams, int i, int j);
}
