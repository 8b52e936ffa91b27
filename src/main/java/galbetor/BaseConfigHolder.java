/*
 * Empty abstract base class; subclasses inherit no fields or methods.
 */
package galbetor;

public abstract class BaseConfigHolder {
}
