/*
 * Empty abstract base class with no members; it is used only through subclasses.
 */
package galbetor;

public abstract class AbstractPlacement {
}
