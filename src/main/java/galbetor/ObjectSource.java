/*
 * Implements du0 for Object values and declares no members of its own.
 */
package galbetor;

public final class ObjectSource implements du0<Object> {
}
