package galbetor;

/**
 * Abstract, so it can be subclassed but never instantiated; its only member is a static method that does nothing.
 */
public abstract class Placeholder08 {
    /**
     * Has no body, so calling it has no effect.
     */
    public static void noOp() {
    }
}
