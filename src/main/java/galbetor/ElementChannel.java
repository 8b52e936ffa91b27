/*
 * Declares a generic channel of E values that can be iterated, cancelled with a
 * CancellationException, received from through a continuation, or polled without one.
 */
package galbetor;

import java.util.concurrent.CancellationException;

public interface ElementChannel<E> {
	
	SuspendIterator<E> iterator();
	
	void cancel(CancellationException cancellationexception);
	
	Object receive(CoroutineContinuation<? super E> coroutinecontinuation);
	
	Object receiveCatching(CoroutineContinuation<? super ReceiveResult<? extends E>> coroutinecontinuation);
	
	Object poll();
}
