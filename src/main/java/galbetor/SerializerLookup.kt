/*
 * Finds a kotlinx.serialization KSerializer for a class by reflection. It tries several routes in
 * order: an enum with neither annotation gets EnumSerializer, and an interface gets
 * ClassSerializer unless its annotation names another serializer. Next come a Companion
 * serializer() that takes the type-argument serializers, then a static INSTANCE object's
 * serializer(), then a nested $serializer object's INSTANCE. Last, it falls back to
 * ClassSerializer when an annotation asks for it, and otherwise returns null. Small array helpers
 * and a not-serializable error sit alongside.
 */
package galbetor

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

internal fun Any.isInstanceOf(kclass: KClass<*>): Boolean = ClassResolver.javaClassOf(kclass).isInstance(this)

private fun getCompanionInstance(c: Class<*>): Any? {
    try {
        // A missing field or failed access throws; the catch below turns any Throwable into null,
        // meaning "no companion".
        val companionField = c.getDeclaredField("Companion")
        companionField.isAccessible = true
        return companionField.get(null)
    } catch (e: Throwable) {
        return null
    }
}

/*
 * 根据 KClass 查找 serializer
 */
internal fun serializerFor(kc: KClass<*>): KSerializer<*>? = lookupSerializerFor(kc)

/*
 * 依次尝试各种方式查找类的 serializer
 */
internal fun lookupSerializer(c: Class<*>, vararg args: KSerializer<*>): KSerializer<*>? {
    // An enum with either annotation skips this branch and goes through the later lookups.
    if (c.isEnum && c.hasNoSerializerAnnotation()) {
        return enumSerializer(c)
    } else if (c.isInterface) {
        // When annotatedSerializer gives null, the interface falls through to the companion
        // lookup.
        annotatedSerializer(c)?.let { return it }
    }

     // 优先检查 Companion 入口
    companionSerializer(c, *args)?.let { return it }

     // Companion 对象找不到，再检查是不是带 INSTANCE 的 object
     findSerializerInstanceField(c)?.let { return it }

    // 当类没有写 Companion 自定义 serializer 函数, 尝试获取编译器自动生成的 $serializer
     val serializerClass: Class<*>? = c.declaredClasses.singleOrNull { it.simpleName == "\$serializer" }
     // Only a missing INSTANCE field is caught; other reflection errors propagate to the caller.
     val serializerInstance: Any? = try {
        serializerClass?.getField("INSTANCE")?.get(null) // 静态内部 object的访问方式, 直接取 INSTANCE
    } catch (e: NoSuchFieldException) {
        null
    }
    // The type check also rejects null, covering both a missing $serializer class and a missing
    // INSTANCE.
    if (serializerInstance is KSerializer<*>) return serializerInstance

    return if (c.usesDefaultSerializer()) ClassSerializer(ClassResolver.toKClass(c)) else null // 以上方式都找不到 serializer, 若类的注解要求使用 ClassSerializer, 则使用 ClassSerializer
}

internal fun lookupSerializerFor(kc: KClass<*>, vararg args: KSerializer<*>): KSerializer<*>? = lookupSerializer(ClassResolver.toJavaClass(kc), *args)

/* 尝试获取 INSTANCE */
private fun findSerializerInstanceField(c: Class<*>): KSerializer<*>? {
    // 1. 找到静态字段 INSTANCE
    val instanceField = c.declaredFields.singleOrNull {
        // The field's type must equal the class itself, which matches a Kotlin object's
        // self-instance and excludes unrelated statics named INSTANCE.
        it.name == "INSTANCE" && it.type == c && Modifier.isStatic(it.modifiers)
    } ?: return null

    // 2. 拿到静态单例实例
    val instanceObj = instanceField.get(null)

    // 3. 调用它的 serializer() 方法
    val serializerMethod = c.methods.singleOrNull {
        // Needs a no-argument serializer() whose declared return type is exactly KSerializer.
        it.name == "serializer"
                && it.parameterTypes.isEmpty()
                && it.returnType == KSerializer::class.java
    } ?: return null

    return serializerMethod.invoke(instanceObj) as? KSerializer<*>
}

/* 枚举类使用 EnumSerializer */
@Suppress("UNCHECKED_CAST")
private fun enumSerializer(c: Class<*>): KSerializer<*> {
    val serialName = c.canonicalName
    return EnumSerializer(serialName, c.enumConstants as Array<Enum<*>>)
}

/* 接口: 未指定其它 serializer 时使用 ClassSerializer */
private fun annotatedSerializer(c: Class<*>): KSerializer<*>? {
    val annotation = c.getAnnotation(SerializerOverride::class.java)
    // An annotation naming any other serializer means this interface is not handled here.
    if (annotation != null && annotation.with != ClassSerializer::class) return null
    return ClassSerializer(ClassResolver.toKClass(c))
}

private fun companionSerializer(c: Class<*>, vararg serializers: KSerializer<*>): KSerializer<*>? {
    val companion = getCompanionInstance(c) ?: return null
    val method: Method = try {
        // The parameter list has one KSerializer class per supplied argument, e.g. two
        // type-argument serializers look up serializer(KSerializer, KSerializer).
        companion.javaClass.getDeclaredMethod("serializer", *(Array<Class<*>>(serializers.size) { KSerializer::class.java }))
    } catch (e: NoSuchMethodException) {
        // there is no serializer() method on that Companion, continue
        return null
    }

    return try {
        method.invoke(companion, *serializers) as? KSerializer<*>
    } catch (e: InvocationTargetException) {
        // rethrow with the original cause and its message
        val originalFromRef = e.cause ?: throw e
        // The new exception wraps the same cause and prefers the cause's message, falling back to
        // the outer one.
        val new = InvocationTargetException(originalFromRef, originalFromRef.message ?: e.message)
        throw new
    }
}

private fun Class<*>.hasNoSerializerAnnotation(): Boolean {
    return getAnnotation(SerializerOverride::class.java) == null && getAnnotation(RuntimeAnnotation::class.java) == null
}

private fun Class<*>.usesDefaultSerializer(): Boolean {
    // RuntimeAnnotation alone is enough to use ClassSerializer, whatever SerializerOverride says.
    if (getAnnotation(RuntimeAnnotation::class.java) != null) return true
    val annotation = getAnnotation(SerializerOverride::class.java)
    if (annotation != null && annotation.with == ClassSerializer::class) return true
    return false
}

// similar to Java Reflection's Class.isArray() but takes KClass<*>
fun isArray2(rootClass: KClass<*>): Boolean {
    return ClassResolver.toJavaClass(rootClass).isArray
}


@Suppress("UNCHECKED_CAST")
fun ArrayList<*>.toNativeArray(eClass: KClass<*>): Array<Any?> {
    // A typed array of the element class, sized to the list, lets toArray fill it in place, e.g.
    // three items with String::class give a String[3].
    val zArray = java.lang.reflect.Array.newInstance(ClassResolver.toJavaClass(eClass), size) as Array<Any?>
    return this.toArray(zArray)
}

/**
 * Declared as Nothing, so reportNotSerializable must throw and callers may use this in expression
 * position.
 */
internal fun throwNotSerializable(kc: KClass<*>): Nothing = ElementNames.reportNotSerializable(kc)
