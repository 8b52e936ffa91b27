/*
 * Buffers writes to a wrapped stream in a byte array borrowed from a ValueStoreBridge pool. Bytes
 * go to the wrapped stream only when the array fills, on flush, or on close. A large write that
 * finds the buffer empty skips it and goes straight through. close flushes, closes the wrapped
 * stream and then hands the array back, leaving buffer null, so the stream must not be written
 * after close.
 */
package galbetor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that takes its internal buffer from a buffer pool instead of allocating it directly.
 * The buffer is returned to the pool after the stream is closed.
 */
public final class PooledOutputStream extends OutputStream {
    private final OutputStream out;
    /**
     * Lends the buffer in the constructor and takes it back in release.
     */
    private ValueStoreBridge pool;
    private byte[] buffer;
    /**
     * Count of pending bytes at the start of buffer. Between calls it stays below buffer.length,
     * since every write path flushes as soon as the count reaches that length.
     */
    private int count;

    public PooledOutputStream(OutputStream out, ValueStoreBridge pool) {
        // Asks the pool for a 64 KiB (65536-byte) array.
        this(out, pool, 64 * 1024);
    }

    PooledOutputStream(OutputStream out, ValueStoreBridge pool, int bufferSize) {
        this.out = out;
        this.pool = pool;
        // All later checks use buffer.length, so the length of the array the pool returns decides
        // when the buffer counts as full, not bufferSize.
        buffer = (byte[]) pool.get(bufferSize, byte[].class);
    }

    private void flushBuffer() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    private void flushIfFull() throws IOException {
        // Flushes only when exactly full, so a partly filled buffer stays pending until flush or
        // close.
        if (count == buffer.length) {
            flushBuffer();
        }
    }

    private void release() {
        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            // Flushing first sends pending bytes to out before it closes; the finally closes out
            // even if the flush throws.
            flush();
        } finally {
            out.close();
        }
        // release nulls buffer, so the array goes back to the pool at most once.
        release();
    }

    @Override
    public void flush() throws IOException {
        // Empties the local buffer into out before flushing out itself, so out has every pending
        // byte when it flushes.
        flushBuffer();
        out.flush();
    }

    @Override
    public void write(int oneByte) throws IOException {
        buffer[count++] = (byte) oneByte;
        flushIfFull();
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        int written = 0;
        // A do-while, so a zero-length write still passes once and copies nothing.
        do {
            int bytesLeftToWrite = length - written;
            int indexInBuffer = offset + written;
            // With nothing pending and at least a buffer's worth left, the rest goes to out in one
            // call; e.g. a 100000-byte write into an empty 65536-byte buffer is not copied at all.
            if (count == 0 && bytesLeftToWrite >= this.buffer.length) {
                out.write(buffer, indexInBuffer, bytesLeftToWrite);
                return;
            }
            // Copies as much as fits; e.g. with 60000 bytes pending and 10000 to write, 5536 are
            // copied and the full buffer is flushed. The next pass then copies the remaining 4464,
            // since that is less than the buffer length.
            int numBytes = Math.min(bytesLeftToWrite, this.buffer.length - count);
            System.arraycopy(buffer, indexInBuffer, this.buffer, count, numBytes);
            count += numBytes;
            written += numBytes;
            flushIfFull();
        } while (written < length);
    }
}
