/*
 * Callback that takes no arguments and returns nothing; implementers supply the action.
 */
package galbetor;

public interface Callback2 {
    void invoke();
}
