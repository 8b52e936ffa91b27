/*
 * Empty abstract class with no fields, methods or declared superclass.
 */
package galbetor;

public abstract class AbstractEventBase3 {}
