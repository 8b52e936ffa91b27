/*
 * Member-less abstract class; subclasses gain no state or methods from it.
 */
package galbetor;

public abstract class BaseHolder3 {}
