/*
 * Declares a count query and a reset operation for implementers to define.
 */
package galbetor;

public interface Counter {

    int count();

    void reset();
}
