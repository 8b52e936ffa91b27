package galbetor;

/**
 * Holds no fields or methods; subclasses inherit nothing.
 */
public abstract class StubBase {

}
