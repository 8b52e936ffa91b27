/*
 * Abstract contract pairing a match test on an object with resolving AdapterEntry values for that
 * object.
 */
package galbetor;

public abstract class AdapterResolver {

    public abstract boolean matches(Object object);

    public abstract AdapterEntry[] resolveAdapters(Object object);

}
