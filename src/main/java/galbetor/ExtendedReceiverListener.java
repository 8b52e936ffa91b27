package galbetor;

/**
 * Adds no members; it only gives SuspendDataSource of the browser's links this type name.
 */
public interface ExtendedReceiverListener extends SuspendDataSource<LinkEntity> {
}
