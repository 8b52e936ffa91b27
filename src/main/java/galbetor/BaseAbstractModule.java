/*
 * Abstract subclass of BaseModule that adds no members of its own.
 */
package galbetor;

public abstract class BaseAbstractModule extends BaseModule {
}
