/*
 * Pools InputStream wrappers and records the last IOException raised while reading or skipping, so
 * a caller can check after the fact whether a read failed. obtain takes a wrapper from a shared
 * static queue, or makes a new one, and points it at a delegate. release clears the wrapper and
 * returns it to the queue. Callers must not use a wrapper after release, because its delegate is
 * then null and every delegating call throws NullPointerException.
 */
package galbetor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class PooledInputStream extends InputStream implements AutoCloseable {

    /**
     * Shared by all instances; every poll and offer synchronizes on this queue.
     */
    private static final Queue<PooledInputStream> pool = CollectionUtils.createQueue(0);
    private IOException exception;
    private InputStream stream;

    PooledInputStream() {
    }

    public static PooledInputStream obtain(InputStream delegate) {
        PooledInputStream poolNode;
        synchronized (pool) {
            poolNode = pool.poll();
        }
        // A reused wrapper needs no reset here, because release has already cleared it.
        final PooledInputStream stream = poolNode != null ? poolNode : new PooledInputStream();
        stream.setStream(delegate);
        return stream;
    }

    /**
     * Holds the last IOException from read or skip; failures in available, close, mark or reset
     * are not recorded.
     */
    public IOException getException() {
        return this.exception;
    }

    void setStream(InputStream delegate) {
        this.stream = delegate;
    }

    public int available() throws IOException {
        return this.stream.available();
    }

    public void close() throws IOException {
        this.stream.close();
    }

    public void mark(int readlimit) {
        this.stream.mark(readlimit);
    }

    public boolean markSupported() {
        return this.stream.markSupported();
    }

    public int read() throws IOException {
        try {
            return this.stream.read();
        } catch (IOException e) {
            this.exception = e;
            // The exception is stored and then rethrown, so the caller still sees the failure.
            throw e;
        }
    }

    public int read(byte[] buffer) throws IOException {
        try {
            return this.stream.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return this.stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    /**
     * Release does not close the delegate; closing is left to the caller. Releasing the same
     * wrapper twice would put it in the pool twice.
     */
    public void release() {
        this.exception = null;
        this.stream = null;
        synchronized (pool) {
            pool.offer(this);
        }
    }

    public synchronized void reset() throws IOException {
        this.stream.reset();
    }

    public long skip(long byteCount) throws IOException {
        try {
            return this.stream.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
