package galbetor;

/**
 * Adds no members; it only gives SuspendDataSource this type name.
 */
public interface ExtendedReceiverListener extends SuspendDataSource {
}
