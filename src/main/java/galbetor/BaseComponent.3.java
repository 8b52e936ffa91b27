/*
 * Empty abstract class implementing Collector, leaving Collector's members to its subclasses.
 */
package galbetor;

public abstract class BaseComponent implements Collector {
}
