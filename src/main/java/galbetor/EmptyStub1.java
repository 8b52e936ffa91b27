/*
 * Declares an empty final class with no members or behaviour.
 */
package galbetor;

public final class EmptyStub1 {
}
