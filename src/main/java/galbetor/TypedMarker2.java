/*
 * An empty generic final class implementing iu0 that adds no members of its own.
 */
package galbetor;

public final class TypedMarker2<T> implements iu0 {
}
