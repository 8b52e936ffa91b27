/*
 * Declares an abstract class with no members; only subclasses can be instantiated.
 */
package galbetor;

public abstract class AbstractBaseA6 {
}
