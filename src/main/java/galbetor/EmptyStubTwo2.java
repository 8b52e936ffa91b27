/*
 * Declares a final class with no members and no behavior.
 */
package galbetor;

public final class EmptyStubTwo2 {

}
