/*
 * Member-less abstract base; subclasses receive no fields or methods from it.
 */
package galbetor;

public abstract class BaseRequest2 {}
