/*
 * Shares one static BufferPool2, built with the argument 128, whose allocate creates 4096-byte
 * arrays; getPool returns that same instance on every call.
 */
package galbetor;

public abstract class ByteArrayPoolHolder {
    private static final Disposable3 pool = new BufferPool2(128) {
        @Override
        protected byte[] allocate() {
            return new byte[4096];
        }
    };

    public static final Disposable3 getPool() {
        return pool;
    }
}
