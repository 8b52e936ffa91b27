/*
 * Wraps one static boolean call into the immersionbar library.
 */
package galbetor;

public abstract class ImmersionHelper {
    public static final boolean isImmersionEnabled() {
        return com.gyf.immersionbar.OooO0oo.Oooo0o();
    }
}
