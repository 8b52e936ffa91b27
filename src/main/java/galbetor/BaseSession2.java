/*
 * Empty abstract class with no state, constructors beyond default, or methods.
 */
package galbetor;

public abstract class BaseSession2 {}
