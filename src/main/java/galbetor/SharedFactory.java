/*
 * A singleton with a private constructor; each createChannel call returns a new LateInitProperty,
 * typed as a Channel.
 */
package galbetor;

public final class SharedFactory {

    public static final SharedFactory INSTANCE = new SharedFactory();

    private SharedFactory() {
    }

    public final <T> Channel<Object, T> createChannel() {
        return new LateInitProperty<>();
    }
}
