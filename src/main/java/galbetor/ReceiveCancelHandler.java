/*
 * Cancel handler tied to a channel; when its job is cancelled, it closes the owning channel with a
 * cause derived from that job.
 */
package galbetor;


import kotlinx.coroutines.CancelHandler;
final class ReceiveCancelHandler extends CancelHandler {
    public final ChannelImpl owner;

    @Override // galbetor.CancelHandler
    public boolean isCancellable() {
        return true;
    }

    public ReceiveCancelHandler(ChannelImpl channelImpl) {
        this.owner = channelImpl;
    }

    @Override // galbetor.CancelHandler
    public void onCancelled(Throwable th) {
        ChannelImpl channelImpl = this.owner;
        channelImpl.closeWith(channelImpl.toCancellationCause(getJob()));
    }
}
