package galbetor;

import java.nio.ByteBuffer;

public interface BufferPool {

    /**
     * Pool contract: acquire takes a size, and release takes a buffer back.
     */
    public abstract ByteBuffer acquire(int i);

    public abstract void release(ByteBuffer bytebuffer);

}
