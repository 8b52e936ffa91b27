/*
 * Given a chain, its retry count and its rationale count, decides whether to request.
 */
package galbetor;

public interface RationaleStrategy {
    boolean shouldRequest(final PermissionChain permissionChain, final int count,final int totalCount);
}
