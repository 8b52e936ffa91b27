/*
 * Exposes one static method that returns whatever b() returns on its argument.
 */
package galbetor;

public final class PlayerBridge {
    public static com.applovin.exoplayer2.ak getDelegate(final com.applovin.exoplayer2.q $this$delegate) {
        return $this$delegate.b();
    }
}
