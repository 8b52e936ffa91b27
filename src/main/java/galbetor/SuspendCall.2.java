package galbetor;

/**
 * Single-method interface for work that takes a continuation and returns an object.
 */
public interface SuspendCall {
    Object execute(Continuation continuation);
}
