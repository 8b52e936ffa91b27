/*
 * Abstract class with no state or methods, only a shared supertype.
 */
package galbetor;

public abstract class BaseRecord {}
