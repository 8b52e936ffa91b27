/*
 * Abstract Collector that declares no members itself, so concrete subclasses supply the
 * interface's methods.
 */
package galbetor;

public abstract class ConfigurableBase implements Collector {
}
