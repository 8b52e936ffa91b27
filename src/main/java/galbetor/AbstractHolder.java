/*
 * Empty abstract class with no fields or methods, usable as a base type.
 */
package galbetor;

public abstract class AbstractHolder {}
