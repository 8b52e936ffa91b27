/*
 * Empty final class that implements ConflatableFlow over Object and adds no members.
 */
package galbetor;

public final class ObjectComparator implements ConflatableFlow<Object> {
}
