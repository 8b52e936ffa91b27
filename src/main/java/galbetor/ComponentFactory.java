/*
 * Singleton factory whose createSource builds a new DefaultPropertyDelegate on every call.
 */
package galbetor;

public final class ComponentFactory {

    public static final ComponentFactory INSTANCE = new ComponentFactory();

    private ComponentFactory() {
    }

    public final PropertyDelegate2 createSource() {
        return new DefaultPropertyDelegate();
    }
}
