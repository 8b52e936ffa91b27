/*
 * Abstract class with no members, so it holds no state or behavior.
 */
package galbetor;

public abstract class EmptyAnchor {
}
