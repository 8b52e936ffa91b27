/*
 * Small reflection helpers: one checks an instance against a Java class, and the other builds a
 * TypeInfo from a class, its reflected type and an optional Kotlin type.
 */
package galbetor

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal fun Any.isInstanceOf(type: KClass<*>): Boolean = type.java.isInstance(this)

internal fun typeInfoOf(reifiedType: Type, kClass: KClass<*>, type: KType?): TypeInfo {
    return TypeInfo(kClass, reifiedType, type)
}
