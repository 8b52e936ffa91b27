/*
 * Implements iu0 for Object values and declares no members of its own.
 */
package galbetor;

public final class ObjectCollector implements iu0<Object> {
}
