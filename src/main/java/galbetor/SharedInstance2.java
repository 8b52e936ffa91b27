/*
 * Holds one eagerly created instance with no state, and its private constructor blocks further
 * instances.
 */
package galbetor;

public final class SharedInstance2
{

    public static final SharedInstance2 INSTANCE = new SharedInstance2();
    private SharedInstance2() {
    }
}
