package galbetor;

/**
 * Merges four listener contracts into one type, so a single implementation can be passed wherever
 * any of them is expected.
 */
public interface CompositeListener extends ActionListener2, TaskListener, AdReporter, DataLoadCallback {
}
