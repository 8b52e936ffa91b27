/*
 * Empty final class with no fields, methods or declared constructors.
 */
package galbetor;

public final class UnusedStub54 {
}
