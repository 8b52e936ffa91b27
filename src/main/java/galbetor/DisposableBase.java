/*
 * Declares an empty abstract class with no fields or methods, serving only as a common parent
 * type.
 */
package galbetor;

public abstract class DisposableBase {
}
