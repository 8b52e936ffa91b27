/*
 * Holds one ChunkBufferPool, built at class load and returned by getPool.
 */
package galbetor;

public abstract class DefaultPoolHolder {
    private static final Disposable3 pool = new ChunkBufferPool(0, 0, null, 7, null);

    public static final Disposable3 getPool() {
        return pool;
    }
}
