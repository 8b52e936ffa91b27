/*
 * Declares an empty abstract type with no fields or methods for subclasses to extend.
 */
package galbetor;

public abstract class StateBase {
}
