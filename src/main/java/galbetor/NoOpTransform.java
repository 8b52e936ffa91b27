/*
 * Implements Flow<Object> but declares no members of its own.
 */
package galbetor;

public final class NoOpTransform implements Flow<Object> {
}
