/*
 * Declares an empty abstract base class that has no members of its own.
 */
package galbetor;

public abstract class BaseStateMachine {}
