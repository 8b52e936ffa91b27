package galbetor;

/**
 * Abstract and empty; subclasses inherit nothing from it.
 */
public abstract class StubBase {
}
