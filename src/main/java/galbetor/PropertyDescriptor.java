/*
 * Property metadata interface adding const and lateinit flags, with a nested accessor type.
 */
package galbetor;

public interface PropertyDescriptor<V> extends PropertyBase<V> {

  public boolean isConst();


  public boolean isLateinit();

  public interface PropertyAccessor<V> extends FunctionMeta<V> {
  }
}
