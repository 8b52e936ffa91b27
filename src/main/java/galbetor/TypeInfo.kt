/*
 * Value type pairing a KClass with its Java Type and optional KType; equality and hashing cover
 * all three.
 */
package galbetor

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

public class TypeInfo(
    public val type: KClass<*>,
    private val reifiedType: Type,
    private val kotlinType: KType?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false

        if (type != other.type) return false
        if (reifiedType != other.reifiedType) return false
        if (kotlinType != other.kotlinType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + reifiedType.hashCode()
        // A null kotlinType contributes 0, so hashCode stays consistent with equals, which treats
        // two nulls as equal.
        result = 31 * result + (kotlinType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "TypeInfo(type=$type, reifiedType=$reifiedType, kotlinType=$kotlinType)"
}
