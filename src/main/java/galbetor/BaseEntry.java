/*
 * Empty abstract type that adds no state or behavior to subclasses.
 */
package galbetor;

public abstract class BaseEntry {}
