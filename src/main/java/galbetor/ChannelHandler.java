/*
 * Joins BufferedSource2 and ChannelIo and adds dispatchEvent for a coroutine Job.
 */
package galbetor;

public interface ChannelHandler extends BufferedSource2, ChannelIo {
    void dispatchEvent(kotlinx.coroutines.Job event);
}
