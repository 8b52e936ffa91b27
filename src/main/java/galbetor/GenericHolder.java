/*
 * Declares a final generic class that implements Holder and adds no members.
 */
package galbetor;

public final class GenericHolder<T> implements Holder {
}
