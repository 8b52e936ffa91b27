/*
 * Declares a final class with no fields, constructors or methods.
 */
package galbetor;

public final class EmptyHolder22 {}
