/*
 * Empty abstract base class; it adds no fields or behaviour to subclasses.
 */
package galbetor;

public abstract class AbstractSettings {
}
