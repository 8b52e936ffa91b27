/*
 * Empty abstract class with no fields, constructors or methods declared.
 */
package galbetor;

public abstract class AbstractBaseV {
}
