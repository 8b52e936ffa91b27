/*
 * Marker interface adding nothing beyond the members SuspendDataSource already declares.
 */
package galbetor;

public interface ConfigurableAd extends SuspendDataSource {}
