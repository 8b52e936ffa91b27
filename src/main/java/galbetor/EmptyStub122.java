/*
 * Declares a final class with no members or behavior.
 */
package galbetor;

public final class EmptyStub122 {
}
