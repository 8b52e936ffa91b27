/*
 * Callback that receives a PermissionChain when a load succeeds or fails.
 */
package galbetor;

public interface LoadListener {
    void onSuccess(PermissionChain channel);

    void onError(PermissionChain channel);
}
