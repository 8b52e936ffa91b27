package galbetor;

/**
 * Abstract and memberless; subclassing it contributes nothing.
 */
public abstract class BlankBase {
}
