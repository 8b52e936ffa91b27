/*
 * Declares nothing itself and joins ActionListener2, TaskListener and AdReporter into one type.
 */
package galbetor;

public interface CombinedAdListener extends ActionListener2, TaskListener, AdReporter {
}
