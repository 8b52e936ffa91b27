/*
 * Represents a cancelled continuation, carrying the given cause or else a default
 * CancellationException that names the continuation, and lets exactly one caller claim its
 * resumption.
 */
package galbetor;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends HandledThrowable {
	private volatile int _resumed = 0; // 0 - initial, 1 - resumed

	public CancelledContinuation(CoroutineContinuation<?> continuation, Throwable cause, boolean handled) {
		super(cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"), handled);
	}

	private static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");

	/**
	 * Atomic 0-to-1 compare-and-set: the first call returns true and every later call returns
	 * false.
	 */
	public final boolean tryResume() {
		return resumedUpdater.compareAndSet(this, 0, 1);
	}

}
