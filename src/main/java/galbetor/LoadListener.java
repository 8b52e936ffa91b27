package galbetor;

/**
 * Both callbacks receive the PermissionChain the outcome belongs to.
 */
public interface LoadListener {
    void onSuccess(PermissionParams channel);

    void onError(PermissionParams channel);
}
