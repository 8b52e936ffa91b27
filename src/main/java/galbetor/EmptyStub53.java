/*
 * Declares an abstract class with no fields, constructors or methods.
 */
package galbetor;

public abstract class EmptyStub53 {}
