/*
 * Abstract Collector with no members; subclasses supply the Collector methods.
 */
package galbetor;

public abstract class SupportTask implements Collector {
}
