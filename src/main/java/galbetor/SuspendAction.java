/*
 * Single-method contract that takes an object and a Callback2 and returns an Object.
 */
package galbetor;

public interface SuspendAction {
    Object invoke(Object obj, Callback2 callback2);
}
