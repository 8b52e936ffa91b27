/*
 * Declares a final class implementing Flow over Object, with no members.
 */
package galbetor;

public final class CallbackImpl implements Flow<Object> {
}
