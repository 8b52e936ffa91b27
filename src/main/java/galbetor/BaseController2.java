/*
 * Declares no members; subclasses inherit nothing from this abstract base type.
 */
package galbetor;

public abstract class BaseController2 {}
