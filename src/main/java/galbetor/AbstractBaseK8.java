/*
 * Empty abstract class that declares no fields, constructors or methods.
 */
package galbetor;

public abstract class AbstractBaseK8 {
}
