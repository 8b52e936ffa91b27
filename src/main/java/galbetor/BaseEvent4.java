/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package galbetor;

public abstract class BaseEvent4 {}
