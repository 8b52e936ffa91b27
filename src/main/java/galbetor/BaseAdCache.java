/*
 * Abstract base with no fields or methods; subclasses inherit nothing from it.
 */
package galbetor;

public abstract class BaseAdCache {
}
