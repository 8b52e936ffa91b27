/*
 * Abstract base class with nothing declared; subclasses define everything.
 */
package galbetor;

public abstract class BaseFactory4 {
}
