/*
 * Casts a value to the receiver class, throwing ClassCastException for null or any non-instance.
 */
package galbetor

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
inline fun <T : Any> KClass<T>.safeCast(value: Any?): T {
    if (!this.isInstance(value)) {
        throw ClassCastException("Value cannot be cast to " + this.qualifiedName)
    }
    return value as T
}
