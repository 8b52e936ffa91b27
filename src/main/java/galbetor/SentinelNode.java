/*
 * Node that cannot be removed. OooOOoo always throws IllegalStateException with the message head
 * cannot be removed, OooOOo always returns false, and isHead is true when OooOOO0 returns this
 * same node.
 */
package galbetor;

import kotlinx.coroutines.internal.OooO0O0;

public class SentinelNode extends OooO0O0 {
    @Override
    public boolean OooOOo() {
        return false;
    }

    @Override
    public boolean OooOOoo() {
        throwHeadRemoval();
        return false;
    }

    public final boolean isHead() {
        return OooOOO0() == this;
    }

    public final Void throwHeadRemoval() {
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
