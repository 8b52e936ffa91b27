/*
 * Stateless eager singleton; the private constructor keeps INSTANCE the only instance.
 */
package galbetor;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE;

    private SingletonHolder() {
    }

    static {
        SingletonHolder instance = new SingletonHolder();
        INSTANCE = instance;
    }
}
