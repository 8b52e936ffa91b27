/*
 * Singleton NoInstanceBase subclass, built with null and reached via INSTANCE.
 */
package galbetor;

public final class NullSentinel extends NoInstanceBase {

    public static final NullSentinel INSTANCE = new NullSentinel();

    private NullSentinel() {
        super(null);
    }
}
