/*
 * Empty abstract class with no members, so subclasses inherit nothing from it.
 */
package galbetor;

public abstract class AbstractMarker3 {
}
