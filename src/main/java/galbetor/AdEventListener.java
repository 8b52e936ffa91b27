package galbetor;

/**
 * Adds no methods and only combines EventHandler and Destroyable into one type.
 */
public interface AdEventListener extends EventHandler, Destroyable {
}
