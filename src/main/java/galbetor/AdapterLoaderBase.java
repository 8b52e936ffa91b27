/*
 * Declares a final AbstractSyncTask subclass that adds and overrides nothing.
 */
package galbetor;

public final class AdapterLoaderBase extends AbstractSyncTask {
}
