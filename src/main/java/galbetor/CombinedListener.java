/*
 * One type joining TaskListener, AdReporter and DataLoadCallback, adding no methods.
 */
package galbetor;

public interface CombinedListener extends TaskListener, AdReporter, DataLoadCallback {
}
