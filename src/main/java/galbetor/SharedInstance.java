/*
 * A stateless singleton; the private constructor leaves INSTANCE as the only instance.
 */
package galbetor;

public final class SharedInstance {

    public static final SharedInstance INSTANCE = new SharedInstance();

    private SharedInstance() {

    }

}
