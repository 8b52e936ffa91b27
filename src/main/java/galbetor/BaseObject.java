/*
 * Abstract base class declaring no members, extendable but not instantiable.
 */
package galbetor;

public abstract class BaseObject {}
