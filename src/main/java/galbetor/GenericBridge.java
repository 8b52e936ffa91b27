/*
 * Implements iu0 but declares no members of its own.
 */
package galbetor;

public final class GenericBridge<T> implements iu0 {
}
