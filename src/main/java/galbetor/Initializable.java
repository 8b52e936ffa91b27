/*
 * Contract for objects that expose a single no-argument initialize call.
 */
package galbetor;

public interface Initializable {
    void initialize();
}
