package galbetor;

/**
 * Abstract and empty; subclasses gain nothing beyond Object behaviour.
 */
public abstract class BaseSettings {
}
