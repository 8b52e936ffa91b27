/*
 * Hook that receives a chain plus requester and action codes.
 */
package app.arch.permissions;

public interface PermissionConfig {
    boolean onPermissionAction(PermissionChain chain, int requester, int action);

}
