/*
 * Empty abstract class, so it adds no state or behaviour to subclasses.
 */
package galbetor;

public abstract class AbstractBaseP0 {
}
