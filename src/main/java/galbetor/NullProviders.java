/*
 * Always returns null where an AbstractAdBase provider is expected.
 */
package galbetor;

public abstract class NullProviders {
    public static final AbstractAdBase getNullProvider() {
        return null;
    }
}
