/*
 * Lets an object return another CallerFrame, so frames can be chained.
 */
package galbetor;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
