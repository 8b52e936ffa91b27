/*
 * Declares no fields or methods, so it adds no behavior to any subclass.
 */
package galbetor;

public abstract class EmptyAbstractV {
}
