/*
 * Abstract class with no members, serving only as a shared supertype.
 */
package galbetor;

public abstract class BaseElement {}
