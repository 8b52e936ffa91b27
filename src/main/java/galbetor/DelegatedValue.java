package galbetor;

/**
 * A read-only property that exposes its delegate and its getter.
 *
 * @param <V> value type
 */
public interface DelegatedValue<V> extends PropertyDescriptor<V>, Producer<V> {

	Object getDelegate();

	Getter<V> getGetter();

	/**
	 * A getter is both a property accessor and a Producer of V.
	 */
	interface Getter<V> extends PropertyDescriptor.PropertyAccessor<V>, Producer<V> {
	}

}
