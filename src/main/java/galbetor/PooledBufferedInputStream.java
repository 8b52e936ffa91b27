package galbetor;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Buffered stream whose buffers come from pool and go back to it. After close or release, every
 * read throws.
 */
public class PooledBufferedInputStream extends FilterInputStream implements AutoCloseable {

    /**
     * This is volatile because close is not synchronized. Readers re-read buf after fill, which
     * can swap it, and treat null as closed.
     */
    private volatile byte[] buf;

    private final ValueStoreBridge pool;

    /**
     *      The index one greater than the index of the last valid byte in
     * the buffer.
     * This value is always
     * in the range <code>0</code> through <code>buf.length</code>;
     * elements <code>buf[0]</code> through <code>buf[count-1]
     * </code>contain buffered input data obtained
     * from the underlying  input stream.
     */
    private int count;

    /**
     * The current position in the buffer. This is the index of the next
     * character to be read from the <code>buf</code> array.
     * 。
     * This value is always in the range <code>0</code>
     * through <code>count</code>. If it is less
     * than <code>count</code>, then  buf[pos]
     * is the next byte to be supplied as input;
     * if it is equal to <code>count</code>, then
     * the  next <code>read</code> or <code>skip</code>
     * operation will require more bytes to be
     * read from the contained  input stream.
     */
    private int pos;

    /**
     * The value of the <code>pos</code> field at the time the last
     * <code>mark</code> method was called.
     * This value is always
     * in the range  <code>-1</code> through <code>pos</code>.
     * If there is no marked position in  the input
     * stream, this field is <code>-1</code>. If
     * there is a marked position in the input stream,
     * then  buf[markpos] is the first byte to be supplied
     * as input after a <code>reset</code> operation. If
     * <code>markpos</code> is not <code>-1</code>,
     * then all bytes from positions  buf[markpos]
     * through  buf[pos-1] must remain in the buffer array
     * (though they may be * moved to another place in the buffer array,
     * with suitable adjustments to the values of<code>count</code>,
     * <code>pos</code>, and <code>markpos</code>); they may not
     * be discarded unless and until the difference between
     * <code>pos</code> and <code>markpos</code> exceeds <code>marklimit</code>.
     */
    private int markPos = -1;

    /**
     * The maximum read ahead allowed after a call to the
     * <code>mark</code> method before subsequent calls to the
     * <code>reset</code> method fail.
     * Whenever the difference between
     * <code>pos</code> and <code>markpos</code> exceeds
     * <code>marklimit</code>, then the  mark may be dropped
     * by setting <code>markpos</code> to <code>-1</code>.
     */
    private int markLimit;


    /**
     * The default buffer is 65536 bytes.
     */
    public PooledBufferedInputStream(InputStream in, ValueStoreBridge pool) {
        this(in, pool, 65536);
    }

    PooledBufferedInputStream(InputStream in, ValueStoreBridge pool, int size) {
        super(in);
        this.pool = pool;
        buf = (byte[]) pool.get(size, byte[].class);
    }

    /**
     * Loads more bytes into localBuf and returns the underlying read count, or -1 at end of
     * stream.
     */
    private int fill(InputStream localIn, byte[] localBuf) throws IOException {
        // While the mark is within its limit, bytes from markPos onward must survive the refill.
        if (markPos != -1 && pos - markPos < markLimit) {
            /* There is a mark and we haven't run out of buffer, so load more
             * content into the buffer and extend it if appropriate. */
            if (markPos == 0 && markLimit > localBuf.length && count == localBuf.length) {
                // Grows only when the mark is at 0 and the buffer is full. Doubling is capped at
                // markLimit, so 65536 with a limit of 100000 gives 100000.
                int nbuf = localBuf.length * 2;
                if (nbuf > markLimit) {
                    nbuf = markLimit;
                }
                byte[] newBuf = (byte[]) pool.get(nbuf, byte[].class);

                // Reassign buf, which will invalidate any local references
                System.arraycopy(localBuf, 0, newBuf, 0, localBuf.length);
                buf = newBuf;

                // The old array goes back to the pool after the copy, so callers must switch to
                // buf.
                pool.put(localBuf);
                localBuf = newBuf;
            } else if (markPos > 0) {
                // Shifts the marked bytes to the front so the read below appends after them.
                System.arraycopy(localBuf, markPos, localBuf, 0, localBuf.length - markPos);
            }

            // Set the new position and mark position
            pos -= markPos;
            markPos = 0;
            count = 0;
            int bytesread = localIn.read(localBuf, pos, localBuf.length - pos);
            count = bytesread <= 0 ? pos : pos + bytesread;
            return bytesread;
        }

        // Invalidate buffer (no mark or mark exhausted)
        int result = localIn.read(localBuf);
        // With no usable mark the whole buffer is refilled and the mark dropped; at end of stream,
        // pos and count stay unchanged.
        if (result > 0) {
            markPos = -1;
            pos = 0;
            count = result;
        }
        return result;
    }

    private static IOException throwIfClosed() throws IOException {
        throw new IOException("BufferedInputStream is closed");
    }

    /**
     * Sets markLimit to the current buffer size even if that is lower, unlike mark, which only
     * raises it.
     */
    public synchronized void extendMarkLimit() {
        markLimit = buf.length;
    }

    @Override
    public synchronized int available() throws IOException {
        InputStream localIn = in;
        if (buf == null || localIn == null) {
            throw throwIfClosed();
        }
        return count - pos + localIn.available();
    }

    /**
     * Not synchronized; returns the buffer to the pool before closing the wrapped stream.
     */
    @Override
    public void close() throws IOException {

        if (buf != null) {
            //空闲回收
            pool.put(buf);
            buf = null;
        }
        InputStream localIn = in;
        in = null;

        if (localIn != null) {
            localIn.close();
        }

    }

    /**
     * markLimit keeps the largest limit ever requested.
     */
    @Override
    public synchronized void mark(int readlimit) {
        markLimit = Math.max(markLimit, readlimit);
        markPos = pos;
    }


    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized int read() throws IOException {
        byte[] localBuf = buf;
        InputStream localIn = in;
        if (localBuf == null || localIn == null) {
            throw throwIfClosed();
        }

        /* Are there buffered bytes available? */
        if (pos >= count && fill(localIn, localBuf) == -1) {
            return -1; // no, fill buffer fails -> EOF
        }

        // fill may have grown the buffer, so the new array must be read.
        if (localBuf != buf) {
            localBuf = buf;
            if (localBuf == null) {
                throw throwIfClosed();
            }
        }
        if (count - pos > 0) {
            return localBuf[pos++] & 0xFF;
        }
        return -1;
    }


    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        byte[] localBuf = buf;
        if (localBuf == null) {
            throw throwIfClosed();
        }
        if (length == 0) {
            return 0;
        }

        InputStream localIn = in;
        if (localIn == null) {
            throw throwIfClosed();
        }

        int required;
        /* Are there buffered bytes available? */
        if (pos < count) {
            int size = count - pos;
            if (size >= length) { // yes, and there are enough bytes
                System.arraycopy(localBuf, pos, buffer, offset, length);
                pos += length;
                return length;
            }
            for (int i = 0; i < size; i++) {
                buffer[offset + i] = localBuf[pos + i];
            }

            pos += size;
            // Returns early when the stream reports nothing available, so a partial read never
            // blocks.
            if (size == length || localIn.available() == 0) {
                // either all bytes have been received or no more will
                // become available without blocking
                return size;
            }
            offset += size;
            required = length - size;
        } else {
            required = length;
        }
        while (true) {
            /*
             * We reach this point because the buffered bytes have been
             * exhausted. The size of the read to be performed at this
             * point is at least as big as the initial intended read, but
             * if a mark is present and the remaining bytes in buf are not
             * sufficient to make the marklimit, then do not consume
             * from the stream yet. Instead buffer more bytes from the input
             * stream to increase the likelihood that the marklimit can
             * be preserved. Note that BufferedInputStream is one of the
             * oldest Java classes -- it predates even ByteArrayInputStream --
             * and there is fragile code out there with distinct behaviour
             * for marked vs unmarked streams.
             */
            int read;
            // Unmarked reads of at least one buffer length go straight into the caller's array.
            if (markPos == -1 && required >= localBuf.length) {
                // Unmarked stream: bypass internal buffer and read directly from input stream
                read = localIn.read(buffer, offset, required);
                if (read == -1) {
                    // At end of stream, returns the count copied so far, or -1 if nothing was
                    // copied.
                    return required != length
                            ? length - required
                            : -1;
                }
            } else {
                // Marked or stream length is less the buffer size so
                //-- fill the buffer before reading data.
                if (fill(localIn, localBuf) == -1) {
                    // Return the number of bytes read or -1 for EOF
                    return required != length
                            ? length - required
                            : -1;
                }
                if (localBuf != buf) {
                    localBuf = buf;
                    if (localBuf == null) {
                        throw throwIfClosed();
                    }
                }

                int bufferred = count - pos;
                read = bufferred >= required ? required : bufferred;
                System.arraycopy(localBuf, pos, buffer, offset, read);
                pos += read;
            }
            required -= read;

            if (required == 0) {
                return length;
            }

            if (localIn.available() == 0) {
                return length - required;
            }
            offset += read;
        }
    }

    /**
     * 主动释放缓冲数据
     * <br> 如果当前已经读完了，但没有关闭流， 需要手动 调一下此方法，释放缓冲数据。
     */
    public synchronized void release() {
        // Unlike close, this leaves the wrapped stream open, yet later reads still throw as
        // closed.
        if (buf != null) {
            pool.put(buf);
            buf = null;
        }
    }

    /**
     * See the general contract of the <code>reset</code>
     * method of <code>InputStream</code>.
     * If <code>markpos</code> is <code>-1</code>
     * (no mark has been set or the mark has been
     * invalidated), an <code>IOException</code>
     * is thrown. Otherwise, <code>pos</code> is
     * set equal to <code>markpos</code>.
     *
     * @throws IOException if stream closed or no mark available
     */
    @Override
    public synchronized void reset() {
        // reset declares no IOException, so rethrow passes the checked exception through
        // unchanged.
        try {
            if (buf == null) {
                throw new IOException("Stream is closed");
            }
            if (-1 == markPos) {
                throw new MarkInvalidatedException("Mark has been invalidated, pos: " + pos + " markLimit: " + markLimit);
            }
            pos = markPos;

        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * A separate type lets callers tell a lost mark apart from a closed stream.
     */
    static class MarkInvalidatedException extends IOException {
        private static final long serialVersionUID = -4338378848813561757L;

        MarkInvalidatedException(String s) {
            super(s);
        }
    }

    /**
     * Uses buffered bytes first, and reads more into the buffer only while a mark must be kept.
     */
    @Override
    public synchronized long skip(long charCount) throws IOException {
        if (charCount < 1) {
            return 0;
        }
        byte[] localBuf = buf;
        if (localBuf == null) {
            throw throwIfClosed();
        }

        InputStream localIn = in;
        if (localIn == null) {
            throw throwIfClosed();
        }

        if (count - pos >= charCount) {
            pos += charCount;
            return charCount;
        }

        long read = count - pos;
        pos = count;

        // With 10 bytes buffered, charCount 100 and markLimit 200, the 10 are consumed, fill runs,
        // then up to 90 more come from the buffer.
        if (markPos != -1 && charCount <= markLimit) {
            if (fill(localIn, localBuf) == -1) {
                return read;
            }
            if (count - pos >= charCount - read) {
                pos += charCount - read;
                return charCount;
            }
            // Couldn't get all the bytes, skip what we read
            read += (count - pos);
            pos = count;
            return read;
        }

        long input = localIn.skip(charCount - read);
        if (input > 0) {
            // Skipping the underlying stream passes over marked bytes, so the mark is dropped.
            markPos = -1;
        }
        return read + input;
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t)
            throws T {
        //noinspection unchecked
        throw (T) t;
    }

}
