package galbetor;

/**
 * Abstract type with no body; extending it adds no behaviour or state.
 */
public abstract class BaseController3 {
}
