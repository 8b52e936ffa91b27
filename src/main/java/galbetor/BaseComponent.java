/*
 * Empty abstract base class whose instances exist only through concrete subclasses.
 */
package galbetor;

public abstract class BaseComponent {}
