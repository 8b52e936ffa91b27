/*
 * A delegate that stores one value, lets subclasses veto writes in beforeChange and react to them
 * in afterChange.
 */
package galbetor

import kotlin.reflect.KProperty

abstract class ObservableProperty(private var value: Any?) : PropertyDelegate2
{
  override operator fun getValue(thisRef: Any?, property: KProperty<*>): Any?
  {
    return value
  }

  override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?)
  {
    val oldValue = this.value
    // When beforeChange returns false, the stored value stays the same and afterChange is skipped.
    if (beforeChange(property, oldValue, value))
    {
      this.value = value
      afterChange(property, oldValue, value)
    }
  }

  protected open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean
  {
    return true
  }

  protected abstract fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)

  override fun toString(): String
  {
    return "ObservableProperty(value=$value)"
  }
}
