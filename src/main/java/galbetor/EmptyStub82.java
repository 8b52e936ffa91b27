/*
 * Declares an empty final class with no fields or methods.
 */
package galbetor;

public final class EmptyStub82 {
}
