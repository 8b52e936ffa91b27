package galbetor;

/**
 * Defines behavior for objects that can be activated or attached to a context.
 *
 * This interface provides methods to access the context and check its activation state.
 */
public interface Activatable {

    /**
     * Gets the associated context of this object.
     *
     * @return The {@link ContextHolder} associated with this object.
     */
    ContextHolder getController();

    /**
     * Determines if this object is currently active.
     *
     * @return {@code true} if the object is active; {@code false} otherwise.
     */
    boolean isActive();
}
