/*
 * An abstract class with no members, so subclasses define all of their own state.
 */
package galbetor;

public abstract class AdBaseState {
}
