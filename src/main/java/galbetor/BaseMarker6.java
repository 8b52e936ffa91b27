/*
 * Empty abstract class with no members, state or behavior of its own.
 */
package galbetor;

public abstract class BaseMarker6 {
}
