/*
 * Declares a final class with no members, so it carries no state or behaviour.
 */
package galbetor;

public final class EmptyStubTwo {
}
