/*
 * Holds one shared DefaultFactory, created at class initialization and typed as ThrowableSupport.
 */
package galbetor;

public abstract class DefaultFactoryHolder {
    public static final ThrowableSupport defaultFactory = new DefaultFactory();
}
