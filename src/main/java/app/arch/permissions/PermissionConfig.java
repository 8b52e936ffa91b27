/*
 * Hook that receives a chain plus requester and action codes.
 */
package app.arch.permissions;

public interface PermissionConfig {
    boolean onPermissionAction(PermissionChain chain, int requester, int action);

    /** Whether the chain may ask again, given how often it was retried and how many rationales it showed. */
    boolean shouldRetry(PermissionChain chain, int retryCount, int rationaleCount);

}
