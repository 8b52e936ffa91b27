/*
 * Abstract base class with no members, adding no state or behavior.
 */
package galbetor;

public abstract class BaseConfig4 {}
