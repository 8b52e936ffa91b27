/*
 * Holds one instance, created eagerly in INSTANCE; the private constructor prevents any other
 * instance.
 */
package galbetor;

public final class Singleton {
    public static final Singleton INSTANCE;

    private Singleton() {
    }

    static {
        Singleton instance = new Singleton();
        INSTANCE = instance;
    }
}
