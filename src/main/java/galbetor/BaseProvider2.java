/*
 * Empty abstract base type; extending it adds no fields or methods.
 */
package galbetor;

public abstract class BaseProvider2 {}
