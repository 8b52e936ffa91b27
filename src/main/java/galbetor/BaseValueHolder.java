/*
 * Empty abstract base class; subclasses inherit no state or methods.
 */
package galbetor;

public abstract class BaseValueHolder {
}
