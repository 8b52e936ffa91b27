/*
 * Shares one SizedBufferPool, built at class load with the arguments 2048 and 4098, through
 * getPool.
 */
package galbetor;

public abstract class LargePoolHolder {
    private static final Disposable3 pool = new SizedBufferPool(2048, 4098);

    public static final Disposable3 getPool() {
        return pool;
    }
}
