/*
 * Declares an empty generic final class that implements iu0 and adds no members.
 */
package galbetor;

public final class GenericHolder3<T> implements iu0 {
}
