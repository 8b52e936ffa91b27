/*
 * Interface that adds no members of its own to SuspendStore.
 */
package galbetor;

public interface AdCallback2 extends SuspendStore {
}
