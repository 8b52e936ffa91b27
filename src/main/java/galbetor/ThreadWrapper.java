/*
 * Supplies a Thread fixed at construction to ThreadOwner through getThread.
 */
package galbetor;

public final class ThreadWrapper extends ThreadOwner
{
    private final Thread thread;
    
    public ThreadWrapper(final Thread thread) {
        this.thread = thread;
    }
    
    @Override
    protected Thread getThread() {
        return this.thread;
    }
}
