/*
 * An empty abstract class with no members, so it cannot be instantiated.
 */
package galbetor;

public abstract class AbstractBaseA2 {
}
