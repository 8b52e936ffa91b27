/*
 * Holds a single eagerly created instance, and the private constructor stops other code from
 * making more.
 */
package galbetor;

/**
 * 单例类
 */
public final class SingletonHolder2 {
    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();

    private SingletonHolder2() {
    }
}
