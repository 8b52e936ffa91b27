/*
 * Declares a callback that takes no arguments and returns nothing.
 */
package galbetor;

public interface Callback5 {
    void run();
}
