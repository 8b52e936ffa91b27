/*
 * Static forwarders: one cancels a job for a consumed channel, the other passes a value to an
 * async step through ChannelSendHelper.
 */
package galbetor;

public abstract class ChannelUtils {
    public static final void cancelConsumedChannel(CoroutineJob coroutineJob, Throwable th) {
        ConsumedCancellation.cancelConsumed(coroutineJob, th);
    }

    public static final Object passValue(AsyncStep asyncStep, Object obj) {
        return ChannelSendHelper.deliver(asyncStep, obj);
    }
}
