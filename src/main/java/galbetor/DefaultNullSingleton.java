/*
 * Single shared RestrictedBase instance, constructed with a null argument and reachable only
 * through instance.
 */
package galbetor;

/**
 * 默认空单例
 */
public final class DefaultNullSingleton extends RestrictedBase {

    public static final DefaultNullSingleton instance = new DefaultNullSingleton();

    // 构造方法 - 私有权限
    private DefaultNullSingleton() {
        super(null);
    }

}
