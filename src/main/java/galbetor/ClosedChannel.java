/*
 * Represents a closed channel together with an optional cause. Its overrides do nothing, return
 * this object or return the shared mt.OooO00o value. Its two getters turn a missing cause into the
 * matching closed-channel exception.
 */
package galbetor;

import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.channels.ClosedSendChannelException;
import kotlinx.coroutines.internal.OooO0O0;

public final class ClosedChannel<E> extends da3 implements kx2<E> {
    public final Throwable cause;

    public ClosedChannel(Throwable th) {
        this.cause = th;
    }

    @Override
    public void OooOo() {
    }

    @Override
    public so3 OooOoOO(OooO0O0.OooO0O0_2 otherOp) {
        return mt.OooO00o;
    }

    @Override
    public void OooOoO(ClosedChannel<?> closed) {
    }

    @Override
    public ClosedChannel<E> OooO00o() {
        return this;
    }

    @Override
    public ClosedChannel<E> OooOoO0() {
        return this;
    }

    @Override
    public void OooO0Oo(E element) {
    }

    @Override
    public so3 OooO0o0(E element, OooO0O0.OooO0O0_2 otherOp) {
        return mt.OooO00o;
    }

    /**
     * A null cause yields a new exception with the message "Channel was closed" on each call; a
     * set cause is returned as itself for sends and receives alike.
     */
    public final Throwable getSendException() {
        Throwable th = this.cause;
        return th == null ? new ClosedSendChannelException("Channel was closed") : th;
    }

    public final Throwable getReceiveException() {
        Throwable th = this.cause;
        return th == null ? new ClosedReceiveChannelException("Channel was closed") : th;
    }

    @Override
    public String toString() {
        // Prints the cause, or null when none was given.
        return "Closed@" + u70.OooO0O0(this) + '[' + this.cause + ']';
    }
}
