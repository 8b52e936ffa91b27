/*
 * Abstract base with an empty body, so it carries no behavior.
 */
package galbetor;

public abstract class BaseFactory2 {}
