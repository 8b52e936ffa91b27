/*
 * Empty interface that only inherits the methods of SuspendDataSource.
 */
package galbetor;

public interface DataSourceExtension extends SuspendDataSource {
}
