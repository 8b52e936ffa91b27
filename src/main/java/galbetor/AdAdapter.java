/*
 * Declares nothing itself and only combines four listener, reporter and callback interfaces into
 * one type.
 */
package galbetor;

public interface AdAdapter extends ActionListener2, TaskListener, AdReporter, DataLoadCallback {
}
