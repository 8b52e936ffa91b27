/*
 * Declares the sending side of a channel: suspending send, non-blocking trySendResult, close, and
 * close-handler registration. SendChannelDefaultsKt holds static helpers that call those members.
 * One helper fills in a default close cause. The other turns a trySendResult outcome into a
 * boolean or a thrown exception.
 */
package galbetor;

public interface SendChannel<E> {
    public abstract Object send(E element, a30<? super p14> $cont);

    public abstract void invokeOnClose(UnaryFunction<? super Throwable,p14> handler);

    public abstract Object trySendResult(E element);

    public abstract boolean close(Throwable cause);

    public abstract boolean isClosedForSend();

    public abstract boolean offer(E element);

    public static final class SendChannelDefaultsKt {
        // Default-argument bridge for close: bit 0 of mask means the cause was omitted.
        public static boolean close(SendChannel $this, Throwable cause, int mask, Object thisObj) {
            // A non-null thisObj marks a super call, which this bridge cannot forward, so it
            // throws instead.
            if (thisObj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            // For example, mask 1 replaces any passed cause with null, so the call becomes
            // close(null); mask 0 keeps the caller's cause.
            if(((mask & 1) != 0)) { cause = null; }
            return $this.close(cause);
        }

        /**
         * Sends without suspending. It returns true on success and false when the attempt failed
         * without an exception, and rethrows when the failure carries one.
         */
        public static <E> boolean send(SendChannel<? super E> $this, E element) {
            final Object _result = $this.trySendResult(element);
            if(ChannelResults.isSuccess(_result)) {
                return true;
            } else {
                final Throwable _exceptionOrNull = ChannelResults.exceptionOrNull(_result);
                if(_exceptionOrNull != null) {
                    // The stack trace is recovered first. rethrow never returns, and the outer
                    // throw only tells the compiler this branch ends.
                    throw rethrow(ExceptionHelper.recoverStackTrace(_exceptionOrNull));
                } else {
                    return false;
                }
            }
        }

        // Throws the given throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Through erasure the cast does nothing at runtime. T is inferred as an unchecked type
            // at the call site, so even a checked exception needs no throws clause.
            throw (T) thrown;
        }
    }
}
