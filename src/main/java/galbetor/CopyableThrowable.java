package galbetor;

/**
 * Exception that can create a copy of itself.
 */
public interface CopyableThrowable {

    /**
     * Creates a copy of the current instance.
     */
    Throwable createCopy();
}
