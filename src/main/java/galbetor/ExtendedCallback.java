/*
 * Extends SuspendStore without adding methods, so it carries only that contract.
 */
package galbetor;

public interface ExtendedCallback extends SuspendStore {

}
